/*
 * Checks that the home screen's three tabs each list the emoticons of the matching bundled JSON
 * asset. Also checks that tapping the first emoticon and choosing 下载 saves it into the face
 * directory and the gallery. Further cases cover a file already present, a server error and a
 * refused storage permission; tapDownload holds the steps the download tests share.
 */
package com.melrivel.facemaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrivel.facemaker.entity.EmotionEntity;
import com.melrivel.facemaker.util.JsonUtils;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;

/** The home screen's emoticon tabs and their download. */
public class HomeTest extends AppTestCase {
    /**
     * Name under which the first emoticon of the first tab is expected to be saved in the face
     * directory.
     */
    private static final String REMEN_1 = "remen_1.png";

    /**
     * Reads the asset as UTF-8 and parses it with the app's own parser, so the expected list comes
     * from the data the screen uses.
     */
    private static List<EmotionEntity> asset(String type) throws Exception {
        try (InputStream in = App.getInstance().getAssets().open(type + ".json")) {
            return JsonUtils.parseEmotionList(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void eachTabListsItsAsset() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        // The tab titles must come in this order, because tab i is paired with types[i] below.
        assertEquals(Arrays.asList("热门", "推荐", "流行"), texts(main.findViewById(R.id.tabs)));
        String[] types = {"remen", "tuijian", "liuxing"};
        for (int i = 0; i < types.length; i++) {
            List<EmotionEntity> expected = asset(types[i]);
            RecyclerView list = page(main, i, expected.size());
            List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            // Only the first expected.size() shown items are compared, in order and by big_url.
            for (int j = 0; j < expected.size(); j++) {
                assertEquals(expected.get(j).getBig_url(), ((EmotionEntity) shown.get(j)).getBig_url());
            }
        }
    }

    /** Taps the first emoticon of the first tab and chooses 下载 in the dialog that it shows. */
    private MainActivity tapDownload() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        tapItem(page(main, 0, asset("remen").size()), 0);
        // The dialog must offer 下载 before the option is clicked by its text.
        assertTrue(dialogTexts().contains("下载"));
        click(main.getWindow().getDecorView(), "下载");
        return main;
    }

    @Test
    public void downloadSavesIntoFaceDirAndGallery() throws Exception {
        grantStorage();
        tapDownload();
        await(() -> dialogTexts().contains("下载成功"));
        assertArrayEquals(png(SERVED_COLOR), Files.readAllBytes(faceFile(REMEN_1).toPath()));
        assertEquals(1, galleryInserts());
    }

    @Test
    public void existingFileIsNotFetchedAgain() throws Exception {
        grantStorage();
        // A one-byte file is written under the target name first. The test then expects success at
        // once, the same single byte after a second of idling, and no gallery insert.
        Files.write(faceFile(REMEN_1).toPath(), new byte[]{1});
        tapDownload();
        assertTrue(dialogTexts().contains("下载成功"));
        idleFor(1000);
        assertArrayEquals(new byte[]{1}, Files.readAllBytes(faceFile(REMEN_1).toPath()));
        assertEquals(0, galleryInserts());
    }

    @Test
    public void serverErrorShowsFailure() throws Exception {
        grantStorage();
        // Every request now gets a 404, so the download must report failure and leave no file
        // behind.
        serve(request -> new MockResponse().setResponseCode(404));
        tapDownload();
        await(() -> dialogTexts().contains("下载失败"));
        assertFalse(faceFile(REMEN_1).exists());
    }

    @Test
    public void refusedPermissionShowsFailure() throws Exception {
        // The permission is not granted here; it is refused only after 下载 has been chosen.
        MainActivity main = tapDownload();
        refuseStorage(main);
        assertTrue(dialogTexts().contains("访问相册失败"));
        assertFalse(faceFile(REMEN_1).exists());
    }
}
