/*
 * Runs the app's real ApiService against the backend and checks what RequestCallback passes to its
 * ResponseListener: the given request code, whether the call reached the server, whether it
 * succeeded, the status message and the body. The test is its own listener; state stays null until
 * a callback arrives, and waitFor polls for that.
 */
package igniter.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import igniter.AppTestSupport;
import igniter.BackendTest;
import igniter.data.model.PageState;
import igniter.interfaces.ApiService;
import igniter.interfaces.ResponseListener;

@RunWith(RobolectricTestRunner.class)
public class RequestCallbackTest extends BackendTest implements ResponseListener {
    private ApiService apiService;
    private PageState state;
    private boolean errorCalled;

    @Before
    public void setUp() {
        // The app's own ApiService, as the component injects it.
        apiService = new RequestCallback(this).apiService;
    }

    @Override
    public void onResponse(PageState pageState, String data) {
        state = pageState;
    }

    @Override
    public void onError(PageState pageState, String data) {
        state = pageState;
        // Set only by onError, which tells a failure the server reported apart from a network
        // failure.
        errorCalled = true;
    }

    @Test
    public void successCarriesCodeMessageAndBody() {
        apiService.getCommonDatas("seed-token-asha").enqueue(new RequestCallback(42, this));
        AppTestSupport.waitFor(() -> state != null);
        assertEquals(42, state.requestCode);
        assertTrue(state.online);
        assertTrue(state.success);
        assertTrue(state.responseJson.contains("\"first_name\":\"Asha\""));
    }

    @Test
    public void statusCodeZeroIsNotVisibleAndKeepsTheServersMessage() {
        // An unknown token gets a reply with status code zero: the call is online but
        // unsuccessful, and the reply still goes to onResponse.
        apiService.getCommonDatas("no-such-token").enqueue(new RequestCallback(this));
        AppTestSupport.waitFor(() -> state != null);
        assertTrue(state.online);
        assertFalse(state.success);
        assertFalse(state.statusMessage.isEmpty());
        assertFalse(errorCalled);
    }

    @Test
    public void networkFailureIsNotActive() {
        // With the backend down the connection fails, so onError receives a state marked offline
        // that still carries the code 7 passed in.
        backend.stop();
        apiService.getCommonDatas("seed-token-asha").enqueue(new RequestCallback(7, this));
        AppTestSupport.waitFor(() -> state != null);
        assertTrue(errorCalled);
        assertEquals(7, state.requestCode);
        assertFalse(state.online);
    }
}
