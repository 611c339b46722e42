/*
 * Image file helpers: copying a file into the system media store, reading a file name's extension,
 * and writing a Bitmap to a path as PNG. insertImageToGallery uses getFileExtension to build the
 * MIME type.
 */
package com.melrivel.facemaker.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtils {
    /**
     * 将图片插入到系统图库
     */
    public static void insertImageToGallery(Context context, String imgPath) {
        // A null or empty path, a null context, or a missing or zero-length file returns with
        // nothing inserted.
        if (TextUtils.isEmpty(imgPath) || context == null) {
            return;
        }
        File file = new File(imgPath);
        if (!file.exists() || file.length() == 0) {
            return;
        }

        ContentValues values = new ContentValues(2);
        final String extension = getFileExtension(file.getName());
        // Example: face.png gives image/png, and a name with no extension falls back to
        // image/jpeg.
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/" + (TextUtils.isEmpty(extension) ? "jpeg" : extension));
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.getName());
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The gallery keeps its own copy: the media store takes no file path from an app.
        try (InputStream in = new FileInputStream(file);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports end of stream. try-with-resources closes
            // both streams even if a write throws.
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text after the last dot. archive.tar.gz gives gz and .hidden gives hidden. A
     * trailing dot as in a.png., no dot, null or an empty name each give an empty string.
     */
    public static String getFileExtension(String filename) {
        String extension = "";
        if ((filename != null) && (filename.length() > 0)) {
            int index = filename.lastIndexOf('.');
            if ((index > -1) && (index < (filename.length() - 1))) {
                extension = filename.substring(index + 1);
            }
        }
        return extension;
    }

    /**
     * 保存图片到本地
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);

        // An existing file counts as success and is not overwritten; the bitmap is not written.
        if (file.exists()) {
            return true;
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            // False is returned only when opening, writing or closing the file throws an
            // IOException.
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
