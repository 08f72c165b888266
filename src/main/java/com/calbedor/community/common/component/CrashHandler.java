/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it collects
 * the app version and every Build field into a map, appends the stack traces of the exception and
 * its causes, and writes the text to a timestamped file on external storage before exiting. init
 * must run with a Context before any crash, because collectDeviceInfo reads package info through
 * that context. The single, eagerly created instance keeps the handler it replaced.
 */
package com.calbedor.community.common.component;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录错误报告.
 * 
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String logTag = "TAG";
	private static final boolean enabled = true;

	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler defaultHandler;
	// CrashHandler实例
	private static CrashHandler instance = new CrashHandler();
	// 程序的Context对象
	private Context context;
	// 用来存储设备信息和异常信息
	private Map<String, String> deviceInfo = new HashMap<String, String>();
	// 用于格式化日期,作为日志文件名的一部分
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {
	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * 初始化,注册Context对象, 获取系统默认的UncaughtException处理器, 设置该CrashHandler为程序的默认处理器
	 * 
	 * @param ctx
	 */
	public void init(Context ctx) {
		context = ctx;
		// Read the previous default before installing this one, or defaultHandler would point back
		// at this object.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 当UncaughtException发生时会转入该重写的方法来处理
	 */
	@Override
	public void uncaughtException(final Thread thread, final Throwable ex) {
		// handleException returns true for any non-null throwable, so the old handler is reached
		// only for a null one. Every other path ends in System.exit(0), after the log attempt.
		if (!handleException(ex) && defaultHandler != null) {
			// 如果用户没有处理则让系统默认的异常处理器来处理
			defaultHandler.uncaughtException(thread, ex);
		} else {
			System.exit(0);
		}
	}

	/**
	 * 判断论断异常是否需要接管，如果未处理则由系统接管
	 * 
	 * @param ex
	 * @return 是否已处理
	 */
	private boolean handleException(Throwable ex) {
		System.out.println(" ex = " + ex);
		// A null throwable is treated as unhandled, so nothing is collected or written.
		if (ex == null) {
			return false;
		} else {
			// 收集设备参数信息
			collectDeviceInfo(context);

			// 保存日志文件
			saveCrashInfo(ex);

			return true;
		}

	}

	/**
	 * 收集设备参数信息
	 * 
	 * @param ctx
	 */
	public void collectDeviceInfo(Context ctx) {
		String name = null;
		String versionCode = null;
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// A missing versionName is stored as the literal text "null".
				name = (pi.versionName == null) ? "null" : pi.versionName;
				versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", name);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(logTag, "an error occured when collect package info", e);
		}

		// Reads every declared field of Build with a null receiver, so only static fields yield
		// values. A field whose value is null throws at toString; the catch logs it and the loop
		// moves on.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				// The map is never cleared, so a repeated call overwrites keys that already exist.
				deviceInfo.put(field.getName(), field.get(null).toString());
				Log.d(logTag, field.getName() + " : " + field.get(null));
			} catch (Exception e) {
				Log.e(logTag, "an error occured when collect crash info", e);
			}
		}
	}

	/**
	 * 保存错误信息到文件中
	 * 
	 * @param ex
	 * @return 返回文件名称,写入失败时返回null
	 */
	private String saveCrashInfo(Throwable ex) {
		String fileName = null;
		StringBuffer crashlog = new StringBuffer();
		// One key=value line per entry, in HashMap order, which is unspecified.
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			crashlog.append(entry.getKey() + "=" + entry.getValue() + "\n");
		}

		StringWriter writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);
		ex.printStackTrace(pw);
		// Prints each cause after the top-level trace by walking getCause until it returns null.
		Throwable cause = ex.getCause();
		// 循环着把所有的异常信息写入writer中
		while (cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		pw.close();// 记得关闭
		String result = writer.toString();
		crashlog.append(result);

		try {
			long timestamp = System.currentTimeMillis();
			String time = dateFormat.format(new Date());
			// The name is crash-, then the yyyy-MM-dd-HH-mm-ss time, then the epoch milliseconds,
			// then .log; the millisecond suffix keeps two crashes in the same second apart.
			fileName = "crash-" + time + "-" + timestamp + ".log";
			// 如果存在SD卡则将日志文件保存到SD卡中
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String path =Environment.getExternalStorageDirectory().getPath()+ "/simplecommunity/crash/";
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(path + fileName);
				// The finally block closes the stream even when the write throws.
				try {
					fos.write(crashlog.toString().getBytes());
				} finally {
					fos.close();
				}
			}
		} catch (Exception e) {
			Log.e(logTag, "an error occured while writing file...", e);
			// Any failure while creating the directory or writing the file makes the method return
			// null.
			fileName = null;
		}
		return fileName;
	}

}
