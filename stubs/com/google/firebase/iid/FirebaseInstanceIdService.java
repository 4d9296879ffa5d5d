// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService, because no served firebase-iid version has this class any more.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A plain Service whose subclass overrides onTokenRefresh, called when a new token is issued.
 */
public class FirebaseInstanceIdService extends Service {

    /**
     * Nothing in this stub ever calls this method, unlike the real Firebase service, which calls
     * it itself when a token refresh event arrives.
     */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
