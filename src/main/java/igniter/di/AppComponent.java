/*
 * Declares one inject overload per receiving type, each taking an instance that already exists so
 * that whatever implements this interface can set its injected fields; nothing here constructs
 * objects or returns them. Java picks the overload from the argument's static type at compile
 * time, so the declared type of the variable decides which overload runs, not the runtime class. A
 * parameter type can appear only once, because two overloads with the same parameter type do not
 * compile. A class that needs injection but is not listed here has no entry point until a matching
 * overload is added.
 */
package igniter.di;

import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.likedusers.LikedUsersActivity;
import igniter.likedusers.LikedUsersFragment;
import igniter.pushnotification.MyFirebaseInstanceIDService;
import igniter.pushnotification.MyFirebaseMessagingService;
import igniter.pushnotification.PushNotificationHandler;
import igniter.swipedeck.helpers.SwipeTouchListener;
import igniter.adapters.ImageConfigConsumer;
import igniter.adapters.UnmatchReasonAdapter;
import igniter.adapters.UserSearchAdapter;
import igniter.adapters2.EnlargeSliderAdapter;
import igniter.adapters2.IgniterSliderAdapter;
import igniter.adapters2.LocationListAdapter;
import igniter.adapters2.MainMenuAdapter;
import igniter.adapters2.MainMenuAdapter2;
import igniter.adapters2.SubMenuOptionAdapter;
import igniter.cards.SwipeCardAdapter;
import igniter.menu.MenuListAdapter;
import igniter.menu.SliderPagerAdapter;
import igniter.menu.SubMenuAdapter;
import igniter.upload.ImageUploadTask;
import igniter.utils.CommonMethods;
import igniter.utils.DateTimeUtility;
import igniter.utils.ImageUtils;
import igniter.utils.RequestCallback;
import igniter.utils.WebServiceUtils;
import igniter.views.chat.ChatConversationActivity;
import igniter.views.chat.ChatFragment;
import igniter.views.chat.MatchUsersActivity;
import igniter.views.live_call.adapter.LiveMessagesAdapter;
import igniter.views.live_call.adapter.NewMatchesAdapter;
import igniter.views.live_call.base.BaseCallActivity;
import igniter.views.live_call.call.CallEventDispatcher;
import igniter.views.live_call.call.CallManager;
import igniter.views.live_call.call.CallStarter;
import igniter.views.live_call.call.StreamingStarter;
import igniter.views.live_call.views.LiveActivity;
import igniter.views.live_call.views.VideoActivity;
import igniter.views.live_call.views.VideoCallActivity;
import igniter.views.live_call.views.VoiceCallActivity;
import igniter.views.main.AccountKit.AccountKitActivity;
import igniter.views.main.AccountKit.TwilioAccountKitActivity;
import igniter.views.main.BoostDialogActivity;
import igniter.views.main.HomeActivity;
import igniter.views.main.IgniterGoldActivity;
import igniter.views.main.IgniterPlusDialogActivity;
import igniter.views.main.IgniterPlusSliderFragment;
import igniter.views.main.LocationPermissionFragment;
import igniter.views.main.LoginActivity;
import igniter.views.main.HomeFragment;
import igniter.views.main.SplashActivity;
import igniter.views.main.TutorialFragment;
import igniter.views.modes.choose.ModeChooseFragment;
import igniter.views.modes.choose.SwitchModeProfileFragment;
import igniter.views.modes.data.ModesPresenter;
import igniter.views.modes.mode_choose_activities.EditModeAndProfileActivity;
import igniter.views.modes.mode_choose_activities.ModeSettingActivity;
import igniter.views.profile.AddLocationActivity;
import igniter.views.profile.EnlargeProfileActivity;
import igniter.views.profile.GetIgniterPlusActivity;
import igniter.views.profile.OtherDetailsActivity;
import igniter.views.profile.ProfileFragment;
import igniter.views.profile.SettingsActivity;
import igniter.views.signup.BirthdayFragment;
import igniter.views.signup.CreateAppleAccountActivity;
import igniter.views.signup.EmailFragment;
import igniter.views.signup.GenderFragment;
import igniter.views.signup.PasswordFragment;
import igniter.views.signup.ProfilePickFragment;
import igniter.views.signup.SignUpActivity;
import igniter.views.signup.SignUpFilterFragment;

public interface AppComponent {

    /**
     * The overloads are grouped by the package of their parameter type only to help reading. Each
     * overload is an independent method, so their order has no effect.
     */
    void inject(ImageConfigConsumer imageConfigConsumer);
    void inject(UnmatchReasonAdapter unmatchReasonAdapter);
    void inject(UserSearchAdapter userSearchAdapter);

    /**
     * The simple name SubMenuAdapter here refers to igniter.menu.SubMenuAdapter through the
     * import. The adapters2 class with the same simple name has its own overload further down.
     */
    void inject(MenuListAdapter menuListAdapter);
    void inject(SubMenuAdapter subMenuAdapter);

    void inject(SwipeCardAdapter swipeCardAdapter);

    void inject(EnlargeSliderAdapter enlargeSliderAdapter);
    void inject(SliderPagerAdapter sliderPagerAdapter);
    void inject(IgniterSliderAdapter igniterSliderAdapter);
    void inject(LocationListAdapter locationListAdapter);
    void inject(MainMenuAdapter mainMenuAdapter);
    void inject(MainMenuAdapter2 mainMenuAdapter);
    /**
     * The name is fully qualified because SubMenuAdapter already refers to the imported
     * igniter.menu class. Without the qualifier, this would be a second overload for that class
     * and would fail to compile.
     */
    void inject(igniter.adapters2.SubMenuAdapter subMenuAdapter);
    void inject(SubMenuOptionAdapter subMenuOptionAdapter);

