/*
 * Reads and writes the signed-in user's session through SharedPreferences, one string key per
 * value. Every getter returns a fixed default when its key was never written: "" for strings,
 * false for booleans, 0 for ints. Every setter writes through apply, which updates the in-memory
 * copy at once and saves to disk later, so a read right after a set already sees the new value.
 * Instances hold only the injected prefs, so all state lives in the preference file.
 */
package igniter.configs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import javax.inject.Inject;

import igniter.data.model.UserSession;

/**
 * Session values of the signed-in user, kept in the app's SharedPreferences that DI gives it.
 */
public class SessionManager {
    @Inject
    public SharedPreferences prefs;

    public SessionManager() {
        // The preferences come from the app component at construction rather than through a
        // parameter, so new SessionManager() works wherever that component can be reached, as in
        // MessageAdapter's constructor.
        AppController.getAppComponent().inject(this);
    }

    /**
     * Empty string when no token was saved; saveSignIn writes it from a login reply.
     */
    public String getAccessToken() {
        return prefs.getString("AccessToken", "");
    }

    /**
     * Passing null to putString removes the key, so getAccessToken then returns "".
     */
    public void setAccessToken(String accessToken) {
        prefs.edit().putString("AccessToken", accessToken).apply();
    }

    /**
     * 0 when no id was stored. MessageAdapter compares message sender ids with this value to pick
     * the sent layout.
     */
    public int getUserId() {
        return prefs.getInt("UserId", 0);
    }

    public void setUserId(int userId) {
        prefs.edit().putInt("UserId", userId).apply();
    }

    public void setUserImageUrl(String userImageUrl) {
        prefs.edit().putString("UserProfileImage", userImageUrl).apply();
    }

    public String getFirstName() {
        return prefs.getString("FirstName", "");
    }

    public void setFirstName(String firstName) {
        prefs.edit().putString("FirstName", firstName).apply();
    }

    public String getDeviceId() {
        return prefs.getString("DeviceId", "");
    }

    public void setDeviceId(String deviceId) {
        prefs.edit().putString("DeviceId", deviceId).apply();
    }

    public String getCountryCode() {
        return prefs.getString("CountryCode", "");
    }

    public String getPhoneNumber() {
        return prefs.getString("PhoneNumber", "");
    }

    public String getLoginEmail() {
        return prefs.getString("LoginEmail", "");
    }

    /**
     * Each sign-up flag is its own key. Setting one never clears another, so a caller that
     * switches methods must reset the old flags.
     */
    public boolean isEmailSignUp() {
        return prefs.getBoolean("EmailSignUp", false);
    }

    public boolean isSocialSignUp() {
        return prefs.getBoolean("SocialSignUp", false);
    }

    public boolean isFacebookSignUp() {
        return prefs.getBoolean("FacebookSignUp", false);
    }

    public boolean isGoogleSignUp() {
        return prefs.getBoolean("GoogleSignUp", false);
    }

    public boolean isAppleLogin() {
        return prefs.getBoolean("AppleLogin", false);
    }

    public void setCountryCode(String countryCode) {
        prefs.edit().putString("CountryCode", countryCode).apply();
    }

    public void setPhoneNumber(String phoneNumber) {
        prefs.edit().putString("PhoneNumber", phoneNumber).apply();
    }

    /** Which way in the login screen took: a social account (and which one), or none for phone. */
    public void setSocialSignUp(boolean socialSignUp) {
        prefs.edit().putBoolean("SocialSignUp", socialSignUp).apply();
    }

    public void setFacebookSignUp(boolean facebookSignUp) {
        prefs.edit().putBoolean("FacebookSignUp", facebookSignUp).apply();
    }

    public void setGoogleSignUp(boolean googleSignUp) {
        prefs.edit().putBoolean("GoogleSignUp", googleSignUp).apply();
    }

    public void setAppleLogin(boolean appleLogin) {
        prefs.edit().putBoolean("AppleLogin", appleLogin).apply();
    }

    /** Keeps the session of a known user from a login reply. */
    public void saveSignIn(UserSession user) {
        // The token, picture and id are three separate edits, each with its own apply, not one
        // atomic write. LoggedIn is not touched here; setLoggedIn is a separate call.
        setAccessToken(user.accessToken);
        // An empty or null URL leaves the stored picture as it was rather than clearing it.
        if (!TextUtils.isEmpty(user.userImageUrl))
            setUserImageUrl(user.userImageUrl);
        setUserId(user.userId);
    }

