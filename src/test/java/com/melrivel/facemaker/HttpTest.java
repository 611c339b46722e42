/*
 * Checks the HTTP client as App sets it up. A failed request is answered from the cache even when
 * only the time query parameter differs. A cookie set by one response goes with later requests,
 * including after init runs again.
 */
package com.melrivel.facemaker;

import static org.junit.Assert.assertEquals;

import com.melrivel.facemaker.util.HttpInitializer;

import j.f.i.q;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The HTTP client as App sets it up through HttpInitializer: its cache and its cookies. */
public class HttpTest extends AppTestCase {
    /**
     * blockingFirst waits for the first emitted value, so each request finishes before the next
     * serve call changes the response.
     */
    private static String get(String url) {
        return q.k(url).b(String.class).blockingFirst();
    }

    @Test
    public void failedRequestIsAnsweredFromTheCacheWhateverItsTime() {
        serve(request -> new MockResponse().setBody("config 1"));
        assertEquals("config 1", get("https://config.example/a.json?v=1&time=1"));
        serve(request -> new MockResponse().setResponseCode(503));
        // The URL differs only in time=2 and the server now answers 503, yet the first body comes
        // back.
        assertEquals("config 1", get("https://config.example/a.json?v=1&time=2"));
        serve(request -> new MockResponse().setBody("config 2"));
        // A different v value does not match the cached entry, so the new body is fetched.
        assertEquals("config 2", get("https://config.example/a.json?v=2"));
    }

    @Test
    public void cookieGoesWithTheNextRequestAndAfterARestart() throws Exception {
        serve(request -> new MockResponse().addHeader("Set-Cookie", "sid=abc; Path=/"));
        get("https://config.example/login");
        serve(request -> new MockResponse().setBody(String.valueOf(request.getHeader("Cookie"))));
        assertEquals("sid=abc", get("https://config.example/next"));
        // Running init again stands for a restart, and the cookie is still expected on the
        // following request.
        HttpInitializer.init(RuntimeEnvironment.getApplication());
        pointAppAtServer();
        assertEquals("sid=abc", get("https://config.example/again"));
    }
}
