/*
 * Defers an action until an interstitial ad has been dealt with. showInterstitial stores a
 * Runnable, which runs at most once: immediately when the state is IDLE, when the ad cannot be
 * shown or is still loading, or later from onAdFinished or onAdFailed. Subclasses supply the state
 * and the ad calls, and each path then calls AdHelper.refresh.
 */
package com.mivorio.dev660614.app718910;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
	
	public static class AudioServiceReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && "".equals(intent.getAction())) {
				String stateString = intent.getStringExtra("");
				PlaybackStates.PlaybackState state = PlaybackStates.PlaybackState.valueOf(stateString);
				switch (state) {
				case Paused:
					if (pendingAudioSave) {
						pausedAudioItem = intent.getParcelableExtra("");
						pendingAudioSave = false;
					}
					break;
				default:
					break;
				}
			}
		}

	}

	static Context appContext;
	static AudioItem pausedAudioItem;
	static boolean pendingAudioSave;
	static AudioServiceReceiver audioReceiver;
	private Runnable pendingAction;
	boolean isEnabled = true;

	/**
	 * Clearing after running makes any second call a no-op.
	 */
	private void runPendingAction() {
		if (pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		}
	}

	protected abstract int getInterstitialState();

	protected abstract boolean showAd(Activity activity);

	/**
	 * Example: in the IDLE state the action runs and is cleared, so the later call in the canShow
	 * or LOADING branch finds nothing left to run.
	 */
	public final boolean showInterstitial(Runnable action) {
		pendingAction = action;
		if (getInterstitialState() == InterstitialState.IDLE) {
			runPendingAction();
			AdHelper.refresh();
		}
		boolean result = canShow();
		if (!result || getInterstitialState() == InterstitialState.LOADING) {
			runPendingAction();
			AdHelper.refresh();
		}
		return result;
	}

	protected abstract boolean isLoaded();

	protected abstract boolean canShow();

	protected abstract void load();

	protected void onAdDismissed() {
	}

	protected final void onAdFinished() {
		if (getInterstitialState() == InterstitialState.FINISHED
				|| getInterstitialState() == InterstitialState.FAILED) {
			runPendingAction();
		}
		AdHelper.refresh();
	}

	protected final void onAdFailed() {
		if (getInterstitialState() == InterstitialState.FAILED) {
			runPendingAction();
		}
		AdHelper.refresh();
	}

}
