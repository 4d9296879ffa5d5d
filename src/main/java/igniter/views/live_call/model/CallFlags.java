/*
 * Holds four call toggles, each false until set.
 */
package igniter.views.live_call.model;

public class CallFlags {
    public boolean cameraOn;
    public boolean micOn;
    public boolean speakerOn;
    public boolean screenSharing;
}
