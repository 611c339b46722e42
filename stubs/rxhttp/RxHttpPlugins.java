package rxhttp;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okhttp3.HttpUrl;

import rxhttp.wrapper.cahce.CacheMode;

/**
 * Stand-in for RxHttp's cache settings (RxHttpPlugins), which no registry here serves: where
 * responses are cached, how large the cache may grow, when it is read, and which query parameters
 * are left out of the cache key.
 */
public final class RxHttpPlugins {
    private static File cacheDir;
    private static long maxSize;
    private static CacheMode mode;
    private static final Set<String> excludedKeys = new HashSet<>();

    private RxHttpPlugins() {
    }

    public static void setCache(File dir, long maxSize, CacheMode mode) {
        RxHttpPlugins.cacheDir = dir;
        RxHttpPlugins.maxSize = maxSize;
        RxHttpPlugins.mode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludedKeys.addAll(Arrays.asList(keys));
    }

    /** The cached body of url, or null when there is none or caching is off. */
    public static synchronized byte[] read(HttpUrl url) {
        File file = file(url);
        try {
            return file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Keeps body as the cached answer for url, dropping the oldest entries past maxSize. */
    public static synchronized void write(HttpUrl url, byte[] body) throws IOException {
        File file = file(url);
        if (file == null || body.length > maxSize) {
            return;
        }
        cacheDir.mkdirs();
        Files.write(file.toPath(), body);
        File[] files = cacheDir.listFiles();
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long size = 0;
        for (File each : files) {
            size += each.length();
        }
        for (int i = 0; size > maxSize && !files[i].equals(file); i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }

    private static File file(HttpUrl url) {
        if (mode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE || cacheDir == null) {
            return null;
        }
        HttpUrl.Builder key = url.newBuilder();
        for (String name : excludedKeys) {
            key.removeAllQueryParameters(name);
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.build().toString().getBytes("UTF-8"));
            return new File(cacheDir, String.format("%064x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
