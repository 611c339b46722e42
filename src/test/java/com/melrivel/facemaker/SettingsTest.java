/*
 * Opens Settings from the home screen's 我的 button. Checks that 关于我们 shows the version with two
 * fields hidden, and that the top bar's back button closes About and then Settings. Also checks
 * that submitting feedback shows a thank-you toast and closes the screen.
 */
package com.melrivel.facemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.melrivel.facemaker.activty.AboutActivity;
import com.melrivel.facemaker.activty.FeedbackActivity;
import com.melrivel.facemaker.activty.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Settings, opened by the home screen's 我的, and the About and Feedback screens it opens. */
public class SettingsTest extends AppTestCase {
    private SettingActivity openSettings() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.ivme).performClick();
        SettingActivity settings = follow(main, SettingActivity.class);
        // Confirms the screen by its 设置 text before any test goes on.
        assertTrue(texts(settings.getWindow().getDecorView()).contains("设置"));
        return settings;
    }

    @Test
    public void aboutShowsTheVersionAndBackCloses() throws Exception {
        SettingActivity settings = openSettings();
        // Entries are clicked by their shown text, not by id.
        click(settings.getWindow().getDecorView(), "关于我们");
        AboutActivity about = follow(settings, AboutActivity.class);
        assertTrue(texts(about.getWindow().getDecorView()).contains("V1.0"));
        // Both views must be hidden with GONE, not just left empty.
        assertEquals(View.GONE, about.findViewById(R.id.tvKefu).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.tvDesc).getVisibility());
        // Back is the top bar's left item, and each screen must finish on its own click.
        about.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(about.isFinishing());
        settings.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void feedbackSubmitThanksAndCloses() throws Exception {
        SettingActivity settings = openSettings();
        click(settings.getWindow().getDecorView(), "问题反馈");
        FeedbackActivity feedback = follow(settings, FeedbackActivity.class);
        // Submitting with nothing typed is still thanked, and the screen closes.
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("谢谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
