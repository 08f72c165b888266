/*
 * Builds and hands out paths under an app folder on external storage for cache, log, image, APK
 * and draft files, and reports free space there. Path getters first check that storage is mounted
 * and create the folder with ensureDirectory, returning an empty string if either step fails. Free
 * space comes from StatFs, and formatSize turns a byte count into a display value and unit.
 */
package com.calbedor.community.common.utils;

import android.os.StatFs;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StorageUtils {

	public static final long KILOBYTE = 1024;
	
	/**
	 * Read once when the class loads, so every folder path below is fixed for the life of the
	 * process.
	 */
	private static String storageRoot = android.os.Environment.getExternalStorageDirectory().getPath();
	
	private static final String appDir = storageRoot + "/autohome/community";
	private static final String cacheDir = appDir + "/.cache";
	private static final String cacheImageDir = cacheDir + "/image";
	private static final String logDir = cacheDir + "/log";
	private static final String apkDir = appDir + "/apks";
	private static final String imageDir = appDir + "/image";
	private static final String draftDir = appDir + "/drafts";
	
	/**
	 * 获取sdcard剩余容量大小（KB）
	 */
	public static long getAvailableSize() {
		long availableSize = 0;
		// 判断存储卡是否存在
		if (isExternalStorageMounted()) {
			File path = android.os.Environment.getExternalStorageDirectory();
			// 取得sdcard文件路径
			StatFs statfs = new StatFs(path.getPath());
			// 获取SD卡BLOCK大小
			long blocSize = statfs.getBlockSize();
			// 获取SD卡剩余BLOCK数目
			availableSize = statfs.getAvailableBlocks();
			// 返回SD卡可用容量KB
			availableSize = blocSize * availableSize / KILOBYTE;
		}
		return availableSize;
	}
	
	public static boolean hasEnoughSpace() {
		// Compares kilobytes against 1024, so this is true only when more than one megabyte is
		// free.
		return getAvailableSize() > KILOBYTE;
	}
	
	public static String getLogDir() {
		if (isExternalStorageMounted()) {
			return logDir;
		}
		return null;
	}
	
	public static String[] getFormattedAvailableSize() {
		File path = android.os.Environment.getExternalStorageDirectory();
		StatFs statfs = new StatFs(path.getPath());
		long blocSize = statfs.getBlockSize();
		// Holds back four blocks and, unlike getAvailableSize, does not check that storage is
		// mounted.
		long availableSize = statfs.getAvailableBlocks() - 4L;
		return formatSize(availableSize * blocSize);
	}

	/**
	 * Divides by 1024 at most twice with integer division. For example, 5,242,880 bytes give 5120
	 * KB and then 5 MB, and 1536 bytes give 1 KB. Below 1024 the unit stays empty.
	 */
	public static final String[] formatSize(long size) {
		String unit = "";
		if (size >= KILOBYTE) {
			unit = "KB";
			size = size / KILOBYTE;
			if (size >= KILOBYTE) {
				unit = "MB";
				size /= KILOBYTE;
			}
		}

		DecimalFormat formater = new DecimalFormat();
		formater.setGroupingSize(3);
		
		String[] results = new String[3];
		
		// Index 0 uses locale grouping, such as "2,048" for 2048 MB in an English locale; index 2
		// holds the same number ungrouped.
		results[0] = formater.format(size);
		results[1] = unit;
		results[2] = String.valueOf(size);

		return results;
	}

	public static boolean isExternalStorageMounted() {
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}
	
	public static void migrateOldCache() {
		if (isExternalStorageMounted()) {
			File oldCache = new File(appDir +"/cache");
			if (oldCache.exists()) {
				oldCache.renameTo(new File(cacheDir));
			}
		}
	}
	

	public static String createImageFileName() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		// Names have one-second resolution, so two calls within the same second give the same
		// name.
		return formatter.format(new Date()) + ".jpg";
	}

	public static String newCacheImagePath() {
		if (isExternalStorageMounted()) {
			String fileName = createImageFileName();
			if (ensureDirectory(cacheImageDir)) {
				return cacheImageDir + "/" + fileName;
			}
		}
		return "";
	}
	
	public static String newImagePath() {
		if (isExternalStorageMounted()) {
			String fileName = createImageFileName();
			if (ensureDirectory(imageDir)) {
				return imageDir + "/" + fileName;
			}
		}
		return "";
	}

	public static String getDraftPath(String fileName) {
		if (!isExternalStorageMounted() || !ensureDirectory(draftDir)) {
			return "";
		}
		return draftDir + File.separator + fileName;
	}
	
	public static String getDraftDir() {
		if (!isExternalStorageMounted() || !ensureDirectory(draftDir)) {
			return "";
		}
		return draftDir;
	}

	public static boolean ensureDirectory(String directory) {
		File dir = new File(directory);
		// Returns true for any existing path, even a plain file; otherwise it returns the result
		// of mkdirs.
		return dir.exists() ? true : dir.mkdirs();
	}

	public static String getStorageRoot() {
		return storageRoot;
	}

	public static String getCacheDir() {
		if (!isExternalStorageMounted() || !ensureDirectory(cacheDir)) {
			return "";
		}
		return cacheDir;
	}

	public static String getCacheImageDir() {
		if (!isExternalStorageMounted() || !ensureDirectory(cacheImageDir)) {
			return "";
		}
		return cacheImageDir;
	}


}
