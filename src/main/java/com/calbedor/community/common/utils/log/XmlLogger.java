/*
 * Re-indents an XML message with two spaces using an identity javax.xml Transformer. It logs the
 * result below its header in one Log.d call, without LogChunker's splitting, between
 * LogTagSwitch.setEnabled(tag, true) and setEnabled(tag, false).
 */
package com.calbedor.community.common.utils.log;

import android.util.Log;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

final class XmlLogger {

  public static void logXml(final String tag, String msg, String headString) {
    String message;

    if (msg != null) {
      message = headString + "\n" + formatXml(msg);
    } else {
      message = headString + KLog.NULL_OBJECT_MSG;
    }

    LogTagSwitch.setEnabled(tag, true);
    Log.d(tag, message);
    LogTagSwitch.setEnabled(tag, false);
  }

  /**
   * 格式化xml字符串
   *
   * @param xml
   * @return
   */
  public static String formatXml(String xml) {
    // formatted starts out as the input, so any parse or transform failure logs the XML exactly as
    // received.
    String formatted = xml;

    try {
      Source xmlInput = new StreamSource(new StringReader(xml));
      StreamResult xmlOutput = new StreamResult(new StringWriter());
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      // Sets the indent width through the Apache xslt extension key; OutputKeys.INDENT above only
      // switches indentation on.
      transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      transformer.transform(xmlInput, xmlOutput);
      // Adds a line break after the first '>', so whatever opens the output, such as the XML
      // declaration, sits on its own line.
      formatted = xmlOutput.getWriter().toString().replaceFirst(">", ">\n");
    } catch (Exception e) {
      e.printStackTrace();
    }

    return formatted;
  }

}
