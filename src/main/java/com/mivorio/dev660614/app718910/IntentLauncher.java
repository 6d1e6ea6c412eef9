/*
 * Holds a context and an intent and starts that activity when run is called, so the start can be
 * passed around or deferred as a Runnable.
 */
package com.mivorio.dev660614.app718910;

import android.content.Context;
import android.content.Intent;

public final class IntentLauncher implements Runnable {

  private final Context context;
  private final Intent intent;

  public IntentLauncher(Context context, Intent intent) {
    this.context = context;
    this.intent = intent;
  }

  @Override
  public void run() {
    context.startActivity(intent);
  }
}
