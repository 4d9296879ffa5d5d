/*
 * Builds the app's dependency graph by hand for the AppComponent interface. Builder collects three
 * modules, and build() fills a default AppModule, checks the other two and calls the constructor,
 * which runs initialize. initialize wraps each module factory in DoubleCheck, so each provider
 * yields one cached instance per component, then hands those providers to per-type MembersInjector
 * objects. Every inject overload only forwards its argument to one injector, or to a no-op one, so
 * all wiring happens once at construction. A provider must be assigned before any create call that
 * takes it, and that rule fixes the order of statements inside initialize.
 */
package igniter.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import igniter.cards.SwipeCardAdapter;
import igniter.cards.SwipeCardAdapter_MembersInjector;
import igniter.adapters2.EditProfileAdapter;
import igniter.adapters2.EditProfileAdapter_MembersInjector;
import igniter.adapters2.EnlargeSliderAdapter;
import igniter.adapters2.EnlargeSliderAdapter_MembersInjector;
import igniter.adapters2.IgniterSliderAdapter;
import igniter.adapters2.IgniterSliderAdapter_MembersInjector;
import igniter.adapters2.LocationListAdapter;
import igniter.adapters2.LocationListAdapter_MembersInjector;
import igniter.adapters2.MainMenuAdapter;
import igniter.adapters2.MainMenuAdapter2;
import igniter.adapters2.MainMenuAdapter2_MembersInjector;
import igniter.adapters2.MainMenuAdapter_MembersInjector;
import igniter.adapters2.SubMenuOptionAdapter;
import igniter.adapters.ImageConfigConsumer;
import igniter.adapters.ImageConfigInjector;
import igniter.adapters.UnmatchReasonAdapter;
import igniter.adapters.UnmatchReasonAdapterInjector;
import igniter.adapters.UserSearchAdapter;
import igniter.adapters.UserSearchAdapterInjector;
import igniter.menu.DrawerAdapter;
import igniter.menu.DrawerAdapterMembersInjector;
import igniter.menu.MenuListAdapter;
import igniter.menu.MenuListAdapterMembersInjector;
import igniter.menu.SliderPagerAdapter;
import igniter.menu.SliderPagerAdapterMembersInjector;
import igniter.menu.SubMenuAdapter;
import igniter.menu.SubMenuAdapterMembersInjector;
import igniter.configs.SessionManagerMembersInjector;
import igniter.configs.PermissionHelper;
import igniter.configs.PermissionHelperMembersInjector;
import igniter.configs.SessionManager;
import igniter.data.model.FieldOptionsAdapter;
import igniter.data.model.FieldOptionsInjector;
import igniter.data.model.PageState;
import igniter.data.model.SignupStepsAdapter;
import igniter.data.model.SignupStepsInjector;
import igniter.di.module.ApiServiceFactory;
import igniter.di.module.AppModule;
import igniter.di.module.ApplicationFactory;
import igniter.di.module.ApplicationModule;
import igniter.di.module.ArrayListFactory;
import igniter.di.module.CommonMethodsFactory;
import igniter.di.module.PermissionHelperFactory;
import igniter.di.module.SessionManagerFactory;
import igniter.di.module.ContextFactory;
import igniter.di.module.ConfirmDialogFactory;
import igniter.di.module.DateTimeUtilityFactory;
import igniter.di.module.GsonFactory;
import igniter.di.module.PageStateFactory;
import igniter.di.module.ImageUtilsFactory;
import igniter.di.module.CallStarterFactory;
import igniter.di.module.CallManagerFactory;
import igniter.di.module.StreamingStarterFactory;
import igniter.di.module.LoggingInterceptorFactory;
import igniter.di.module.ModesPresenterFactory;
import igniter.di.module.NetworkModule;
import igniter.di.module.OkHttpClientFactory;
import igniter.di.module.RetrofitFactory;
import igniter.di.module.SharedPreferencesFactory;
import igniter.di.module.ValidatorFactory;
import igniter.interfaces.ApiService;
import igniter.likedusers.LikedUsersFragmentInjector;
import igniter.likedusers.LikedUsersActivity;
import igniter.likedusers.LikedUsersActivityInjector;
import igniter.likedusers.LikedUsersFragment;
import igniter.pushnotification.MyFirebaseInstanceIDService;
import igniter.pushnotification.MyFirebaseInstanceIDServiceInjector;
import igniter.pushnotification.MyFirebaseMessagingService;
import igniter.pushnotification.MyFirebaseMessagingServiceInjector;
import igniter.pushnotification.PushNotificationHandler;
import igniter.pushnotification.PushNotificationHandlerMembersInjector;
import igniter.swipedeck.helpers.SwipeTouchListener;
import igniter.swipedeck.helpers.SwipeTouchListenerMembersInjector;
import igniter.upload.ImageUploadTask;
import igniter.upload.ImageUploadTaskMembersInjector;
import igniter.utils.CommonMethods;
import igniter.utils.CommonMethods_MembersInjector;
import igniter.utils.DateTimeUtility;
import igniter.utils.DateTimeUtility_MembersInjector;
import igniter.utils.ImageUtils;
import igniter.utils.ImageUtils_MembersInjector;
import igniter.utils.RequestCallback;
import igniter.utils.RequestCallback_MembersInjector;
import igniter.utils.Validator;
import igniter.utils.WebServiceUtils;
import igniter.utils.WebServiceUtils_MembersInjector;
import igniter.views.chat.ChatConversationActivity;
import igniter.views.chat.ChatConversationActivityMembersInjector;
import igniter.views.chat.ChatFragment;
import igniter.views.chat.ChatFragmentMembersInjector;
import igniter.views.chat.MatchUsersActivity;
import igniter.views.chat.MatchUsersActivityMembersInjector;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.adapter.LiveMessagesAdapter;
import igniter.views.live_call.adapter.LiveMessagesAdapterInjector;
import igniter.views.live_call.adapter.NewMatchesAdapter;
import igniter.views.live_call.adapter.NewMatchesAdapterInjector;
import igniter.views.live_call.base.BaseCallActivity;
import igniter.views.live_call.base.BaseCallActivity_MembersInjector;
import igniter.views.live_call.call.CallEventDispatcher;
import igniter.views.live_call.call.CallEventDispatcherInjector;
import igniter.views.live_call.call.CallManager;
import igniter.views.live_call.call.CallManagerInjector;
import igniter.views.live_call.call.CallStarter;
import igniter.views.live_call.call.CallStarterInjector;
import igniter.views.live_call.call.StreamingStarter;
import igniter.views.live_call.call.StreamingStarterInjector;
import igniter.views.live_call.views.LiveActivity;
import igniter.views.live_call.views.LiveActivityMembersInjector;
import igniter.views.live_call.views.VideoActivity;
import igniter.views.live_call.views.VideoActivityMembersInjector;
import igniter.views.live_call.views.VideoCallActivity;
import igniter.views.live_call.views.VideoCallActivityMembersInjector;
import igniter.views.live_call.views.VoiceCallActivity;
import igniter.views.live_call.views.VoiceCallActivityMembersInjector;
import igniter.views.main.AccountKit.AccountKitActivity;
import igniter.views.main.AccountKit.AccountKitMembersInjector;
import igniter.views.main.AccountKit.TwilioAccountKitActivity;
import igniter.views.main.AccountKit.TwilioAccountKitActivityMembersInjector;
import igniter.views.main.BoostDialogActivity;
import igniter.views.main.BoostDialogActivityMembersInjector;
import igniter.views.main.HomeActivity;
import igniter.views.main.HomeActivityMembersInjector;
import igniter.views.main.HomeFragment;
import igniter.views.main.HomeFragmentMembersInjector;
import igniter.views.main.IgniterGoldActivity;
import igniter.views.main.IgniterGoldActivityMembersInjector;
import igniter.views.main.IgniterPlusDialogActivity;
import igniter.views.main.IgniterPlusDialogActivityMembersInjector;
import igniter.views.main.IgniterPlusSliderFragment;
import igniter.views.main.IgniterPlusSliderFragmentMembersInjector;
import igniter.views.main.LocationPermissionFragment;
import igniter.views.main.LocationPermissionFragmentMembersInjector;
import igniter.views.main.LoginActivity;
import igniter.views.main.LoginActivityMembersInjector;
import igniter.views.main.SplashActivity;
import igniter.views.main.SplashActivityMembersInjector;
import igniter.views.main.TutorialFragment;
import igniter.views.main.TutorialFragmentMembersInjector;
import igniter.views.modes.choose.ModeChooseFragment;
import igniter.views.modes.choose.ModeChooseFragmentInjector;
import igniter.views.modes.choose.SwitchModeProfileFragmentInjector;
import igniter.views.modes.choose.SwitchModeProfileFragment;
import igniter.views.modes.mode_choose_activities.EditModeAndProfileActivity;
import igniter.views.modes.mode_choose_activities.EditModeAndProfileActivityInjector;
import igniter.views.modes.mode_choose_activities.ModeSettingActivity;
import igniter.views.modes.mode_choose_activities.ModeSettingActivityInjector;
import igniter.views.modes.data.ModesPresenter;
import igniter.views.modes.data.ModesPresenterInjector;
import igniter.views.profile.AddLocationActivity;
import igniter.views.profile.AddLocationActivityMembersInjector;
import igniter.views.profile.EnlargeProfileActivity;
import igniter.views.profile.EnlargeProfileActivityMembersInjector;
import igniter.views.profile.GetIgniterPlusActivity;
import igniter.views.profile.GetIgniterPlusActivityMembersInjector;
import igniter.views.profile.OtherDetailsActivity;
import igniter.views.profile.OtherDetailsActivityMembersInjector;
import igniter.views.profile.ProfileFragment;
import igniter.views.profile.ProfileFragmentMembersInjector;
import igniter.views.profile.SettingsActivity;
import igniter.views.profile.SettingsActivityMembersInjector;
import igniter.views.signup.AppleAccountMembersInjector;
import igniter.views.signup.BirthdayFragment;
import igniter.views.signup.CommonMethodsMembersInjector;
import igniter.views.signup.BirthdayFragmentMembersInjector;
import igniter.views.signup.CreateAppleAccountActivity;
import igniter.views.signup.EmailFragment;
import igniter.views.signup.EmailFragmentMembersInjector;
import igniter.views.signup.FilterFragmentMembersInjector;
import igniter.views.signup.GenderFragment;
import igniter.views.signup.GenderFragmentMembersInjector;
import igniter.views.signup.PasswordFragment;
import igniter.views.signup.PasswordFragmentMembersInjector;
import igniter.views.signup.ProfilePickFragment;
import igniter.views.signup.ProfilePickFragmentMembersInjector;
import igniter.views.signup.SignUpActivity;
import igniter.views.signup.SignUpActivityMembersInjector;
import igniter.views.signup.SignUpFilterFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import dagger.MembersInjector;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Builds the AppComponent graph by hand: one Provider per shared dependency and one
 * MembersInjector per injectable type, all assigned once in initialize. Module-backed providers
 * number 21: 15 read appModule, 5 read networkModule and 1 reads applicationModule. Every one of
 * them is passed through DoubleCheck.provider before it is stored. Injectors are stored as their
 * create methods return them.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Supplies the SessionManager built by SessionManagerFactory. OkHttpClientFactory and nearly
     * every injector take it, so it is the first assignment in initialize and anything that reads
     * it must come later.
     */
    private Provider<SessionManager> configsProvider;
    /**
     * Holds a CallStarter provider, not an injector. callStarterInjector is a separate field that
     * fills the members of a CallStarter instance passed to inject(CallStarter).
     */
    private Provider<CallStarter> callStateProvider;
    /**
     * Cached CommonMethods supplier read by most screen and adapter injectors.
     * commonMethodsInjector is the field that fills a CommonMethods instance's own members.
     */
    private Provider<CommonMethods> commonMethodsProvider;
    private MembersInjector<SplashActivity> splashActivityInjector;
    /**
     * Holds a StreamingStarter provider. streamingStarterInjector, not this field, fills the
     * members of a StreamingStarter handed to inject(StreamingStarter).
     */
    private Provider<StreamingStarter> callSessionProvider;
    /**
     * Cached PermissionHelper supplier. It goes to the home, sign-up, chat, location, call, push,
     * mode and profile-pick injectors.
     */
    private Provider<PermissionHelper> configStoreProvider;
    private Provider<ConfirmDialog> confirmDialogProvider;
    /**
     * Cached CallManager supplier. Its readers include the call screens, the profile fragment, the
     * push-notification injectors and commonMethodsInjector, so all of them draw on the one
     * instance this component creates.
     */
    private Provider<CallManager> callNotifierProvider;
    private MembersInjector<HomeActivity> homeActivityInjector;
    private Provider<Gson> gsonProvider;
    private MembersInjector<OtherDetailsActivity> otherDetailsActivityInjector;
    private MembersInjector<MainMenuAdapter2> mainMenuAdapter2Injector;
    private Provider<Application> applicationProvider;
    private Provider<Context> contextProvider;
    private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    /**
     * Typed as OkHttpClient.Builder, not OkHttpClient. RetrofitFactory is the only factory handed
     * this provider.
     */
    private Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;
    private Provider<Retrofit> retrofitProvider;
    /**
     * Last link of the network chain. Gson and the logging interceptor feed the OkHttp builder,
     * that builder and gson feed Retrofit, and Retrofit feeds this ApiService supplier.
     */
    private Provider<ApiService> apiServiceProvider;
    private MembersInjector<SettingsActivity> settingsActivityInjector;
    private MembersInjector<GetIgniterPlusActivity> getIgniterPlusInjector;
    private MembersInjector<SignUpActivity> signUpActivityInjector;
    private Provider<ImageUtils> imageUtilsProvider;
    private MembersInjector<EnlargeProfileActivity> enlargeProfileInjector;
    private MembersInjector<MatchUsersActivity> matchUsersInjector;
    /**
     * Read only by the chat conversation and location list injectors. dateTimeInjector is a
     * different field that injects into a DateTimeUtility and takes contextProvider instead.
     */
    private Provider<DateTimeUtility> dateTimeUtilityProvider;
    private MembersInjector<ChatConversationActivity> chatConversationInjector;
    private MembersInjector<LoginActivity> loginActivityInjector;
    private MembersInjector<AddLocationActivity> addLocationActivityInjector;
    private MembersInjector<AccountKitActivity> accountKitInjector;
    private MembersInjector<TwilioAccountKitActivity> twilioAccountKitInjector;
    private MembersInjector<IgniterGoldActivity> igniterGoldInjector;
    private MembersInjector<LikedUsersActivity> likedUsersActivityInjector;
    private MembersInjector<VideoCallActivity> videoCallActivityInjector;
    private MembersInjector<VideoActivity> videoActivityInjector;
    private MembersInjector<VoiceCallActivity> voiceCallActivityInjector;
    private MembersInjector<LiveActivity> liveActivityInjector;
    private MembersInjector<ProfileFragment> profileInjector;
    private MembersInjector<HomeFragment> homeFragmentInjector;
    private MembersInjector<ChatFragment> chatInjector;
    private MembersInjector<ProfilePickFragment> profilePickFragmentInjector;
    /**
     * Read only by the email and password fragment injectors, both assigned after it.
     */
    private Provider<Validator> validatorProvider;
    private MembersInjector<EmailFragment> emailFragmentInjector;
    /**
     * ModesPresenter supplier, distinct from modesPresenterInjector. That injector fills a
     * ModesPresenter's members and does not take this provider.
     */
    private Provider<ModesPresenter> modesPresenterProvider;
    private MembersInjector<SignUpFilterFragment> signUpFilterFragmentInjector;
    private MembersInjector<PasswordFragment> passwordFragmentInjector;
    private MembersInjector<BirthdayFragment> birthdayFragmentInjector;
    private MembersInjector<TutorialFragment> tutorialFragmentInjector;
    /**
     * Typed for ProfilePickFragment like profilePickFragmentInjector, but built from
     * CommonMethodsMembersInjector with only two inputs. inject(ProfilePickFragment) reads the
     * other field.
     */
    private MembersInjector<ProfilePickFragment> profilePickCommonMethodsInjector;
    private MembersInjector<GenderFragment> genderFragmentInjector;
    private MembersInjector<IgniterPlusDialogActivity> igniterPlusDialogInjector;
    private MembersInjector<BoostDialogActivity> boostDialogInjector;
    private MembersInjector<IgniterPlusSliderFragment> igniterPlusSliderInjector;
    /**
     * DoubleCheck makes every get() on this provider return the same ArrayList object, so anything
     * that receives it through this component shares and sees changes to one list.
     */
    private Provider<ArrayList<String>> stringListProvider;
    private MembersInjector<PermissionHelper> permissionHelperInjector;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    /**
     * Fills an existing SessionManager's members. configsProvider is the field that hands out the
     * component's cached SessionManager.
     */
    private MembersInjector<SessionManager> sessionManagerInjector;
    private MembersInjector<ImageUtils> imageUtilsInjector;
    private MembersInjector<CommonMethods> commonMethodsInjector;
    private MembersInjector<SliderPagerAdapter> sliderPagerAdapterInjector;
    private Provider<PageState> pageStateProvider;
    private MembersInjector<RequestCallback> requestCallbackInjector;
    private MembersInjector<DateTimeUtility> dateTimeInjector;
    private MembersInjector<WebServiceUtils> webServiceInjector;
    private MembersInjector<CallManager> callManagerInjector;
    private MembersInjector<CallStarter> callStarterInjector;
    private MembersInjector<StreamingStarter> streamingStarterInjector;
    private MembersInjector<IgniterSliderAdapter> igniterSliderAdapterInjector;
    private MembersInjector<MainMenuAdapter> mainMenuAdapterInjector;
    private MembersInjector<MenuListAdapter> menuListAdapterInjector;
    private MembersInjector<SubMenuAdapter> subMenuAdapterInjector;
    private MembersInjector<SignupStepsAdapter> signupStepsAdapterInjector;
    private MembersInjector<FieldOptionsAdapter> fieldOptionsAdapterInjector;
    private MembersInjector<EnlargeSliderAdapter> enlargeSliderAdapterInjector;
    private MembersInjector<EditProfileAdapter> editProfileAdapterInjector;
    private MembersInjector<ImageConfigConsumer> imageConfigConsumerInjector;
    private MembersInjector<UnmatchReasonAdapter> unmatchReasonAdapterInjector;
    private MembersInjector<UserSearchAdapter> userSearchAdapterInjector;
    private MembersInjector<SwipeCardAdapter> swipeCardAdapterInjector;
    private MembersInjector<SwipeTouchListener> swipeTouchListenerInjector;
    private MembersInjector<LocationListAdapter> locationListAdapterInjector;
    private MembersInjector<LikedUsersFragment> likedUsersFragmentInjector;
    private MembersInjector<MyFirebaseMessagingService> firebaseMessagingInjector;
    private MembersInjector<MyFirebaseInstanceIDService> firebaseInstanceIdInjector;
    private MembersInjector<DrawerAdapter> drawerAdapterInjector;
    private MembersInjector<LiveMessagesAdapter> liveMessagesAdapterInjector;
    private MembersInjector<NewMatchesAdapter> newMatchesAdapterInjector;
    private MembersInjector<BaseCallActivity> baseCallActivityInjector;
    private MembersInjector<CallEventDispatcher> callEventDispatcherInjector;
    private MembersInjector<ModeChooseFragment> modeChooseFragmentInjector;
    private MembersInjector<ModeSettingActivity> modeSettingInjector;
    private MembersInjector<ModesPresenter> modesPresenterInjector;
    private MembersInjector<EditModeAndProfileActivity> editModeInjector;
    private MembersInjector<SwitchModeProfileFragment> switchModeProfileInjector;
    private MembersInjector<ImageUploadTask> imageUploadTaskInjector;
    private MembersInjector<PushNotificationHandler> notificationInjector;
    private MembersInjector<LocationPermissionFragment> locationPermissionFragmentInjector;
    private MembersInjector<CreateAppleAccountActivity> createAppleAccountInjector;

    /**
     * Runs every wiring step in initialize before the component is returned, so no inject method
     * can run while an injector field is still null.
     */
    private DaggerAppComponent(Builder builder) {
        // Checked only when the JVM runs with assertions enabled. Otherwise a null builder fails
        // with a NullPointerException at the first builder.appModule read in initialize.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Public entry that skips Builder.build(), so the default AppModule and the two
     * builder-requirement checks do not run. The module fields are used exactly as they stand on
     * the builder, including any that are still null.
     */
    public DaggerAppComponent(Builder builder, byte ignored) {
        this(builder);
    }

    /**
     * Returns a Builder whose three module fields are all null. The caller fills them in and then
     * calls build().
     */
    public static Builder builder() {
        // The byte argument only selects the package-private Builder constructor; its value is
        // never read.
        return new Builder((byte) 0);
    }

    /**
     * Each statement passes the current field values to factories and injectors, so a provider
     * read before its own assignment would be passed as null. Wrapping in DoubleCheck does not
     * call the delegate. The delegate's get() runs once, on the provider's first get(), and that
     * result is cached for this component's lifetime.
     */
    private void initialize(final Builder builder) {

        // Assigned first because the splash injector, OkHttpClientFactory and most later injectors
        // take it.
        this.configsProvider =
                DoubleCheck.provider(SessionManagerFactory.create(builder.appModule));

        // Supplies CallStarter through CallStarterFactory. Splash, sign-up, login, home and the
        // mode screens all share this field.
        this.callStateProvider =
                DoubleCheck.provider(CallStarterFactory.create(builder.appModule));

        // Reads only appModule, so its one ordering need is to precede the splash injector and
        // every later reader.
        this.commonMethodsProvider =
                DoubleCheck.provider(CommonMethodsFactory.create(builder.appModule));

        // Its three providers are the three assigned just above. Moving this statement higher
        // would hand it nulls.
        this.splashActivityInjector =
                SplashActivityMembersInjector.create(
                        this.configsProvider, this.callStateProvider, this.commonMethodsProvider);

        // Supplies StreamingStarter through StreamingStarterFactory and is first used by
        // homeActivityInjector.
        this.callSessionProvider =
                DoubleCheck.provider(StreamingStarterFactory.create(builder.appModule));

        // Supplies PermissionHelper through PermissionHelperFactory. Do not confuse it with
        // permissionHelperInjector, which injects into a PermissionHelper.
        this.configStoreProvider =
                DoubleCheck.provider(PermissionHelperFactory.create(builder.appModule));

        // Because of DoubleCheck, every get() on this provider returns the first ConfirmDialog it
        // created, for every injector that shares it.
        this.confirmDialogProvider =
                DoubleCheck.provider(ConfirmDialogFactory.create(builder.appModule));

        // Supplies CallManager through CallManagerFactory. The CallManager passed to other
        // injectors comes from here, not from callManagerInjector.
        this.callNotifierProvider =
                DoubleCheck.provider(CallManagerFactory.create(builder.appModule));

        // First injector to read callSessionProvider, configStoreProvider, confirmDialogProvider
        // and callNotifierProvider, which is why those four are assigned between it and the splash
        // injector.
        this.homeActivityInjector =
                HomeActivityMembersInjector.create(
                        this.commonMethodsProvider,
                        this.callSessionProvider,
                        this.configsProvider,
                        this.configStoreProvider,
                        this.confirmDialogProvider,
                        this.callNotifierProvider);

        // First provider read from networkModule. It sits before retrofitProvider and before every
        // injector that takes gsonProvider.
        this.gsonProvider =
                DoubleCheck.provider(GsonFactory.create(builder.networkModule));

        // Takes gsonProvider, so it must stay below the gson assignment.
        this.otherDetailsActivityInjector =
                OtherDetailsActivityMembersInjector.create(
                        this.commonMethodsProvider, this.callSessionProvider, this.gsonProvider);

        // Built with MainMenuAdapter2_MembersInjector, which serves MainMenuAdapter2.
        // MainMenuAdapter_MembersInjector further down serves MainMenuAdapter.
        // Keep the two separate.
        this.mainMenuAdapter2Injector =
                MainMenuAdapter2_MembersInjector.create(this.commonMethodsProvider);

        // This is the only provider built from applicationModule. contextProvider and
        // sharedPreferencesProvider both take it, so it has to be assigned before either of them.
        this.applicationProvider =
                DoubleCheck.provider(ApplicationFactory.create(builder.applicationModule));

        // Combines appModule with applicationProvider. The resulting Context feeds the OkHttp
        // builder and the PermissionHelper, RequestCallback and DateTimeUtility injectors, which
        // are its only readers.
        this.contextProvider =
                DoubleCheck.provider(ContextFactory.create(builder.appModule, this.applicationProvider));

        // Holds the HttpLoggingInterceptor from LoggingInterceptorFactory. It feeds the OkHttp
        // builder below.
        this.loggingInterceptorProvider =
                DoubleCheck.provider(LoggingInterceptorFactory.create(builder.networkModule));

        // Takes networkModule plus three providers: context, logging interceptor and
        // SessionManager. All three are assigned above. Moving this statement up past any of them
        // would pass null.
        this.okHttpClientBuilderProvider =
                DoubleCheck.provider(
                        OkHttpClientFactory.create(
                                builder.networkModule,
                                this.contextProvider,
                                this.loggingInterceptorProvider,
                                this.configsProvider));

        // Needs okHttpClientBuilderProvider and gsonProvider. Both are already assigned at this
        // point, and this provider must stay below them.
        this.retrofitProvider =
                DoubleCheck.provider(RetrofitFactory.create(builder.networkModule, this.okHttpClientBuilderProvider, this.gsonProvider));

        // Every injector that takes apiServiceProvider sits below this line. ApiServiceFactory
        // receives retrofitProvider, which in turn received the OkHttp builder and gson providers.
        // Because all are DoubleCheck-wrapped, each yields one instance per component however many
        // injectors read it.
        this.apiServiceProvider =
                DoubleCheck.provider(
                        ApiServiceFactory.create(
                                builder.networkModule, this.retrofitProvider));

        // Takes the same six providers in the same order as the GetIgniterPlus, IgniterGold and
        // IgniterPlusDialog injectors. Argument order must follow each create method's parameters,
        // and swapping providers of different types fails to compile.
        this.settingsActivityInjector =
                SettingsActivityMembersInjector.create(
                        this.commonMethodsProvider,
                        this.callSessionProvider,
                        this.apiServiceProvider,
                        this.confirmDialogProvider,
                        this.configsProvider,
                        this.gsonProvider);

        // Same six inputs, in the same order, as settingsActivityInjector.
        this.getIgniterPlusInjector =
                GetIgniterPlusActivityMembersInjector.create(
                        this.commonMethodsProvider,
                        this.callSessionProvider,
                        this.apiServiceProvider,
                        this.confirmDialogProvider,
                        this.configsProvider,
                        this.gsonProvider);

        // Seven inputs in SignUpActivityMembersInjector.create's own order, which starts with
        // configStoreProvider rather than commonMethodsProvider.
        this.signUpActivityInjector =
                SignUpActivityMembersInjector.create(
                        this.configStoreProvider,
                        this.confirmDialogProvider,
                        this.configsProvider,
                        this.apiServiceProvider,
                        this.gsonProvider,
                        this.callStateProvider,
                        this.commonMethodsProvider);

        // None of the seven injectors above read it. enlargeProfileInjector, just below, is the
        // first that does.
        this.imageUtilsProvider =
                DoubleCheck.provider(ImageUtilsFactory.create(builder.appModule));

        // The settings-style six inputs plus imageUtilsProvider as the seventh, so it must stay
        // below that assignment.
        this.enlargeProfileInjector =
                EnlargeProfileActivityMembersInjector.create(
                        this.commonMethodsProvider,
                        this.callSessionProvider,
                        this.apiServiceProvider,
                        this.confirmDialogProvider,
                        this.configsProvider,
                        this.gsonProvider,
                        this.imageUtilsProvider);

        // Five inputs. It reads imageUtilsProvider but not apiServiceProvider or
        // confirmDialogProvider.
        this.matchUsersInjector =
                MatchUsersActivityMembersInjector.create(
                        this.commonMethodsProvider,
                        this.callSessionProvider,
                        this.imageUtilsProvider,
                        this.configsProvider,
                        this.gsonProvider);

        // Its two readers, the chat conversation and location list injectors, are both assigned
        // after this line.
        this.dateTimeUtilityProvider =
                DoubleCheck.provider(DateTimeUtilityFactory.create(builder.appModule));

        // Ten inputs, the longest list in initialize. It needs dateTimeUtilityProvider, so it must
        // stay below that assignment.
        this.chatConversationInjector =
                ChatConversationActivityMembersInjector.create(
                        this.commonMethodsProvider,
                        this.callSessionProvider,
                        this.apiServiceProvider,
                        this.confirmDialogProvider,
                        this.configsProvider,
                        this.gsonProvider,
                        this.imageUtilsProvider,
                        this.dateTimeUtilityProvider,
                        this.configStoreProvider,
                        this.callNotifierProvider);

        // Starts with configsProvider instead of commonMethodsProvider and ends with
        // callStateProvider, following LoginActivityMembersInjector.create's parameter order.
        this.loginActivityInjector =
                LoginActivityMembersInjector.create(
                        this.configsProvider,
                        this.commonMethodsProvider,
                        this.apiServiceProvider,
                        this.confirmDialogProvider,
                        this.gsonProvider,
                        this.callStateProvider);

        // The settings-style six inputs followed by configStoreProvider.
        this.addLocationActivityInjector =
                AddLocationActivityMembersInjector.create(
                        this.commonMethodsProvider,
                        this.callSessionProvider,
                        this.apiServiceProvider,
                        this.confirmDialogProvider,
                        this.configsProvider,
                        this.gsonProvider,
                        this.configStoreProvider);

        // Five inputs. twilioAccountKitInjector takes these same five in the same order and adds
        // callStateProvider.
        this.accountKitInjector =
                AccountKitMembersInjector.create(
                        this.configsProvider,
                        this.commonMethodsProvider,
                        this.apiServiceProvider,
                        this.gsonProvider,
                        this.confirmDialogProvider);

        this.twilioAccountKitInjector =
                TwilioAccountKitActivityMembersInjector.create(
                        this.configsProvider,
                        this.commonMethodsProvider,
                        this.apiServiceProvider,
                        this.gsonProvider,
                        this.confirmDialogProvider,
                        this.callStateProvider);

        // Same six inputs, in the same order, as settingsActivityInjector.
        this.igniterGoldInjector =
                IgniterGoldActivityMembersInjector.create(
                        this.commonMethodsProvider,
                        this.callSessionProvider,
                        this.apiServiceProvider,
                        this.confirmDialogProvider,
                        this.configsProvider,
                        this.gsonProvider);

        // Five inputs, without callSessionProvider or imageUtilsProvider.
        this.likedUsersActivityInjector =
                LikedUsersActivityInjector.create(
                        this.apiServiceProvider,
                        this.commonMethodsProvider,
                        this.confirmDialogProvider,
                        this.configsProvider,
                        this.gsonProvider);

        // Six inputs. voiceCallActivityInjector takes these six in the same order and appends
        // callNotifierProvider.
        this.videoCallActivityInjector =
                VideoCallActivityMembersInjector.create(
                        this.commonMethodsProvider,
                        this.callSessionProvider,
                        this.imageUtilsProvider,
                        this.configsProvider,
                        this.confirmDialogProvider,
                        this.configStoreProvider);

        // Starts like the video call injector but drops imageUtilsProvider and appends
        // callNotifierProvider.
        this.videoActivityInjector =
                VideoActivityMembersInjector.create(
                        this.commonMethodsProvider,
                        this.callSessionProvider,
                        this.configsProvider,
                        this.confirmDialogProvider,
                        this.configStoreProvider,
                        this.callNotifierProvider);

        this.voiceCallActivityInjector =
                VoiceCallActivityMembersInjector.create(
                        this.commonMethodsProvider,
                        this.callSessionProvider,
                        this.imageUtilsProvider,
                        this.configsProvider,
                        this.confirmDialogProvider,
                        this.configStoreProvider,
                        this.callNotifierProvider);

        // Eight inputs. It is the only call-screen injector that reads callStateProvider.
        this.liveActivityInjector =
                LiveActivityMembersInjector.create(
                        this.commonMethodsProvider,
                        this.callSessionProvider,
                        this.configsProvider,
                        this.callNotifierProvider,
                        this.imageUtilsProvider,
                        this.confirmDialogProvider,
                        this.configStoreProvider,
                        this.callStateProvider);

        // Seven inputs, starting with apiServiceProvider and ending with callNotifierProvider.
        this.profileInjector =
                ProfileFragmentMembersInjector.create(
                        this.apiServiceProvider,
                        this.commonMethodsProvider,
                        this.confirmDialogProvider,
                        this.configsProvider,
                        this.gsonProvider,
                        this.imageUtilsProvider,
                        this.callNotifierProvider);

        // Eight inputs, including both callStateProvider and configStoreProvider.
        this.homeFragmentInjector =
                HomeFragmentMembersInjector.create(
                        this.apiServiceProvider,
                        this.commonMethodsProvider,
                        this.confirmDialogProvider,
                        this.configsProvider,
                        this.gsonProvider,
                        this.callStateProvider,
                        this.imageUtilsProvider,
                        this.configStoreProvider);

        // Six inputs, ending with configStoreProvider.
        this.chatInjector =
                ChatFragmentMembersInjector.create(
                        this.apiServiceProvider,
                        this.commonMethodsProvider,
                        this.confirmDialogProvider,
                        this.configsProvider,
                        this.gsonProvider,
                        this.configStoreProvider);

        // Seven inputs, including configStoreProvider and callStateProvider.
        this.profilePickFragmentInjector =
                ProfilePickFragmentMembersInjector.create(
                        this.configsProvider,
                        this.commonMethodsProvider,
                        this.apiServiceProvider,
                        this.confirmDialogProvider,
                        this.gsonProvider,
                        this.configStoreProvider,
                        this.callStateProvider);

        this.validatorProvider =
                DoubleCheck.provider(ValidatorFactory.create(builder.appModule));

        // Two inputs, the validator and SessionManager providers, with no CommonMethods provider.
        this.emailFragmentInjector =
                EmailFragmentMembersInjector.create(this.validatorProvider, this.configsProvider);

        // modesPresenterProvider is first used by the sign-up filter fragment injector. The mode
        // screens and SwitchModeProfileFragmentInjector also take it.
        this.modesPresenterProvider =
                DoubleCheck.provider(ModesPresenterFactory.create(builder.appModule));

        // Injects SignUpFilterFragment, and it is built by FilterFragmentMembersInjector.
        this.signUpFilterFragmentInjector =
                FilterFragmentMembersInjector.create(
                        this.configsProvider,
                        this.commonMethodsProvider,
                        this.gsonProvider,
                        this.confirmDialogProvider,
                        this.apiServiceProvider,
                        this.callStateProvider,
                        this.modesPresenterProvider);

        // Takes the validator provider alone.
        this.passwordFragmentInjector =
                PasswordFragmentMembersInjector.create(this.validatorProvider);

        // BirthdayFragment is injected through BirthdayFragmentMembersInjector, whose only input is
        // configsProvider.
        this.birthdayFragmentInjector =
                BirthdayFragmentMembersInjector.create(this.configsProvider);

        // Same two inputs as igniterPlusSliderInjector: image utils, then gson.
        this.tutorialFragmentInjector =
                TutorialFragmentMembersInjector.create(this.imageUtilsProvider, this.gsonProvider);

        // Uses the CommonMethodsMembersInjector from views.signup, which serves ProfilePickFragment.
        // This is a different class from CommonMethods_MembersInjector in utils.
        this.profilePickCommonMethodsInjector =
                CommonMethodsMembersInjector.create(this.commonMethodsProvider, this.configsProvider);

        // Six inputs. modeChooseFragmentInjector takes these six in the same order and appends
        // modesPresenterProvider, and modesPresenterInjector takes the first five.
        this.genderFragmentInjector =
                GenderFragmentMembersInjector.create(
                        this.configsProvider,
                        this.apiServiceProvider,
                        this.gsonProvider,
                        this.confirmDialogProvider,
                        this.commonMethodsProvider,
                        this.callStateProvider);

        // Same six inputs, in the same order, as settingsActivityInjector.
        this.igniterPlusDialogInjector =
                IgniterPlusDialogActivityMembersInjector.create(
                        this.commonMethodsProvider,
                        this.callSessionProvider,
                        this.apiServiceProvider,
                        this.confirmDialogProvider,
                        this.configsProvider,
                        this.gsonProvider);

        // Commonmethods and callSession providers, the same pair baseCallActivityInjector takes.
        this.boostDialogInjector =
                BoostDialogActivityMembersInjector.create(this.commonMethodsProvider, this.callSessionProvider);

        this.igniterPlusSliderInjector =
                IgniterPlusSliderFragmentMembersInjector.create(this.imageUtilsProvider, this.gsonProvider);

        // Used only by permissionHelperInjector just below.
        this.stringListProvider =
                DoubleCheck.provider(ArrayListFactory.create(builder.appModule));

        // Fills an existing PermissionHelper's members, whereas configStoreProvider hands out the
        // cached PermissionHelper. Both of its inputs are assigned above.
        this.permissionHelperInjector =
                PermissionHelperMembersInjector.create(this.contextProvider, this.stringListProvider);

        // Read only by sessionManagerInjector. It receives the same appModule and
        // applicationProvider pair that ContextFactory does.
        this.sharedPreferencesProvider =
                DoubleCheck.provider(SharedPreferencesFactory.create(builder.appModule, this.applicationProvider));

        // SessionManagerMembersInjector serves SessionManager, with sharedPreferencesProvider as
        // its sole input.
        this.sessionManagerInjector =
                SessionManagerMembersInjector.create(this.sharedPreferencesProvider);

        // Injects into an ImageUtils instance from configsProvider alone. Other injectors receive
        // imageUtilsProvider, not this field.
        this.imageUtilsInjector =
                ImageUtils_MembersInjector.create(this.configsProvider);

        // Fills a CommonMethods instance's members from the SessionManager and CallManager
        // providers.
        this.commonMethodsInjector =
                CommonMethods_MembersInjector.create(this.configsProvider, this.callNotifierProvider);

        // Like the igniter slider, sub-menu, enlarge slider, edit profile and live messages
        // injectors, it takes imageUtilsProvider alone.
        this.sliderPagerAdapterInjector =
                SliderPagerAdapterMembersInjector.create(this.imageUtilsProvider);

        // Supplies PageState through PageStateFactory, and RequestCallback is its only consumer.
        this.pageStateProvider =
                DoubleCheck.provider(PageStateFactory.create(builder.appModule));

        // Four inputs, and the only reader of pageStateProvider. Together with the OkHttp builder,
        // PermissionHelper and DateTimeUtility wiring, it is one of four places that take
        // contextProvider.
        this.requestCallbackInjector =
                RequestCallback_MembersInjector.create(
                        this.pageStateProvider,
                        this.contextProvider,
                        this.configsProvider,
                        this.apiServiceProvider);

        // Takes contextProvider alone.
        this.dateTimeInjector =
                DateTimeUtility_MembersInjector.create(this.contextProvider);

        // Takes gsonProvider alone.
        this.webServiceInjector =
                WebServiceUtils_MembersInjector.create(this.gsonProvider);

        // Fills a CallManager's members from configsProvider. The CallManager that other injectors
        // receive is the cached one from callNotifierProvider.
        this.callManagerInjector =
                CallManagerInjector.create(this.configsProvider);

        // Receives the same callNotifierProvider as the call screens, so any CallManager it
        // obtains is this component's single cached one.
        this.callStarterInjector =
                CallStarterInjector.create(
                        this.apiServiceProvider,
                        this.commonMethodsProvider,
                        this.confirmDialogProvider,
                        this.configsProvider,
                        this.callNotifierProvider,
                        this.gsonProvider);

        // Three inputs: the ApiService, CommonMethods and SessionManager providers.
        this.streamingStarterInjector =
                StreamingStarterInjector.create(
                        this.apiServiceProvider, this.commonMethodsProvider, this.configsProvider);

        this.igniterSliderAdapterInjector =
                IgniterSliderAdapter_MembersInjector.create(this.imageUtilsProvider);

        // Uses MainMenuAdapter_MembersInjector for MainMenuAdapter and takes image utils plus
        // common methods, unlike mainMenuAdapter2Injector, which takes common methods alone.
        this.mainMenuAdapterInjector =
                MainMenuAdapter_MembersInjector.create(
                        this.imageUtilsProvider, this.commonMethodsProvider);

        // Takes commonMethodsProvider alone.
        this.menuListAdapterInjector =
                MenuListAdapterMembersInjector.create(this.commonMethodsProvider);

        this.subMenuAdapterInjector =
                SubMenuAdapterMembersInjector.create(this.imageUtilsProvider);

        // SignupStepsInjector and FieldOptionsInjector below both take only commonMethodsProvider.
        this.signupStepsAdapterInjector =
                SignupStepsInjector.create(this.commonMethodsProvider);

        this.fieldOptionsAdapterInjector =
                FieldOptionsInjector.create(this.commonMethodsProvider);

        this.enlargeSliderAdapterInjector =
                EnlargeSliderAdapter_MembersInjector.create(this.imageUtilsProvider);

        this.editProfileAdapterInjector =
                EditProfileAdapter_MembersInjector.create(this.imageUtilsProvider);

        // Two inputs, image utils then SessionManager. The swipe card and liked users fragment
        // injectors take the same pair in the same order.
        this.imageConfigConsumerInjector =
                ImageConfigInjector.create(this.imageUtilsProvider, this.configsProvider);

        // Same three inputs, in the same order, as userSearchAdapterInjector.
        this.unmatchReasonAdapterInjector =
                UnmatchReasonAdapterInjector.create(
                        this.commonMethodsProvider, this.imageUtilsProvider, this.configsProvider);

        this.userSearchAdapterInjector =
                UserSearchAdapterInjector.create(
                        this.commonMethodsProvider, this.imageUtilsProvider, this.configsProvider);

        this.swipeCardAdapterInjector =
                SwipeCardAdapter_MembersInjector.create(this.imageUtilsProvider, this.configsProvider);

        // The SwipeTouchListener injector comes from SwipeTouchListenerMembersInjector.create and
        // is stored as a MembersInjector.
        this.swipeTouchListenerInjector =
                SwipeTouchListenerMembersInjector.create(this.configsProvider);

        // Seven inputs. It is the only adapter injector here that reads dateTimeUtilityProvider,
        // apiServiceProvider or gsonProvider.
        this.locationListAdapterInjector =
                LocationListAdapter_MembersInjector.create(
                        this.commonMethodsProvider,
                        this.imageUtilsProvider,
                        this.dateTimeUtilityProvider,
                        this.apiServiceProvider,
                        this.confirmDialogProvider,
                        this.configsProvider,
                        this.gsonProvider);

        this.likedUsersFragmentInjector =
                LikedUsersFragmentInjector.create(this.imageUtilsProvider, this.configsProvider);

        // Four inputs. notificationInjector takes the first three in the same order.
        this.firebaseMessagingInjector =
                MyFirebaseMessagingServiceInjector.create(
                        this.configsProvider, this.commonMethodsProvider, this.callNotifierProvider, this.apiServiceProvider);

        // Six inputs, ending with configStoreProvider.
        this.firebaseInstanceIdInjector =
                MyFirebaseInstanceIDServiceInjector.create(
                        this.apiServiceProvider,
                        this.commonMethodsProvider,
                        this.confirmDialogProvider,
                        this.configsProvider,
                        this.gsonProvider,
                        this.configStoreProvider);

        // Takes SessionManager then image utils, the reverse of the swipe card order. Each create
        // method's parameter order decides this.
        this.drawerAdapterInjector =
                DrawerAdapterMembersInjector.create(this.configsProvider, this.imageUtilsProvider);

        this.liveMessagesAdapterInjector =
                LiveMessagesAdapterInjector.create(this.imageUtilsProvider);

        // Four inputs, including callNotifierProvider.
        this.newMatchesAdapterInjector =
                NewMatchesAdapterInjector.create(
                        this.imageUtilsProvider,
                        this.commonMethodsProvider,
                        this.configsProvider,
                        this.callNotifierProvider);

        // Only the CommonMethods and StreamingStarter providers.
        this.baseCallActivityInjector =
                BaseCallActivity_MembersInjector.create(
                        this.commonMethodsProvider, this.callSessionProvider);

        // Takes callNotifierProvider alone.
        this.callEventDispatcherInjector =
                CallEventDispatcherInjector.create(this.callNotifierProvider);

        this.modeChooseFragmentInjector =
                ModeChooseFragmentInjector.create(
                        this.configsProvider,
                        this.apiServiceProvider,
                        this.gsonProvider,
                        this.confirmDialogProvider,
                        this.commonMethodsProvider,
                        this.callStateProvider,
                        this.modesPresenterProvider);

        // Eight inputs. modesPresenterProvider comes before callStateProvider here, the opposite
        // order to modeChooseFragmentInjector.
        this.modeSettingInjector =
                ModeSettingActivityInjector.create(
                        this.commonMethodsProvider,
                        this.callSessionProvider,
                        this.configsProvider,
                        this.apiServiceProvider,
                        this.gsonProvider,
                        this.confirmDialogProvider,
                        this.modesPresenterProvider,
                        this.callStateProvider);

        // Fills a ModesPresenter's members from the first five inputs of genderFragmentInjector,
        // in the same order. It does not take modesPresenterProvider.
        this.modesPresenterInjector =
                ModesPresenterInjector.create(
                        this.configsProvider,
                        this.apiServiceProvider,
                        this.gsonProvider,
                        this.confirmDialogProvider,
                        this.commonMethodsProvider);

        // Nine inputs, including the modes presenter, image utils and PermissionHelper providers.
        this.editModeInjector =
                EditModeAndProfileActivityInjector.create(
                        this.commonMethodsProvider,
                        this.callSessionProvider,
                        this.apiServiceProvider,
                        this.confirmDialogProvider,
                        this.configsProvider,
                        this.gsonProvider,
                        this.modesPresenterProvider,
                        this.imageUtilsProvider,
                        this.configStoreProvider);

        // SwitchModeProfileFragmentInjector builds the injector used for SwitchModeProfileFragment.
        this.switchModeProfileInjector =
                SwitchModeProfileFragmentInjector.create(
                        this.apiServiceProvider,
                        this.commonMethodsProvider,
                        this.confirmDialogProvider,
                        this.configsProvider,
                        this.gsonProvider,
                        this.imageUtilsProvider,
                        this.configStoreProvider,
                        this.modesPresenterProvider);

        // Takes configsProvider alone, as do the swipe touch listener, birthday, call manager and
        // Apple account injectors.
        this.imageUploadTaskInjector =
                ImageUploadTaskMembersInjector.create(this.configsProvider);

        this.notificationInjector =
                PushNotificationHandlerMembersInjector.create(
                        this.configsProvider, this.commonMethodsProvider, this.callNotifierProvider);

        // Two inputs: the PermissionHelper provider, then common methods.
        this.locationPermissionFragmentInjector =
                LocationPermissionFragmentMembersInjector.create(
                        this.configStoreProvider, this.commonMethodsProvider);

        this.createAppleAccountInjector =
                AppleAccountMembersInjector.create(this.configsProvider);
    }

    /**
     * Each inject overload passes its argument to one injector field set in initialize. Which
     * overload runs depends on the argument's static type at the call site.
     */
    @Override
    public void inject(ImageConfigConsumer imageConfigConsumer) {
        imageConfigConsumerInjector.injectMembers(imageConfigConsumer);
    }

    @Override
    public void inject(UnmatchReasonAdapter adapter) {
        unmatchReasonAdapterInjector.injectMembers(adapter);
    }

    @Override
    public void inject(UserSearchAdapter adapter) {
        userSearchAdapterInjector.injectMembers(adapter);
    }

    @Override
    public void inject(MenuListAdapter adapter) {
        menuListAdapterInjector.injectMembers(adapter);
    }

    /**
     * Here the simple name SubMenuAdapter means igniter.menu.SubMenuAdapter, through the import.
     * The adapters2 class with the same name has its own overload below.
     */
    @Override
    public void inject(SubMenuAdapter adapter) {
        subMenuAdapterInjector.injectMembers(adapter);
    }

    @Override
    public void inject(SwipeCardAdapter adapter) {
        swipeCardAdapterInjector.injectMembers(adapter);
    }

    @Override
    public void inject(EnlargeSliderAdapter adapter) {
        enlargeSliderAdapterInjector.injectMembers(adapter);
    }

    @Override
    public void inject(SliderPagerAdapter adapter) {
        sliderPagerAdapterInjector.injectMembers(adapter);
    }

    @Override
    public void inject(IgniterSliderAdapter adapter) {
        igniterSliderAdapterInjector.injectMembers(adapter);
    }

    @Override
    public void inject(LocationListAdapter adapter) {
        locationListAdapterInjector.injectMembers(adapter);
    }

    @Override
    public void inject(MainMenuAdapter adapter) {
        mainMenuAdapterInjector.injectMembers(adapter);
    }

    /**
     * Served by mainMenuAdapter2Injector, whose only input is commonMethodsProvider.
     */
    @Override
    public void inject(MainMenuAdapter2 adapter) {
        mainMenuAdapter2Injector.injectMembers(adapter);
    }

    /**
     * These two overloads have no injector field. Both use MembersInjectors.noOp(), so no
     * provider built in initialize is passed to them.
     */
    @Override
    public void inject(igniter.adapters2.SubMenuAdapter adapter) {
        // The parameter type is fully qualified because the simple name SubMenuAdapter is already
        // bound by import to the igniter.menu class.
        MembersInjectors.noOp().injectMembers(adapter);
    }

    @Override
    public void inject(SubMenuOptionAdapter adapter) {
        MembersInjectors.noOp().injectMembers(adapter);
    }

    @Override
    public void inject(ImageUploadTask imageUploadTask) {
        // imageUploadTaskInjector reads only configsProvider.
        imageUploadTaskInjector.injectMembers(imageUploadTask);
    }

    @Override
    public void inject(PermissionHelper permissionHelper) {
        // Goes through permissionHelperInjector. A PermissionHelper obtained from
        // configStoreProvider comes by a different route, PermissionHelperFactory.
        permissionHelperInjector.injectMembers(permissionHelper);
    }

    /**
     * This overload is served by sessionManagerInjector, not configsProvider. Its only
     * input is sharedPreferencesProvider.
     */
    @Override
    public void inject(SessionManager sessionManager) {
        sessionManagerInjector.injectMembers(sessionManager);
    }

    @Override
    public void inject(LikedUsersActivity likedUsersActivity) {
        likedUsersActivityInjector.injectMembers(likedUsersActivity);
    }

    /**
     * LikedUsersFragment is injected by LikedUsersFragmentInjector, which has two inputs:
     * imageUtilsProvider and configsProvider.
     */
    @Override
    public void inject(LikedUsersFragment likedUsersFragment) {
        likedUsersFragmentInjector.injectMembers(likedUsersFragment);
    }

    @Override
    public void inject(MyFirebaseInstanceIDService myFirebaseInstanceIDService) {
        firebaseInstanceIdInjector.injectMembers(myFirebaseInstanceIDService);
    }

    @Override
    public void inject(MyFirebaseMessagingService myFirebaseMessagingService) {
        firebaseMessagingInjector.injectMembers(myFirebaseMessagingService);
    }

    @Override
    public void inject(PushNotificationHandler pushNotificationHandler) {
        notificationInjector.injectMembers(pushNotificationHandler);
    }

    @Override
    public void inject(SwipeTouchListener swipeTouchListener) {
        swipeTouchListenerInjector.injectMembers(swipeTouchListener);
    }

    @Override
    public void inject(CommonMethods commonMethods) {
        // Members come from the SessionManager and CallManager providers through
        // commonMethodsInjector.
        commonMethodsInjector.injectMembers(commonMethods);
    }

    @Override
    public void inject(DateTimeUtility dateTimeUtility) {
        // Fills the instance from contextProvider only.
        dateTimeInjector.injectMembers(dateTimeUtility);
    }

    @Override
    public void inject(ImageUtils imageUtils) {
        imageUtilsInjector.injectMembers(imageUtils);
    }

    @Override
    public void inject(RequestCallback requestCallback) {
        // The only inject route that reaches pageStateProvider.
        requestCallbackInjector.injectMembers(requestCallback);
    }

    @Override
    public void inject(WebServiceUtils webServiceUtils) {
        webServiceInjector.injectMembers(webServiceUtils);
    }

    @Override
    public void inject(ChatConversationActivity chatConversationActivity) {
        chatConversationInjector.injectMembers(chatConversationActivity);
    }

    @Override
    public void inject(MatchUsersActivity matchUserActivity) {
        matchUsersInjector.injectMembers(matchUserActivity);
    }

    @Override
    public void inject(ChatFragment chatFragment) {
        chatInjector.injectMembers(chatFragment);
    }

    @Override
    public void inject(NewMatchesAdapter newMatchesAdapter) {
        newMatchesAdapterInjector.injectMembers(newMatchesAdapter);
    }

    @Override
    public void inject(LiveMessagesAdapter liveMessagesAdapter) {
        liveMessagesAdapterInjector.injectMembers(liveMessagesAdapter);
    }

    @Override
    public void inject(BaseCallActivity baseCallActivity) {
        // Chosen when the argument's static type is BaseCallActivity, or a subtype with no more
        // specific overload. Its injector uses only the CommonMethods and StreamingStarter
        // providers.
        baseCallActivityInjector.injectMembers(baseCallActivity);
    }

    @Override
    public void inject(CallEventDispatcher callEventDispatcher) {
        callEventDispatcherInjector.injectMembers(callEventDispatcher);
    }

    /**
     * Injects into the given CallStarter through callStarterInjector. The CallStarter that screen
     * injectors receive comes from callStateProvider instead.
     */
    @Override
    public void inject(CallStarter callStarter) {
        callStarterInjector.injectMembers(callStarter);
    }

    /**
     * Injects into the given CallManager from configsProvider only. Screen injectors get their
     * CallManager from callNotifierProvider.
     */
    @Override
    public void inject(CallManager callManager) {
        callManagerInjector.injectMembers(callManager);
    }

    /**
     * Uses streamingStarterInjector. The StreamingStarter handed to screens comes from
     * callSessionProvider.
     */
    @Override
    public void inject(StreamingStarter streamingStarter) {
        streamingStarterInjector.injectMembers(streamingStarter);
    }

    @Override
    public void inject(LiveActivity liveActivity) {
        liveActivityInjector.injectMembers(liveActivity);
    }

    @Override
    public void inject(VideoActivity videoActivity) {
        videoActivityInjector.injectMembers(videoActivity);
    }

    @Override
    public void inject(VideoCallActivity videoCallActivity) {
        videoCallActivityInjector.injectMembers(videoCallActivity);
    }

    @Override
    public void inject(VoiceCallActivity voiceCallActivity) {
        voiceCallActivityInjector.injectMembers(voiceCallActivity);
    }

    @Override
    public void inject(TwilioAccountKitActivity twilioAccountKitActivity) {
        twilioAccountKitInjector.injectMembers(twilioAccountKitActivity);
    }

    @Override
    public void inject(AccountKitActivity accountKitActivity) {
        accountKitInjector.injectMembers(accountKitActivity);
    }

    @Override
    public void inject(BoostDialogActivity boostDialogActivity) {
        boostDialogInjector.injectMembers(boostDialogActivity);
    }

    @Override
    public void inject(HomeActivity homeActivity) {
        homeActivityInjector.injectMembers(homeActivity);
    }

    @Override
    public void inject(IgniterGoldActivity igniterGoldActivity) {
        igniterGoldInjector.injectMembers(igniterGoldActivity);
    }

    @Override
    public void inject(IgniterPlusDialogActivity igniterPlusDialogActivity) {
        igniterPlusDialogInjector.injectMembers(igniterPlusDialogActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
        loginActivityInjector.injectMembers(loginActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
        splashActivityInjector.injectMembers(splashActivity);
    }

    @Override
    public void inject(HomeFragment homeFragment) {
        homeFragmentInjector.injectMembers(homeFragment);
    }

    @Override
    public void inject(IgniterPlusSliderFragment igniterPlusSliderFragment) {
        igniterPlusSliderInjector.injectMembers(igniterPlusSliderFragment);
    }

    @Override
    public void inject(LocationPermissionFragment locationPermissionFragment) {
        locationPermissionFragmentInjector.injectMembers(locationPermissionFragment);
    }

    @Override
    public void inject(TutorialFragment tutorialFragment) {
        tutorialFragmentInjector.injectMembers(tutorialFragment);
    }

    /**
     * Uses modesPresenterInjector, not modesPresenterProvider.
     */
    @Override
    public void inject(ModesPresenter modesPresenter) {
        modesPresenterInjector.injectMembers(modesPresenter);
    }

    @Override
    public void inject(ModeChooseFragment modeChooseFragment) {
        modeChooseFragmentInjector.injectMembers(modeChooseFragment);
    }

    /**
     * Served by the SwitchModeProfileFragmentInjector-built field. It has eight inputs, ending with
     * modesPresenterProvider.
     */
    @Override
    public void inject(SwitchModeProfileFragment switchModeProfileFragment) {
        switchModeProfileInjector.injectMembers(switchModeProfileFragment);
    }

    @Override
    public void inject(EditModeAndProfileActivity editModeAndProfileActivity) {
        editModeInjector.injectMembers(editModeAndProfileActivity);
    }

    @Override
    public void inject(ModeSettingActivity modeSettingActivity) {
        modeSettingInjector.injectMembers(modeSettingActivity);
    }

    @Override
    public void inject(AddLocationActivity addLocationActivity) {
        addLocationActivityInjector.injectMembers(addLocationActivity);
    }

    @Override
    public void inject(EnlargeProfileActivity enlargeProfileActivity) {
        enlargeProfileInjector.injectMembers(enlargeProfileActivity);
    }

    @Override
    public void inject(GetIgniterPlusActivity getIgniterPlusActivity) {
        getIgniterPlusInjector.injectMembers(getIgniterPlusActivity);
    }

    @Override
    public void inject(OtherDetailsActivity otherDetailsActivity) {
        otherDetailsActivityInjector.injectMembers(otherDetailsActivity);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
        settingsActivityInjector.injectMembers(settingsActivity);
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
        profileInjector.injectMembers(profileFragment);
    }

    @Override
    public void inject(CreateAppleAccountActivity createAppleAccountActivity) {
        createAppleAccountInjector.injectMembers(createAppleAccountActivity);
    }

    @Override
    public void inject(SignUpActivity signUpActivity) {
        signUpActivityInjector.injectMembers(signUpActivity);
    }

    @Override
    public void inject(BirthdayFragment birthdayFragment) {
        birthdayFragmentInjector.injectMembers(birthdayFragment);
    }

    @Override
    public void inject(EmailFragment emailFragment) {
        emailFragmentInjector.injectMembers(emailFragment);
    }

    /**
     * This overload uses signUpFilterFragmentInjector, the field built by
     * FilterFragmentMembersInjector.
     */
    @Override
    public void inject(SignUpFilterFragment signUpFilterFragment) {
        signUpFilterFragmentInjector.injectMembers(signUpFilterFragment);
    }

    @Override
    public void inject(GenderFragment genderFragment) {
        genderFragmentInjector.injectMembers(genderFragment);
    }

    @Override
    public void inject(PasswordFragment passwordFragment) {
        passwordFragmentInjector.injectMembers(passwordFragment);
    }

    /**
     * Reads profilePickFragmentInjector, the seven-input one, not
     * profilePickCommonMethodsInjector, which has two inputs and the same type.
     */
    @Override
    public void inject(ProfilePickFragment profilePickFragment) {
        profilePickFragmentInjector.injectMembers(profilePickFragment);
    }

    /**
     * Holds the three modules that initialize reads. build() supplies a plain AppModule when none
     * was set and requires networkModule and applicationModule.
     */
    public static final class Builder {
        /**
         * Public with no setter method. build() replaces a null value with new AppModule(), and a
         * value assigned directly to the field is kept.
         */
        public AppModule appModule;

        /**
         * Must be non-null when build() runs, or build() throws IllegalStateException.
         * networkModule(...) is its setter.
         */
        public NetworkModule networkModule;

        /**
         * ApplicationFactory is its only reader here.
         */
        public ApplicationModule applicationModule;

        /**
         * Private. builder() reaches it through the byte-taking constructor.
         */
        private Builder() {
        }

        /**
         * The byte parameter only gives this package-private constructor its own signature; its
         * value is never read.
         */
        Builder(byte ignored) {
            this();
        }

        /**
         * checkNotNull throws NullPointerException before the assignment, so a null argument
         * leaves any earlier value in place. Returns this so calls can be chained.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * Same null rule and chaining as applicationModule(...).
         */
        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        /**
         * Example: builder().networkModule(n).applicationModule(a).build() sets appModule to a new
         * AppModule, passes both checks and returns a new component. Calling build() again on that
         * builder reuses all three modules but builds a separate component whose DoubleCheck
         * providers keep their own caches, so the two components share no cached instances.
         */
        public AppComponent build() {
            // Defaulting runs before the checks, so a missing appModule never makes build() fail.
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            // Throws IllegalStateException naming ApplicationModule if it was never set.
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            // Checked after applicationModule, so when both are missing, the ApplicationModule
            // error is the one thrown.
            Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
            return new DaggerAppComponent(this);
        }
    }
}
