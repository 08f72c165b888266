/*
 * Shrinks a photo file toward a 1280-pixel limit and writes the result to an output path,
 * returning the output width and height. compressToFile reads only the bounds and
 * computeTargetSize picks a target size. Then either the unscaled path decodes the full image, or
 * the resize path decodes with a sample size and then scales and rotates by the EXIF orientation.
 * Both paths re-encode as JPEG at quality 75 when the input file exceeds 81920 bytes, and
 * otherwise copy the input bytes unchanged. fixOrientation separately rewrites a file in place so
 * its pixels match a 90, 180 or 270 degree EXIF rotation.
 */
package com.calbedor.community.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.support.annotation.NonNull;

import com.calbedor.community.common.utils.log.KLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片尺寸压缩类
 */
public class ImageCompressor {
    /**
     * 最大尺寸
     */
    public static final float MAX_LENGTH_PX = 1280f;
    /**
     * Quality passed to Bitmap.compress when re-encoding; fixOrientation uses 100 instead.
     */
    public static final int JPEG_QUALITY = 75;
    private static final String LOG_TAG = "PictureCompress";

    /**
     * 对图片进行压缩
     * @param context
     * @param inputPath 输入文件
     * @param outputPath 输出文件
     * @return 返回压缩结果，[0]为压缩后的宽度，[1]为压缩后的高度
     */
    public static int[] compressToFile(Context context, @NonNull String inputPath, @NonNull String outputPath) {
        // BitmapFactory可以加载diamentions和mimetype
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth/outHeight without allocating pixels; the same
        // options object goes to resizeAndCompress, which reads these fields and switches
        // inJustDecodeBounds off before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(inputPath, options);
        // 获取图片的宽和高
        int dw = options.outWidth;
        int dh = options.outHeight;
        int tw = dw;
        int th = dh;
        // If the bounds can't be read, Android reports -1 for both sides, which stays under the
        // limit and takes the unscaled path.
        int[] compressWH = computeTargetSize(dw, dh);
        tw = compressWH[0];
        th = compressWH[1];
        compressWH[0] = tw;
        compressWH[1] = th;
        // 如果图片比较小就没必要压缩，直接拷贝
        if (tw == dw && th == dh) {
            // A null result means decoding or reading the orientation failed; execution then falls
            // through and reports the computed size, which here equals the source bounds, without
            // having written the output.
            int[] copyWH = copyOrCompressUnscaled(inputPath, outputPath);
            if (copyWH != null) {
                return copyWH;
            }
        } else {
            // 如果图片比较大总能缩得下的，则把缩小后的图片重新保存起来
            return resizeAndCompress(inputPath, outputPath, tw, th, options);
        }
        return compressWH;
    }

    /**
     * 计算图片缩放的宽和高
     *
     * @param w          图片原来的宽
     * @param h          图片原来的高
     * @return
     */
    private static int[] computeTargetSize(int w, int h) {
        int tw = 0;
        int th = 0;
        float s = w * 1.0f / h;
        int d = Math.max(w, h);
        int h1 = Math.min(w, h);
        if (d > MAX_LENGTH_PX) {
            // Integer division, so this branch covers ratios below 2:1: for 4000x3000, 4000/3000
            // is 1, giving 1280 by 960 (1280 / 1.333). A square 2000x2000 matches d == w and
            // becomes 1280x1280.
            if (d / h1 < 2) {
                if (d == w) {
                    tw = (int) MAX_LENGTH_PX;
                    th = (int) (tw * 1.0f / s);
                } else {
                    th = (int) MAX_LENGTH_PX;
                    tw = (int) (s * th);
                }
            } else {
                // Images at least twice as long as wide are scaled only when the short side also
                // exceeds 1280, which brings that short side to 1280: 3000x1500 gives 1280 high
                // and 2560 wide, while 1000x3000 is left as is.
                if (h1 > MAX_LENGTH_PX) {
                    if (h1 == w) {
                        tw = (int) MAX_LENGTH_PX;
                        th = (int) (tw * 1.0f / s);
                    } else {
                        th = (int) MAX_LENGTH_PX;
                        tw = (int) (s * th);
                    }
                } else {
                    tw = w;
                    th = h;
                }
            }
        } else {
            tw = w;
            th = h;
        }
        return new int[] { tw, th };
    }

