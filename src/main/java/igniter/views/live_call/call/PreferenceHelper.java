/*
 * Returns the private SharedPreferences file named after the app's package name;
 * CallManager.loadPreferences reads call settings from it.
 */
package igniter.views.live_call.call;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {

    public static SharedPreferences getAppPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

}
