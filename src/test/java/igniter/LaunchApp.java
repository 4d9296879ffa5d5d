/*
 * Finds the app's launcher activity through the package manager, builds it, waits for it to
 * finish, then builds the activity it started and prints the visible texts in its view tree. The
 * backend is stopped in finally, so a failed launch still frees the port.
 */
package igniter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import igniter.backend.BackendServer;

/**
 * The README's start command (not part of the test suite): starts the backend replacement, launches
 * the app's launcher activity under Robolectric, follows the screens it opens, and prints what the
 * first screen shows. Set -Dtoken=seed-token-ben to start as a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        BackendServer backend = AppTestSupport.startBackend();
        try {
            // An empty token, which is the default, leaves the app signed out.
            String token = System.getProperty("token", "");
            if (!token.isEmpty()) {
                AppTestSupport.signIn(token);
            }
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The first match is taken; if there is no launcher activity, get(0) throws.
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
            Intent intent = launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("Launcher: " + screen.getClass().getName());
            Activity current = screen;
            // The launcher should finish after it starts the next screen; if it does not, waitFor
            // fails after 10 s.
            AppTestSupport.waitFor(current::isFinishing);
            Intent next = shadowOf(current).getNextStartedActivity();
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // An always-true condition runs the main looper once, so work the first screen posted
            // during setup runs before the printing.
            AppTestSupport.waitFor(() -> true);
            System.out.println("First screen: " + screen.getClass().getName());
            print(screen.getWindow().getDecorView(), "  ");
        } finally {
            backend.stop();
        }
    }

    private static void print(View view, String indent) {
        // The whole subtree of an invisible view is skipped, including any visible children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Every TextView subclass that has text is printed; the indent never grows, so the output
        // is a flat list in tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
