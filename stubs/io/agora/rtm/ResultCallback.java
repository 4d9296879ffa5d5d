/*
 * Stand-in for Agora's RTM messaging SDK (io.agora.rtm), which no package registry serves.
 * The RtmClient stand-in answers every request through one of these on the main looper.
 */
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
