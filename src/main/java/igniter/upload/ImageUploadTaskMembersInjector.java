/*
 * Sets ImageUploadTask's session-store field from a provider: create wraps the provider, and
 * injectMembers writes one SessionManager into the task, throwing NullPointerException for a null
 * task.
 */
package igniter.upload;

import dagger.MembersInjector;

import igniter.configs.SessionManager;

import javax.inject.Provider;

public final class ImageUploadTaskMembersInjector implements MembersInjector<ImageUploadTask> {
  private final Provider<SessionManager> prefsProvider;
  
  private ImageUploadTaskMembersInjector(Provider<SessionManager> paramProvider) {
    assert paramProvider != null;
    this.prefsProvider = paramProvider;
  }
  
  public static MembersInjector<ImageUploadTask> create(Provider<SessionManager> paramProvider) {
    return new ImageUploadTaskMembersInjector(paramProvider);
  }
  
  @Override
  public final void injectMembers(ImageUploadTask paramImageUploadTask) {
    if (paramImageUploadTask == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    // The task reads this field when it adds the token part to the form, so it must be set before
    // the task runs.
    paramImageUploadTask.prefs = (SessionManager)this.prefsProvider.get();
  }
}
