package com.mivorio.dev660614.app718910;

import android.os.Parcelable;

/**
 * An audio item handed over in an intent.
 */
public abstract class AudioItem implements Parcelable {
}
