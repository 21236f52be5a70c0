/*
 * Blocking file download over HttpURLConnection into a folder of the external storage. Call it
 * from a worker thread. downloadFiles returns 0 when the file was written, 1 when a file of that
 * name already exists (nothing is downloaded), and -1 on any error.
 */
package com.example.zhixueproject.custom;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloader {

    /**
     * 下载文件到 SD 卡的 dirName/fileName
     *
     * @return 0 下载成功，1 文件已存在，-1 下载出错
     */
    public int downloadFiles(String urlStr, String dirName, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        File file = new File(dir, fileName);
        if (file.exists()) {
            return 1;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return -1;
        }
        HttpURLConnection connection = null;
        InputStream input = null;
        OutputStream output = null;
        try {
            URL url = new URL(urlStr);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return -1;
            }
            input = connection.getInputStream();
            output = new FileOutputStream(file);
            byte[] buffer = new byte[4 * 1024];
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            output.flush();
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written file would later count as "already exists", so it is removed.
            closeQuietly(output);
            output = null;
            file.delete();
            return -1;
        } finally {
            closeQuietly(input);
            closeQuietly(output);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
