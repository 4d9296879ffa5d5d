/*
 * Sets a RequestCallback's four injected fields from four Providers kept since create. Each
 * injectMembers call makes one get call per provider and assigns the result; a null instance fails
 * before any provider is asked.
 */
package igniter.utils;

import android.content.Context;

import dagger.MembersInjector;

import igniter.configs.SessionManager;
import igniter.data.model.PageState;
import igniter.interfaces.ApiService;

import javax.inject.Provider;

/**
 * Sets RequestCallback's page state, context, session manager and ApiService from the providers.
 */
public final class RequestCallback_MembersInjector implements MembersInjector<RequestCallback> {
  private final Provider<PageState> pageStateProvider;
  private final Provider<Context> contextProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ApiService> apiServiceProvider;

  /**
   * Each provider is asserted non-null, which is checked only with assertions enabled.
   */
  private RequestCallback_MembersInjector(Provider<PageState> pageStateProvider, Provider<Context> contextProvider, Provider<SessionManager> sessionManagerProvider, Provider<ApiService> apiServiceProvider) {
    assert pageStateProvider != null;
    this.pageStateProvider = pageStateProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * The only way to build one; the providers are kept for every later injection.
   */
  public static MembersInjector<RequestCallback> create(Provider<PageState> pageStateProvider, Provider<Context> contextProvider, Provider<SessionManager> sessionManagerProvider, Provider<ApiService> apiServiceProvider) {
    return new RequestCallback_MembersInjector(pageStateProvider, contextProvider, sessionManagerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(RequestCallback instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets a fresh get call; whether that is a new object depends on how the provider
    // is bound.
    instance.pageState = pageStateProvider.get();
    instance.context = contextProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.apiService = apiServiceProvider.get();
  }
}
