package igniter.upload;

import dagger.MembersInjector;

import igniter.configs.SessionManager;

import javax.inject.Provider;

/**
 * Sets the package-private prefs field of ImageUploadTask, which is why this class sits in the
 * same package.
 */
public final class ImageUploadTaskMembersInjector implements MembersInjector<ImageUploadTask> {
  private final Provider<SessionManager> prefsProvider;
  
  private ImageUploadTaskMembersInjector(Provider<SessionManager> prefsProvider) {
    // This assert runs only with assertions enabled.
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }
  
  public static MembersInjector<ImageUploadTask> create(Provider<SessionManager> prefsProvider) {
    return new ImageUploadTaskMembersInjector(prefsProvider);
  }
  
  @Override
  public final void injectMembers(ImageUploadTask instance) {
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    instance.prefs = this.prefsProvider.get();
  }
}
