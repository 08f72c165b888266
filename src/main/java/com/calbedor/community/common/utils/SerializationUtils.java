/*
 * Turns objects and lists into Base64 text of their Java serialization form and back, so they can
 * be stored as strings. Deserialization must find the same classes, and an unknown class yields
 * null after the stack trace is printed.
 */
package com.calbedor.community.common.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

public class SerializationUtils {

	public static <E extends Object> String serializeList(List<E> objects) throws IOException{
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ObjectOutputStream oo = new ObjectOutputStream(bo);
		oo.writeObject(objects);
		// Base64.DEFAULT breaks the output into lines; decoding with DEFAULT accepts them.
		byte[] encode = Base64.encode(bo.toByteArray(), Base64.DEFAULT);
		String string = new String(encode);
		oo.close();
		return string;
	}
	public static String serializeObject(Object o) throws IOException{
		String string="";
		if(o==null){
			// Passing this empty string back to deserializeObject throws an IOException rather
			// than returning null, since no stream header can be read.
			return string;
		}
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ObjectOutputStream oo = new ObjectOutputStream(bo);
		oo.writeObject(o);
		byte[] encode = Base64.encode(bo.toByteArray(), Base64.DEFAULT);
		string = new String(encode);
		oo.close();
		return string;
	}
	public static Object deserializeObject(String s) throws StreamCorruptedException, IOException{
		byte[] decode = Base64.decode(s.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream bi = new ByteArrayInputStream(decode);
		ObjectInputStream oi = new ObjectInputStream(bi);
		Object o = null;
		try {
			o = oi.readObject();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return o;
	}
	@SuppressWarnings("unchecked")
	public static <E extends Object> List<E> deserializeList(String s) throws StreamCorruptedException, IOException{
		byte[] decode = Base64.decode(s.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream bi = new ByteArrayInputStream(decode);
		ObjectInputStream oi = new ObjectInputStream(bi);
		List<E> o = null;
		try {
			// The cast checks only the List type; element types are unchecked until the elements
			// are used.
			o = (List<E>) oi.readObject();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return o;
	}
}
