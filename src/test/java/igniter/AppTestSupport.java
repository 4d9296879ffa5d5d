/*
 * Helpers the Robolectric tests share: they start and stop the local backend replacement, run the
 * main looper until the app's HTTP replies have been handled, act as other users by posting forms
 * straight to the backend, and feed stored pushes into the app's messaging service. Retrofit has
 * to see an Android VM before the app makes any call, so the static block runs the first time this
 * class is used. A test then calls startBackend, drives the app, and ends with stopBackend, which
 * waits for replies before it stops the server.
 */
package igniter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import igniter.backend.BackendServer;
import igniter.configs.SessionManager;

/** Shared by the tests: the backend replacement on the port base_url names, waiting for replies, signing in. */
public final class AppTestSupport {
    /**
     * Fixed so that the app's configured base URL and post() reach the same server; two runs at
     * once compete for it, and startBackend waits that out.
     */
    public static final int PORT = 8099;

    // Retrofit hands replies to the main thread only when it sees Android's VM name; on the test
    // JVM it would call back on OkHttp's thread. Let its platform see it once, as on a phone.
    static {
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Class.forName initialises Platform, which keeps the choice it makes here; the
            // finally puts the real VM name back so no later code sees the change.
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
    }

    private AppTestSupport() {
    }

    /** Starts the backend on PORT, waiting while another test run still holds the port. */
    public static BackendServer startBackend() throws Exception {
        // Only BindException is retried, every 200 ms for up to two minutes; any other failure
        // propagates at once.
        long end = System.currentTimeMillis() + 120000;
        while (true) {
            try {
                return BackendServer.start(PORT);
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    /** Stops the backend once the app's replies have settled, so that none fails into the next test. */
    public static void stopBackend(BackendServer backend) {
        waitForReplies();
        backend.stop();
    }

    /**
     * Waits until the app's requests in flight have answered and their replies have run on the
     * main looper. OkHttp names a thread after the request it runs.
     */
    public static void waitForReplies() {
        BooleanSupplier settled = () -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getName().startsWith("OkHttp http"));
        waitFor(settled);
        // The first pass can return while replies posted after its idle are still waiting; the
        // second pass idles again to run them and also waits for any request they start.
        waitFor(settled);
    }

    /** Runs the main looper until the condition holds (server replies arrive on it), for up to 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check runs replies that are already posted, so a condition that a
            // callback sets can become true.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Posts a url-encoded form to the backend as another user's phone would; returns the reply body. */
    public static String post(String path, String form) throws java.io.IOException {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + PORT + "/" + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (java.util.Scanner reply = new java.util.Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole body; an empty body makes it throw,
            // and an error status makes getInputStream throw IOException.
            return reply.useDelimiter("\\A").next();
        }
    }

    /** Hands the last push the server sent a user to the app's messaging service, as Firebase would. */
    public static void deliverLastPush(BackendServer backend, int userId) {
        java.util.List<igniter.backend.BackendStore.Push> pushes = backend.store().pushesFor(userId);
        // Only the newest push is used, and a user with no pushes fails here with
        // IndexOutOfBoundsException; "custom" is sent as JSON text and "message" as its plain
        // string.
        com.google.gson.JsonObject payload = pushes.get(pushes.size() - 1).payload;
        com.google.firebase.messaging.RemoteMessage message = new com.google.firebase.messaging.RemoteMessage.Builder("igniter")
                .addData("message", payload.get("message").getAsString())
                .addData("custom", payload.get("custom").toString())
                .build();
        org.robolectric.Robolectric.buildService(igniter.pushnotification.MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
        // A condition that is already true idles the main looper once, which runs whatever the
        // service posted.
        waitFor(() -> true);
    }

    /** Stores the session of a user the server knows, as the login does. */
    public static SessionManager signIn(String accessToken) {
        // Only the access token is set; the app's own calls fill in the rest of the session, as
        // StartTest checks after the splash screen.
        SessionManager session = new SessionManager();
        session.setAccessToken(accessToken);
        return session;
    }
}
