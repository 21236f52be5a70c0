/*
 * Writes a bitmap to a file as a JPEG.
 */
package com.example.zhixueproject.custom;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapFileUtil {

    /**
     * 把 Bitmap 以 JPEG 格式保存到 path，返回保存后的文件
     */
    public static File bitmap2File(Bitmap bitmap, String path) {
        File file = new File(path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 keeps the most detail, at the cost of file size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // fos stays null when the open failed, so there is nothing to close.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returned whether or not the write succeeded; failures were only logged above.
        return file;
    }
}
