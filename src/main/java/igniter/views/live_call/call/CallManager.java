/*
 * Holds the three RTC engines, the RTM client and its call manager, the shared CallState and a
 * StatsManager in static fields, and creates them in initialize. CallStarter calls initialize
 * after the server returns an app id and RTM token. One CallEventDispatcher is registered with all
 * three engines and with the RTM client and call manager, and addListener attaches screens to it.
 * The static getters return null before initialize has run. addListener and the attribute updates
 * depend on the dispatcher and client that initialize creates.
 */
package igniter.views.live_call.call;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.views.live_call.listener.CallEventListener;
import igniter.views.live_call.livestreaminghelpers.stats.StatsManager;

import io.agora.rtc.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmClient;

import java.util.ArrayList;
import java.util.List;

/**
 * For Initializing call
 */
public final class CallManager {

    public static RtcEngine videoCallEngine;
    public static RtcEngine audioEngine;
    public static RtcEngine liveStreamEngine;
    private static RtmClient rtmClient;
    private static RtmCallManager rtmCallManager;

    /**
     *  EventDispatcher for CallEvent
     */
    private static CallEventDispatcher eventDispatcher;
    /**
     * Replaced by a new object on every initialize, so references taken earlier keep pointing at
     * the old state.
     */
    private static CallState callState;
    /**
     * Created once with the class and never replaced; loadPreferences sets its enabled flag to
     * match CallState.statsEnabled.
     */
    private static StatsManager statsManager = new StatsManager();

    /**
     * For accessing and storing values that are available across the application
     */
    SessionManager appSettings;
    private Context context;

    /**
     * Injection fills appSettings; context is set only when initialize runs.
     */
    public CallManager() {
        AppController.getAppComponent().inject(this);
    }

    public static RtcEngine getAudioEngine() {
        return audioEngine;
    }

    public static RtmClient getRtmClient() {
        return rtmClient;
    }

    public static RtcEngine getVideoCallEngine() {
        return videoCallEngine;
    }

    public static RtcEngine getLiveStreamEngine() {
        return liveStreamEngine;
    }

    public static RtmCallManager getRtmCallManager() {
        return rtmCallManager;
    }

    public static CallState getCallState() {
        return callState;
    }

    public static StatsManager getStatsManager() {
        return statsManager;
    }

    /**
     *  For Adding CallListener
     */
    public static void addListener(CallEventListener callEventListener) {
        try {
            // Must follow an initialize that got a non-empty app id. Before that, eventDispatcher
            // is null and the calls below throw. The exception is only printed, and the listener
            // is not added.
            CallEventDispatcher dispatcher = eventDispatcher;
            AppController.getAppComponent().inject(dispatcher);
            // A listener added again moves to the end of the list, where the dispatcher sends
            // events, so the screen that started last gets them.
            dispatcher.listeners.remove(callEventListener);
            dispatcher.listeners.add(callEventListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For Updating User attributes
     */
    public static void updateUserAttributes(String username, String userImage) {
        List<RtmAttribute> attributes = new ArrayList<>();
        attributes.add(new RtmAttribute("username", username));
        attributes.add(new RtmAttribute("userimage", userImage));
        try {
            // Merged like the two update methods below, so is_call and network_state set earlier
            // stay. With a null callback the result is not reported.
            rtmClient.addOrUpdateLocalUserAttributes(attributes, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For Updating CallStatus
     */
    public static void updateCallStatus(String status) {
        List<RtmAttribute> attributes = new ArrayList<>();
        attributes.add(new RtmAttribute("is_call", status));
        try {
            // Before initialize, rtmClient is null; the exception is caught and printed, and the
            // status is not sent.
            rtmClient.addOrUpdateLocalUserAttributes(attributes, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For Updating Network State
     */
    public static void updateNetworkState(String status) {
        List<RtmAttribute> attributes = new ArrayList<>();
        attributes.add(new RtmAttribute("network_state", status));
        try {
            // Same handling as the call status: nothing is sent if the client does not exist yet.
            rtmClient.addOrUpdateLocalUserAttributes(attributes, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  Load call preferences
     */
    private void loadPreferences() {
        // The defaults apply when a key is missing. For example, a fresh install gets profile
        // index 2, remote mirror 2 and local and encode mirror 0.
        SharedPreferences preferences = PreferenceHelper.getAppPreferences(context);
        callState.profileIndex = preferences.getInt("pref_profile_index", 2);
        boolean statsEnabled = preferences.getBoolean("pref_enable_stats", false);
        callState.statsEnabled = statsEnabled;
        // The flag is written to both CallState and the shared StatsManager so that the two agree.
        statsManager.enabled = statsEnabled;
        callState.mirrorLocal = preferences.getInt("pref_mirror_local", 0);
        callState.mirrorRemote = preferences.getInt("pref_mirror_remote", 2);
        callState.mirrorEncode = preferences.getInt("pref_mirror_encode", 0);
    }

    /**
     * For Initializing the call
      */
    public final void initialize(String rtmToken, String appId, Context context, String userId) {
        this.context = context;
        // callState is replaced before the app id check, so even an empty app id resets it.
        // Nothing else is then created, and the engines, client and dispatcher keep whatever an
        // earlier call left.
        callState = new CallState();
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        // A new dispatcher starts with an empty listener list, so listeners added before this call
        // must be added again.
        eventDispatcher = new CallEventDispatcher();
        try {
            // All three engines share one app id and one dispatcher. Video call and live stream
            // use channel profile 1 with video enabled; the audio engine uses profile 0 with video
            // disabled.
            videoCallEngine = RtcEngine.create(context, appId, eventDispatcher);
            videoCallEngine.setChannelProfile(1);
            videoCallEngine.enableVideo();
            audioEngine = RtcEngine.create(context, appId, eventDispatcher);
            audioEngine.setChannelProfile(0);
            audioEngine.setAudioProfile(5, 4);
            audioEngine.disableVideo();
            liveStreamEngine = RtcEngine.create(context, appId, eventDispatcher);
            liveStreamEngine.setChannelProfile(1);
            liveStreamEngine.enableVideo();
            // The RTM client and its call manager report to the same dispatcher, so invitation and
            // RTM connection events reach the same newest listener as engine events.
            rtmClient = RtmClient.createInstance(context, appId, eventDispatcher);
            rtmCallManager = rtmClient.getRtmCallManager();
            rtmCallManager.setEventListener(eventDispatcher);
            // Login is asynchronous and its result is only printed. initialize returns before the
            // result arrives, so code right after it cannot assume the client is logged in.
            rtmClient.login(rtmToken, userId, new ResultCallback() {
                @Override
                public final void onFailure(ErrorInfo errorInfo) {
                    System.out.println("Error info " + errorInfo.getErrorDescription());
                }

                @Override
                public final void onSuccess(Object obj) {
                    System.out.println("rtm client login success");
                }
            });
            // Preferences load only if every step above succeeded. An earlier exception skips them
            // and leaves the new CallState with its field defaults, e.g. mirrorRemote 0 instead of
            // the preference default 2.
            loadPreferences();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
