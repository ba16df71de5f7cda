/*
 * Holds a package-private enum of four playback states, nested in a final class.
 */
package com.mivorio.dev623845.app705325;

public final class PlaybackStates {
    enum PlaybackState {
        Stopped,
        Preparing,
        Playing,
        Paused
    }
}
