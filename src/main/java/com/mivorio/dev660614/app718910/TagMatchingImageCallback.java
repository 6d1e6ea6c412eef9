package com.mivorio.dev660614.app718910;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Sets an image drawable if the view's tag still matches the expected tag
 */
public final class TagMatchingImageCallback implements ImageLoader.LoadCallback {


  /**
   * Initializes a new instance of the TagMatchingImageCallback class.
   *
   * @param imageView The image view to update
   * @param tag       The expected tag to be set before this will apply the image
   */
  public TagMatchingImageCallback(ImageView imageView, String tag) {
    // A soft reference lets the view be collected while a load is still pending.
    this.imageViewRef = new SoftReference<ImageView>(imageView);
    this.expectedTag = tag;
  }

  private final SoftReference<ImageView> imageViewRef;
  private final String expectedTag;

  @Override
  public void onBitmapLoaded(BitmapDrawable drawable) {
    ImageView imageView = this.imageViewRef.get();
    if (imageView != null) {
      // check if we still match
      Object tag = imageView.getTag();
      // The image is applied only while the tag is still a String equal to the expected tag,
      // ignoring case. The tag is then cleared, so a repeated callback does nothing.
      if (tag instanceof String) {
        String tagString = (String) tag;
        if (tagString == null || tagString.equalsIgnoreCase(this.expectedTag) == true) {
          imageView.setImageDrawable(drawable);
          imageView.setTag(null);
        }
      }
    }
  }
}
