/*
 * Two public fields, an ImageUtils and a SessionManager, stay null until something assigns them.
 */
package igniter.adapters;

import igniter.configs.SessionManager;
import igniter.utils.ImageUtils;

/**
 * Holds the fields ImageConfigInjector sets; no screen uses it yet.
 */
public class ImageConfigConsumer {
    public ImageUtils imageUtils;
    public SessionManager sessionManager;
}
