/*
 * MD5 hashing helpers that return lowercase hex, with uppercase variants that wrap them. String
 * inputs are encoded as UTF-8 and digested in one update. md5Hex keeps all 16 digest bytes as 32
 * characters, while md5Short keeps only the first 8 bytes as 16 characters. fileMd5 memory-maps
 * the whole file and formats the digest through BigInteger. Errors inside the digest code are
 * caught and leave a null result.
 */
package com.calbedor.community.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * md5加密工具类
 * 
 */
public class Md5Utils {
    /**
     * MD5加密算法.返回16位加密字符串
     * 
     * @param input
     * @return
     */
    public static String md5Short(String input) {
        String hexDigest = null;
        // Each byte becomes two characters, high nibble first; the mask after the unsigned shift
        // drops the sign bits, so byte -1 gives ff. Only 16 of the 32 slots are filled, and the
        // substring trims the unused rest.
        final char[] HEX1 = new char[] {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
                'c', 'd', 'e', 'f'};
        try {
            byte[] buffer = input.getBytes("UTF8");
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");

            messageDigest.update(buffer);
            byte[] digest = messageDigest.digest();

            char chars[] = new char[32];
            int index = 0;

            for (int i = 0; i < 8; ++i) {
                int abyte = digest[i];
                chars[index++] = HEX1[(abyte >>> 4) & 0xf];
                chars[index++] = HEX1[abyte & 0xf];
            }
            hexDigest = new String(chars);
            hexDigest = hexDigest.substring(0, 16);

        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
        return hexDigest;
    }

    /**
     * MD5加密算法.返回16位加密字符串大写
     * 
     * @param input
     * @return
     */
    public static String md5ShortUpper(String input) {
        String hexDigest = null;
        hexDigest = md5Short(input);
        return hexDigest.toUpperCase();
    }

    /**
     * Full 32-character lowercase hex of all 16 digest bytes; exceptions are swallowed and give
     * null.
     */
    public static String md5Hex(String input) {
        String hexDigest = null;
        final char[] HEX = new char[] {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
                'c', 'd', 'e', 'f'};
        try {
            byte[] buffer = input.getBytes("UTF8");
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(buffer);
            byte[] digest = messageDigest.digest();

            char chars[] = new char[32];

            int index = 0;
            for (int i = 0; i < 16; i++) {
                int abyte = digest[i];
                chars[index++] = HEX[(abyte >>> 4) & 0xf];
                chars[index++] = HEX[abyte & 0xf];
            }

            hexDigest = new String(chars);
        } catch (Exception e) {
            e.getMessage();
        }

        return hexDigest;
    }

    /**
     * MD5加密算法.返回32位加密字符串大写＋
     * 
     * @param input
     * @return
     */
    public static String md5HexUpper(String input) {
        String hexDigest = null;
        hexDigest = md5Hex(input);
        return hexDigest.toUpperCase();
    }

    /**
	 * 获取文件的MD5值
	 * 
	 * @param file
	 *            要验证MD5值的文件
	 * @return 返回文件的MD5值
	 */
	public static String fileMd5(File file) throws FileNotFoundException {
		// The stream opens before the try, so a missing file throws FileNotFoundException to the
		// caller, while later failures are caught and return null. BigInteger with signum 1 reads
		// the digest as a positive number before hex formatting.
		FileInputStream in = new FileInputStream(file);
		String value = null;
        try {
			MappedByteBuffer byteBuffer = in.getChannel().map(
					FileChannel.MapMode.READ_ONLY, 0, file.length());
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(byteBuffer);
			BigInteger bi = new BigInteger(1, md5.digest());
			value = bi.toString(16);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != in) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return value;
	}
	
}