    /**
     * false until setLoggedIn(true) has run, as right after install.
     */
    public boolean isLoggedIn() {
        return prefs.getBoolean("LoggedIn", false);
    }

    public void setLoggedIn(boolean loggedIn) {
        prefs.edit().putBoolean("LoggedIn", loggedIn).apply();
    }

    public void setOnboardingDone(boolean onboardingDone) {
        prefs.edit().putBoolean("OnboardingDone", onboardingDone).apply();
    }

    public void setModeSelected(boolean modeSelected) {
        prefs.edit().putBoolean("ModeSelected", modeSelected).apply();
    }

    public void setSignUpName(String name) {
        prefs.edit().putString("SignUpName", name).apply();
    }

    public void setSignUpEmail(String email) {
        prefs.edit().putString("SignUpEmail", email).apply();
    }

    public void setSignUpDob(String dob) {
        prefs.edit().putString("SignUpDob", dob).apply();
    }

    public boolean getIsOrder() {
        return prefs.getBoolean("IsOrder", false);
    }

    public void setIsOrder(boolean isOrder) {
        prefs.edit().putBoolean("IsOrder", isOrder).apply();
    }

    public void setPlanType(String planType) {
        prefs.edit().putString("PlanType", planType).apply();
    }

    public boolean isSubscribed() {
        return prefs.getBoolean("Subscribed", false);
    }

    public void setSubscribed(boolean subscribed) {
        prefs.edit().putBoolean("Subscribed", subscribed).apply();
    }

    /**
     * Stored as a string, unlike the remaining counts below, which are ints.
     */
    public void setLikesLimited(String likesLimited) {
        prefs.edit().putString("LikesLimited", likesLimited).apply();
    }

    public void setRemainingLikes(int remainingLikes) {
        prefs.edit().putInt("RemainingLikes", remainingLikes).apply();
    }

    public void setRemainingSuperLikes(int remainingSuperLikes) {
        prefs.edit().putInt("RemainingSuperLikes", remainingSuperLikes).apply();
    }

    public void setRemainingBoosts(int remainingBoosts) {
        prefs.edit().putInt("RemainingBoosts", remainingBoosts).apply();
    }

    public void setLiveToken(String liveToken) {
        prefs.edit().putString("LiveToken", liveToken).apply();
    }

    public void setLiveChannel(String liveChannel) {
        prefs.edit().putString("LiveChannel", liveChannel).apply();
    }

    /** Whether the user's plan lets them watch live streams (hasLivePlan and isLiveAllowed read it). */
    public void setLiveAllowed(boolean liveAllowed) {
        prefs.edit().putBoolean("LiveAllowed", liveAllowed).apply();
    }

    /** The plan live streams need (getLivePlan and getPlusDialogType read it). */
    public void setLivePlan(String livePlan) {
        prefs.edit().putString("LivePlan", livePlan).apply();
    }

    /**
     * Reads only LiveAllowed, not LivePlan. It returns true for an allowed user even when LivePlan
     * is empty, and false when LiveAllowed was never written.
     */
    public boolean hasLivePlan() {
        return isLiveAllowed();
    }

    /**
     * Empty string when no plan was saved.
     */
    public String getLivePlan() {
        return prefs.getString("LivePlan", "");
    }

    public boolean isLiveAllowed() {
        return prefs.getBoolean("LiveAllowed", false);
    }

    /**
     * Same value as getLivePlan, so writing LivePlan changes the plus dialog type too; it is ""
     * when no plan is saved.
     */
    public String getPlusDialogType() {
        return getLivePlan();
    }

    public void setPlusDialogShown(boolean plusDialogShown) {
        prefs.edit().putBoolean("PlusDialogShown", plusDialogShown).apply();
    }

    public void setHomeRefresh(boolean homeRefresh) {
        prefs.edit().putBoolean("HomeRefresh", homeRefresh).apply();
    }

    public void setRefreshRequired(boolean refreshRequired) {
        prefs.edit().putBoolean("RefreshRequired", refreshRequired).apply();
    }

    public void setRefreshChats(boolean refreshChats) {
        prefs.edit().putBoolean("RefreshChats", refreshChats).apply();
    }

