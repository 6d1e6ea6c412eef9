package com.mivorio.dev660614.app718910;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * A utility class for sampling bitmaps to avoid large bitmap creation
 */
public final class BitmapSampler {
  /**
   * Calculates the sample size to reduce a bitmap
   *
   * @param options   The bitmap options that hold out width and height
   * @param reqWidth  The requested maximum width
   * @param reqHeight The requested maximum height
   * @return The power of 2 to divide the bitmap dimensions by
   */
  private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;
    int maxWidth = BitmapSampler.maxWidth > 0 ? BitmapSampler.maxWidth : 1024;
    int maxHeight = BitmapSampler.maxHeight > 0 ? BitmapSampler.maxHeight : 1024;
    reqWidth = Math.min(reqWidth, maxWidth);
    reqHeight = Math.min(reqHeight, maxHeight);
    while ((height / inSampleSize) > reqHeight || (width / inSampleSize) > reqWidth) {
      inSampleSize *= 2;
    }
    return inSampleSize;
  }

  /**
   * Decodes an input stream to a reasonably sized image
   *
   * @param stream The stream that holds bitmap data
   * @return A new bitmap or null if no bitmap data was found in the stream
   */
  public static Bitmap decodeSampledBitmap(InputStream stream) {
    // Two passes: the first reads only the bounds and the second decodes at the reduced size. The
    // stream must support reset back to its start.
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeStream(stream, null, options);
    options.inSampleSize = calculateSampleSize(options, 1024, 1024);
    options.inJustDecodeBounds = false;
    // assume that we are making our second pass over the stream. If not, this might not be good
    try {
      stream.reset();
    } catch (IOException e) {
      // ignore. Any problems will show up below
    }
    return BitmapFactory.decodeStream(stream, null, options);
  }

  static int maxWidth;
  static int maxHeight;
}
