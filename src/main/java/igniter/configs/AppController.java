/*
 * Sets up process-wide services when the application starts: it installs MultiDex, initializes
 * Paper storage, then builds the Dagger component that other classes fetch through the static
 * getter to inject themselves.
 */
package igniter.configs;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.trioangle.igniter.R;

import igniter.di.AppComponent;
import igniter.di.DaggerAppComponent;
import igniter.di.module.ApplicationModule;
import igniter.di.module.NetworkModule;

import io.paperdb.Paper;

public class AppController extends Application {
    private static AppComponent sAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        MultiDex.install(this);
        Paper.init(this);

        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.applicationModule(new ApplicationModule(this));
        // The network module gets its base URL from string resources, so the server address is set
        // there.
        builder.networkModule(new NetworkModule(getResources().getString(R.string.base_url)));

        sAppComponent = builder.build();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Returns null until onCreate has run, so code that injects itself needs the application
     * created first.
     */
    public static AppComponent getAppComponent() {
        return sAppComponent;
    }

}
