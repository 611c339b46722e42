/*
 * Opens the emoticon pack and avatar list screens from home, exports the preview and then a tapped
 * entry, and checks the files, the gallery inserts and closing by the top bar. Also checks that
 * the avatar editor starts with the entry tapped before the screen stopped, ignoring an entity
 * posted on the EventBus while stopped. A last case checks that export and edit do nothing before
 * the lists have posted an entry.
 */
package com.melrivel.facemaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.melrivel.facemaker.activty.BqBaoActivity;
import com.melrivel.facemaker.activty.HeadEditActivity;
import com.melrivel.facemaker.activty.HeaderImgActivity;
import com.melrivel.facemaker.base.BaseActivity;
import com.melrivel.facemaker.entity.HeadImgEntity;

import java.nio.file.Files;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** The emoticon packs and the avatar lists, opened from the home screen. */
public class PacksTest extends AppTestCase {
    /**
     * Clicks the home button, follows to the screen of the given type, and waits until its preview
     * has a drawable, so that an entry is showing.
     */
    private <T extends BaseActivity> T open(int button, Class<T> type) throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(button).performClick();
        T screen = follow(main, type);
        ImageView preview = screen.findViewById(R.id.iv);
        await(() -> preview.getDrawable() != null);
        return screen;
    }

    /** Exports the preview, which must be the entry named first, then the tapped third entry. */
    private void exportFirstThenTapped(BaseActivity screen, String first, String third) throws Exception {
        grantStorage();
        screen.findViewById(R.id.headExport).performClick();
        // The first export must write the file of the first entry, which is the preview, and show
        // the success dialog.
        await(() -> faceFile(first).exists() && dialogTexts().contains("下载成功"));
        // Index 2 is the third entry on the first page.
        tapItem(page(screen, 0, 4), 2);
        screen.findViewById(R.id.headExport).performClick();
        await(() -> faceFile(third).exists());
        assertArrayEquals(png(SERVED_COLOR), Files.readAllBytes(faceFile(third).toPath()));
        // One insert per export, so two in all.
        assertEquals(2, galleryInserts());
        // A click on the top bar must close the screen.
        screen.findViewById(R.id.topbar).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emoticonPackExportsFirstThenTappedEntry() throws Exception {
        BqBaoActivity pack = open(R.id.ivbq, BqBaoActivity.class);
        assertTrue(texts(pack.getWindow().getDecorView()).contains("表情包"));
        exportFirstThenTapped(pack, "bq1_1.png", "bq1_3.png");
    }

    @Test
    public void avatarListExportsFirstThenTappedEntry() throws Exception {
        exportFirstThenTapped(open(R.id.ivtx, HeaderImgActivity.class), "touxiangzuixin_1.png", "touxiangzuixin_3.png");
    }

    @Test
    public void avatarEditOpensWithTheTappedAvatarAndStoppedScreenIgnoresPosts() throws Exception {
        HeaderImgActivity avatars = open(R.id.ivtx, HeaderImgActivity.class);
        // Index 1 is the second avatar on the second page, which matches the thumb ending in _2
        // expected below.
        tapItem(page(avatars, 1, 4), 1);
        // An always-true await only lets pending work run.
        await(() -> true);
        controllerOf(avatars).pause().stop();
        HeadImgEntity late = new HeadImgEntity();
        late.setThumb("https://img.example/avatar/late.png");
        // This entity is posted while the screen is stopped; the edit intent must still carry the
        // avatar tapped earlier, not this one.
        EventBus.getDefault().post(late);
        controllerOf(avatars).restart().resume();
        avatars.findViewById(R.id.headEdit).performClick();
        Intent edit = shadowOf(avatars).getNextStartedActivity();
        assertEquals(HeadEditActivity.class.getName(), edit.getComponent().getClassName());
        HeadImgEntity entity = (HeadImgEntity) edit.getSerializableExtra("headImgEntity");
        assertNotNull(entity);
        assertEquals("https://img.example/avatar/nantouxiang_2.png", entity.getThumb());
    }

    @Test
    public void exportAndEditWaitForAnEntry() throws Exception {
        grantStorage();
        // Holding the bus keeps the lists from posting their first entries, as while they load.
        BqBaoActivity pack;
        HeaderImgActivity avatars;
        synchronized (EventBus.getDefault()) {
            pack = start(BqBaoActivity.class, new Intent());
            pack.findViewById(R.id.headExport).performClick();
            avatars = start(HeaderImgActivity.class, new Intent());
            avatars.findViewById(R.id.headExport).performClick();
            idleFor(0);
            avatars.findViewById(R.id.headEdit).performClick();
            // With no entry yet, edit starts nothing and neither export shows a dialog.
            assertNull(shadowOf(avatars).getNextStartedActivity());
            assertTrue(dialogTexts().isEmpty());
        }
        // Once the lock is released, the posts get through and both previews load.
        await(() -> ((ImageView) pack.findViewById(R.id.iv)).getDrawable() != null
                && ((ImageView) avatars.findViewById(R.id.iv)).getDrawable() != null);
    }
}
