package igniter.utils;

/**
 * Network timeouts, in minutes, for the OkHttp client.
 */
public class Utils {
    public static final int CONNECTION_TIMEOUT = 1;
    public static final int READ_TIMEOUT = 1;
}