    /**
     * 如果图片比较小就没必要压缩，直接拷贝
     */
    private static int[] copyOrCompressUnscaled(String inputPath, String outputPath) {
        int[] copyWH = new int[] { 0, 0 };
        Bitmap b = null, oldB = null;
        try {
            // A failed decode leaves b null, and the following getWidth throws; the generic catch
            // below turns that into a null return.
            b = BitmapFactory.decodeFile(inputPath);
            // 获取旋转角度
            ExifInterface exif = new ExifInterface(inputPath);
            int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // 读入图片
            int w = b.getWidth();
            int h = b.getHeight();
            // Any tag above normal triggers a redraw, but only the 90, 180 and 270 tags map to a
            // nonzero angle; mirrored tags rotate by 0.
            if (rotation > ExifInterface.ORIENTATION_NORMAL) {
                int degree = exifOrientationToDegrees(rotation);
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                oldB = b;
                // Rotating by 90 or 270 swaps width and height, so the reported size is read after
                // this step.
                b = Bitmap.createBitmap(oldB, 0, 0, w, h, matrix, true); // 旋转图片
            }
            copyWH[0] = b.getWidth();
            copyWH[1] = b.getHeight();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        try {
            //如果图片小于81920则不压缩
            if (new File(inputPath).length() > 81920) {
                KLog.info(LOG_TAG, "no resize picture compress 75%");
                FileOutputStream out = new FileOutputStream(new File(outputPath));
                try {
                    b.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
                } finally {
                    out.close();
                }
            } else {
                KLog.info(LOG_TAG, "no resize picture copy");
                FileInputStream inputStream = new FileInputStream(inputPath);
                try {
                    FileOutputStream out = new FileOutputStream(outputPath);
                    try {
                        IOUtils.copy(inputStream, out);
                    } finally {
                        out.close();
                    }
                } finally {
                    inputStream.close();
                }
            }
            // Recycling happens only after writing, since compress still reads b; the pre-rotation
            // bitmap is freed separately.
            if (oldB != null && (!oldB.isRecycled())) {
                oldB.recycle();
            }
            if (!b.isRecycled()) {
                b.recycle();
            }
            return copyWH;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Write failures are logged and still return the measured size rather than null.
            return copyWH;
        } catch (IOException e) {
            e.printStackTrace();
            return copyWH;
        } catch (Exception e) {
            e.printStackTrace();
            return copyWH;
        }
    }

    /**
     * 如果图片比较大总能缩得下的，则把缩小后的图片重新保存起来
     */
    private static int[] resizeAndCompress(@NonNull String inputPath, @NonNull String outputPath, int tw, int th,
                                           BitmapFactory.Options options) {
        Bitmap bitmap = null;
        // Returned unchanged if the scaled decode yields null.
        int[] compressWH = new int[] { tw, th };
        try {
            // Captured before decodeScaled, because its pixel decode rewrites outWidth/outHeight
            // with the sampled size.
            int srcW = options.outWidth;
            int srcH = options.outHeight;
            bitmap = decodeScaled(inputPath, tw, th, options);
            if (bitmap != null) {
                // 获取旋转角度
                ExifInterface exif = new ExifInterface(inputPath);
                int rotationAmount = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                int degrees = exifOrientationToDegrees(rotationAmount);
                // The reported size is taken after rotation, and after scaling unless the original
                // is copied, so 90 and 270 degrees swap width and height.
                bitmap = scaleAndRotate(bitmap, tw, th, degrees); // 缩放以及旋转图片
                // 存储压缩图或直接拷贝
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                compressWH[0] = w;
                compressWH[1] = h;
                //如果图片小于81920则不压缩
                if (new File(inputPath).length() > 81920) {
                    KLog.info(LOG_TAG, "resize picture [" + tw + "," + th + "] picture compress 75%");
                    FileOutputStream out = new FileOutputStream(new File(outputPath));
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
                    } finally {
                        out.close();
                    }
                } else {
                    KLog.info(LOG_TAG, "resize picture [" + tw + "," + th + "] picture copy");
                    InputStream inputStream = new FileInputStream(inputPath);
                    try {
                        FileOutputStream out = new FileOutputStream(outputPath);
                        try {
                            IOUtils.copy(inputStream, out);
                        } finally {
                            out.close();
                        }
                    } finally {
                        inputStream.close();
                    }
                    // For a 4000x3000 source tagged 90 degrees this reports 3000x4000, the
                    // original size in display orientation.
                    compressWH[0] = degrees % 180 == 0 ? srcW : srcH;
                    compressWH[1] = degrees % 180 == 0 ? srcH : srcW;
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return compressWH;
    }

    /**
     * @param inputPath  输入路径
     * @param tw 缩放后的宽度
     * @param th 缩放后的高度
     * @param options    位图解码选项
     * @return 缩放后的图片
     */
    private static Bitmap decodeScaled(String inputPath, int tw, int th, BitmapFactory.Options options) {
        // 如果指定了目的宽高
        if (tw > 0 && tw > 0) {
            // Sets inSampleSize from the bounds still stored in options and switches
            // inJustDecodeBounds off, so the next call decodes pixels.
            computeSampleSize(tw, th, options.outWidth, options.outHeight, options);
        }
        Bitmap b = null;
        try {
            // Only OutOfMemoryError is caught; on it, or when the file can't be decoded, b stays
            // null.
            b = BitmapFactory.decodeFile(inputPath, options);
        } catch (OutOfMemoryError e) { // 有可能抛出OutOfMemoryError
            e.printStackTrace();
        }
        return b;
    }

    /**
     * 计算解码采样率
     *
     * @param tw      压缩后的宽
     * @param th      压缩后的高
     * @param imgW    原图的宽
     * @param imgH    原图的高
     * @param options 位图解码选项
     */
    private static void computeSampleSize(int tw, int th, int imgW, int imgH, BitmapFactory.Options options) {
        // Both ratios are floored and the smaller is taken, so the decoded bitmap is never smaller
        // than the target on either side and the later scaling only shrinks. BitmapFactory also
        // rounds the sample down to a power of two and treats values below 1 as 1.
        if (imgH > th || imgW > tw) {
            if (th == 0) {// 怎样才能保证宽不超限
                options.inSampleSize = (int) Math.floor((float) imgW / tw); // 像素大的更省内存
            } else if (tw == 0) // 怎样才能保证高不超限
            {
                options.inSampleSize = (int) Math.floor((float) imgH / th); // 像素大的更省内存
            } else {
                int radioH = (int) Math.floor((float) imgH / th); // 像素大的更省内存
                int radioW = (int) Math.floor((float) imgW / tw); // 像素大的更省内存
                // For 4000x3000 to 1280x960 both ratios floor to 3, which the decoder applies as
                // 2, giving about 2000x1500.
                options.inSampleSize = Math.min(radioH, radioW);
            }
        } else {
            options.inSampleSize = 1;
        }
        options.inJustDecodeBounds = false; // 解码位图
    }

    /**
     * 缩放以及旋转图片
     * @param bitmap
     * @param tw
     * @param th
     * @param degree
     * @return
     */
    private static Bitmap scaleAndRotate(Bitmap bitmap, int tw, int th, int degree) {
        Bitmap b = bitmap;
        Bitmap oldB = null;
        int w = b.getWidth();
        int h = b.getHeight();
        Matrix matrix = new Matrix();
        float wr = 0;
        float hr = 0;
        // A zero target side borrows the other side's ratio, which keeps the aspect ratio.
        if (tw != 0) {
            wr = (float) tw / (float) w;
        } else {
            wr = (float) th / (float) h;
        }
        if (th != 0) {
            hr = (float) th / (float) h;
        } else {
            hr = (float) tw / (float) w;
        }
        // Scaling is applied only when the bitmap exceeds the target in some direction, so it
        // never enlarges; 2000x1500 to 1280x960 scales both axes by 0.64.
        if (bitmapNeedsScaling(w, h, tw, th)) {
            matrix.preScale(wr, hr); // 将输入的位图进行缩放
        }
        // Rotates the bitmap if it need to.
        matrix.postRotate(degree, tw / 2, th / 2); // 将位图顺时针旋转
        oldB = b;
        // Filtering smooths the downscale. createBitmap may return the same instance when the
        // matrix changes nothing, which is why the old bitmap is recycled only when a new one came
        // back.
        b = Bitmap.createBitmap(b, 0, 0, w, h, matrix, true);
        if (b != oldB) {
            oldB.recycle();
        }
        return b;
    }

    private static boolean bitmapNeedsScaling(int w, int h, int tw, int th) {
        return w > tw || h > th;
    }

    /**
     * 如果图片的角度不等于0，修复图片角度,并将结果回写入文件
     *
     * @param sourceFilePath
     */
    public static void fixOrientation(String sourceFilePath) {
        try {
            ExifInterface exif = new ExifInterface(sourceFilePath);
            int rotationAmount = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degree = 0;
            // Only the three pure rotation tags set a degree; mirrored or missing tags leave 0 and
            // the file is untouched.
            switch (rotationAmount) {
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
            if (degree != 0) {
                Bitmap bitmap = BitmapDecoder.loadBitmap(sourceFilePath);
                if (bitmap != null) {
                    Bitmap bitmap2 = BitmapDecoder.rotate(degree, bitmap);
                    if (bitmap2 != null) {
                        // 回写文件
                        OutputStream stream = new FileOutputStream(sourceFilePath);
                        try {
                            // Overwrites the source file at quality 100, the highest value
                            // Bitmap.compress accepts.
                            bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        } finally {
                            stream.close();
                        }
                        if (!bitmap2.isRecycled()) {
                            bitmap2.recycle();
                        }
                        // Done after the pixels are written: compress produces a JPEG without
                        // EXIF, and saveAttributes then writes the attributes read at the start,
                        // with orientation reset to normal, into the new file so viewers don't
                        // rotate it again.
                        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
                        exif.saveAttributes();
                    }
                }
            }
        } catch (IOException e) {
            // Failures are logged and the method returns without signalling the caller.
            e.printStackTrace();
            return;
        }
    }

    /**
     * Helper method to translate the Exif Orientation tag to degrees.
     */
    private static int exifOrientationToDegrees(int exifOrientation) {
        int degrees = 0;
        // Mirrored and transposed orientations have no pure angle here and map to 0, like normal.
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        return degrees;
    }
}
