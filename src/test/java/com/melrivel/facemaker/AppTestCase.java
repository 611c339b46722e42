/*
 * Base class for Robolectric tests of the app. Before each test it resets the AppConfig statics,
 * starts a MockWebServer and routes the app's HTTP client and Glide to it. After each test it
 * drains the main looper, takes started activities off EventBus and stops the server. Its helpers
 * start and follow activities, wait on the main looper, read and click texts in views and dialogs,
 * open pager pages and answer storage permission requests.
 */
package com.melrivel.facemaker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.melrivel.facemaker.ad.AppConfig;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import j.f.i.q;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app under Robolectric with its HTTP client, which Glide uses too, pointed at a server on
 * this machine that answers every path with a PNG of one colour unless a test sets another answer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestCase {
    /**
     * The colour of the 8 by 8 PNG served by default, so a test can tell a served image from any
     * other.
     */
    protected static final int SERVED_COLOR = 0xFF2060C0;
    protected final MockWebServer server = new MockWebServer();
    /**
     * Every activity started through start, kept so that controllerOf and closeAll can reach it.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // These statics outlive a single test in the same process, so each test begins from the
        // same values.
        AppConfig.showAd = true;
        AppConfig.channelEnabled = false;
        AppConfig.videoCount = 0;
        AppConfig.dialogCount = 0;
        // The dispatcher is set before the server starts, and serve can replace it later in a
        // test.
        serve(request -> new MockResponse().setBody(new Buffer().write(png(SERVED_COLOR))));
        server.start();
        pointAppAtServer();
    }

    /**
     * Points the client that the app set up at the server, by an interceptor. Glide, which lives as
     * long as the process, is given this client for each test.
     */
    protected void pointAppAtServer() {
        // The interceptor keeps the path and query but swaps the scheme, host and port, so a
        // request for any host lands on the mock server.
        q.n(q.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url().newBuilder()
                    .scheme("http").host(server.getHostName()).port(server.getPort()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build());
        // Replacing the GlideUrl loader, rather than adding one, makes Glide fetch network images
        // only through this client.
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry()
                .replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(q.getOkHttpClient()));
    }

    @After
    public void closeAll() throws Exception {
        // Runs what is left, such as ButterKnife's re-enabling of clicks, which is shared by all.
        shadowOf(Looper.getMainLooper()).idle();
        // These activities are never destroyed, so their onDestroy never unregisters them. Without
        // this, the default bus would carry them into the next test.
        for (ActivityController<?> controller : controllers) {
            if (EventBus.getDefault().isRegistered(controller.get())) {
                EventBus.getDefault().unregister(controller.get());
            }
        }
        server.shutdown();
    }

    protected interface Answer {
        MockResponse answer(RecordedRequest request);
    }

    protected void serve(Answer answer) {
        // Each call replaces the dispatcher, so the latest answer serves every request from then
        // on.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer.answer(request);
            }
        });
    }

    protected static byte[] png(int color) {
        // The NATIVE graphics mode makes eraseColor and compress produce real pixels and real PNG
        // bytes. The quality value of 100 is ignored for PNG.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        // setup runs create, start, post-create and resume, and makes the window visible before
        // the activity is returned.
        return controller.setup().get();
    }

    protected ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not started here: " + activity);
    }

    /** Starts the activity that from asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        // Robolectric hands back each started intent only once, so a second follow needs a second
        // start request.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + expected.getSimpleName() + ", got " + next,
                next != null && next.getComponent().getClassName().equals(expected.getName()));
        T activity = start(expected, next);
        // A single pass that runs whatever the new activity posted to the main looper.
        await(() -> true);
        return activity;
    }

    /** Runs the main looper, moving its clock on, until condition holds; threads get real time. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 500 rounds, each a 10 ms sleep plus a 10 ms clock advance, which is about 5
        // seconds before the AssertionError. The condition is first checked right after the first
        // idle, with no wait.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        throw new AssertionError("condition not met");
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static List<String> texts(View view) {
        // Texts are collected depth-first: a view's own text, then its tab titles, then its
        // children.
        List<String> texts = new ArrayList<>();
        // GONE and INVISIBLE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
        if (text != null && text.length() > 0) {
            texts.add(text.toString());
        }
        for (int i = 0; view instanceof QMUITabSegment && i < ((QMUITabSegment) view).getTabCount(); i++) {
            texts.add(((QMUITabSegment) view).getTab(i).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The texts of the dialogs showing now. */
    protected static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // ShadowDialog lists every dialog shown since the test began, including dismissed
            // ones, so only those still showing are counted.
            if (dialog.isShowing()) {
                texts.addAll(texts(dialog.getWindow().getDecorView()));
            }
        }
        return texts;
    }

    /** Clicks the clickable view that holds text, in the window of root or in a showing dialog. */
    protected static void click(View root, String text) {
        // The root's window is searched first, and a dialog is searched only while nothing has
        // been found.
        View found = find(root, text);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (found == null && dialog.isShowing()) {
                found = find(dialog.getWindow().getDecorView(), text);
            }
        }
        // Climbs from the matching text to the nearest ancestor that reacts to clicks, such as a
        // row that holds a label.
        while (found != null && !found.hasOnClickListeners() && !found.isClickable()) {
            found = found.getParent() instanceof View ? (View) found.getParent() : null;
        }
        assertTrue("nothing clickable shows " + text, found != null);
        found.performClick();
    }

    private static View find(View view, String text) {
        // Matches the whole text exactly, and the first match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The grid of the pager's page at position, once it lists count entries. */
    protected static RecyclerView page(FragmentActivity activity, int position, int count) throws Exception {
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position, false);
        // The tag that a FragmentPagerAdapter gives the fragment at this position when item ids
        // equal positions.
        String tag = "android:switcher:" + R.id.pager + ":" + position;
        await(() -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            // Waits until the page's fragment exists, its root view, a RecyclerView, has been
            // created, and its adapter holds count entries.
            return fragment != null && fragment.getView() != null
                    && ((RecyclerView) fragment.getView()).getAdapter().getItemCount() == count;
        });
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
        View pager = activity.findViewById(R.id.pager);
        // Measured and laid out by hand at the pager's size, so that its view holders exist for
        // tapItem.
        list.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pager.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(0, 0, pager.getWidth(), pager.getHeight());
        return list;
    }

    protected static void tapItem(RecyclerView list, int position) {
        // Only positions laid out by page have a holder, and any other position gives a
        // NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    protected static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Answers the permission request that activity made last with a refusal. */
    protected static void refuseStorage(Activity activity) throws Exception {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Calls the activity's result callback directly, with the code and permissions of its own
        // request. It throws if no request was made.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        await(() -> true);
    }

    protected static File faceFile(String name) {
        // Joined by plain string concatenation, with no separator added between the face directory
        // and name.
        return new File(App.getInstance().getFaceDir() + name);
    }

    /** The number of images added to the gallery. */
    protected static int galleryInserts() {
        // Counts every insert recorded on the application's content resolver during the test,
        // whatever its URI.
        return shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().size();
    }
}
