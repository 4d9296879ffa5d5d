package igniter.interfaces;

import igniter.data.model.PageState;

/**
 * Receives a server reply from RequestCallback. The PageState carries the request code in
 * endIndex, active = false on network failure, visible = success, label = status_message and
 * caption = raw JSON body.
 */
public interface ResponseListener {
    void onResponse(PageState pageState, String data);

    void onError(PageState pageState, String message);
}
