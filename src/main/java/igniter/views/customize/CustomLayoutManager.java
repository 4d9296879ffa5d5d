/*
 * Vertical, non-reversed list layout built with no arguments.
 */
package igniter.views.customize;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager made without a context (LinearLayoutManager does not use it).
 */
public class CustomLayoutManager extends LinearLayoutManager {

    public CustomLayoutManager() {
        super(null, VERTICAL, false);
    }
}
