/*
 * Drives the sticker canvas directly through layout, touch events and software drawing, and reads
 * pixel colours to find where a sticker sits after it is added, dragged, scaled and turned. Then
 * walks through the app to the avatar and emotion editors, places a sticker, exports, and inspects
 * the written PNG. near, draw, touch and drag turn views into bitmaps and build gestures. export
 * holds the permission, dialog, gallery and frame checks that both editors share.
 */
package com.melrivel.facemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.melrivel.facemaker.activty.EmotionEditActivity;
import com.melrivel.facemaker.activty.HeadEditActivity;
import com.melrivel.facemaker.activty.HeaderImgActivity;
import com.melrivel.facemaker.base.BaseActivity;
import com.melrivel.facemaker.view.StickerView;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The sticker canvas and the two editors that use it. */
public class EditorTest extends AppTestCase {
    /**
     * Colour the canvas uses for a selected sticker's frame and handle; an exported PNG must
     * contain none of it.
     */
    private static final int FRAME = 0xFFA245DE;
    private static final int RED = Color.RED;

    /**
     * Tolerant match: each RGB channel must be within 11 of the expected value and the actual
     * pixel must be almost opaque, so a transparent pixel (alpha 0) never matches. For example,
     * expected 0xFFFF0000 and actual 0xFFF50302 match, since the differences 10, 3 and 2 are all
     * under 12.
     */
    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 12 && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12 && Color.alpha(actual) > 240;
    }

    /**
     * Renders the view into a new bitmap of its laid-out size, so the view needs a non-zero width
     * and height first; that is why the canvas test calls layout.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Down time, event time and meta state are all 0; only the action and the position vary.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * The gesture has a single move, so the view gets the whole displacement in one step.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void canvasAddsSelectsDragsScalesAndRotates() {
        StickerView canvas = new StickerView(RuntimeEnvironment.getApplication(), null);
        // A 200x200 layout puts the centre at (100,100), so the 40x40 sticker covers 80..120 on
        // both axes: (84,116) is inside it and x=80 is its left edge.
        canvas.layout(0, 0, 200, 200);
        Bitmap sticker = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(RED);
        canvas.addSticker(sticker);
        Bitmap shown = draw(canvas);
        assertTrue("centred", near(RED, shown.getPixel(100, 100)) && near(RED, shown.getPixel(84, 116)));
        // A newly added sticker is selected: the frame lies on its left edge at (80,100) and the
        // handle lies outside its lower-right corner at (135,135).
        assertTrue("selected: frame and handle", near(FRAME, shown.getPixel(80, 100)) && near(FRAME, shown.getPixel(135, 135)));
        canvas.clearSelection();
        shown = draw(canvas);
        // With nothing selected, the edge shows the sticker's red and the handle spot is fully
        // transparent (0).
        assertTrue(near(RED, shown.getPixel(80, 100)) && shown.getPixel(135, 135) == 0);

        // Dragging from the centre by +50 in x moves the sticker's centre to (150,100), so it
        // covers x 130..170 and leaves the old centre empty.
        drag(canvas, 100, 100, 150, 100);
        shown = draw(canvas);
        assertTrue("dragged", near(RED, shown.getPixel(150, 100)) && shown.getPixel(100, 100) == 0);
        // The drag's down event selected the sticker again, so its new left edge at x=130 carries
        // the frame.
        assertTrue("a touch selects", near(FRAME, shown.getPixel(130, 100)));

        // The handle is pulled from (170,120) to (190,140). Measured from the centre (150,100),
        // the distance grows from about 28.3 to 56.6, a factor of 2. The sticker becomes 80x80 and
        // covers x 110..190 and y 60..140.
        drag(canvas, 170, 120, 190, 140);
        shown = draw(canvas);
        assertTrue("scaled twice about the centre", near(RED, shown.getPixel(115, 65)) && near(RED, shown.getPixel(185, 70)));

        // Measured from the centre, (40,40) becomes (0,56.57): the angle goes from 45 to 90
        // degrees at the same distance of 56.57, so the sticker turns by 45 degrees without
        // scaling. The turned square reaches x=206.6 on the horizontal axis, so (195,100) is
        // inside. The offset (-35,-35) sums to 70, which exceeds 56.57, so (115,65) is now empty.
        drag(canvas, 190, 140, 150, 156.57f);
        shown = draw(canvas);
        assertTrue("turned 45 degrees", near(RED, shown.getPixel(195, 100)) && shown.getPixel(115, 65) == 0);
    }

    /**
     * Accepts only names made entirely of digits followed by .png, and requires exactly one of
     * them. An export that wrote nothing, or wrote more than one such file, therefore fails here.
     */
    private static File onlyExport() {
        File[] pngs = new File(App.getInstance().getFaceDir()).listFiles((dir, name) -> name.matches("\\d+\\.png"));
        assertEquals(1, pngs.length);
        return pngs[0];
    }

    /**
     * Samples the decoded resource at (32,32) as its reference colour, so the image must be at
     * least 33 pixels wide and high.
     */
    private static int mipmapColor(int id) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id).getPixel(32, 32);
    }

    /** Exports with the storage permission and checks the PNG: sticker at the centre, no frame. */
    private Bitmap export(BaseActivity editor, int button, int sticker) throws Exception {
        grantStorage();
        editor.findViewById(button).performClick();
        assertTrue(dialogTexts().contains("保存成功"));
        assertEquals(1, galleryInserts());
        Bitmap png = BitmapFactory.decodeFile(onlyExport().getPath());
        // A centre pixel matching the sticker's colour shows that the sticker was placed in the
        // middle of the export.
        assertTrue(near(mipmapColor(sticker), png.getPixel(png.getWidth() / 2, png.getHeight() / 2)));
        // Checking every second column and row covers a quarter of the pixels; any frame line at
        // least two pixels wide would still be hit.
        for (int x = 0; x < png.getWidth(); x += 2) {
            for (int y = 0; y < png.getHeight(); y += 2) {
                assertFalse("frame at " + x + "," + y, near(FRAME, png.getPixel(x, y)));
            }
        }
        return png;
    }

    @Test
    public void avatarEditorExportsAvatarWithSticker() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.ivtx).performClick();
        HeaderImgActivity avatars = follow(main, HeaderImgActivity.class);
        await(() -> ((ImageView) avatars.findViewById(R.id.iv)).getDrawable() != null);
        avatars.findViewById(R.id.headEdit).performClick();
        HeadEditActivity editor = follow(avatars, HeadEditActivity.class);
        // Each await holds until the screen's image view has a drawable, so the next step works on
        // a loaded image.
        await(() -> ((ImageView) editor.findViewById(R.id.ivHead)).getDrawable() != null);
        tapItem(page(editor, 0, 21), 0);
        Bitmap png = export(editor, R.id.headExport, R.mipmap.tiezhi1_21);
        // The corner pixel (4,4) must show the avatar, whose colour is SERVED_COLOR.
        assertTrue("the avatar", near(SERVED_COLOR, png.getPixel(4, 4)));
    }

    private EmotionEditActivity emotionEditorWithSticker() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.editEmotion).performClick();
        EmotionEditActivity editor = follow(main, EmotionEditActivity.class);
        tapItem(page(editor, 1, 27), 0);
        return editor;
    }

    @Test
    public void emotionMakerExportsFigureWithSticker() throws Exception {
        Bitmap png = export(emotionEditorWithSticker(), R.id.emotionExport, R.mipmap.biaoqing1);
        // At y=30, near the top centre and away from the sticker in the middle, the PNG must show
        // the first figure.
        assertTrue("the first figure", near(mipmapColor(R.mipmap.xingxiang3), png.getPixel(png.getWidth() / 2, 30)));
    }

    @Test
    public void refusedPermissionWritesNothing() throws Exception {
        EmotionEditActivity editor = emotionEditorWithSticker();
        editor.findViewById(R.id.emotionExport).performClick();
        refuseStorage(editor);
        assertTrue(dialogTexts().contains("访问相册失败"));
        // After a refusal, the face directory must hold no file at all, not just no numbered PNG.
        assertEquals(0, new File(App.getInstance().getFaceDir()).listFiles().length);
    }
}
