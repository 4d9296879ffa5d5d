/*
 * Opens the app's private SharedPreferences file through the Application provider on each get().
 * Android caches preferences per file name within a process, so repeated calls return the same
 * instance and all consumers see each other's edits.
 */
package igniter.di.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.trioangle.igniter.R;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory {
  private final AppModule module;

  private final Provider<Application> application;

  private SharedPreferencesFactory(
      AppModule module, Provider<Application> application) {
    assert module != null;
    this.module = module;
    assert application != null;
    this.application = application;
  }

  @Override
  public SharedPreferences get() {
    // Both the file name and the preferences come from the same Application. Because the name is
    // resolved through resources, a locale-specific app_name value would select a different file
    // for each locale.
    Application app = application.get();
    // The file name comes from the app_name string. Changing that name points every reader
    // at a different, empty preferences file.
    return Preconditions.checkNotNull(
        app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      AppModule module, Provider<Application> application) {
    return new SharedPreferencesFactory(module, application);
  }
}
