/*
 * Stand-in for Agora's io.agora.rtc.Constants: the RTC engine is native (Android .so) and cannot
 * run on the JVM, so this package is replaced. Only the constants the app reads are here.
 */
package io.agora.rtc;

public class Constants {
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    // NewMatchesAdapter and PushNotificationHandler pass 2 for a viewer.
    public static final int CLIENT_ROLE_AUDIENCE = 2;
}
