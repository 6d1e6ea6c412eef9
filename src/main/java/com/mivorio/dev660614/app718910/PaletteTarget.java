package com.mivorio.dev660614.app718910;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

/**
 * Represents a simple palette target for use when a palette is loaded
 */
public final class PaletteTarget extends com.bumptech.glide.request.target.BaseTarget {

  PaletteListener listener;

  /**
   * Initializes a new instance of the {@link PaletteTarget} class.
   *
   * @param listener The listener to notify when the palette is loaded
   */
  public PaletteTarget(PaletteListener listener) {
    this.listener = listener;
    // Integer.MIN_VALUE is the size sentinel checked in the size callback below. Both fields are
    // fixed here.
    this.targetWidth = Integer.MIN_VALUE;
    this.targetHeight = Integer.MIN_VALUE;
  }

  @Override
  public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
    // A null listener means the loaded palette is dropped.
    if (listener != null){
      listener.onPaletteLoaded((Palette) resource);
    }
  }

  @Override
  public void onLoadStarted(Drawable placeholder) {
    super.onLoadStarted(placeholder);
  }

  @Override
  public void getSize(com.bumptech.glide.request.target.SizeReadyCallback cb) {
    // When the check fails, the size request throws instead of being answered.
    if (!com.bumptech.glide.util.Util.isValidDimensions(this.targetWidth, this.targetHeight)) {
      throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + this.targetWidth + " and height: " + this.targetHeight + ", either provide dimensions in the constructor or call override()");
    } else {
      cb.onSizeReady(this.targetWidth, this.targetHeight);
    }
  }

  @Override
  public void onLoadFailed(Exception exception, Drawable errorDrawable) {
    super.onLoadFailed(exception, errorDrawable);
  }

  private final int targetWidth;
  private final int targetHeight;

}
