/*
 * Front end of the logging package. Every public level method and writeToFile funnels into log or
 * writeFileInternal, which return at once when disabled. wrapperContent then reads the caller's
 * stack frame to build a tag, a message and a header. Plain levels go to LogChunker, JSON and XML
 * go to their own formatters, and file output goes to FileLogger. The enabled flag, customTag and
 * useDefaultTag are static and shared by all callers.
 */
package com.calbedor.community.common.utils.log;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.File;

/**
 * 调用KLog类打印log时候，会在开头加上"[ (类名.java:行号)#方法名 ] "
 * 这样的头信息。
 */
public class KLog {
	/**
	 * Read once from the system property. JsonLogger uses it to put the header on its own line.
	 */
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");

	/**
	 * Codes 1–6 are handed to LogChunker, whose switch maps each one to the matching
	 * android.util.Log method.
	 */
	public static final int LEVEL_VERBOSE = 1;
	public static final int LEVEL_DEBUG = 2;
	public static final int LEVEL_INFO = 3;
	public static final int LEVEL_WARN = 4;
	public static final int LEVEL_ERROR = 5;
	public static final int LEVEL_WTF = 6;

	public static final int LEVEL_WARN_ALIAS = 4;
	
	/**
	 * Private codes that log routes to JsonLogger and XmlLogger. LogChunker's switch has no case
	 * for them.
	 */
	private static final int LEVEL_JSON = 7;
	private static final int LEVEL_XML = 8;

	private static final String EXECUTE_TAG = "execute";
	private static final String PARAM_LABEL = "Param";
	private static final String NULL_LABEL = "null";

	public static final String NULL_OBJECT_MSG = "Log with null object";
	private static final String DEFAULT_TAG = "KLog";
	private static final String JAVA_SUFFIX = ".java";

	/**
	 * Relies on the fixed call depth of public method, then log or writeFileInternal, then
	 * wrapperContent. Adding or removing a layer in that chain makes the header name the wrong
	 * frame.
	 */
	private static final int STACK_INDEX = 5;

	/**
	 * init keeps this in step with customTag: it is true whenever the custom tag is null or empty,
	 * and wrapperContent then falls back to DEFAULT_TAG.
	 */
	private static boolean useDefaultTag = true;
	private static String customTag;
	private static boolean enabled = true;

	public static void setEnabled(boolean enabled) {
		KLog.enabled = enabled;
	}

	/**
	 * 重新设置日志输出的属性， 如果tag值为空的话使用默认DEFAULT_TAG
	 * 
	 * @param enabled
	 * @param tag
	 *            标签
	 */
	public static void init(boolean enabled, @Nullable String tag) {
		KLog.enabled = enabled;
		KLog.customTag = tag;
		KLog.useDefaultTag = TextUtils.isEmpty(customTag);
	}

	/**
	 * With a lone String argument, Java picks the tag overload, so the text becomes the tag and
	 * formatObjects receives no arguments, logging "null".
	 */
	public static void verbose(Object... args) {
		log(LEVEL_VERBOSE, null, args);
	}

	public static void verbose(String tag, Object... args) {
		log(LEVEL_VERBOSE, tag, args);
	}

	public static void debug(Object... args) {
		log(LEVEL_DEBUG, null, args);
	}

	public static void debug(String tag, Object... args) {
		log(LEVEL_DEBUG, tag, args);
	}

	public static void info(Object... args) {
		log(LEVEL_INFO, null, args);
	}

	public static void info(String tag, Object... args) {
		log(LEVEL_INFO, tag, args);
	}

	public static void warn(Object... args) {
		log(LEVEL_WARN, null, args);
	}

	public static void warn(String tag, Object... args) {
		log(LEVEL_WARN, tag, args);
	}

	public static void error(Object... args) {
		log(LEVEL_ERROR, null, args);
	}

	public static void error(String tag, Object... args) {
		log(LEVEL_ERROR, tag, args);
	}

	public static void wtf(Object... args) {
		log(LEVEL_WTF, null, args);
	}

	public static void wtf(String tag, Object... args) {
		log(LEVEL_WTF, tag, args);
	}

	/**
	 * The single string becomes a one-element argument array, so formatObjects passes it through
	 * as its own toString.
	 */
	public static void json(String jsonFormat) {
		log(LEVEL_JSON, null, jsonFormat);
	}

	public static void json(String tag, String jsonFormat) {
		log(LEVEL_JSON, tag, jsonFormat);
	}

	public static void xml(String xmlFormat) {
		log(LEVEL_XML, null, xmlFormat);
	}

	public static void xml(String tag, String xmlFormat) {
		log(LEVEL_XML, tag, xmlFormat);
	}

	public static void writeToFile(File file, Object obj){
		writeFileInternal(null, file, null, obj);
	}

