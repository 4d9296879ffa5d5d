/*
 * One listener may serve several requests, so implementers such as LikedUsersActivity check
 * pageState.requestCode before they read the reply.
 */
package igniter.interfaces;

import igniter.data.model.PageState;

/**
 * Receives a server reply from RequestCallback. The PageState carries the request code in
 * requestCode, online = false on network failure, success, statusMessage = status_message and
 * responseJson = raw JSON body.
 */
public interface ResponseListener {
    void onResponse(PageState pageState, String data);

    void onError(PageState pageState, String message);
}
