/*
 * Rotates and loads bitmaps for callers that manage bitmap memory themselves. rotate returns a new
 * rotated copy and recycles the source, while loadBitmap decodes a file through its descriptor and
 * returns null whenever the file cannot be opened or decoded.
 */
package com.calbedor.community.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * @description Bitmap图像解码类
 * 
 */
public class BitmapDecoder {
	/**
	 * @description 用矩阵旋转Bitmap
	 */
	public static Bitmap rotate(int degrees, Bitmap bitmap) {
		Bitmap rotatedBitmap = null;

		// Returns null, not the input, when degrees is 0 or the bitmap is null, so callers must
		// keep their own reference in those cases.
		if ((degrees != 0) && (bitmap != null)) {
			Matrix matrix = new Matrix();
			matrix.setRotate(degrees, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);
			try {
				rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				// The source is recycled only when a distinct bitmap came back, so the caller must
				// not draw the input afterwards; on OutOfMemoryError the source is left intact and
				// null is returned.
				if (bitmap != rotatedBitmap) {
					bitmap.recycle();
					System.gc();
				}
			} catch (OutOfMemoryError err) {
				System.out.println("抛异常1");
				err.printStackTrace();
				rotatedBitmap = null;
			}
		}
		return rotatedBitmap;
	}

	/**
	 * @description 加载Bitmap
	 * @return Bitmap
	 */
	public static Bitmap loadBitmap(String imagePath) {
		Bitmap bitmap = null;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		options.inPurgeable = true;
		options.inInputShareable = true;

		File file = new File(imagePath);
		FileInputStream is = null;
		try {
			is = new FileInputStream(file);
			// Decoding through the descriptor reads from the stream opened above, which the
			// finally block closes on every path.
			if (is != null)
				bitmap = BitmapFactory.decodeFileDescriptor(is.getFD(), null, options);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;

	}
}
