/*
 * Bitmap loading, rotation, scaling and JPEG compression helpers for images on disk, in memory or
 * in Base64. Most file decoders read bounds first with inJustDecodeBounds, then pick an
 * inSampleSize from the static maxWidth and maxHeight limits or from caller sizes, and can turn
 * the result by the EXIF angle through getExifRotation and rotateBitmap. The save methods shrink
 * with scaleToMaxWidth and computeScaledSize. They then lower JPEG quality step by step until the
 * encoded size in KB drops below a limit, write the file at that quality and return its path.
 * Several methods recycle the bitmap they are given, so callers must not draw it afterwards.
 */
package com.calbedor.community.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片压缩
 */
public class ImageUtils {
    /**
     * maxWidth is read by decodeSampledFile and loadScaledBitmap, and maxHeight by
     * loadScaledBitmap; both are public and mutable, so a change applies to every later decode.
     */
    public static int maxWidth = 720;
    public static int maxHeight = 1280;
    public static int thumbSize = 500;
    /**
     * A shared pool of four worker threads, created once when the class loads and handed out by
     * getExecutor; no method in this class submits work to it.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(4);
    private static ImageUtils instance = null;

    /**
     * Lazily creates one shared instance on the first call; decodeThumbnail is the only method
     * that needs an instance, and all the others are static.
     */
    public static ImageUtils getInstance() {
        if (instance == null) {
            instance = new ImageUtils();
        }
        return instance;
    }

    /**
     * 获取压缩图片用的线程池
     * 
     * @return ExecutorService
     */
    public static ExecutorService getExecutor() {
        return executor;
    }

    /**
     * 压缩bitmap,生成宽[width]高[height]的缩略图
     * 
     * @param path
     *            图片源路径
     * @param width
     *            缩放后的宽度
     * @param height
     *            缩放后的高度
     * @return 缩略图
     */
    public Bitmap decodeThumbnail(String path, int width, int height) {
        // Reads the bounds first, then samples by the smaller of the two size ratios, so both
        // sides stay at least as large as the target before the centre crop. Example: a 4000x3000
        // file for 500x500 gives ratios 8 and 6, so inSampleSize is 6, which the decoder may round
        // down to a power of two. A file smaller than the target, or one whose bounds read fails,
        // gives 1.
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;

        // 1.第一次解析将inJustDecodeBounds设置为true，
        // 来获取图片大小
        BitmapFactory.decodeFile(path, option);
        option.inJustDecodeBounds = false;
        int h = option.outHeight;
        int w = option.outWidth;

        int wh = w / width;
        int hh = h / height;
        // 设置缩放比例
        int scale = wh < hh ? wh : hh;
        scale = (scale > 0) ? scale : 1;
        option.inSampleSize = scale;
        long s = System.currentTimeMillis();
        Bitmap source = BitmapFactory.decodeFile(path, option);
        long e = System.currentTimeMillis();
        System.out.println("时间1" + (e - s));
        // 生成缩略图
        Bitmap bitmap = ThumbnailUtils.extractThumbnail(source, width, height);
        if (source != null && !source.isRecycled()) {
            source.recycle();
        }
        return bitmap;
    }

