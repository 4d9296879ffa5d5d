package igniter.views.live_call.call;

import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;

/**
 * Holds the current call state
 */
public final class CallState {

    /**
     *  Invitation received from the other user
     */
    public RemoteInvitation remoteInvitation;
    /**
     * Invitation sent to the other user
     */
    public LocalInvitation localInvitation;

    /**
     * The default 2 matches the pref_profile_index fallback in CallManager.loadPreferences.
     */
    public int profileIndex = 2;

    public int mirrorLocal;
    public int mirrorRemote;
    public int mirrorEncode;

    /**
     * Set by loadPreferences together with the enabled flag of the stats manager.
     */
    boolean statsEnabled;


}
