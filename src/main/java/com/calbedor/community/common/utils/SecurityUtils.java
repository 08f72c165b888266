/*
 * Turns strings into lowercase hexadecimal MD5 digests, and encrypts or decrypts byte arrays with
 * Triple DES in ECB mode with PKCS5 padding, keyed by desKey. md5OfChars and md5 differ only in
 * how text becomes bytes. encrypt and decrypt build the same key, so the output of one can be fed
 * to the other.
 */
package com.calbedor.community.common.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class SecurityUtils {
	
	public static final byte[] desKey = "REPLACE_WITH_24_BYTE_KEY".getBytes();
	
	public static final byte[] legacyKey = "CHANGEME".getBytes();

	// 按每个字符的低8位计算MD5，返回小写十六进制
	public static String md5OfChars(String value) {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		char[] chs = value.toCharArray();
		byte[] bs = new byte[chs.length];
		for (int i = 0; i < chs.length; i++) {
			// Keeps only the low 8 bits of each char, so characters above 255 map to the same
			// bytes as lower ones.
			bs[i] = (byte) chs[i];
		}
		byte[] result = md.digest(bs);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < result.length; i++) {
			int b = result[i] & 255;
			// Pads values below 16 so every byte gives two hex characters; for example, 10 becomes
			// "0a".
			if (b < 16) {
				sb.append("0");
			}
			sb.append(Integer.toHexString(b));
		}
		return sb.toString();
	}

	/**
	 * 计算字符串（默认编码字节）的MD5，返回小写十六进制
	 */
	public static String md5(String value) {
		String ret = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(value.getBytes());
			byte[] b = md.digest();
			StringBuffer buf = new StringBuffer("");
			for (int i = 0; i < b.length; i++) {
				int n = b[i];
				if (n < 0)
					n = 128 + (n + 128);
				if (n < 16)
					buf.append("0");
				buf.append(Integer.toHexString(n));
			}
			ret = buf.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static byte[] decrypt(byte[] src) {
		try {
			// DESedeKeySpec takes the first 24 bytes of desKey. Any failure here or in doFinal,
			// such as a short key or bad padding, returns null.
			DESedeKeySpec spec = new DESedeKeySpec(desKey);
			
			SecretKeyFactory factory = SecretKeyFactory.getInstance("desede");
			SecretKey secretKey = factory.generateSecret(spec);
			
			Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return cipher.doFinal(src);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static byte[] encrypt(byte[] src) {
		try {
			DESedeKeySpec spec = new DESedeKeySpec(desKey);
			
			SecretKeyFactory factory = SecretKeyFactory.getInstance("desede");
			SecretKey secretKey = factory.generateSecret(spec);
			
			Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
			return cipher.doFinal(src);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
