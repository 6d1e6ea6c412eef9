package com.mivorio.dev660614.app718910;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

/**
 * Sets an image drawable if the view's tag still matches the expected tag
 */
public final class TagMatchingPhotoCallback implements ImageLoader.LoadCallback {


  /**
   * Initializes a new instance of the TagMatchingPhotoCallback class.
   *
   * @param photoView The photo view to update
   * @param tag       The expected tag to be set before this will apply the image
   */
  public TagMatchingPhotoCallback(PhotoView photoView, String tag) {
    // A soft reference lets the view be collected while a load is still pending.
    this.photoViewRef = new SoftReference<>(photoView);
    this.expectedTag = tag;
  }

  private final SoftReference<PhotoView> photoViewRef;
  private final String expectedTag;

  @Override
  public void onBitmapLoaded(BitmapDrawable drawable) {
    PhotoView photoView = this.photoViewRef.get();
    if (photoView != null) {
      // check if we still match
      Object tag = photoView.getTag();
      // The photo is applied only while the tag is still a String equal to the expected tag,
      // ignoring case. The tag is then cleared, so a repeated callback does nothing.
      if (tag instanceof String) {
        String tagString = (String) tag;
        if (tagString == null || tagString.equalsIgnoreCase(this.expectedTag) == true) {
          photoView.setImageDrawable(drawable);
          photoView.setTag(null);
        }
      }
    }
  }
}
