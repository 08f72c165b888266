/*
 * Splits a message into pieces of at most 3000 characters and writes them in order to the
 * android.util.Log method chosen by a KLog level code.
 */
package com.calbedor.community.common.utils.log;

import android.util.Log;

final class LogChunker {

    public static void printChunked(int type, String tag, String msg) {
        // 由于字符串太长logcat会截断丢失，每次打印3000，
        int max_str_length = 3000;

        // 剩下的字符串还是大于3000，循环截取并打印
        int start = 0;
        int end = 0;
        // count is the number of full 3000-character blocks. For 7000 characters, count is 2, so
        // [0,3000) and [3000,6000) are printed in the loop and [6000,7000) after it.
        int count = msg.length() / max_str_length;
        if (count > 0) {
            int index = 0;
            while (index < count) {
                end += max_str_length;
                printByLevel(type, tag, msg.substring(start, end));
                start = end;

                index++;
            }
            printByLevel(type, tag, msg.substring(start, msg.length()));
        } else {
            printByLevel(type, tag, msg);
        }

    }

    /**
     * Level codes outside 1–6, including KLog's JSON and XML codes, reach default and print
     * nothing.
     */
    private static void printByLevel(int level, String tag, String msg) {
        switch (level) {
            case KLog.LEVEL_VERBOSE :
                Log.v(tag, msg);
                break;
            case KLog.LEVEL_DEBUG :
                Log.d(tag, msg);
                break;
            case KLog.LEVEL_INFO :
                Log.i(tag, msg);
                break;
            case KLog.LEVEL_WARN :
                Log.w(tag, msg);
                break;
            case KLog.LEVEL_ERROR :
                Log.e(tag, msg);
                break;
            case KLog.LEVEL_WTF :
                Log.wtf(tag, msg);
                break;
            default :
                break;
        }
    }

}
