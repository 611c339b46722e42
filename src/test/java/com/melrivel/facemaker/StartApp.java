/*
 * Runs the app as a single JUnit test started from main, and walks through every screen in turn:
 * launcher and splash, home, emoticon pack, avatar list and editor, emotion editor, settings,
 * about and feedback. show draws each window into a numbered PNG and prints its texts. open clicks
 * a button, follows to the next screen and waits for its preview before showing it. Ad config
 * paths get an empty list and every other path gets a PNG of SERVED_COLOR.
 */
package com.melrivel.facemaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrivel.facemaker.activty.AboutActivity;
import com.melrivel.facemaker.activty.BqBaoActivity;
import com.melrivel.facemaker.activty.EmotionEditActivity;
import com.melrivel.facemaker.activty.FeedbackActivity;
import com.melrivel.facemaker.activty.HeadEditActivity;
import com.melrivel.facemaker.activty.HeaderImgActivity;
import com.melrivel.facemaker.activty.LauncherActivity;
import com.melrivel.facemaker.activty.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The README's start command: starts the app as a phone's launcher does and follows each screen
 * that it opens, printing its texts and saving a screenshot of it under target/screens. A server
 * on this machine stands in for the config and image hosts.
 */
public class StartApp extends AppTestCase {
    /**
     * Number of screenshots taken so far; it numbers the files in walk order.
     */
    private int screens;

    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    /**
     * JUnitCore lets the class run from a plain main. Each failure's trace is printed, and the
     * exit code is 0 only if the walk passed.
     */
    public static void main(String[] args) {
        // Set before any test runs, so that it is in place when Robolectric starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Only warnings from the mock server's logger are printed, which keeps the output to the
        // screen lines.
        SERVER_LOG.setLevel(Level.WARNING);
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private <T extends Activity> T show(T activity) throws Exception {
        // An always-true condition, awaited so that pending work runs before the window is drawn.
        await(() -> true);
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The name is a two-digit number and then the class name, so files sort in walk order. For
        // example, the third shot is 03-MainActivity.png, after the launcher's two.
        File file = new File("target/screens", String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + ": " + texts(decor) + " -> " + file);
        return activity;
    }

    private <T extends Activity> T open(Activity from, int button, Class<T> type) throws Exception {
        from.findViewById(button).performClick();
        T screen = follow(from, type);
        ImageView preview = screen.findViewById(R.id.iv);
        // A screen with no iv view goes on at once; any other screen waits until its preview has
        // loaded.
        await(() -> preview == null || preview.getDrawable() != null);
        return show(screen);
    }

    @Test
    public void walk() throws Exception {
        // Paths starting with /adConfig get an empty config, which leads to the splash ad; all
        // other paths get the image.
        serve(request -> request.getPath().startsWith("/adConfig") ? new MockResponse().setBody("{\"data\":[]}")
                : new MockResponse().setBody(new Buffer().write(png(SERVED_COLOR))));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LauncherActivity launcher = show(start(LauncherActivity.class, launch));
        View container = launcher.findViewById(R.id.splash_container);
        // The launcher is shown twice: right after it starts, and again once the splash container
        // is visible.
        await(() -> container.getVisibility() == View.VISIBLE);
        show(launcher);
        // Three idle seconds let the splash end, so that home is started.
        idleFor(3000);
        MainActivity main = show(follow(launcher, MainActivity.class));
        RecyclerView emoticons = page(main, 0, 4);
        // Waits until the first emoticon cell has loaded its image; this cast needs the first
        // child of the page to be an ImageView.
        await(() -> ((ImageView) emoticons.getChildAt(0)).getDrawable() != null);
        show(main);
        open(main, R.id.ivbq, BqBaoActivity.class);
        // The avatar editor is opened from the avatar list that the inner open returns.
        open(open(main, R.id.ivtx, HeaderImgActivity.class), R.id.headEdit, HeadEditActivity.class);
        open(main, R.id.editEmotion, EmotionEditActivity.class);
        SettingActivity settings = open(main, R.id.ivme, SettingActivity.class);
        open(settings, R.id.about, AboutActivity.class);
        open(settings, R.id.feedback, FeedbackActivity.class);
    }
}
