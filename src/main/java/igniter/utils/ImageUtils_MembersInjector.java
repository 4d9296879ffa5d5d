/*
 * Fills an ImageUtils instance's injected field: create wraps a Provider, and each injectMembers
 * call sets sessionManager from a new get call.
 */
package igniter.utils;

import dagger.MembersInjector;

import igniter.configs.SessionManager;

import javax.inject.Provider;

/**
 * Sets ImageUtils.sessionManager from the provider.
 */
public final class ImageUtils_MembersInjector implements MembersInjector<ImageUtils> {
  private final Provider<SessionManager> sessionManagerProvider;

  private ImageUtils_MembersInjector(Provider<SessionManager> sessionManagerProvider) {
    // Checked only with assertions enabled; otherwise a null provider fails later, at
    // injectMembers.
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<ImageUtils> create(Provider<SessionManager> sessionManagerProvider) {
    return new ImageUtils_MembersInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(ImageUtils instance) {
    // A null instance fails with this message before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = sessionManagerProvider.get();
  }
}
