/*
 * Pretty-prints a message that starts with a brace or bracket using four-space indents, leaving
 * other or unparsable text as it is. It then prints the message at debug level through LogChunker,
 * below its header line, between two LogTagSwitch.setEnabled calls.
 */
package com.calbedor.community.common.utils.log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class JsonLogger {
  public static void logJson(final String tag, String msg, String headString) {
    try {
      if (msg.startsWith("{")) {
        JSONObject jsonObject = new JSONObject(msg);
        msg = jsonObject.toString(4);
      } else if (msg.startsWith("[")) {
        JSONArray jsonArray = new JSONArray(msg);
        msg = jsonArray.toString(4);
      }
    } catch (JSONException e) {
    }
    LogTagSwitch.setEnabled(tag, true);

    LogChunker.printChunked(KLog.LEVEL_DEBUG, tag,  headString + KLog.LINE_SEPARATOR + msg);

    LogTagSwitch.setEnabled(tag, false);
  }
}