    /**
     * description 将文件转化为图片，并旋转orientation * 90度
     * 
     * @param imgPath
     * @param orientation
     * @return
     */
    public static Bitmap loadRotatedBitmap(String imgPath, int orientation) {
        // Decodes through the file descriptor of an opened stream. A missing or unreadable file
        // leaves bitmap null, which rotateBitmap passes straight back. orientation counts quarter
        // turns, so 3 rotates by 270 degrees.
        Bitmap bitmap = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        File file = new File(imgPath);
        FileInputStream fs = null;

        try {
            fs = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            if (fs != null) {
                bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return rotateBitmap(bitmap, orientation * 90);
    }

    /**
     * description 读取图片EXIF中的旋转角度
     * 
     * @param imgPath
     * @return
     */
    public static int getExifRotation(String imgPath) {
        // Maps the EXIF orientation tag to 90, 180 or 270 degrees; normal, undefined and mirrored
        // orientations, as well as any read error, all give 0.
        try {
            ExifInterface exif = new ExifInterface(imgPath);
            if (exif != null) {
                // 读取图片中相机方向信息
                int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                int degree = 0;
                switch (ori) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }
                return degree;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * description 按指定角度旋转图片
     * 
     * @param bitmap
     * @param degrees
     * @return
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Rotates about the centre with filtering. When a new bitmap is made, the input is
        // recycled and must not be used again. A zero angle, a null input or an OutOfMemoryError
        // returns the input unrotated.
        if (degrees != 0 && bitmap != null) {
            Matrix m = new Matrix();
            m.setRotate(degrees, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
            try {
                Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                if (bitmap != bmp) {
                    bitmap.recycle();
                    bitmap = bmp;
                }
            } catch (OutOfMemoryError ex) {
            }
        }
        return bitmap;
    }

    /**
     * 保存图片到本地
     * 
     * @param bitmap
     * @return
     */
    public static String compressAndSave(Bitmap bitmap, String photoId) {
        // Encodes with lowering quality until the size is under 600 KB, then writes at that
        // quality to a path from FileUtils.buildCacheFileName. The input bitmap is recycled at the
        // end, and the path is returned even when the write fails.
        String path = FileUtils.buildCacheFileName(photoId, 700);
        int compressQuality = 100;
        int size = 600;

        // Quality drops by 5 before every attempt, so the first try is at 95. The loop ends once
        // the encoded size is under 600 KB or quality reaches 0. The size is truncated to whole
        // KB, so 600.9 KB keeps looping and 599.9 KB stops.
        while (size >= 600 && compressQuality > 0) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            compressQuality = compressQuality - 5;
            LogUtils.logVerbose("compressQuality", "Quality: " + compressQuality);
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, stream);
            size = (int) (stream.toByteArray().length / 1024f);
            LogUtils.logVerbose("compressQuality", "Size: " + size);
        }
        try {
            FileOutputStream fos = new FileOutputStream(path);
            // The final quality is reused for a second encode straight into the file; if the loop
            // ended at quality 0, the file is written at 0 even when it is still over 600 KB.
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        recycleBitmap(bitmap);
        return path;
    }
    
    /**
     * 压缩（图片不清晰。。）
     * @param bitmap
     * @return
     */
    @Deprecated
    public static String compressToTempFile(Bitmap bitmap) {
        // Widths under 500 are capped at 300 and others at 500, so a 450-wide image shrinks to 300
        // while a 600-wide one shrinks to 500. The loop then drops quality by 5 from 95 until the
        // size is under 150 KB.
        int maxWidth = bitmap.getWidth() < 500 ? 300 : 500;
        bitmap = scaleToMaxWidth(bitmap, maxWidth);
        String path = createTempFileName();
        int compressQuality = 100;
        int size = 150;

        while (size >= 150 && compressQuality > 0) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            compressQuality = compressQuality - 5;
            Log.i("compressQuality", "Quality: " + compressQuality);
            bitmap.compress(CompressFormat.JPEG, compressQuality, stream);
            size = (int) (stream.toByteArray().length / 1024f);
            Log.i("compressQuality", "Size: " + size);
        }
        try {
            FileOutputStream fos = new FileOutputStream(path);
            bitmap.compress(CompressFormat.JPEG, compressQuality, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This recycles the scaled copy when scaling happened, and recycles the caller's bitmap
        // only when its width was already within the cap.
        recycleBitmap(bitmap);
        return path;
    }
    
    /**
     * Thumbnail width limit, taken from DisplayUtils.dpToPx(120.0F).
     */
    private static int getIconSize() {
        return DisplayUtils.dpToPx(120.0F);
    }

    /**
     * 保存图片到本地
     * 
     * @param bitmap
     * @return
     */
    public static String saveThumbnail(Bitmap bitmap, String photoId) {
        // Only narrows to the icon width and writes one JPEG at quality 100, with no size loop. As
        // in compressToTempFile, the recycle hits the caller's bitmap only when no scaling was
        // needed.
        Bitmap bitmapLarge = scaleToMaxWidth(bitmap, getIconSize());
        String path = FileUtils.buildCacheFileName(photoId, 120);
        try {
            FileOutputStream fos = new FileOutputStream(path);
            bitmapLarge.compress(CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        recycleBitmap(bitmapLarge);
        return path;
    }

    /**
     * 压缩图片
     * 
     * @param bitmap
     * @return 图片地址
     */
    public static String compressForUpload(Bitmap bitmap) {
        // Writes to a new timestamped temp name via compressToFile; the input bitmap is not
        // recycled.
        return compressToFile(bitmap, createTempFileName());
    }

    /**
     * 压缩图片
     * 
     * @param bitmap
     * @return 图片地址
     */
    public static String compressForPreview(Bitmap bitmap) {
        // Same pipeline and naming as compressForUpload.
        return compressToFile(bitmap, createTempFileName());
    }

    /**
     * Widths from 701 to 1919 shrink to 700, wider images shrink to 1920 and narrower ones stay as
     * they are. For example, 1280x960 becomes 700x525 and 2400x1800 becomes 1920x1440. Unlike
     * compressAndSave, nothing is recycled here.
     */
    private static String compressToFile(Bitmap bitmap, String path) {

        int compressQuality = 100;
        int maxWidth = 700;
        if (bitmap.getWidth() >= 1920) {
            maxWidth = 1920;
        }
        // 按指定宽度生成缩略图
        bitmap = scaleToMaxWidth(bitmap, maxWidth);
        int size = 600;
        // Quality drops by 10 per attempt, starting at 90, until the JPEG is under 600 KB or
        // quality reaches 0.
        while (size >= 600 && compressQuality > 0) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            compressQuality = compressQuality - 10;
            Log.i("compressQuality", "Quality: " + compressQuality);
            bitmap.compress(CompressFormat.JPEG, compressQuality, stream);
            size = (int) (stream.toByteArray().length / 1024f);
            Log.i("compressQuality", "Size: " + size);
        }

        try {
            FileOutputStream fos = new FileOutputStream(path);
            bitmap.compress(CompressFormat.JPEG, compressQuality, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The path is returned even if opening or writing the file failed.
        return path;
    }

    /**
     * 获取图片的宽和高
     * 
     * @param path
     * @return 0：高度 1：宽度
     */
    public static int[] getImageBounds(String path) {
        // A bounds-only decode, so no pixels are allocated. The array holds height first, then
        // width, and BitmapFactory leaves both at -1 when the file cannot be decoded.
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, option);
        int height = option.outHeight;
        int width = option.outWidth;
        int[] result = new int[2];
        result[0] = height;
        result[1] = width;
        return result;
    }

    /**
     * 按指定宽度生成缩略图
     * 
     * @param bitmap 输入
     * @param maxWidth 最大宽度
     * @return bitmap 缩略图
     */
    public static Bitmap scaleToMaxWidth(Bitmap bitmap, int maxWidth) {
        // Returns the same object when the width is already within maxWidth; otherwise returns a
        // new unfiltered copy with the height kept in proportion. The input is never recycled
        // here.
        if (bitmap.getWidth() > maxWidth) {
            int[] newDimens = computeScaledSize(bitmap.getWidth(), bitmap.getHeight(), maxWidth);
            bitmap = Bitmap.createScaledBitmap(bitmap, newDimens[0], newDimens[1], false);
        }
        return bitmap;
    }

    /**
     * Builds a bare file name from the literal IMG plus the date and time to the millisecond,
     * ending in .jpgTemp; two calls in the same millisecond give the same name.
     */
    private static String createTempFileName() {
        Date dt = new Date(System.currentTimeMillis());
        String name = new SimpleDateFormat("'IMG'_yyyy-MM-dd_HH_mm_ss_SSS").format(dt);
        name += ".jpgTemp";
        return name;
    }

    // 计算缩放后尺寸
    private static int[] computeScaledSize(int currentWidth, int currentHeight, int scaleWidth) {
        // Returns width, then height. The height is divided by the width ratio and rounded, so
        // 1280x960 scaled to width 700 uses ratio 1.8286 and gives 525. Sizes already within the
        // width come back unchanged.
        int[] scaleSize = new int[2];
        if (currentWidth > scaleWidth) {
            // compute new height
            double scaleRatio = (double) currentWidth / (double) scaleWidth;
            int scaledHeight = (int) Math.round(currentHeight / scaleRatio);

            scaleSize[0] = scaleWidth;
            scaleSize[1] = scaledHeight;
        } else {
            scaleSize[0] = currentWidth;
            scaleSize[1] = currentHeight;
        }
        return scaleSize;
    }

    /**
     * Only an existing file is handed to the media scanner, declared as image/jpeg whatever its
     * content; the completion listener does nothing.
     */
    public static void scanMediaFile(Context context, File file) {
        if (file != null && file.exists()) {
            MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() },
                    new String[] { "image/jpeg" }, new MediaScanListener());
        }
    }

    /**
     * 转换base64图片
     * @param imgStr
     * @return
     */
    public static Bitmap decodeBase64Bitmap(String imgStr) {
        // Decodes the Base64 bytes to a bitmap, then doubles both sides, so a 100x50 image comes
        // back as 200x100. Bad Base64 or undecodable bytes end in a caught exception and a null
        // return.
        byte[] b = null;
        Bitmap bitmap = null;
        try{
             b = Base64.decode(imgStr, Base64.DEFAULT);
             bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
             int w = bitmap.getWidth(),h=bitmap.getHeight();
             Matrix matrix = new Matrix();
             matrix.postScale(2, 2);
             bitmap =Bitmap.createBitmap(bitmap, 0,0, w,h, matrix,true);
        }catch (Exception e) {
                e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap compressToSizeLimit(Bitmap bitmap, int sizeLimit) {
        // Starts from a quality-100 encode. While the size in whole KB exceeds sizeLimit, the loop
        // re-encodes at the current quality and then lowers it by 25, so at most qualities 100,
        // 75, 50, 25 and 0 are tried. The result is decoded from the last buffer, so it is a new
        // bitmap that carries JPEG loss, and the input is left untouched.
        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 把压缩后的数据存放到baos中
        bitmap.compress(CompressFormat.JPEG, 100, baos);
        while (baos.toByteArray().length / 1024 > sizeLimit && quality >= 0) { // 循环判断压缩后图片是否大于sizeLimit(kb),大于继续压缩
            baos.reset();// 重置baos即清空baos
            bitmap.compress(CompressFormat.JPEG, quality, baos);// 按quality压缩，把压缩后的数据存放到baos中
            quality -= 25;// 每次都减少25
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    // 先将图片压缩为JPEG数据，读取其宽高，再按宽高限制计算采样率重新解码
    public static Bitmap decodeSampled(Bitmap bmp, float heightSize, float widthSize) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(CompressFormat.JPEG, 100, out);
        InputStream inputStream = new ByteArrayInputStream(out.toByteArray());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);
        options.inJustDecodeBounds = false;
        // Only the longer side is checked. A landscape image wider than widthSize samples by
        // outWidth/widthSize, a portrait one taller than heightSize samples by
        // outHeight/heightSize, and a square image is never sampled. Example: 3000x2000 with
        // widthSize 1000 gives 3.
        int be = 1, w = options.outWidth, h = options.outHeight;
        if (w > h && w > widthSize) {
            be = (int) (options.outWidth / widthSize);
        } else if (w < h && h > heightSize) {
            be = (int) (options.outHeight / heightSize);
        }
        be = (be > 0) ? be : 1;
        options.inSampleSize = be;
        // A fresh stream is needed because the bounds pass already consumed the first one.
        inputStream = new ByteArrayInputStream(out.toByteArray());
        Bitmap bitmapWrite = BitmapFactory.decodeStream(inputStream, null, options);

        return bitmapWrite;

    }

    /**
     * Writes JPEG at quality 80 to the given path. flush and close run only when compress reports
     * success, and the finally block closes the stream in every case.
     */
    public static void saveBitmap(Bitmap bmp, String picName) {
        new File(picName).getName();
        File f = new File(picName);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
            if (bmp.compress(CompressFormat.JPEG, 80, fOut)) {
                fOut.flush();
                fOut.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Bitmap decodeFile(String filePath) {
        return BitmapFactory.decodeFile(filePath);
    }

    /**
     * With rotateRequired, decodes fully and turns the bitmap by the EXIF angle; mirrored tags,
     * missing EXIF or a read error leave it unrotated. The rotated copy replaces the reference
     * without the full-size original being recycled.
     */
    public static Bitmap decodeFileWithRotation(String filePath, boolean rotateRequired) {
        Bitmap bitmap = null;
        if (rotateRequired) {
            bitmap = decodeFile(filePath);
            int exifRotation = 0;
            ExifInterface oldexif = null;
            try {
                oldexif = new ExifInterface(filePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (oldexif != null) {
                int ori = oldexif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                switch (ori) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        exifRotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        exifRotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        exifRotation = 270;
                        break;
                    default:
                        exifRotation = 0;
                        break;
                }
            }
            if (exifRotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(exifRotation);
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
            }
        } else {
            bitmap = decodeFile(filePath);
        }
        return bitmap;
    }

    /**
     * Samples against maxWidth, using outWidth for an even orientation and outHeight for an odd
     * one; for example, a 2880-wide image with orientation 0 gives inSampleSize 4. The decoder
     * treats a quotient under 1 as 1, and an OutOfMemoryError yields null.
     */
    public static Bitmap decodeSampledFile(String filePath, int orientation) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;
        int imageSize;
        if (orientation % 2 == 0) {
            imageSize = options.outWidth;
        } else {
            imageSize = options.outHeight;
        }
        options.inSampleSize = imageSize / maxWidth;

        Bitmap result = null;
        try {
            result = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError ex) {
        }

        return result;
    }

    /**
     * Samples by the smaller of two ratios, width against maxWidth and height against maxHeight;
     * for example, 3000x4000 gives 4 and 3, so 3. It then optionally applies the EXIF angle
     * through rotateBitmap, which recycles the decoded bitmap if it rotates.
     */
    public static Bitmap loadScaledBitmap(String imgPath, boolean rotate) {
        int inSampleSize = 1;
        int targetHeight = maxHeight;
        int targetWidth = maxWidth;
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, option);
        option.inJustDecodeBounds = false;
        int h = option.outHeight;
        int w = option.outWidth;
        int wh = w / targetWidth;
        int hh = h / targetHeight;
        inSampleSize = wh < hh ? wh : hh;
        inSampleSize = (inSampleSize > 0) ? inSampleSize : 1;
        option.inSampleSize = inSampleSize;
        Bitmap resBMP = BitmapFactory.decodeFile(imgPath, option);
        if (rotate) {
            int orientation = getExifRotation(imgPath);
            resBMP = rotateBitmap(resBMP, orientation);
        }
        return resBMP;

    }

    /**
     * Rotates by degrees times factor about the centre and recycles the input when a new bitmap is
     * made. Unlike rotateBitmap, it returns null rather than the input when degrees is 0, the
     * bitmap is null or memory runs out.
     */
    public static Bitmap rotateBitmapByFactor(int factor, int degrees, Bitmap bitmap) {
        Bitmap bmp = null;
        if (degrees != 0 && bitmap != null) {
            Matrix m = new Matrix();
            m.setRotate(degrees * factor, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
            try {
                bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                if (bitmap != bmp) {
                    bitmap.recycle();
                    bitmap = null;
                    System.gc();
                }
            } catch (OutOfMemoryError ex) {
                System.out.println("抛异常1");
                ex.printStackTrace();
            }
        }
        return bmp;
    }

    /**
     * Skips null or already recycled bitmaps, so a second call is harmless; System.gc only
     * requests a collection.
     */
    private static void recycleBitmap(Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
            System.gc();
        }
    }

}
