/*
 * Static string helpers that share no state and never call each other: MD5 hex hashing, pulling a
 * host or a short query piece out of a URL, IPv4 text checks, number and date parsing with
 * fallbacks, formatting counts and thumbnail URLs, Base64 and GZIP encoding, and joining. Many of
 * them signal failure by returning a default, null, an empty string or the input rather than
 * throwing. md5Utf8 and gzipCompress are the ones that throw.
 */
package com.calbedor.community.common.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.regex.PatternSyntaxException;
import java.util.zip.GZIPOutputStream;

/**
 * 字符串工具类
 */

public class StringUtils {

    /**
     * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
     * characters. If MD5 is unavailable it returns an empty string. md5Utf8 fixes the charset to
     * UTF-8 instead.
     */
    public static String md5(String string) {
        String hash = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(string.getBytes());
            byte[] bytes = md.digest();
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < bytes.length; i++) {
                // Java bytes are signed, so -1 becomes 255 before formatting. Values below 16 get
                // a leading zero so each byte is exactly two digits: 10 gives "0a" and 255 gives
                // "ff".
                int v = bytes[i];
                if (v < 0)
                    v += 256;
                if (v < 16)
                    sb.append("0");
                sb.append(Integer.toHexString(v));
            }
            hash = sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hash;
    }

    /**
     * 从网址中提取host
     * 
     * @param url
     * @return
     */
    public static String extractHost(String url) {
        String host = "";
        if (TextUtils.isEmpty(url)) {
            return host;
        }
        if ("about:blank".equals(url)) {
            return url;
        }
        host = url;
        int start = host.indexOf("://");
        if (start != -1) {
            host = host.substring(start + 3);
        }
        int end = host.indexOf("/");
        if (end != -1) {
            host = host.substring(0, end);
        }
        return host;
    }

    public static boolean isIpAddress(String str) {
        String ipaddr = "";
        boolean flag = true;
        if (TextUtils.isEmpty(str)) {
            flag = false;
        }
        if (-1 == str.indexOf(":")) {
            ipaddr = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";
            if (str.matches(ipaddr)) {
                flag = true;
                LogUtils.logVerbose("JIMMY", "是ip地址 :::");
            } else {
                LogUtils.logVerbose("JIMMY", "不是ip地址 :::");
                flag = false;
            }
        } else {
            String ip = str.split(":")[0];
            ipaddr = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";
            if (ip.matches(ipaddr)) {
                flag = true;
                LogUtils.logVerbose("JIMMY", "是ip地址 :::");
            } else {
                flag = false;
                LogUtils.logVerbose("JIMMY", "不是ip地址 :::");
            }

        }
        return flag;
    }

    /**
     * 格式化数字为万
     * 
     * @param count
     * @return
     */
    public static String formatWanCount(String count) {
        // Counts of 10000 or more become whole ten-thousands with the 万 suffix, and the remainder
        // is dropped: "25000" gives "2万". "9999" is returned unchanged, and text that does not
        // parse as an int comes back as given.
        try {
            int num = Integer.parseInt(count);
            int wan = num / 10000;
            if (wan > 0) {
                return wan + "万";
            } else {
                return "" + count;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 全尺寸图转换成缩略图
     * 
     * @param url
     * @return
     */
    public static String toThumbnailUrl(String url) {
        // Splits at the last slash, prefixes the file name with "500_" and removes "_s" before the
        // extension, so ".../pic_s.jpg" becomes ".../500_pic.jpg". A name already starting with
        // "500_" is returned untouched, so a second call changes nothing. Without a slash, the
        // whole string is treated as the file name.
        int index = url.lastIndexOf("/");
        String s1, s2;
        s1 = url.substring(0, index + 1);
        s2 = url.substring(index + 1, url.length());
        if (!s2.startsWith("500_")) {
            return s1 + "500_" + s2.replace("_s.", ".");
        }
        return url;
    }

    public static String intToIp(int i) {

        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }

    /**
     * 正兼容转换为数字
     * 
     * @param source
     * @param defaultValue
     * @return
     */
    public static int toIntSafe(String source, int defaultValue) {
        // Any parse failure, including null or out-of-range text, quietly yields defaultValue:
        // ("abc", 5) returns 5.
        int ret = defaultValue;
        try {
            ret = Integer.parseInt(source);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 正兼容转换为Long
     * 
     * @param source
     * @param defaultValue
     * @return
     */
    public static long toLongSafe(String source, long defaultValue) {
        // Same fallback as toIntSafe but for long values, and the parse failure is printed.
        long ret = defaultValue;
        try {
            ret = Long.parseLong(source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns whole days between now and local midnight of a yyyy-MM-dd date, truncated toward
     * zero: 36 hours ago counts as 1. An empty string gives 0, and so does unparsable text,
     * because serverDate then stays at the current time.
     */
    public static int daysSince(String dateString) {
        if (dateString.equals(""))
            return 0;

        Date currentDate = new Date();

        DateFormat dateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd");
        Date serverDate = new Date();
        try {
            serverDate = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long datetje = currentDate.getTime() - serverDate.getTime();
        // Days
        int Days = (int) (datetje / (1000 * 60 * 60 * 24));

        return Days;
    }

    /**
     * Encodes the string as UTF-8 and writes each digest byte as its high nibble then its low
     * nibble, always yielding 32 lowercase hex characters. Unlike md5, a missing MD5 algorithm is
     * rethrown as an unchecked exception.
     */
    public static String md5Utf8(String paramString) {
        try {
            MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
            byte[] arrayOfByte;
            try {
                arrayOfByte = paramString.getBytes("UTF-8");
            } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
                arrayOfByte = paramString.getBytes();
            }
            StringBuilder localStringBuilder = new StringBuilder();
            for (byte b : localMessageDigest.digest(arrayOfByte)) {
                // Masking with 0xF0 drops the sign-extended bits, so the shift yields 0–15 even
                // for negative bytes.
                localStringBuilder.append(Integer.toHexString((b & 0xF0) >>> 4));
                localStringBuilder.append(Integer.toHexString(b & 0xF));
            }
            return localStringBuilder.toString();
        } catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
            throw new RuntimeException(localNoSuchAlgorithmException);
        }
    }

    public static String trimString(String data) throws PatternSyntaxException {
        return data.trim();
    }

    /**
     * 解析字符串
     * 
     * @param label
     * @param url
     * @return
     */
    public static String extractQueryAfter(String label, String url) {
        // Returns exactly the 9 characters after the first occurrence of label, but only when they
        // begin with "?". A label at position 0, fewer than 9 following characters, or any other
        // first character all give null. For example, label "id" in "a/id?abcdefgh" returns
        // "?abcdefgh".
        String str = null;
        int index = url.indexOf(label, 0);
        if (index > 0 && url.length() >= index + label.length() + 9) {
            str = url.substring(index + label.length(), index + label.length()
                    + 9);
            if (!TextUtils.isEmpty(str) && str.startsWith("?")) {
                return str;
            }
        }
        return null;
    }

    public static String base64Encode(String source) {
        // Null input returns null. Base64.DEFAULT inserts a line break every 76 output characters
        // and ends the result with one.
        String ret = null;

        if (null == source)
            return ret;

        ret = Base64.encodeToString(source.getBytes(), Base64.DEFAULT);
        return ret;
    }

    /**
     * Produces a complete GZIP stream of the string's default-charset bytes; the buffer is only
     * pre-sized to the character count.
     */
    public static byte[] gzipCompress(String source) throws IOException {

        // create byte buffer to hold output byte array
        ByteArrayOutputStream baos = new ByteArrayOutputStream(source.length());

        // associate the compression with the byte array output stream
        GZIPOutputStream gzipOut = new GZIPOutputStream(baos);

        // compress the string
        gzipOut.write(source.getBytes());
        // Closing the GZIP stream writes the final compressed block and trailer. Reading baos
        // before this point would give incomplete data.
        gzipOut.close();

        // return the bytes
        byte[] ret = baos.toByteArray();
        baos.close();

        return ret;
    }

    /**
     * Writes the first element bare and prefixes each later one with the delimiter. So
     * ["a","b","c"] with "," gives "a,b,c", and an empty collection gives "".
     */
    public static String join(Collection<?> s, String delimiter) {
        StringBuilder builder = new StringBuilder();
        Iterator<?> iter = s.iterator();
        if (iter.hasNext()) {
            builder.append(iter.next().toString());
        }
        while (iter.hasNext()) {
            builder.append(delimiter);
            builder.append(iter.next().toString());
        }
        return builder.toString();
    }

}