    public void setRefreshMatches(boolean refreshMatches) {
        prefs.edit().putBoolean("RefreshMatches", refreshMatches).apply();
    }

    public void setMessageSent(boolean messageSent) {
        prefs.edit().putBoolean("MessageSent", messageSent).apply();
    }

    public boolean isFirstChat() {
        return prefs.getBoolean("FirstChat", false);
    }

    public void setFirstChat(boolean firstChat) {
        prefs.edit().putBoolean("FirstChat", firstChat).apply();
    }

    public boolean isNewMatch() {
        return prefs.getBoolean("NewMatch", false);
    }

    public void setNewMatch(boolean newMatch) {
        prefs.edit().putBoolean("NewMatch", newMatch).apply();
    }

    public void setChatStarted(boolean chatStarted) {
        prefs.edit().putBoolean("ChatStarted", chatStarted).apply();
    }

    /** The match of the conversation screen opened last (0 once it closes). */
    public int getLastMatchId() {
        return prefs.getInt("LastMatchId", 0);
    }

    /**
     * 0 is both the default and the value for a closed screen, so a match id of 0 cannot be told
     * apart from none.
     */
    public void setLastMatchId(int lastMatchId) {
        prefs.edit().putInt("LastMatchId", lastMatchId).apply();
    }

    /**
     * Coordinates are stored as strings exactly as passed; nothing here parses or checks them.
     */
    public void setLatitude(String latitude) {
        prefs.edit().putString("Latitude", latitude).apply();
    }

    public void setLongitude(String longitude) {
        prefs.edit().putString("Longitude", longitude).apply();
    }

    public void setLocationFilter(String locationFilter) {
        prefs.edit().putString("LocationFilter", locationFilter).apply();
    }

    public boolean isBackEnable() {
        return prefs.getBoolean("BackEnable", false);
    }

    public void setBackEnable(boolean backEnable) {
        prefs.edit().putBoolean("BackEnable", backEnable).apply();
    }

    public boolean isReloadPending() {
        return prefs.getBoolean("ReloadPending", false);
    }

    public void setReloadPending(boolean reloadPending) {
        prefs.edit().putBoolean("ReloadPending", reloadPending).apply();
    }

    public void setProfileLoaded(boolean profileLoaded) {
        prefs.edit().putBoolean("ProfileLoaded", profileLoaded).apply();
    }

    public void setModesUpdated(boolean modesUpdated) {
        prefs.edit().putBoolean("ModesUpdated", modesUpdated).apply();
    }

    public void setModeSynced(boolean modeSynced) {
        prefs.edit().putBoolean("ModeSynced", modeSynced).apply();
    }

    /**
     * The raw payload string as last stored, or "" when none; this class does not parse it.
     */
    public String getPushPayload() {
        return prefs.getString("PushPayload", "");
    }

    public void setPushPayload(String pushPayload) {
        prefs.edit().putString("PushPayload", pushPayload).apply();
    }

    public void setFromPushNotification(boolean fromPushNotification) {
        prefs.edit().putBoolean("FromPushNotification", fromPushNotification).apply();
    }

    public void setPushNotificationReceived(boolean pushNotificationReceived) {
        prefs.edit().putBoolean("PushNotificationReceived", pushNotificationReceived).apply();
    }

    public void setActiveChannel(String activeChannel) {
        prefs.edit().putString("ActiveChannel", activeChannel).apply();
    }

    /**
     * CallActive and InCall here are preference keys, separate from the static
     * AppConfig.callActive and inCall fields; writing one does not change the other.
     */
    public void setCallActive(boolean callActive) {
        prefs.edit().putBoolean("CallActive", callActive).apply();
    }

    public void setInCall(boolean inCall) {
        prefs.edit().putBoolean("InCall", inCall).apply();
    }

    /**
     * Stored with putLong under VoiceCallChronometer. Reading it back needs getLong with the same
     * key, because SharedPreferences throws ClassCastException when a key is read as another type.
     */
    public void saveChronometerBase(long base) {
        prefs.edit().putLong("VoiceCallChronometer", base).apply();
    }

    public void setSessionClosed(boolean sessionClosed) {
        prefs.edit().putBoolean("SessionClosed", sessionClosed).apply();
    }

    public void setUserLeft(boolean userLeft) {
        prefs.edit().putBoolean("UserLeft", userLeft).apply();
    }
}
