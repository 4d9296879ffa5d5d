/*
 * Checks where the splash screen leads. Signed out, it opens the login screen at once; signed in,
 * it loads the user's common data from the backend, stores it in the session and opens home.
 */
package igniter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import igniter.configs.SessionManager;
import igniter.views.main.HomeActivity;
import igniter.views.main.LoginActivity;
import igniter.views.main.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends BackendTest {
    @Test
    public void loggedOutStartOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // There is no wait here: signed out, the splash starts the login screen during setup
        // without calling the server.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedInStartStoresCommonDataAndOpensHome() {
        SessionManager session = AppTestSupport.signIn("seed-token-ben");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Signed in, the splash waits for the backend's reply, so the test runs the looper until
        // the splash finishes.
        AppTestSupport.waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The session object from signIn sees the values the app stored, which for this token
        // belong to user 2.
        assertEquals(2, session.getUserId());
        assertEquals("Ben", session.getFirstName());
        assertEquals("38.8951", session.prefs.getString("Latitude", ""));
    }
}
