/*
 * Copies seven dependencies into a LocationListAdapter's public fields. The constructor is
 * private, so create is the only way to build one, and it stores one Provider per field. Each
 * injectMembers call casts its argument and rejects null. It then calls every provider's get once
 * in a fixed order and writes the results, so injecting the same instance again refreshes all
 * seven fields.
 */
package igniter.adapters2;

import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.utils.DateTimeUtility;
import igniter.utils.ImageUtils;
import igniter.views.customize.ConfirmDialog;

/**
 * Works on LocationListAdapter instances: create returns an injector for that type, and
 * injectMembers casts to it. Any other instance throws ClassCastException.
 */
public final class LocationListAdapter_MembersInjector implements dagger.MembersInjector {
	/**
	 * Each provider is typed for its field, so create's signature rejects a provider of the wrong
	 * type at compile time.
	 */
	private final javax.inject.Provider<CommonMethods> commonMethodsProvider;
	private final javax.inject.Provider<ImageUtils> imageUtilsProvider;
	private final javax.inject.Provider<DateTimeUtility> dateTimeUtilityProvider;
	private final javax.inject.Provider<ApiService> apiServiceProvider;
	private final javax.inject.Provider<ConfirmDialog> confirmDialogProvider;
	private final javax.inject.Provider<SessionManager> sessionManagerProvider;
	private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

	/**
	 * Each assignment pairs one provider with the field it later fills in injectMembers.
	 */
	private LocationListAdapter_MembersInjector(javax.inject.Provider<CommonMethods> commonMethodsProvider, javax.inject.Provider<ImageUtils> imageUtilsProvider, javax.inject.Provider<DateTimeUtility> dateTimeUtilityProvider, javax.inject.Provider<ApiService> apiServiceProvider, javax.inject.Provider<ConfirmDialog> confirmDialogProvider, javax.inject.Provider<SessionManager> sessionManagerProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
		// Assertions are usually disabled, so a null provider is normally not caught here. It
		// fails at its first get call in injectMembers.
		assert commonMethodsProvider != null;
		this.commonMethodsProvider = commonMethodsProvider;
		assert imageUtilsProvider != null;
		this.imageUtilsProvider = imageUtilsProvider;
		assert dateTimeUtilityProvider != null;
		this.dateTimeUtilityProvider = dateTimeUtilityProvider;
		assert apiServiceProvider != null;
		this.apiServiceProvider = apiServiceProvider;
		assert confirmDialogProvider != null;
		this.confirmDialogProvider = confirmDialogProvider;
		assert sessionManagerProvider != null;
		this.sessionManagerProvider = sessionManagerProvider;
		assert gsonProvider != null;
		this.gsonProvider = gsonProvider;
	}

	/**
	 * Arguments are passed on in the constructor's own order. Each provider is kept for every
	 * later injection.
	 */
	public static dagger.MembersInjector<LocationListAdapter> create(javax.inject.Provider<CommonMethods> commonMethodsProvider, javax.inject.Provider<ImageUtils> imageUtilsProvider, javax.inject.Provider<DateTimeUtility> dateTimeUtilityProvider, javax.inject.Provider<ApiService> apiServiceProvider, javax.inject.Provider<ConfirmDialog> confirmDialogProvider, javax.inject.Provider<SessionManager> sessionManagerProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
		return new LocationListAdapter_MembersInjector(commonMethodsProvider, imageUtilsProvider, dateTimeUtilityProvider, apiServiceProvider, confirmDialogProvider, sessionManagerProvider, gsonProvider);
	}

	/**
	 * Takes Object because the class implements the raw MembersInjector type, so the compiler
	 * cannot reject a wrong argument type; the cast below is the only check.
	 */
	@Override
	public final void injectMembers(Object instance) {
		// A null instance passes this cast and is rejected just below.
		LocationListAdapter locationListAdapter = (LocationListAdapter) instance;
		if (locationListAdapter == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Each provider is asked once per injection. Whether it returns a new object or a shared
		// one depends on that provider.
		locationListAdapter.commonMethods = commonMethodsProvider.get();
		// The writes run in declaration order. If one get throws, fields already written keep
		// their new values and the later ones keep their old values.
		locationListAdapter.imageUtils = imageUtilsProvider.get();
		locationListAdapter.dateTimeUtility = dateTimeUtilityProvider.get();
		locationListAdapter.apiService = apiServiceProvider.get();
		locationListAdapter.confirmDialog = confirmDialogProvider.get();
		locationListAdapter.sessionManager = sessionManagerProvider.get();
		locationListAdapter.gson = gsonProvider.get();
	}
}
