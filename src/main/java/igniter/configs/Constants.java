/*
 * Holds the fine and coarse location permission pair for a runtime permission request.
 */
package igniter.configs;

import android.Manifest;

/**
 * Fixed values shared by screens.
 */
public class Constants {
    public static final String[] PERMISSIONS_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
}
