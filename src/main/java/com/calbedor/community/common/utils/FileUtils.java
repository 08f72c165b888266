/*
 * Groups static helpers for files on Android: writing streams and text to disk, reading files,
 * assets and streams back as bytes or strings, checking and deleting cache files, measuring
 * folders and free external-storage space, formatting byte counts, and saving bitmaps. The write
 * helpers build on createDirectory and createFile, which create what is missing and return the
 * File either way. Most external-storage helpers first compare Environment.getExternalStorageState
 * with MEDIA_MOUNTED. Most methods catch exceptions, print the stack trace and signal failure
 * through a null, false or negative return. readFileToString, streamToString and getFolderSize
 * instead let exceptions propagate.
 */
package com.calbedor.community.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;

/**
 * 存储工具类
 */
public class FileUtils{

    /**
     * Computed once at class load from the external storage directory plus a trailing slash; it is
     * not final, so any code can reassign it.
     */
    public static String SD_CARD_PATH = Environment.getExternalStorageDirectory() + "/";//SD卡根目录
    /**
     * Used as the divisor for byte-to-KB conversion and as the threshold in isSdCardSpaceEnough
     * and formatSizeParts.
     */
    public static final long KILOBYTE = 1024; // 字节换算
    /**
     * Only writeStreamToFile uses this buffer size.
     */
    private static final int BUFFER_SIZE = 2048;// 读写文件的缓冲区大小(2kb)