    /**
     * The task passed in must already exist. This call sets fields on it and does not return a new
     * task.
     */
    void inject(ImageUploadTask imageUploadTask);

    /**
     * PermissionHelper and SessionManager are also created with new in PermissionHelperFactory
     * and SessionManagerFactory. Constructing them that way does not inject their fields, so this
     * call is still needed.
     */
    void inject(PermissionHelper permissionHelper);
    void inject(SessionManager sessionManager);

    void inject(LikedUsersActivity likedUsersActivity);

    void inject(LikedUsersFragment likedUsersFragment);

    void inject(MyFirebaseInstanceIDService myFirebaseInstanceIDService);
    void inject(MyFirebaseMessagingService myFirebaseMessagingService);
    void inject(PushNotificationHandler pushNotificationHandler);

    void inject(SwipeTouchListener swipeTouchListener);

    /**
     * CommonMethodsFactory, DateTimeUtilityFactory and ImageUtilsFactory return these three types
     * straight from new and never call these overloads. Instances obtained from those factories
     * keep their injected fields unset until they are passed here.
     */
    void inject(CommonMethods commonMethods);
    void inject(DateTimeUtility dateTimeUtility);
    void inject(ImageUtils imageUtils);
    void inject(RequestCallback requestCallback);

    /**
     * Every member of this interface is a void inject, and none returns an object. Callers
     * therefore receive dependencies only through the fields these calls set.
     */
    void inject(WebServiceUtils webServiceUtils);

    void inject(ChatConversationActivity chatConversationActivity);

    void inject(MatchUsersActivity matchUsersActivity);

    void inject(ChatFragment chatFragment);
    void inject(NewMatchesAdapter newMatchesAdapter);

    void inject(LiveMessagesAdapter liveMessagesAdapter);
    /**
     * A call whose argument is typed as BaseCallActivity resolves to this overload even when the
     * object has a more specific class. Fields that belong only to a subclass then need that
     * subclass's own overload.
     */
    void inject(BaseCallActivity baseCallActivity);

    void inject(CallEventDispatcher callEventDispatcher);

    /**
     * CallStarter, CallManager and StreamingStarter are also constructed with new in
     * CallStarterFactory, CallManagerFactory and StreamingStarterFactory, so they depend on these
     * calls for their fields.
     */
    void inject(CallStarter callStarter);

    void inject(CallManager callManager);

    void inject(StreamingStarter streamingStarter);

    /**
     * Each of these four types is listed by its concrete class. A reference of that exact type
     * picks its own overload rather than the BaseCallActivity one.
     */
    void inject(LiveActivity liveActivity);
    void inject(VideoActivity videoActivity);
    void inject(VideoCallActivity videoCallActivity);
    void inject(VoiceCallActivity voiceCallActivity);

    /**
     * The two account kit types are separate receivers even though they share a package, so each
     * must be injected on its own.
     */
    void inject(TwilioAccountKitActivity twilioAccountKitActivity);

    void inject(AccountKitActivity accountKitActivity);

    void inject(BoostDialogActivity boostDialogActivity);

    /**
     * HomeActivity and HomeFragment have separate overloads, so injecting one sets nothing on the
     * other.
     */
    void inject(HomeActivity homeActivity);

    void inject(IgniterGoldActivity igniterGoldActivity);
    void inject(IgniterPlusDialogActivity igniterPlusDialogActivity);

    void inject(LoginActivity loginActivity);

    void inject(SplashActivity splashActivity);

    void inject(HomeFragment homeFragment);
    void inject(IgniterPlusSliderFragment igniterPlusSliderFragment);
    void inject(LocationPermissionFragment locationPermissionFragment);
    void inject(TutorialFragment tutorialFragment);

    /**
     * ModesPresenter comes from ModesPresenterFactory's new ModesPresenter(). Its injected fields
     * are set only when this overload is called on it.
     */
    void inject(ModesPresenter modesPresenter);

    void inject(ModeChooseFragment modeChooseFragment);
    void inject(SwitchModeProfileFragment switchModeProfileFragment);

    void inject(EditModeAndProfileActivity editModeAndProfileActivity);
    void inject(ModeSettingActivity modeSettingActivity);

    void inject(AddLocationActivity addLocationActivity);

    void inject(EnlargeProfileActivity enlargeProfileActivity);

    void inject(GetIgniterPlusActivity getIgniterPlusActivity);

    void inject(OtherDetailsActivity otherDetailsActivity);

    void inject(SettingsActivity settingsActivity);
    void inject(ProfileFragment profileFragment);

    /**
     * Each sign-up type is injected on its own, and a new sign-up class needs an overload of its
     * own here.
     */
    void inject(CreateAppleAccountActivity createAppleAccountActivity);
    void inject(SignUpActivity signUpActivity);
    void inject(BirthdayFragment birthdayFragment);

    void inject(EmailFragment emailFragment);

    void inject(SignUpFilterFragment signUpFilterFragment);
    void inject(GenderFragment genderFragment);
    void inject(PasswordFragment passwordFragment);
    void inject(ProfilePickFragment profilePickFragment);


}
