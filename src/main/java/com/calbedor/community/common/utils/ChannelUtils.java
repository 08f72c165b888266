/*
 * Reads the distribution channel from a marker entry inside the installed APK and caches it. The
 * marker is the first zip entry whose name starts with META-INF/channel, and the text after its
 * first underscore is the channel pair: for example, abc-def from META-INF/channel_abc-def.
 * getChannel(Context) reads the pair once and falls back to a default pair. getChannel() and
 * getSubChannel() return the first and second hyphen-separated parts.
 */
package com.calbedor.community.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {

	/** 渠道号Key值 */
	private static final String CHANNEL_KEY = "channel";
	
	/** 默认渠道 */
	private static final String DEFAULT_CHANNEL = "DEFAULT_CHANNEL";
	/** 默认子渠道 */
	private static final String DEFAULT_CHANNEL_NAME = "DEFAULT_CHANNEL";
	/** 默认的渠道-子渠道组合 */
	private static final String DEFAULT_CHANNEL_PAIR = DEFAULT_CHANNEL + "-" + DEFAULT_CHANNEL_NAME;

	/** 当前渠道号 */
	private static String cachedChannel;

	public static String getChannel() {
		String channel = DEFAULT_CHANNEL;
		try {
			// Any failure, such as a missing context, yields the default channel.
			channel = getChannel(ResourceUtils.getContext()).split("-")[0];
		} catch (Exception e) {
		}
		return channel;
	}
	
	public static String getSubChannel() {
	    String channel = DEFAULT_CHANNEL;
	    try {
	        // A pair without a hyphen has no second part, so the index fails and the method falls
	        // back to DEFAULT_CHANNEL, which has the same text as DEFAULT_CHANNEL_NAME.
	        channel = getChannel(ResourceUtils.getContext()).split("-")[1];
	    } catch (Exception e) {
	    }
	    return channel;
	}

	/**
     * 获取渠道ID，格式channelID-channelName
     */
    public static String getChannel(Context context) {
        
    	// Once set, the cache is never re-read. An APK without a usable marker caches the default
    	// pair, so the zip is scanned at most once per process.
    	if (!TextUtils.isEmpty(cachedChannel)) {
    		return cachedChannel;
    	}
        
        cachedChannel = readChannelFromApk(context, CHANNEL_KEY);
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        
        cachedChannel = DEFAULT_CHANNEL_PAIR;
        
        return cachedChannel;
    }

    /**
     * 从APK文件中读取Channel信息
     */
    private static String readChannelFromApk(Context context, String key) {
        String channel = "";
        String apkSourcePath = context.getApplicationInfo().sourceDir;
        String zipEntryName = "META-INF/" + key;

        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkSourcePath);
            Enumeration<?> enumeration = zipFile.entries();
            ZipEntry zipEntry = null;
            while (enumeration.hasMoreElements()) {
                zipEntry = (ZipEntry) enumeration.nextElement();
                String name = zipEntry.getName();
                // Matching by prefix lets the value travel in the entry name itself, for example
                // META-INF/channel_x; only the first match counts.
                if (name.startsWith(zipEntryName)) {
                    channel = name;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Everything after the first underscore is kept, underscores included, so channel_a_b
        // gives a_b. No match, or a name without an underscore, gives an empty string.
        String[] arr = channel.split("_");
        if (arr != null && arr.length >= 2) {
            channel = channel.substring(arr[0].length() + 1);
        } else {
            channel = "";
        }
        return channel;
    }
}
