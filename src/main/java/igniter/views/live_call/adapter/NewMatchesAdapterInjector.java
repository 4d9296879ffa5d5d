/*
 * Dagger member injector for NewMatchesAdapter: create stores four providers, and injectMembers
 * assigns one instance from each to the adapter's package-private fields. SessionManager goes into
 * appSettings and CallManager into liveEngineProvider, so the field names differ from their types.
 * The adapter's constructors call getAlertDialog on commonMethods right after injection, so
 * commonMethods must be set here.
 */
package igniter.views.live_call.adapter;

import dagger.MembersInjector;
import igniter.configs.SessionManager;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.views.live_call.call.CallManager;

import javax.inject.Provider;

public final class NewMatchesAdapterInjector
  implements MembersInjector<NewMatchesAdapter>
{
  private final Provider<ImageUtils> imageUtilsProvider;
  private final Provider<CommonMethods> commonMethodsProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<CallManager> callManagerProvider;
  
  private NewMatchesAdapterInjector(Provider<ImageUtils> imageUtilsProvider, Provider<CommonMethods> commonMethodsProvider, Provider<SessionManager> sessionManagerProvider, Provider<CallManager> callManagerProvider)
  {
    // These asserts check only when assertions are enabled; otherwise a null provider surfaces as
    // a NullPointerException in injectMembers.
    assert (imageUtilsProvider != null);
    this.imageUtilsProvider = imageUtilsProvider;
    assert (commonMethodsProvider != null);
    this.commonMethodsProvider = commonMethodsProvider;
    assert (sessionManagerProvider != null);
    this.sessionManagerProvider = sessionManagerProvider;
    assert (callManagerProvider != null);
    this.callManagerProvider = callManagerProvider;
  }
  
  public static MembersInjector<NewMatchesAdapter> create(Provider<ImageUtils> imageUtilsProvider, Provider<CommonMethods> commonMethodsProvider, Provider<SessionManager> sessionManagerProvider, Provider<CallManager> callManagerProvider)
  {
    return new NewMatchesAdapterInjector(imageUtilsProvider, commonMethodsProvider, sessionManagerProvider, callManagerProvider);
  }
  
  @Override
  public final void injectMembers(NewMatchesAdapter newMatchesAdapter) {
    if (newMatchesAdapter == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per call, in this order; a null adapter is rejected above before
    // any field is written.
    newMatchesAdapter.imageUtils = imageUtilsProvider.get();
    newMatchesAdapter.commonMethods = commonMethodsProvider.get();
    newMatchesAdapter.appSettings = sessionManagerProvider.get();
    newMatchesAdapter.liveEngineProvider = callManagerProvider.get();
  }
}
