/*
 * Gives each test method a fresh backend: it is started before the method and stopped after it
 * ends, once the app's replies have settled.
 */
package igniter;

import org.junit.After;
import org.junit.Before;

import igniter.backend.BackendServer;

/** A test with the backend replacement running on AppTestSupport.PORT around each test method. */
public abstract class BackendTest {
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        AppTestSupport.stopBackend(backend);
    }
}
