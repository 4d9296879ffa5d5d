package igniter.adapters2;

import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;

/**
 * Dagger members injector that fills MainMenuAdapter's imageUtils and commonMethods. create builds
 * it, and each injectMembers call assigns both fields, in that order, from the get of each
 * provider.
 */
public final class MainMenuAdapter_MembersInjector implements dagger.MembersInjector {
	private final javax.inject.Provider<ImageUtils> imageUtilsProvider;
	private final javax.inject.Provider<CommonMethods> commonMethodsProvider;

	private MainMenuAdapter_MembersInjector(javax.inject.Provider<ImageUtils> imageUtilsProvider, javax.inject.Provider<CommonMethods> commonMethodsProvider) {
		// Both asserts run only when Java assertions are enabled.
		assert imageUtilsProvider != null;
		this.imageUtilsProvider = imageUtilsProvider;
		assert commonMethodsProvider != null;
		this.commonMethodsProvider = commonMethodsProvider;
	}

	public static dagger.MembersInjector<MainMenuAdapter> create(javax.inject.Provider<ImageUtils> imageUtilsProvider, javax.inject.Provider<CommonMethods> commonMethodsProvider) {
		return new MainMenuAdapter_MembersInjector(imageUtilsProvider, commonMethodsProvider);
	}

	@Override
	public final void injectMembers(Object instance) {
		// A null instance passes the cast and reaches the check below; an object of another type
		// throws ClassCastException here first.
		MainMenuAdapter mainMenuAdapter = (MainMenuAdapter) instance;
		if (mainMenuAdapter == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		mainMenuAdapter.imageUtils = imageUtilsProvider.get();
		mainMenuAdapter.commonMethods = commonMethodsProvider.get();
	}
}
