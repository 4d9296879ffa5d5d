/*
 * Gives a fragment the app Resources and the HomeActivity instance without casting its activity.
 */
package igniter.interfaces;

import android.content.res.Resources;

import igniter.views.main.HomeActivity;

/**
 * Implemented by HomeActivity for the fragments it hosts.
 */
public interface ActivityListener {
    Resources getResources();

    HomeActivity getHomeActivity();
}
