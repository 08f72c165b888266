package com.calbedor.community.common.utils.log;

import android.util.Log;

/**
 * Frames a formatted (JSON, XML) print: setEnabled(tag, true) before it writes the top rule,
 * setEnabled(tag, false) after it the bottom rule.
 */
final class LogTagSwitch {
    static void setEnabled(String tag, boolean enabled) {
        Log.d(tag, enabled ? "╔═══════════════════════════════════════════" : "╚═══════════════════════════════════════════");
    }
}
