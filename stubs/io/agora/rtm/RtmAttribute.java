/*
 * Stand-in for Agora's RTM messaging SDK (io.agora.rtm), which no package registry serves.
 * A user attribute: one key/value pair kept per user by the RtmClient stand-in.
 */
package io.agora.rtm;

public class RtmAttribute {
    private final String key;
    private final String value;

    public RtmAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
