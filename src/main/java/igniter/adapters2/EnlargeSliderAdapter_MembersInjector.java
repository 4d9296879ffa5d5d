/*
 * Dagger members injector that fills EnlargeSliderAdapter's imageUtils field; create builds it,
 * and each injectMembers call assigns whatever the provider's get returns.
 */
package igniter.adapters2;

import igniter.utils.ImageUtils;

public final class EnlargeSliderAdapter_MembersInjector implements dagger.MembersInjector {
	private final javax.inject.Provider<ImageUtils> imageUtilsProvider;

	private EnlargeSliderAdapter_MembersInjector(javax.inject.Provider<ImageUtils> imageUtilsProvider) {
		// The assert runs only when Java assertions are enabled.
		assert imageUtilsProvider != null;
		this.imageUtilsProvider = imageUtilsProvider;
	}

	public static dagger.MembersInjector<EnlargeSliderAdapter> create(javax.inject.Provider<ImageUtils> imageUtilsProvider) {
		return new EnlargeSliderAdapter_MembersInjector(imageUtilsProvider);
	}

	@Override
	public final void injectMembers(Object instance) {
		// A null instance passes the cast and reaches the check below; an object of another type
		// throws ClassCastException here first.
		EnlargeSliderAdapter enlargeSliderAdapter = (EnlargeSliderAdapter) instance;
		if (enlargeSliderAdapter == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		enlargeSliderAdapter.imageUtils = imageUtilsProvider.get();
	}
}
