/*
 * Builds the push permission string by appending AppConfig.APPLICATION_ID to a fixed prefix.
 */
package com.calbedor.community;

/**
 * 工程权限配置信息<br/>
 */

public final class PermissionConfig {

    public static final class GetuiPermission {
        /** 推送权限<br/> */
        public static final String GETUI_PERMISSION = "getui.permission.GetuiService." + AppConfig.APPLICATION_ID;
    }
}
