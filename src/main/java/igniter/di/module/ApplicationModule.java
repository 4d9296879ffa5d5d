/*
 * Holds the Application that ApplicationFactory returns. The value is set once and is not checked
 * here.
 */
package igniter.di.module;

import android.app.Application;

public class ApplicationModule {
    final Application application;
    public ApplicationModule(Application application){
        this.application = application;
    }
}