    /**
     * 将一个InputStream里面的数据写入到指定路径的文件中
     *
     * @param path
     * @param input
     * @return
     */
    public static File writeStreamToFile(String path, InputStream input) {
        // Declared outside the try so the catch can delete a partly written file and the finally
        // can close the stream.
        File file = null;
        OutputStream output = null;
        try {
            file = createFile(path);
            output = new FileOutputStream(file);
            byte buffer[] = new byte[BUFFER_SIZE];
            int size = 0;
            // Copies in chunks of at most BUFFER_SIZE bytes until read reports end of stream; the
            // input stream is left open for the caller to close.
            while ((size = input.read(buffer)) > 0) {
                output.write(buffer, 0, size);
            }
            output.flush();
        } catch (Exception e) {
            // On any failure the partial file is removed, but the File reference is still
            // returned, so callers should check exists() rather than only testing for null.
            if (file != null && file.exists()) {
                file.delete();
            }
            e.printStackTrace();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }


    /**
     * 按路径打开一个文件，打开失败时返回null
     *
     * @param context
     * @param path
     * @return
     */
    public static InputStream openFileFromPath(Context context, String path) {
        FileInputStream is = null;
        try {
            // A missing path or a directory makes FileInputStream throw FileNotFoundException,
            // which becomes a null return; the caller must close a returned stream.
            File file = new File(path);
            is = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return is;
    }

    /**
     * 打开一个程序的files文件夹中的文件
     *
     * @param context
     * @param name
     * @return
     */
    public static InputStream openInternalFile(Context context, String name) {
        FileInputStream fis = null;
        try {
            // Reads from the app's private files directory through Context.openFileInput, so name
            // must be a plain file name; a missing file yields null.
            fis = context.openFileInput(name);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return fis;

    }

    /**
     * 创建新文件夹
     *
     * @param folder
     * @return
     */
    public static File createDirectory(String folder) {
        File dir = new File(folder);
        if (!dir.exists()) {
            try {
                // mkdirs creates every missing parent; the File is returned whether or not that
                // succeeded, so check isDirectory() when it matters.
                dir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dir;
    }

    /**
     * 创建新文件
     *
     * @param name
     * @return
     * @throws IOException
     */
    public static File createFile(String name) throws IOException {
        File file = new File(name);
        // An existing file is kept as is, not truncated; a creation failure such as a missing
        // parent directory is only logged, so the File comes back without an exception despite the
        // throws clause.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                LogUtils.logVerbose("error", "error");
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 文件追加内容
     *
     * @param dir  文件夹
     * @param name 文件名
     * @param text 追加的内容
     */
    public static void appendText(String dir, String name, String text) {
        FileOutputStream outputStream = null;

        try {
            // 创建新的文件夹
            createDirectory(dir);
            // 创建新文件
            File file = createFile(dir + name);
            // 写入文件
            outputStream = new FileOutputStream(file, true);// 为写入的情况
            // getBytes encodes with the platform default charset.
            outputStream.write(text.getBytes());
            outputStream.flush();// 强制清空缓冲区

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将文本写入SD卡file目录下的指定文件
     *
     * @param fileName
     * @param text
     * @return 0 成功，-1 SD卡未装载，-2 写入失败
     */
    public static int writeTextToSdCard(String fileName, String text) {
        // Text is first written to "<fileName>_temp" and then renamed onto the target. If the temp
        // file already exists, it is overwritten and renamed the same way.
        int result = 0;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) { // 已装载
            // The target directory is <external storage>/file; mkdir creates only that last level,
            // not missing parents.
            String dir = Environment.getExternalStorageDirectory().getPath()
                    + "/file";
            File file_dir = new File(dir);
            if (file_dir == null || !file_dir.exists()) {
                file_dir.mkdir();

            }

            String file = dir + "/" + fileName;

            File filename = new File(file + "_temp");
            File f = new File(file);

            try {
                // 先将内容写入临时文件，再将临时文件重命名为目标文件
                if (!filename.exists()) {
                    filename.createNewFile();
                    // Text is encoded as UTF-8 regardless of the platform default.
                    OutputStreamWriter fos = new OutputStreamWriter(new FileOutputStream(filename), "utf-8");
                    try {
                        fos.write(text);
                    } finally {
                        fos.close();
                    }
                    filename.renameTo(f);
                    filename.delete();
                } else {
                    OutputStreamWriter fos = new OutputStreamWriter(new FileOutputStream(filename, false), "utf-8");
                    // 临时文件已存在时，覆盖写入临时文件
                    fos.write(text);
                    fos.flush();
                    fos.close();
                    filename.renameTo(f);
                    filename.delete();
                }
            } catch (Exception e) {
                // Any I/O or encoding exception from the temp-file steps maps to -2; -1 is used
                // only for unmounted storage.
                result = -2;
            }
        } else {
            result = -1;
        }
        return result;
    }

    /**
     * 从SD卡file目录下读出指定文件的内容
     *
     * @param fileName
     * @return
     */
    public static String readTextFromSdCard(String fileName) {

        String result = null;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) { // 已装载
            String dir = Environment.getExternalStorageDirectory().getPath()
                    + "/file";

            File file_dir = new File(dir);
            if (file_dir == null || !file_dir.exists()) {
                file_dir.mkdir();

            }

            String file = dir + "/" + fileName;
            File f = new File(file);
            // A missing file is created empty and the exception thrown next is caught right below,
            // so this call returns null while a later call finds the empty file and returns "".
            if (!f.exists()) {
                try {
                    f.createNewFile();
                    throw new FileNotFoundException("Error:No File error");

                } catch (Exception e) {
                    result = null;
                    e.printStackTrace();
                }

            } else {
                // Starts as "" so an existing empty file returns "" rather than null.
                result = "";
                try {

                    // 打开文件
                    BufferedInputStream bis = new BufferedInputStream(
                            new FileInputStream(f));
                    try {
                        BufferedReader br = new BufferedReader(
                                new InputStreamReader(bis, "UTF-8"));

                        // 读取文件内容
                        String str = br.readLine();
                        while (str != null) {
                            // readLine strips line terminators and lines are appended with nothing
                            // between them, so a file holding "a\nb" comes back as "ab".
                            result += str;
                            str = br.readLine();
                        }
                        // 关闭各流
                        br.close();
                    } finally {
                        bis.close();
                    }
                } catch (Exception e) {
                    // Any read failure discards the partial text and returns null.
                    result = null;
                    e.printStackTrace();
                }

            }
        } else {
            result = null;
            LogUtils.logDebug("simplecommunity", "Error:SD Card error");
        }

        return result;
    }


    /**
     * 读取assets目录下的文件，返回字节数组
     *
     * @param assetsName
     * @return
     */
    public static byte[] readAssetBytes(String assetsName) {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        InputStream inputStream = null;
        try {
            // The assets come from the context held by ResourceUtils, not from a caller argument.
            inputStream = ResourceUtils.getContext().getAssets().open(assetsName);
            int data;
            // Reads one byte per call; on failure the bytes copied before the exception are still
            // returned, and a missing asset gives an empty array.
            while ((data = inputStream.read()) != -1) {
                byteOut.write(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    // Closing a ByteArrayOutputStream has no effect, so toByteArray below still
                    // works.
                    byteOut.close();
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return byteOut.toByteArray();
    }

    /**
     * 检查cache目录下是否存在文件
     *
     * @param context
     * @param fileName
     * @return
     */
    public static boolean isCacheFileExists(Context context, String fileName) {
        // fileName is resolved under Context.getCacheDir(); through isFileExists a directory of
        // that name counts as absent.
        String cacheFile = context.getCacheDir().getAbsolutePath() + File.separator + fileName;
        return isFileExists(cacheFile);
    }


    /**
     * 删除cache目录下的文件
     *
     * @param context
     * @param filePath
     * @return
     */
    public static boolean deleteCacheFile(Context context, String filePath) {
        // deleteFile returns false for a missing path and for a non-empty directory.
        String cacheFile = context.getCacheDir().getAbsolutePath() + File.separator + filePath;
        return deleteFile(cacheFile);
    }

    /**
     * 生成缓存文件名
     *
     * @param filePath
     * @param savedTime
     * @return
     */
    public static String buildCacheFileName(String filePath, int savedTime) {
        if (TextUtils.isEmpty(filePath)) {
            throw new IllegalStateException("the file path must not be empty or null.");
        }
        // Example: "a" has hashCode 97, so savedTime 3 gives "97_3.jpgTemp"; hash codes may be
        // negative, giving a leading '-', and different paths can share one.
        return String.valueOf(filePath.hashCode()) + "_" + String.valueOf(savedTime) + ".jpgTemp";
    }

    /**
     * 检查文件是否存在
     *
     * @param filePath
     * @return
     */
    public static boolean isFileExists(String filePath) {
        File file = new File(filePath);
        // Requires a regular file, so a directory path returns false.
        return file.exists() && file.isFile();
    }

    /**
     * 删除文件
     *
     * @param filePath
     * @return
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        return file.delete();
    }


    /**
     * 读取文件
     *
     * @param filePath
     * @return
     * @throws IOException
     */
    public static String readFileToString(String filePath) throws IOException {
        // The finally closes the stream whether or not streamToString fails.
        InputStream inputStream = openFileFromPath(null, filePath);
        try {
            return streamToString(inputStream);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * 将正文字节流转换成字符串
     *
     * @param inputStream
     * @return
     * @throws IOException
     */
    public static String streamToString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream buff = new ByteArrayOutputStream();
        while (true) {
            // Reads one byte at a time into memory and leaves the stream open for the caller.
            int read = inputStream.read();
            if (read == -1) {
                break;
            }
            buff.write(read);
        }
        // toString decodes with the platform default charset.
        return buff.toString();
    }

    /**
     * 获取文件夹大小
     *
     * @param file File实例
     * @return long 单位为字节
     * @throws Exception
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        // listFiles returns null for a non-directory or unreadable path, so such input measures 0.
        File[] fileList = file.listFiles();
        if (fileList != null) {
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    // Recurses into subdirectories and sums plain file lengths in bytes.
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        }
        return size;
    }

    /**
     * 格式化单位
     *
     * @param size
     * @return
     */
    public String formatFileSize(long size) {
        // Unlike the other helpers this needs an instance. Thresholds are 1024, 1024² and 1024³
        // bytes; e.g. 1536 gives 1536/1024 = 1.5, formatted "1.50K", while 500 stays "500B".
        DecimalFormat df = new DecimalFormat("#.00");
        DecimalFormat df2 = new DecimalFormat("#");
        String fileSizeString = "";
        if (size < 1024) {
            fileSizeString = df2.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * 获取SD卡的可用空间大小，返回KB
     *
     * @return
     */
    public static long getAvailableSdCardSize() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File pathFile = Environment.getExternalStorageDirectory();
            // Example: 1000 free blocks of 4096 bytes give 4,096,000 / 1024 = 4000 KB; unmounted
            // storage returns 0.
            StatFs statFs = new StatFs(pathFile.getPath());

            // 获取单个数据块的大小(Byte)
            long blockSize = statFs.getBlockSize();
            // 空闲的数据块的数量
            long availableBlocks = statFs.getAvailableBlocks();
            // 返回SD卡可用大小
            return (availableBlocks * blockSize / KILOBYTE); // 单位KB
        }
        return 0;
    }

    /**
     * 判断SD卡上的空间是否足够
     *
     * @return
     */
    public static boolean isSdCardSpaceEnough() {
        long freeSdSize = getAvailableSdCardSize();
        // The value is in KB, so true only when more than 1024 KB (over 1 MB) is free; unmounted
        // storage reports 0 and yields false.
        return freeSdSize <= KILOBYTE ? false : true;
    }

    /**
     * 获取SD卡剩余大小
     *
     * @return
     */
    public static String[] getSdCardAvailableSpace() {
        // Unlike getAvailableSdCardSize, this does not check the mount state first.
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        // Four blocks are left out of the free count; the byte total then goes through
        // formatSizeParts.
        long blocks = statFs.getAvailableBlocks() - 4;

        long availableSize = blocks * blockSize;

        String[] available = formatSizeParts(availableSize);

        return available;

    }

    /**
     * 格式化数字为可阅读的单位 格式化为MB或KB.
     *
     * @param size 单位 字节
     * @return 字符串数组 {数字大小, 单位, 数值}
     */
    public static final String[] formatSizeParts(long size) {

        String unit = "B";

        // Integer division truncates at each step and MB is the largest unit: 5,000,000 bytes
        // becomes 4882 KB, then 4 MB, giving {"4","MB","4"}, and 3 GB stays 3072 MB.
        if (size >= KILOBYTE) {
            unit = "KB";
            size /= KILOBYTE;
            if (size >= KILOBYTE) {
                unit = "MB";
                size /= KILOBYTE;
            }
        }

        // A default-locale DecimalFormat groups thousands, so the first element may read "3,072"
        // while the third stays "3072".
        DecimalFormat df = new DecimalFormat();
        df.setGroupingSize(3);

        String result[] = {df.format(size), unit, String.valueOf(size)};

        return result;
    }


    /**
     * 将字节数换算为MB并格式化为 [数字, 单位, 换算后的数值]
     *
     * @param number
     * @return
     */
    public static final String[] formatMegabytes(double number) {
        String unit = "M";
        double temp = number;
        // Divides bytes by 1024 twice: 1572864 gives 1.5, formatted "1.50", with "1.5" as the
        // third element.
        temp = temp / 1024 / 1024;


        String formatted = new DecimalFormat("0.00").format(temp);

        String result[] = {formatted, unit, String.valueOf(temp)};
        return result;
    }

    /**
     * 判断SD卡是否可用
     *
     * @return
     */
    public static boolean isSdCardMounted() {
        String cardStatus = Environment.getExternalStorageState();
        boolean isSdcardExist = false;
        if (cardStatus.equals(Environment.MEDIA_MOUNTED)) {
            isSdcardExist = true;
        }
        return isSdcardExist;

    }

    /**
     * 生成一个临时图片名
     *
     * @return
     */
    public static String generateImageFileName() {
        // Names come from the current millisecond, so two calls within the same millisecond return
        // the same name.
        return System.currentTimeMillis() + ".jpg";
    }


    /**
     * 保存bitmap至文件
     *
     * @param dirPath
     * @param filename
     * @param mBitmap
     * @return
     */
    public static boolean saveBitmap(String dirPath, String filename, Bitmap mBitmap) {
        boolean isSaved = false;
        File savePath = new File(dirPath);
        if (savePath != null) {
            if (!savePath.exists()) {
                // Creates missing parents; an existing file of the same name is overwritten, since
                // createNewFile leaves it and FileOutputStream truncates it.
                savePath.mkdirs();
            }

            File filePic = new File(dirPath + "/" + filename);
            try {
                filePic.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return isSaved;
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(filePic);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return isSaved;
            }

            // PNG is lossless, so quality 100 has no effect, and the bytes are PNG whatever
            // extension filename carries.
            boolean compressed = mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

            try {
                fos.flush();
                fos.close();
                // Success needs compress to return true and flush and close to complete; the early
                // returns on create or open failure give false.
                isSaved = compressed;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return isSaved;
    }
}
