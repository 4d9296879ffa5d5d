/*
 * Holds nothing but an injected Context field.
 */
package igniter.utils;

import android.content.Context;

import javax.inject.Inject;

/**
 * Date and time helper; DI gives it the application context.
 */
public class DateTimeUtility {
    @Inject
    Context context;
}