	public static void writeToFile(String tag, File file, Object obj){
		writeFileInternal(tag, file, null, obj);
	}

	public static void writeToFile(String tag, File file, String header, Object obj){
		writeFileInternal(tag, file, header, obj);
	}

	/**
	 * Plain levels get the header prefixed on the same line as the message. JSON and XML receive
	 * the header separately so they can place it on its own line.
	 */
	private static void log(int type, String tagStr, Object... objects) {
		if (!KLog.enabled)
			return;

		String[] contents = wrapperContent(tagStr, objects);

		String tag = contents[0];// 获取日志标签
		String msg = contents[1];// 获取日志体
		String headString = contents[2];// 获取日志头信息（主要指类名、方法、行号）
		switch (type) {
			case LEVEL_JSON : {
				JsonLogger.logJson(tag, msg, headString);
			}
				break;
			case LEVEL_XML : {
				XmlLogger.logXml(tag, msg, headString);
			}
				break;
			case LEVEL_VERBOSE :
			case LEVEL_DEBUG :
			case LEVEL_INFO :
			case LEVEL_WARN :
			case LEVEL_ERROR :
			case LEVEL_WTF :
				LogChunker.printChunked(type, tag, headString + msg);
				break;
			default :
				break;
		}
	}

	private static void writeFileInternal(String tagStr, File file, String flag, Object obj){
		if (!KLog.enabled){
			return;
		}

		// Wrapping the object in a one-element array makes formatObjects use its toString
		// directly, without Param labels.
		String[] contents = wrapperContent(tagStr, new Object[]{obj});
		String tag = contents[0];// 获取日志标签
		String msg = contents[1];// 获取日志体
		String headString = contents[2];// 获取日志头信息（主要指类名、方法、行号）

		FileLogger.write(tag, file, flag, headString, msg);
	}

	/**
	 * 给内容添加头信息
	 *
	 * @param tagStr
	 * @param objects
	 * @return
	 */
	private static String[] wrapperContent(String tagStr, Object... objects) {
		// STACK_INDEX 对应调用KLog的那一层栈帧
		StackTraceElement caller = Thread.currentThread().getStackTrace()[STACK_INDEX];
		String clazzName = caller.getClassName();

		// For "com.x.Foo$Bar", the last dot segment gives "Foo$Bar.java" and the next step cuts it
		// to "Foo.java", so inner and anonymous classes report their outer file.
		String[] clazzArr = clazzName.split("\\.");
		if (clazzArr.length > 0) {
			clazzName = clazzArr[clazzArr.length - 1] + JAVA_SUFFIX;
		}
		// 内部类只保留外部类名
		if (clazzName.contains("$")) {
			clazzName = clazzName.split("\\$")[0] + JAVA_SUFFIX;
		}

		String methodName = caller.getMethodName();
		int lineNumber = caller.getLineNumber();
		// StackTraceElement gives a negative number when the line is unknown or the frame is
		// native, so 0 is shown instead.
		if (lineNumber < 0) {
			lineNumber = 0;
		}

		// Only the first letter is capitalised: onCreate appears as "OnCreate", giving a header
		// like "[ (MainActivity.java:42)#OnCreate ] ".
		String methodNameShort = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);
		String headString = "[ (" + clazzName + ":" + lineNumber + ")#" + methodNameShort + " ] ";

		String tag;
		// A non-empty tag argument wins. Otherwise the tag set by init is used, or DEFAULT_TAG
		// when none was set.
		if (TextUtils.isEmpty(tagStr)) {
			tag = useDefaultTag ? DEFAULT_TAG : customTag;
		} else {
			tag = tagStr;
		}

		String msg = (objects == null) ? NULL_OBJECT_MSG : formatObjects(objects);
		return new String[]{tag, msg, headString};
	}

	private static String formatObjects(Object... objects) {
		String msg;
		// Several arguments are listed one per line after a leading newline: ("a", null) gives
		// "\nParam[0] = a\nParam[1] = null\n". A single argument is its toString alone, and zero
		// arguments or one null give "null".
		if (objects.length > 1) {
			StringBuilder sb = new StringBuilder();
			sb.append("\n");
			for (int i = 0; i < objects.length; i++) {
				Object object = objects[i];
				if (object == null) {
					sb.append(PARAM_LABEL).append("[").append(i).append("]").append(" = ").append(NULL_LABEL).append("\n");
				} else {
					sb.append(PARAM_LABEL).append("[").append(i).append("]").append(" = ").append(object.toString()).append("\n");
				}
			}
			msg = sb.toString();
		} else {
			Object obj = objects.length > 0 ? objects[0] : null;
			msg = obj == null ? NULL_LABEL : obj.toString();
		}
		return msg;
	}
}
