/*
 * Decodes, samples, rotates, scales, recompresses and saves bitmaps. Most decode paths run
 * BitmapFactory twice: a bounds-only pass fills outWidth and outHeight, calculateInSampleSize
 * turns those into a sample factor, and a second pass decodes the reduced image. compressImage
 * chains a sampled decode, EXIF rotation and a write to the external storage root. The stream and
 * resample helpers turn their input into bytes so that the two-pass decode in decodeSampledBytes
 * can run. Failures are mostly reported as null, false or an unchanged input rather than thrown.
 */
package com.calbedor.community.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

public class BitmapUtils {
   /**
    * Read once at class load and not final, so assigning it changes where compressImage writes.
    */
   public static String STORAGE_DIR = Environment.getExternalStorageDirectory().getPath();
   
   public static final int MAX_WIDTH = 1280;
   public static final int MAX_HEIGHT = 1280;
   /**
    * 200 * 1024 = 204800 bytes.
    */
   public static final int MAX_FILE_SIZE = 200 * 1024;
   
   /**
    * @description Read EXIF orientation from the Bitmap file
    */
   public static final int readExifRotation(String srcImagePath) {
	      // Maps the EXIF orientation tag to clockwise degrees; a missing tag, the mirrored
	      // orientations and an unreadable file all give 0.
	      int orientation = 0;
	      
	      try {
	         ExifInterface exif = new ExifInterface(srcImagePath);
	         
	         switch(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
	            case ExifInterface.ORIENTATION_ROTATE_90:
	               orientation = 90;
	               break;
	            case ExifInterface.ORIENTATION_ROTATE_180:
	               orientation = 180;
	               break;
	            case ExifInterface.ORIENTATION_ROTATE_270:
	               orientation = 270;
	               break;
	            default:
	               break;
	         }
	      } 
	      catch (IOException ex) {
	         ex.printStackTrace();
	      }
	      
	      return orientation;
	   }
	   
	   /**
	    * @description 旋转Bitmap
	    */
	   public static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
	      // A null bitmap passes through as null. The rotation is about the origin, but
	      // createBitmap shifts the result back into positive coordinates, so a 90 or 270 turn
	      // swaps width and height. The input is not recycled, and the result may be the same
	      // object when nothing changes.
	      if (bitmap != null) {
	         Matrix matrix = new Matrix();
	         matrix.postRotate(rotation);
	         bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	      }
	      
