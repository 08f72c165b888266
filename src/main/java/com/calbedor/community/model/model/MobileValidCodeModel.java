/*
 * Verification code response with an identifier, the code, a registration flag and the phone
 * number, all kept as strings.
 */
package com.calbedor.community.model.model;

import java.io.Serializable;

/**
 * 手机验证码返回结果
 */
public class MobileValidCodeModel implements Serializable {

    /**
     * 唯一标识
     */
    private String generater_id;

    private String code;

    /**
     * 是否已注册
     */
    private String is_register;

    private String mobile_number;

    /**
     * The accessors say id but the field is generater_id. Field-based mappers such as Gson use the
     * field name, not "id".
     */
    public String getId() {
        return generater_id;
    }

    public void setId(String id) {
        this.generater_id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The flag stays the raw string as received, not a boolean.
     */
    public String getIs_register() {
        return is_register;
    }

    public void setIs_register(String is_register) {
        this.is_register = is_register;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

}
