/*
 * Int codes for an interstitial's load state: idle, loading, finished or failed.
 */
package com.mivorio.dev660614.app718910;

public final class InterstitialState {
	public static final int IDLE = 0;
	public static final int LOADING = 1;
	public static final int FINISHED = 2;
	public static final int FAILED = 3;
}
