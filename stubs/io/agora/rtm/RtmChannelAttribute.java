/*
 * Stand-in for Agora's RTM messaging SDK (io.agora.rtm), which no package registry serves.
 * The app only receives these in RtmChannelListener.onAttributesUpdated, which the relay never
 * calls (nothing sets channel attributes), so the type has no members.
 */
package io.agora.rtm;

public class RtmChannelAttribute {
}
