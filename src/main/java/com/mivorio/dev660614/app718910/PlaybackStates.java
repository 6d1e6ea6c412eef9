/*
 * Groups four playback states (Stopped, Preparing, Playing, Paused) in a package-private nested
 * enum.
 */
package com.mivorio.dev660614.app718910;

public final class PlaybackStates {
	enum PlaybackState {
		Stopped, Preparing, Playing, Paused
	}
}
