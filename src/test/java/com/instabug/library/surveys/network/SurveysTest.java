/*
 * Robolectric tests for SurveyFetcher and SurveyResponseSender. Each test gets a local HttpServer
 * on a free port whose /surveys handler replies with the status and body set by fetch, and the
 * surveys URL property points at it. fetch runs one fetchSurveys call and waits on a latch for
 * either listener callback. The properties the tests change are saved in setUp and restored in
 * tearDown.
 */
package com.instabug.library.surveys.network;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.instabug.library.network.e;
import com.instabug.library.surveys.b.c;
import com.instabug.library.surveys.network.responses.SurveyResponseSender;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SurveysTest {

    /**
     * Every property the tests may change; each one's prior value is saved and restored.
     */
    private static final String[] PROPERTIES = {"instabug.surveys.url", "instabug.feature.SURVEYS",
            "instabug.network", "instabug.user.name", "instabug.user.email"};

    private final Map<String, String> saved = new HashMap<>();
    /**
     * Counts the handler's hits, so a test can prove that no request was made.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    /**
     * Volatile because the server thread reads status and body, and the listener's thread writes
     * the results the test thread reads.
     */
    private volatile int status;
    private volatile String body;
    private volatile List<c> surveys;
    private volatile Throwable error;

    @Before
    public void setUp() throws IOException {
        for (String key : PROPERTIES) {
            saved.put(key, System.getProperty(key));
        }
        // Port 0 lets the system pick a free port; backlog 0 uses the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/surveys", exchange -> {
            requests.incrementAndGet();
            // Status and body are read per request, so fetch sets them before starting a fetch.
            byte[] bytes = body.getBytes(UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The URL carries the port actually bound.
        System.setProperty("instabug.surveys.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/surveys");
    }

    @After
    public void tearDown() {
        server.stop(0);
        // A property that was unset is cleared, because System.setProperty rejects a null value.
        saved.forEach((key, value) -> {
            if (value == null) {
                System.clearProperty(key);
            } else {
                System.setProperty(key, value);
            }
        });
    }

    /** Serves one answer, fetches, and tells whether the listener was called within the wait. */
    private boolean fetch(int status, String body, long waitMillis) throws Exception {
        this.status = status;
        this.body = body;
        // Reset so a previous call's results cannot satisfy the next assertions, as in the loop
        // over bad answers.
        surveys = null;
        error = null;
        // A count of one: either callback releases it, and await returns false if neither comes
        // within waitMillis.
        CountDownLatch called = new CountDownLatch(1);
        new SurveyFetcher(new SurveyFetcher.SurveysListener() {
            @Override
            public void onSuccess(List<c> result) {
                surveys = result;
                called.countDown();
            }

            @Override
            public void onError(Throwable failure) {
                error = failure;
                called.countDown();
            }
        }).fetchSurveys(RuntimeEnvironment.getApplication());
        return called.await(waitMillis, MILLISECONDS);
    }

    private static String surveysJson() throws IOException {
        // Resolved against the working directory; the expected values below must match this stub.
        return Files.readString(Path.of("stubs/surveys.json"));
    }

    @Test
    public void fetchesAndParsesSurveys() throws Exception {
        assertTrue(fetch(200, surveysJson(), 5000));
        assertNull(error);
        assertEquals(2, surveys.size());
        assertEquals("Very likely", surveys.get(0).b().d());
        assertEquals(1700000000000L, surveys.get(0).b().e());
        // The second stub entry must give null here.
        assertNull(surveys.get(1).b());
    }

    @Test
    public void badAnswersAndFailuresReachOnError() throws Exception {
        // Example: "{}" is an object instead of an array, and "[1]" holds a number instead of an
        // object.
        String[] bad = {"{}", "[1]", "[{\"id\":\"x\",\"title\":\"t\"}]", "[{\"id\":1}]",
                "[{\"id\":1,\"title\":\"t\",\"answer\":{\"value\":\"v\"}}]"};
        for (String answer : bad) {
            // Passing the answer as the message names which one failed.
            assertTrue(answer, fetch(200, answer, 5000));
            assertNull(answer, surveys);
            assertTrue(answer, error instanceof JSONException);
        }
        // A 500 status must fail with IOException even though "[]" parses.
        assertTrue(fetch(500, "[]", 5000));
        assertNull(surveys);
        assertTrue(error instanceof IOException);
    }

    @Test
    public void nothingIsCalledWhenFeatureOrNetworkIsOff() throws Exception {
        System.setProperty("instabug.feature.SURVEYS", "false");
        // With the feature off, no callback may come within 500 ms.
        assertFalse(fetch(200, "[]", 500));
        // Cleared so the next step tests the network switch alone.
        System.clearProperty("instabug.feature.SURVEYS");
        System.setProperty("instabug.network", "false");
        assertFalse(fetch(200, "[]", 500));
        // Neither case reached the server.
        assertEquals(0, requests.get());
    }

    @Test
    public void sendResponseAttachesAnswerAndUser() throws Exception {
        System.setProperty("instabug.user.name", "Sam");
        System.setProperty("instabug.user.email", "sam@example.com");
        e request = new e();
        SurveyResponseSender.sendResponse(request, c.a(new JSONArray(surveysJson())).get(0));
        // The assertions read the JSON that request.toString() yields once sendResponse has filled
        // it.
        JSONObject response = new JSONObject(request.toString()).getJSONObject("response");
        assertEquals("Very likely", response.getString("value"));
        assertEquals(1700000000000L, response.getLong("responded_at"));
        // Name and email come from the system properties set at the start of this test.
        assertEquals("Sam", response.getString("name"));
        assertEquals("sam@example.com", response.getString("email"));
    }
}
