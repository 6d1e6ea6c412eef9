/*
 * Turns a stream into a palette in one of two ways, chosen by its first byte. A zero byte marks a
 * palette written behind PaletteEncoder's marker, which goes to the wrapped palette decoder. Any
 * other byte means image data, which the bitmap decoder decodes and which is then summarised into
 * a palette of eight dark swatch targets. The first byte is peeked through mark and reset, with
 * the stream wrapped in a buffer when it cannot mark.
 */
package com.mivorio.dev660614.app718910;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PaletteDecoder implements ResourceDecoder {

  private final ResourceDecoder<InputStream, Palette> paletteDecoder;
  private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

  public PaletteDecoder(ResourceDecoder<InputStream, Palette> paletteDecoder,
                        ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
    this.paletteDecoder = paletteDecoder;
    this.bitmapDecoder = bitmapDecoder;
  }

  private Resource<Palette> decodePalette(InputStream inputStream, int width, int height) throws IOException {

    final InputStream bufferedIS = inputStream.markSupported() ? inputStream : new BufferedInputStream(inputStream);
    if (!bufferedIS.markSupported()) {
      throw new IllegalArgumentException("Cannot peek");
    }
    // A read limit of one byte is enough, since only the first byte is read before reset.
    bufferedIS.mark(1);
    // a leading zero byte marks an encoded palette, anything else is image data
    final boolean isBitmap = bufferedIS.read() != 0;
    bufferedIS.reset();
    if (isBitmap) {
      Resource<Bitmap> bitmap = this.bitmapDecoder.decode(bufferedIS, width, height);
      try {
        Palette palette = new Palette.Builder(bitmap.get()).clearTargets().addTarget(SwatchTargets.DARK_GRAY).addTarget(SwatchTargets.DARK_RED).addTarget(SwatchTargets.DARK_GREEN).addTarget(SwatchTargets.DARK_YELLOW).addTarget(SwatchTargets.DARK_BLUE).addTarget(SwatchTargets.DARK_ORANGE).addTarget(SwatchTargets.DARK_BROWN).addTarget(SwatchTargets.DARK_TAN).generate();
        // If no swatch meets the targets, the palette is built again with the builder's default
        // filters removed, so colours those filters would drop can still count.
        if (palette.getSwatches().isEmpty()) {
          Palette.Builder builder = new Palette.Builder(bitmap.get()).clearTargets().addTarget(SwatchTargets.DARK_GRAY).addTarget(SwatchTargets.DARK_RED).addTarget(SwatchTargets.DARK_GREEN).addTarget(SwatchTargets.DARK_YELLOW).addTarget(SwatchTargets.DARK_BLUE).addTarget(SwatchTargets.DARK_ORANGE).addTarget(SwatchTargets.DARK_BROWN).addTarget(SwatchTargets.DARK_TAN);
          builder.clearFilters();
          palette = builder.generate();
        }
        return new SimpleResource<Palette>(palette);
      } finally {
        // Releases the decoded bitmap once the palette exists, and also when building it throws.
        bitmap.recycle();
      }
    } else {
      // This second read consumes the zero marker, so the palette decoder sees only the bytes
      // after it.
      if (bufferedIS.read() != 0) {
        throw new IOException("Cannot read palette magic.");
      }
      return this.paletteDecoder.decode(bufferedIS, width, height);
    }
  }

  @Override
  public Resource decode(Object source, int width, int height) throws IOException {
    return decodePalette((InputStream) source, width, height);
  }

  @Override
  public String getId() {
    return PaletteDecoder.class.getSimpleName();
  }
}
