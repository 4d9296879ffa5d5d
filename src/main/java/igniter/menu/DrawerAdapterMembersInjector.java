/*
 * Dagger members injector for DrawerAdapter. create wraps two providers, and injectMembers copies
 * values from them into the adapter's fields. The session provider's get is called twice per
 * injection, so whether both session fields share one instance depends on how that provider is
 * scoped.
 */
package igniter.menu;

import dagger.MembersInjector;

import igniter.configs.SessionManager;
import igniter.utils.ImageUtils;

import javax.inject.Provider;

public final class DrawerAdapterMembersInjector implements MembersInjector<DrawerAdapter> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  private DrawerAdapterMembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<ImageUtils> imageUtilsProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider surfaces only
    // when injectMembers calls get.
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert imageUtilsProvider != null;
    this.imageUtilsProvider = imageUtilsProvider;
  }

  public static MembersInjector<DrawerAdapter> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<ImageUtils> imageUtilsProvider) {
    return new DrawerAdapterMembersInjector(sessionManagerProvider, imageUtilsProvider);
  }

  @Override
  public final void injectMembers(DrawerAdapter instance) {
    // A null adapter is rejected with NullPointerException before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = sessionManagerProvider.get();
    instance.imageUtils = imageUtilsProvider.get();
    instance.configs = sessionManagerProvider.get();
  }
}
