package j.f.i;

import android.util.Log;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for RxHttp's request builder, which no registry here serves: a GET on the OkHttpClient
 * handed to n, run on RxJava's io scheduler, answered from the cache of RxHttpPlugins when it fails.
 */
public final class q {
    private static final String TAG = "RxHttp";
    private static OkHttpClient client = new OkHttpClient();
    private static boolean debug;
    private final String url;

    private q(String url) {
        this.url = url;
    }

    /** A GET of url. */
    public static q k(String url) {
        return new q(url);
    }

    public static void n(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Logs each request and its outcome while debug is on; segment has no use here. */
    public static void p(boolean debug, boolean segment) {
        q.debug = debug;
    }

    /** Emits the body as text; String is the only type asked for. */
    public <T> Observable<T> b(Class<T> type) {
        return Observable.fromCallable(() -> type.cast(new String(execute(), StandardCharsets.UTF_8)))
                .subscribeOn(Schedulers.io());
    }

    /** Writes the body to the file at path and emits path. */
    public Observable<String> c(String path) {
        return Observable.fromCallable(() -> {
            Files.write(new File(path).toPath(), execute());
            return path;
        }).subscribeOn(Schedulers.io());
    }

    private byte[] execute() throws IOException {
        HttpUrl httpUrl = HttpUrl.get(url);
        try (Response response = client.newCall(new Request.Builder().url(httpUrl).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            byte[] body = response.body().bytes();
            log("GET " + url + " -> " + response.code() + ", " + body.length + " bytes");
            rxhttp.RxHttpPlugins.write(httpUrl, body);
            return body;
        } catch (IOException e) {
            byte[] cached = rxhttp.RxHttpPlugins.read(httpUrl);
            log("GET " + url + " failed: " + e.getMessage() + (cached != null ? ", answered from the cache" : ""));
            if (cached == null) {
                throw e;
            }
            return cached;
        }
    }

    private static void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
