package com.lanroren.fixingman;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanroren.fixingman.io.ServerAddress;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;

import stubs.server.BackendServer;

/** Tests against the backend stand-in: a fresh server per test, the app pointed at it. */
public abstract class ServerTest {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer().start(0);
        ServerAddress.set(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        ServerAddress.set(null);
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
