package igniter.utils;

import com.google.gson.Gson;

import javax.inject.Inject;

/**
 * Holds the Gson that DI gives it for reading server replies.
 */
public class WebServiceUtils {
    @Inject
    Gson gson;
}
