/*
 * Robolectric tests of PPHttp against a MockWebServer. setUp starts the server and sets up PP with
 * its port and the two token interceptors, with the host property pointing at loopback; tearDown
 * restores it. Each test queues a canned reply, runs a request with a Recorder callback, and spins
 * the main looper in await until the callback completes. The tests check the request that reached
 * the server, the order of callback events and what was parsed or reported.
 */
package com.elderix.libbase.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.elderix.libbase.config.PP;
import com.elderix.libbase.http.config.GlobalConfig;
import com.elderix.libbase.http.exception.HttpException;
import com.elderix.libbase.lifecycle.AndroidLifecycle;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.interceptor.TokenExceptionInterceptor;
import com.elderix.project.common.interceptor.TokenHeaderInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * PPHttp as the app joins it (PP.init(app).withEduHttp(...)), against a local server reached
 * through the elderix.host setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PPHttpTest {

    /**
     * JSON fields are matched to these by name.
     */
    public static class Person {
        String userid;
        String nick;
    }

    /** Records what reaches an EduHttpCallBack. */
    static class Recorder<T> extends EduHttpCallBack<T> {
        /**
         * Callback names in the order they arrived, compared as a string such as "[start, success,
         * complete]".
         */
        final List<String> events = new ArrayList<>();
        T data;
        HttpException error;
        String httpErrorCode;

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onHttpSuccess(T data) {
            events.add("success");
            this.data = data;
        }

        @Override
        public void onHttpSuccessEmpty() {
            events.add("empty");
        }

        @Override
        public void onError(HttpException ex) {
            events.add("error");
            error = ex;
            // The base handling still runs; the error test expects onHttpError to receive the code
            // afterwards.
            super.onError(ex);
        }

        @Override
        public void onHttpError(String code, String msg) {
            httpErrorCode = code;
        }

        @Override
        public void onComplete() {
            events.add("complete");
        }

        boolean done() {
            return events.contains("complete");
        }
    }

    private MockWebServer server;
    private String previousHost;

    @Before
    public void setUp() throws Exception {
        // Kept so tearDown can put the system property back for other tests.
        previousHost = System.getProperty(GlobalConfig.HOST_PROPERTY);
        System.setProperty(GlobalConfig.HOST_PROPERTY, "127.0.0.1");
        server = new MockWebServer();
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        PP.init(app)
                .withEduHttp(app, "http://api.example:" + server.getPort() + "/", false,
                        new TokenExceptionInterceptor(), new TokenHeaderInterceptor())
                .config();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        if (previousHost == null) {
            System.clearProperty(GlobalConfig.HOST_PROPERTY);
        } else {
            System.setProperty(GlobalConfig.HOST_PROPERTY, previousHost);
        }
    }

    /**
     * A single userid=7, expected in the query of a GET and in the body of a POST.
     */
    private static Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", "7");
        return map;
    }

    /**
     * Waits up to 10 seconds, running main-looper tasks so callbacks posted there are delivered;
     * the sleep leaves time for the network thread.
     */
    private static void await(Recorder<?> recorder) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!recorder.done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last pass runs anything posted after onComplete was recorded.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void successParsesDataIntoCallbackType() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"code\":\"200\",\"msg\":\"ok\",\"data\":[{\"userid\":\"7\",\"nick\":\"Ann\"}]}"));
        // The empty braces make an anonymous subclass, whose generic superclass keeps List<Person>
        // at runtime where reflection can read it.
        Recorder<List<Person>> recorder = new Recorder<List<Person>>() {
        };

        // A relative path is joined to the base URL set in setUp.
        PPHttp.get("Api/personal.aspx").params(params()).execute(recorder);
        await(recorder);

        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/Api/personal.aspx?userid=7", request.getPath());
        assertNotNull(request.getHeader("vc"));
        // A code of "200" in the body leads to onHttpSuccess between start and complete.
        assertEquals("[start, success, complete]", recorder.events.toString());
        assertEquals(1, recorder.data.size());
        assertEquals("Ann", recorder.data.get(0).nick);
    }

    @Test
    public void errorsReachOnErrorWithCodeAndMessage() throws Exception {
        // The HTTP status is 200, but the body's code 304 is still expected to take the error
        // path.
        server.enqueue(new MockResponse().setBody("{\"code\":\"304\",\"msg\":\"no such user\",\"data\":null}"));
        Recorder<Person> bodyError = new Recorder<Person>() {
        };
        // A full URL is used as given, and POST parameters go into a form body instead of the
        // query.
        PPHttp.post("http://api.example:" + server.getPort() + "/Api/personal.aspx").params(params()).execute(bodyError);
        await(bodyError);
        assertEquals("userid=7", server.takeRequest().getBody().readUtf8());
        assertEquals("[start, error, complete]", bodyError.events.toString());
        assertEquals("304", bodyError.error.getCode());
        assertEquals("no such user", bodyError.error.getMessage());
        assertEquals("304", bodyError.httpErrorCode);

        // An HTTP 500 also reaches onError, with the status as the code and no data.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Server Error"));
        Recorder<Person> serverError = new Recorder<Person>() {
        };
        PPHttp.get("Api/personal.aspx").params(params()).execute(serverError);
        await(serverError);
        assertEquals("[start, error, complete]", serverError.events.toString());
        assertEquals("500", serverError.error.getCode());
        assertNotNull(serverError.error.getMessage());
        assertNull(serverError.data);
    }

    @Test
    public void callbackIsDroppedOnceBoundScreenIsDestroyed() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"msg\":\"ok\",\"data\":{\"nick\":\"Ann\"}}"));
        // A one-element array lets the anonymous owner return a registry that can only be built
        // after the owner exists.
        LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = new LifecycleOwner() {
            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return registry[0];
            }
        };
        registry[0] = new LifecycleRegistry(owner);
        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        Recorder<Person> recorder = new Recorder<Person>() {
        };

        PPHttp.get("Api/personal.aspx").params(params())
                .lifeCycle(AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .execute(recorder);
        // Blocks until the request reaches the server; the sleep then gives the reply time to come
        // back.
        server.takeRequest();
        Thread.sleep(200);
        // The screen is destroyed before the main looper runs, so nothing after start is expected
        // to be delivered.
        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[start]", recorder.events.toString());
    }
}
