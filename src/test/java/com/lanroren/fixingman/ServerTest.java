/*
 * Base class for tests that talk to a backend server over HTTP. Before each test a new
 * BackendServer is started and ServerAddress is pointed at its base URL; after each test the
 * RabbitMQ client singleton is torn down by reflection and the server is stopped. Shared helpers
 * serve subclasses: waitFor pumps the main looper against a ten second deadline, page fetches a
 * URL directly, pickPhoto drives a photo grid's add cell and the picker answer, and addAddress
 * posts an address for user 1001 and waits for success.
 */
package com.lanroren.fixingman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.ServerAddress;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.AddressBean;
import com.lanroren.fixingman.model.response.BaseResponse;

import java.util.concurrent.Callable;

import com.lanroren.fixingman.controller.RabbitMqController;

import org.junit.After;
import org.junit.Before;

import stubs.server.BackendServer;

/** Tests against the backend stand-in: a fresh server per test, the app pointed at it. */
public abstract class ServerTest {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        // Every test gets its own server, so state written in one test is never seen by another.
        server = new BackendServer().start(0);
        ServerAddress.set(server.baseUrl());
    }

    @After
    public void stopServer() {
        // The broker client is torn down before the server stops.
        resetMqClient();
        server.stop();
        // left pointing at the stopped server: a late request of this test's screens is refused
        // there, not sent to the addresses the code names
    }

    /** Drops the broker client a home tab made (its consumer would outlive the test). */
    static void resetMqClient() {
        try {
            // The singleton lives in a private static field, read with a null target.
            java.lang.reflect.Field instance = RabbitMqController.class.getDeclaredField("instance");
            instance.setAccessible(true);
            Object old = instance.get(null);
            if (old != null) {
                java.lang.reflect.Field thread = RabbitMqController.class.getDeclaredField("subscribeThread");
                thread.setAccessible(true);
                Thread subscribing = (Thread) thread.get(old);
                if (subscribing != null) {
                    // If the thread is still alive after five seconds, teardown goes on without
                    // it.
                    subscribing.join(5000);   // its connection is made by then
                }
                java.lang.reflect.Field connection = RabbitMqController.class.getDeclaredField("connection");
                connection.setAccessible(true);
                com.rabbitmq.client.Connection c = (com.rabbitmq.client.Connection) connection.get(old);
                // A connection that is already closed is left alone; abort closes an open one
                // without throwing on I/O errors.
                if (c != null && c.isOpen()) {
                    c.abort();
                }
                // Clearing the static makes the next test's first use build a new controller.
                instance.set(null, null);
            }
            java.lang.reflect.Field queue = RabbitMqController.class.getDeclaredField("QUEUE");
            queue.setAccessible(true);
            // The static queue name is set back to "user_" so every test starts from the same
            // value whatever an earlier test left there.
            queue.set(null, "user_");
        } catch (ReflectiveOperationException | InterruptedException e) {
            // A missing field or an interrupted join fails the test instead of leaving a stale
            // client behind.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Wall-clock deadline of ten seconds, because answers come from real network threads and
        // not from looper time.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Runs every task queued on the main looper, where callbacks land, before the
            // condition is checked; at 20 ms a round this is roughly 500 attempts.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** "code body" of a page a web view opens, as the stand-in serves it (no page loads under Robolectric). */
    protected static String page(String url) throws Exception {
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            // Gives, for example, "200 " followed by the page's HTML, so callers can check status
            // and content in one string.
            return r.code() + " " + r.body().string();
        }
    }

    /** Taps the add cell of the photo grid photos and answers the gallery with a picked picture file. */
    protected static void pickPhoto(Activity host, RecyclerView photos) throws Exception {
        // Raw ints are MeasureSpecs in UNSPECIFIED mode; measuring and laying out a 1000 x 3000
        // box makes the grid create and bind its cells.
        photos.measure(1000, 3000);
        photos.layout(0, 0, 1000, 3000);
        int cells = photos.getChildCount();
        // The last child is the add cell; with two photos already there are three children and the
        // new file is named photo3.jpg, so each pick gets a distinct name.
        photos.getChildAt(cells - 1).findViewById(R.id.fiv).performClick();
        SettingsTest.answerPicker(host, SettingsTest.picked("photo" + cells + ".jpg"));
    }

    /** The seed user has no address yet: one in the current city (珠海市), as the address form sends it. */
    protected static void addAddress() throws Exception {
        AddressBean address = new AddressBean();
        address.setUser_id("1001");
        address.setUser_name("张三");
        address.setMobile("13800000001");
        address.setNation_code("+86");
        address.setAddress("情侣路1号");
        address.setProvince("广东省");
        address.setCity("珠海市");
        address.setDistrict("香洲区");
        // A one-element array lets the anonymous listener set the flag from inside the callback.
        boolean[] added = {false};
        FixController.addressAdd(address, new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse r) {
                // Only a successful answer ends the wait; onError leaves the flag false, so a
                // failure surfaces as a timeout waiting for the address.
                added[0] = r.isSuccessful();
            }

            @Override
            public void onError(BaseResponse r, String description) {
            }
        });
        waitFor("the address", () -> added[0]);
    }
}
