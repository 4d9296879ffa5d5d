/*
 * Checks runtime permissions for an activity and records whether the app has asked before. The
 * constructor injects a context and a shared list, then opens the "mcl_permission" preferences.
 * Both getters clear and refill that same list, so a list returned earlier changes on the next
 * call. markFirstTimePermissionAsked sets the flag that shouldShowRationale reads.
 */
package igniter.configs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import javax.inject.Inject;

public final class PermissionHelper {
    @Inject
    Context context;
    @Inject
    ArrayList<String> deniedPermissions;
    private SharedPreferences prefs;

    public PermissionHelper() {
        AppController.getAppComponent().inject(this);
        prefs = context.getSharedPreferences("mcl_permission", Context.MODE_PRIVATE);
    }

    /**
     * Runtime permissions exist only from API 23 (M); below it every check reports nothing denied.
     */
    private static boolean isMarshmallowOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Returns an empty list when the activity or the permission array is null, or below API 23.
     */
    public final ArrayList<String> getDeniedPermissions(Activity context, String[] permissions) {
        deniedPermissions.clear();
        if (isMarshmallowOrAbove() && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }
        }
        return deniedPermissions;
    }

    /**
     * Pairs permissions[i] with grantResults[i], so both arrays must line up; a null or empty
     * result array yields an empty list.
     */
    public final ArrayList<String> getDeniedPermissionsFromResults(String[] permissions, int[] grantResults) {
        deniedPermissions.clear();
        if (grantResults != null && grantResults.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
        }
        return deniedPermissions;
    }

    public final void markFirstTimePermissionAsked() {
        prefs.edit().putBoolean("isFirstTimePermission", true).apply();
    }

    /**
     * Returns true only when the first-time flag is set and at least one permission gets false
     * from shouldShowRequestPermissionRationale. For example, with the flag set and CAMERA
     * returning false, the result is true.
     */
    public final boolean shouldShowRationale(Activity context, String[] permissions) {
        if (isMarshmallowOrAbove() && context != null && permissions != null) {
            boolean isFirstTime = prefs.getBoolean("isFirstTimePermission", false);
            if (isFirstTime) {
                for (String permission : permissions) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
