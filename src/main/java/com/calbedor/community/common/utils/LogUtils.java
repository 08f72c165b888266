package com.calbedor.community.common.utils;

import com.calbedor.community.common.utils.log.KLog;

/**
 * 统一管理日志
 */
public class LogUtils {
    /**
     * Off until setDebug or configure is called; each of those passes the current flag and tag to
     * KLog.
     */
    public static boolean debugEnabled = false;
    /**
     * Default tag, used until configure supplies another.
     */
    public static String tag = "APPLOG";

    /**
     * Keeps the current tag and reinitialises KLog with the new flag.
     */
    public static void setDebug(boolean isDebug) {
        debugEnabled = isDebug;
        KLog.init(debugEnabled, tag);
    }

    /**
     * Replaces both the flag and the tag, then reinitialises KLog with them.
     */
    public static void configure(boolean isDebug, String inTag) {
        debugEnabled = isDebug;
        tag = inTag;
        KLog.init(debugEnabled, tag);
    }

    /**
     * V level debug
     * 
     * @param message 需要输出的内容
     */
    public static void logVerbose(Object message) {
        KLog.verbose(message);
    }

    /**
     * V level debug
     * 
     * @param message 需要输出的内容，可以格式化
     * @param args
     */
    public static void logVerbose(String message, Object... args) {
        KLog.verbose(message, args);
    }

    /**
     * D level debug
     * 
     * @param message 需要输出的内容
     */
    public static void logDebug(Object message) {
        KLog.debug(message);
    }

    /**
     * D level debug
     * 
     * @param message 需要输出的内容，可以格式化
     * @param args
     */
    public static void logDebug(String message, Object... args) {
        KLog.debug(message, args);
    }

    /**
     * I level debug
     * 
     * @param message 需要输出的内容
     */
    public static void logInfo(Object message) {
        KLog.info(message);
    }

    /**
     * I level debug
     * 
     * @param message 需要输出的内容，可以格式化
     * @param args
     */
    public static void logInfo(String message, Object... args) {
        KLog.info(message, args);
    }

    /**
     * W level debug
     * 
     * @param message 需要输出的内容
     */
    public static void logWarning(Object message) {
        KLog.warn(message);
    }

    /**
     * W level debug
     * 
     * @param message 需要输出的内容，可以格式化
     * @param args
     */
    public static void logWarning(String message, Object... args) {
        KLog.warn(message, args);
    }

    /**
     * E level debug
     * 
     * @param message 需要输出的内容
     */
    public static void logError(Object message) {
        KLog.error(message);
    }

    /**
     * E level debug
     * 
     * @param message 需要输出的内容，可以格式化
     * @param args
     */
    public static void logError(String message, Object... args) {
        KLog.error(message, args);
    }

    /**
     * 打印消息
     * @param message
     */
    public static void logMessage(String message) {
        KLog.json(message);
    }

    /**
     * 打印消息
     * @param msg
     */
    public static void logTrace(String msg) {
        KLog.xml(msg);
    }
}
