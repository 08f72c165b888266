/*
 * Appends one log entry to a file, opening it in append mode and closing it on every call. A
 * failed write is reported to logcat under the given tag instead of being thrown.
 */
package com.calbedor.community.common.utils.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends a log entry to a file: the optional flag line, then the head and the message.
 */
final class FileLogger {
    static void write(String tag, File file, String flag, String headString, String msg) {
        FileWriter writer = null;
        try {
            // true appends to any existing content; the file is created if absent.
            writer = new FileWriter(file, true);
            if (flag != null) {
                writer.write(flag + KLog.LINE_SEPARATOR);
            }
            writer.write(headString + msg + KLog.LINE_SEPARATOR);
        } catch (IOException e) {
            Log.e(tag, "write to " + file + " failed", e);
        } finally {
            // writer stays null when the FileWriter constructor failed, so there is nothing to
            // close.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
