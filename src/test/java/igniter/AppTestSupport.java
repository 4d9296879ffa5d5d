package igniter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import igniter.backend.BackendServer;
import igniter.configs.SessionManager;

/** Shared by the tests: the backend replacement on the port base_url names, waiting for replies, signing in. */
public final class AppTestSupport {
    public static final int PORT = 8099;

    private AppTestSupport() {
    }

    /** Starts the backend on PORT, waiting while another test run still holds the port. */
    public static BackendServer startBackend() throws Exception {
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

    /** Runs the main looper until the condition holds (server replies arrive on it), for up to 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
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

    /** Stores the session of a user the server knows, as the login does. */
    public static SessionManager signIn(String accessToken) {
        SessionManager session = new SessionManager();
        session.setAccessToken(accessToken);
        return session;
    }
}
