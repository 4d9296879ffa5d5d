/*
 * Base screen for live-call activities. It gives every CallEventListener callback an empty default
 * so subclasses override only the events they use, and its static helpers return engines, stats,
 * call state and the RTM client from a freshly built CallManager. onCreate records display metrics
 * and the status bar height and arranges a single onLayoutReady call after the first layout.
 * onStart registers the activity as a call event listener each time the activity starts.
 */
package igniter.views.live_call.base;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;

import igniter.views.live_call.listener.CallEventListener;
import igniter.views.live_call.livestreaminghelpers.stats.StatsManager;
import igniter.views.live_call.call.CallManager;
import igniter.views.live_call.call.CallState;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmClient;

public abstract class BaseLiveActivity extends AppCompatActivity
  implements CallEventListener {
    private static final String TAG = "a";

    /**
     * Status bar height in pixels, or 0 when the platform has no status_bar_height dimension.
     */
    protected int statusBarHeight;
    /**
     * Filled in onCreate with the default display's metrics; its fields hold zeros before then.
     */
    protected DisplayMetrics displayMetrics = new DisplayMetrics();

    protected static RtcEngine getVideoCallEngine() {
        // Each helper builds a new CallManager per call and returns what that instance hands out;
        // any sharing between instances is up to CallManager.
        return new CallManager().getVideoCallEngine();
    }

    protected static RtcEngine getAudioRtcEngine() {
        return new CallManager().getAudioEngine();
    }

    protected static RtcEngine getLiveStreamEngine() {
        return new CallManager().getLiveStreamEngine();
    }

    protected static StatsManager getStatsManager() {
        return new CallManager().getStatsManager();
    }

    public static CallState getLiveCallConfig() {
        return new CallManager().getCallState();
    }

    /**
     * Logs a network state change.
     *
     * @param status is network status in int value
     * @param reason reason code of the change
     */

    @Override
    public void onNetworkState(int status, int reason) {
        System.out.println("BaseActivity");
        System.out.println("status = " + (String.valueOf(status)));
        System.out.println("reason = "+ (String.valueOf(reason)));
    }


    /**
     * Like the callbacks below, this is empty, so a subclass overrides only the events it handles.
     */
    @Override
    public void onRemoteVideoState(int uid, int state, int reason) {

    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {

    }


    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {

    }

    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {

    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {

    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {

    }

    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation invitation) {

    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation invitation) {

    }

    @Override
    public void onLocalInvitationFailed(LocalInvitation invitation, int errorCode) {

    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation invitation, String response) {

    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation invitation) {

    }

    @Override
    public void onRemoteInvitationFailed(RemoteInvitation invitation, int errorCode) {

    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation invitation, String response) {

    }

    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation invitation) {

    }

    @Override
    public void onUserOffline(int uid, int reason) {

    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid) {

    }

    @Override
    public void onRemoteInvitationRefused(RemoteInvitation invitation) {

    }

    // Called once, after the first global layout pass of the content view.
    protected void onLayoutReady() {

    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation invitation) {

    }

    public RtmClient getRtmClient() {
        return new CallManager().getRtmClient();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = findViewById(android.R.id.content);
        // The listener removes itself before calling onLayoutReady, so later layout passes do not
        // call it again; by then views have their measured sizes.
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        onLayoutReady();
                    }
                });
        // getMetrics writes into the existing displayMetrics object rather than returning a new
        // one.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // getIdentifier returns 0 when the resource is missing, so the else branch stores 0.
        // Otherwise the dimension is converted to whole pixels, e.g. 24dp at density 3.0 gives 72.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        else
            statusBarHeight = resourceId;


    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers this activity for call events on every start, through a freshly built
        // CallManager.
        new CallManager().addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