	      return bitmap;
	   }
	   
	   /**
	    * @description Compute best sample size for loading a Bitmap.
	    * 
	    * @param options
	    * Options retrieved by decoding a Bitmap with the inJustDecodeBounds=true
	    * 
	    * @param reqWidth
	    * @param reqHeight
	    * The requested width and height of the resulting Bitmap
	    */
	   public static final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
	      // Takes the smaller of the two rounded side ratios, so the decoded image stays roughly
	      // at least as large as the request on one side. Example: 4000x3000 with a 1280x1280
	      // request gives round(3000/1280)=2 and round(4000/1280)=3, so the factor is 2. A
	      // 1500x1000 image gives round(1.17)=1, which means no sampling. BitmapFactory itself
	      // rounds values that are not powers of two down to the nearest power of two.
	      final int height = options.outHeight;
	      final int width = options.outWidth;
	      
	      int inSampleSize = 1;
	      
	      // A requested side of 0 means no limit, so the image is decoded at full size.
	      if (reqWidth == 0 || reqHeight == 0)
	         return inSampleSize;
	      
	      if (height > reqHeight || width > reqWidth) {   
	         inSampleSize = Math.round((float) height / (float) reqHeight);
	         int widthRatio = Math.round((float) width / (float) reqWidth);
	         inSampleSize = inSampleSize < widthRatio ? inSampleSize : widthRatio;
	      }
	      
	      return inSampleSize;
	   }
	   
	   /**
	    * @description Decode the image file into a Bitmap sized to a given width and height.
	    */
	   public static final Bitmap decodeSampledFile(String srcFilePath, int reqWidth, int reqHeight) {
	      final BitmapFactory.Options options = new BitmapFactory.Options();
	      // The first pass only measures the file; if the flag were not reset before the second
	      // call, the method would return null instead of a bitmap.
	      options.inJustDecodeBounds = true;
	      BitmapFactory.decodeFile(srcFilePath, options);
	      
	      options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
	      options.inJustDecodeBounds = false;
	      
	      return BitmapFactory.decodeFile(srcFilePath, options);
	   }
	   
	   /**
	    * @description 压缩图片
	    */
	   public static final String compressImage(Context context, String srcFilePath, int maxWidth, int maxHeight, boolean delOrg) {
	      // Sampling keeps the decode near maxWidth x maxHeight. If the file cannot be decoded the
	      // bitmap is null, the write below fails inside the try, and the destination path is
	      // still returned.
	      Bitmap bitmap = decodeSampledFile(srcFilePath, maxWidth, maxHeight);
	      
	      File src = new File(srcFilePath);
	      // The copy keeps the source file name but is placed in the storage root, replacing any
	      // file of that name there.
	      String destFilePath = getSaveDirectory(context) + src.getName();
	      // Sampled decoding ignores EXIF orientation, so the stored rotation is applied to the
	      // decoded pixels before they are written.
	      int rotation = readExifRotation(srcFilePath);
	      
	      try {
	         if (rotation != 0) {
	            bitmap = rotateBitmap(bitmap, rotation);
	         }
	         
	         File dest = new File(destFilePath);
	         
	         FileOutputStream out = new FileOutputStream(dest);
	         try {
	            // PNG is lossless, so the compressor ignores the quality value of 70.
	            bitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
	         } finally {
	            out.close();
	         }
	         
	         if (delOrg) {
	            // The source is removed now, once the copy has been written.
	            src.delete();
	         }
	      } catch (Exception ex) {
	         
	      }
	      
	      // Every exception is swallowed above, so the returned path does not prove that a file
	      // was written.
	      return destFilePath;
	   }
	   
	   /**
	    * @description Get a scaled Bitmap from an input stream.
	    */
	   @Deprecated
	   public static final Bitmap decodeScaledStream(InputStream in, int maxWidth, int maxHeight, boolean keepRatio) {
	      // The image is decoded at full size before scaling, so peak memory is that of the full
	      // image.
	      Bitmap bitmap = BitmapFactory.decodeStream(in);
	      return scaleBitmap(bitmap, maxWidth, maxHeight, keepRatio);
	   }
	   
	   /**
	    * @description Decode the InputStream into a sampled Bitmap
	    */
	   public static final Bitmap decodeSampledStream(InputStream in, int reqWidth, int reqHeight) {
	      Bitmap bitmap;
	      
	      try {
	         // The whole stream is copied into memory because the two-pass decode must read the
	         // data twice, which a plain stream does not allow.
	         ByteArrayOutputStream out = new ByteArrayOutputStream();
	         ReadableByteChannel rbc = Channels.newChannel(in);
	         ByteBuffer buff = ByteBuffer.allocate(1024);
	         
	         // Each read fills up to 1024 bytes. flip exposes those bytes for copying and clear
	         // readies the buffer for the next read, until the channel reports end of stream.
	         while (rbc.read(buff) != -1 ) {
	            buff.flip();
	            while (buff.hasRemaining()) {
	               out.write(buff.get());
	            }
	            buff.clear();
	         }
	         
	         bitmap = decodeSampledBytes(out.toByteArray(), reqWidth, reqHeight);
	         // The caller's stream is closed here on success; when an exception occurs, null is
	         // returned instead.
	         in.close();
	         rbc.close();
	         out.close();
	      } catch(Exception ex) {
	         ex.printStackTrace();
	         bitmap = null;
	      }
	      
	      return bitmap;
	   }
	   
	   public static final Bitmap decodeSampledBytes(byte[] bytes, int reqWidth, int reqHeight) {
	      // Runs the same bounds-then-decode sequence as decodeSampledFile on an in-memory array,
	      // and returns null if the bytes are not a decodable image.
	      final BitmapFactory.Options options = new BitmapFactory.Options();
	      options.inJustDecodeBounds = true;
	      BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
	      options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
	      options.inJustDecodeBounds = false;
	      
	      return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
	   }
	   
	   /**
	    * @description 根据最大宽高比例缩放位图
	    */
	   @Deprecated
	   public static final Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean keepRatio)
	   {
	      // Only shrinks: nothing happens when either limit is 0 or the bitmap already fits both.
	      // Ratios are truncated to four decimals. Example: 2000x1000 into 1280x1280 gives wRatio
	      // 0.64 and hRatio 1.28. With keepRatio both sides use 0.64, giving 1280x640. Without it
	      // each side scales on its own to exactly 1280x1280, which enlarges the height.
	      if (bitmap != null && width != 0 && height != 0)
	      {
	         if (bitmap.getWidth() > width || bitmap.getHeight() > height)
	         {
	            float wRatio = new BigDecimal(width).divide(new BigDecimal(bitmap.getWidth()), 4, RoundingMode.DOWN).floatValue();
	            float hRatio = new BigDecimal(height).divide(new BigDecimal(bitmap.getHeight()), 4, RoundingMode.DOWN).floatValue();
	            float wRealRatio;
	            float hRealRatio;
	            
	            if (keepRatio)
	            {
	               float realRatio = (wRatio < hRatio) ? wRatio : hRatio;
	               wRealRatio = realRatio;
	               hRealRatio = realRatio;
	            }
	            else
	            {
	               wRealRatio = wRatio;
	               hRealRatio = hRatio;
	            }
	            
	            Matrix matrix = new Matrix();
	            matrix.postScale(wRealRatio, hRealRatio);
	            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	         }
	      }
	      
	      return bitmap;
	   }
	   
	   public static final Bitmap resampleBitmap(Bitmap bitmap, int reqWidth, int reqHeight) {
	      try {
	         ByteArrayOutputStream out = new ByteArrayOutputStream();
	         // Re-encoding as PNG at full quality produces a byte array that decodeSampledBytes
	         // can measure and sample; on an IOException the original bitmap is returned.
	         bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
	         bitmap = decodeSampledBytes(out.toByteArray(), reqWidth, reqHeight);
	         out.close();
	      }
	      catch (IOException ex) {
	         ex.printStackTrace();
	      }
	      
	      return bitmap;
	   }
	   
	   /**
	    * @description Get a scaled Bitmap from a resource.
	    */
	   @Deprecated
	   public static final Bitmap decodeScaledResource(Resources resources, int resId, int maxWidth, int maxHeight, boolean keepRatio) {
	      Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
	      return scaleBitmap(bitmap, maxWidth, maxHeight, keepRatio);
	   }
	   
	   /**
	    * @description Decode the Resource into a sampled Bitmap
	    */
	   public static final Bitmap decodeSampledResource(Resources resources, int resId, int reqWidth, int reqHeight) {
	      final BitmapFactory.Options options = new BitmapFactory.Options();
	      // Runs the same two-pass sampled decode as decodeSampledFile, with the resource as the
	      // source.
	      options.inJustDecodeBounds = true;
	      BitmapFactory.decodeResource(resources, resId, options);
	      
	      options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
	      options.inJustDecodeBounds = false;
	      return BitmapFactory.decodeResource(resources, resId, options);
	   }
	   
	   /**
	    * @description 把图片转换成不超过一定大小的图片
	    */
	   public static final Bitmap compressToMaxSize(Bitmap bitmap, long size) {
	      Bitmap dest;
	      
	      try {
	         ByteArrayOutputStream out = new ByteArrayOutputStream();
	         // The first attempt is at quality 100. Each further pass re-encodes at 90, 80 and so
	         // on down to 0, stopping as soon as the JPEG fits. If even quality 0 is too large,
	         // the loop ends when quality reaches -10 and keeps that last encoding, which is still
	         // over size.
	         bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
	         int quality = 90;
	         
	         // JPEG quality must stay within 0..100
	         while (out.toByteArray().length > size && quality >= 0) {
	            out.reset();
	            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
	            quality -= 10;
	         }
	         
	         byte[] bytes = out.toByteArray();
	         // The returned bitmap is decoded from the compressed bytes, so it carries the JPEG
	         // loss. size limits only the encoded bytes, not the bitmap's memory.
	         dest = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	         out.close();
	      } catch (IOException ex) {
	         ex.printStackTrace();
	         dest = null;
	      }
	      
	      return dest;
	   }
	   
	   /**
	    * @description Save bitmap into directory by fileName
	    */
	   public static final boolean saveBitmap(Bitmap bitmap, int quality, String saveDir, String fileName) {
	      boolean saved = false;
	      
	      // Returns false without writing when the bitmap is null or either name is empty. An
	      // existing file of the same name is overwritten, and true means compress reported
	      // success.
	      if (bitmap != null && !TextUtils.isEmpty(saveDir) && !TextUtils.isEmpty(fileName)) {
	         try {
	            File file = new File(saveDir, fileName);
	            FileOutputStream os = new FileOutputStream(file);
	            try {
	               saved = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
	            } finally {
	               os.close();
	            }
	         } catch (Exception ex) {
	            ex.printStackTrace();
	         }
	      }
	      
	      return saved;
	   }
	   
	   /**
	    * @description Read the bounds of a given Image File
	    */
	   public static final BitmapFactory.Options readImageBounds(String filePath) {
	      // Only the header is read; after a decoding failure, outWidth and outHeight are -1.
	      BitmapFactory.Options options = new BitmapFactory.Options();
	      options.inJustDecodeBounds = true;
	      BitmapFactory.decodeFile(filePath, options);
	      
	      return options;
	   }
	   
	   private static String getSaveDirectory(Context context) {
	      // Creates the storage root if it is missing and returns it with a trailing separator, so
	      // a file name can be appended directly.
	      String path = STORAGE_DIR + File.separator;
	      File file = new File(path);
	      
	      if(!file.exists()) {
	         file.mkdirs();
	      }
	      
	      return path;
	   }
	   
	   public static ColorMatrixColorFilter grayscaleFilter() {
	      ColorMatrix cm = new ColorMatrix();
	      // A saturation of 0 maps every colour to its grey level.
	      cm.setSaturation(0);
	      ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
	      
	      return filter;
	   }

}
