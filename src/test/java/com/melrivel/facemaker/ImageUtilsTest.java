/*
 * Checks two rules of ImageUtils that exports rely on. Adding a file to the gallery records a MIME
 * type taken from its extension, and adds nothing for an empty or missing file. Saving a bitmap to
 * a path that already holds a file keeps the first file. galleryMimeTypes reads back what the
 * media store holds.
 */
package com.melrivel.facemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.melrivel.facemaker.util.ImageUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules of saving images and adding them to the gallery, which every export rests on. */
public class ImageUtilsTest extends AppTestCase {
    /**
     * Joins the MIME type of every row in the external images table with spaces, in query order,
     * and trims the last space; an empty table gives an empty string.
     */
    private static String galleryMimeTypes() {
        StringBuilder types = new StringBuilder();
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns.MIME_TYPE},
                null, null, null)) {
            while (cursor.moveToNext()) {
                types.append(cursor.getString(0)).append(' ');
            }
        }
        return types.toString().trim();
    }

    @Test
    public void galleryTakesTheExtensionAsTypeAndSkipsEmptyFiles() throws Exception {
        Files.write(faceFile("a.gif").toPath(), new byte[]{1});
        Files.write(faceFile("noext").toPath(), new byte[]{1});
        Files.write(faceFile("empty.png").toPath(), new byte[0]);
        // The four paths are a gif, a file with no extension, an empty png and a png that does not
        // exist.
        for (String name : new String[]{"a.gif", "noext", "empty.png", "missing.png"}) {
            ImageUtils.insertImageToGallery(App.getInstance(), faceFile(name).getPath());
        }
        // Only two rows are expected: gif for a.gif, and jpeg for the file with no extension.
        // Neither the empty file nor the missing file adds a row.
        assertEquals("image/gif image/jpeg", galleryMimeTypes());
    }

    @Test
    public void savedBitmapIsNeverOverwritten() throws Exception {
        File file = faceFile("kept.png");
        // A new ARGB_8888 bitmap starts transparent, so every pixel is 0.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        assertTrue(ImageUtils.saveBitmap(bitmap, file.getPath()));
        bitmap.eraseColor(SERVED_COLOR);
        // The second save still reports success, even though the file on disk is kept.
        assertTrue(ImageUtils.saveBitmap(bitmap, file.getPath()));
        // Reading back 0 rather than SERVED_COLOR shows that the first, transparent image is still
        // on disk.
        assertEquals(0, BitmapFactory.decodeFile(file.getPath()).getPixel(0, 0));
    }
}
