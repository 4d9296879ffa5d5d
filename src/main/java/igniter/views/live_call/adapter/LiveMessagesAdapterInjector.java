/*
 * Dagger member injector that stores a Provider of ImageUtils and, in injectMembers, writes one
 * instance into a LiveMessagesAdapter's imageUtils field.
 */
package igniter.views.live_call.adapter;

import dagger.MembersInjector;
import igniter.utils.ImageUtils;

import javax.inject.Provider;

public final class LiveMessagesAdapterInjector
  implements MembersInjector<LiveMessagesAdapter>
{
  private final Provider<ImageUtils> imageUtilsProvider;
  
  private LiveMessagesAdapterInjector(Provider<ImageUtils> imageUtilsProvider)
  {
    // The assert checks only when assertions are enabled; otherwise a null provider fails later,
    // in injectMembers.
    assert (imageUtilsProvider != null);
    this.imageUtilsProvider = imageUtilsProvider;
  }
  
  public static MembersInjector<LiveMessagesAdapter> create(Provider<ImageUtils> imageUtilsProvider)
  {
    return new LiveMessagesAdapterInjector(imageUtilsProvider);
  }
  
  @Override
  public final void injectMembers(LiveMessagesAdapter liveMessagesAdapter) {
    if (liveMessagesAdapter == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so each adapter gets whatever instance the provider
    // returns.
    liveMessagesAdapter.imageUtils = imageUtilsProvider.get();
  }
}
