/*
 * Measures file and folder sizes and turns byte counts into either a number in a chosen unit or a
 * text label with an automatic unit. A folder is summed recursively through getFileSizes, which
 * calls getFileSize for each file. It also saves a Bitmap as a JPEG and resolves app storage
 * directories. Failures are logged or swallowed and give size 0, not an exception.
 */
package com.ixsario.exam.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtil {

    /**
     * 格式化单位
     */
    public static final int SIZETYPE_B  = 1;//获取文件大小单位为B的double值
    public static final int SIZETYPE_KB = 2;//获取文件大小单位为KB的double值
    public static final int SIZETYPE_MB = 3;//获取文件大小单位为MB的double值
    public static final int SIZETYPE_GB = 4;//获取文件大小单位为GB的double值


    /**
     * 获取文件或文件夹大小
     * @param filePath 文件或文件夹路径
     * @param sizeType 获取大小的类型
     */
    public static double getFileOrFilesSize(String filePath, int sizeType){
        // If measuring throws, blockSize stays 0, so the result is 0 in every unit.
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()){
                blockSize = getFileSizes(file);
            }else{
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小","获取失败!");
        }
        return FormetFileSize(blockSize, sizeType);
    }

    /**
     * 获取文件或文件夹大小,自动选择单位
     * @param filePath 文件或文件夹路径
     */
    public static String getAutoFileOrFilesSize(String filePath){
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()){
                blockSize = getFileSizes(file);
            }else{
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小","获取失败!");
        }
        return FormetFileSize(blockSize);
    }

    /**
     * 获取文件大小
     * 获取指定文件大小，文件不存在时会创建该文件
     * @param file 文件
     */
    public static long getFileSize(File file) {
        long size = 0;
        try {
            if (file.exists()) {
                try (FileInputStream fis = new FileInputStream(file)) {
                    // The size is taken from available(), which returns an int.
                    size = fis.available();
                }
            }
            else {
                // A missing file is created empty as a side effect, and its reported size is 0.
                file.createNewFile();
                Log.e("获取文件大小","文件不存在!");
            }
        } catch (Exception e) {

        }
        return size;
    }

    /**
     * 获取指定文件夹,
     * @param f 文件夹
     */
    public static long getFileSizes(File f) {
        long size = 0;
        try {
            // listFiles can return null, for example for a path that is not a readable folder. The
            // loop then throws, and the catch reports 0 for the whole folder.
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSizes(flist[i]);
                } else {
                    size = size + getFileSize(flist[i]);
                }
            }
        } catch (Exception e) {
            return 0;
        }
        return size;
    }

    /**
     * 获取文件大小,自动选择大小单位
     * @param fileS 大小(bytes B)
     */
    private static String FormetFileSize(long fileS) {
        // The pattern "#.00" always prints two decimals and follows the default locale, so the
        // separator may be a comma. For example, 1536 is 1536 / 1024 = 1.5, shown as "1.50KB", and
        // 512 is shown as "512.00B".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        String sizeType = "B";
        String wrongSize = "0B";
        if (fileS == 0) {
            return wrongSize;
        }
        else{
            // The unit thresholds are powers of 1024: 1024, 1048576 for MB and 1073741824 for GB.
            if (fileS < 1024) {//B
                fileSizeString = df.format((double) fileS);
            } else if (fileS < 1048576) {//KB
                fileSizeString = df.format((double) fileS / 1024);
                sizeType = "KB";
            } else if (fileS < 1073741824) {//MB
                fileSizeString = df.format((double) fileS / 1048576);
                sizeType = "MB";
            } else {//GB
                fileSizeString = df.format((double) fileS / 1073741824);
                sizeType = "GB";
            }
            return fileSizeString + sizeType;
        }
    }

    /**
     * 获取文件指定文件的指定单位的大小
     * @param fileS 文件
     * @param sizeType 获取大小的类型 1为BT、2为KB、3为MB、4为GB
     * @return double值的大小
     */
    private static double FormetFileSize(long fileS, int sizeType) {
        // Locale.ROOT keeps the decimal point as '.', which Double.valueOf needs to parse the
        // text. For example, 1536 with SIZETYPE_KB gives "1.50" and then 1.5. An unknown sizeType
        // gives 0.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        double fileSizeLong = 0;
        switch (sizeType) {
            case SIZETYPE_B:
                fileSizeLong = Double.valueOf(df.format((double) fileS));
                break;
            case SIZETYPE_KB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1024));
                break;
            case SIZETYPE_MB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1048576));
                break;
            case SIZETYPE_GB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1073741824));
                break;
            default:
                break;
        }
        return fileSizeLong;
    }

    /**
     * 获取URI文件大小
     * @param uri(需要是content://开头)
     */
    public static String getFileSize(Context context, Uri uri) {
        int fileSize = 0;
        try (InputStream fis = context.getContentResolver().openInputStream(uri)) {
            // The size comes from available() on the content stream. If opening the stream fails,
            // the result is "0B".
            fileSize = fis.available();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return FormetFileSize(fileSize);
    }

    public static File saveFile(Context context, Bitmap bm) {
        //使用系统当前时间作为照片的名称
        String fileName = System.currentTimeMillis()+ "code.jpeg";
        File dirFile =context.getExternalFilesDir(Environment.DIRECTORY_PICTURES); //将图片存到应用外部存储的pictures目录下
        File myCaptureFile = new File(dirFile.getPath()+"/"+fileName);
        try (FileOutputStream out = new FileOutputStream(myCaptureFile)) {
            // Quality 100 is the highest JPEG setting. If the write fails, the error is only
            // printed, and the File is still returned.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return myCaptureFile;
    }

    /**
     * 外部存储已挂载或不可移除时返回应用外部文件目录，否则返回缓存目录
     */
    public static String getExternalStoreFilesPath(Context context) {
        // The external app directory is used when storage is mounted or is not removable.
        // Otherwise the internal cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            return context.getExternalFilesDir(null).getPath();
        } else {
            return context.getCacheDir().getPath();
        }
    }

    /**
     * 获取应用程序内部存储的特定目录的绝对路径
     */

    public static String getInternalStoreFilesPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }


}
