/*
 * Turns the Application provider into a Context by returning getApplicationContext(), so consumers
 * receive the application-wide context rather than a shorter-lived one. The provider is asked
 * again on each get().
 */
package igniter.di.module;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Factory {
  private final AppModule module;
  private final Provider<Application> application;

  private ContextFactory(AppModule module, Provider<Application> application) {
    assert module != null;
    this.module = module;
    assert application != null;
    this.application = application;
  }

  @Override
  public Context get() {
    // If getApplicationContext returns null, checkNotNull throws a NullPointerException with this
    // message instead of returning the null value.
    return Preconditions.checkNotNull(
        application.get().getApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module, Provider<Application> application) {
    return new ContextFactory(module, application);
  }
}
