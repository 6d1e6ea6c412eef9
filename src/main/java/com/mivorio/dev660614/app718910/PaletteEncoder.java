/*
 * Writes a palette as a single zero byte followed by whatever the wrapped encoder produces, the
 * layout PaletteDecoder recognises by that leading zero.
 */
package com.mivorio.dev660614.app718910;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteEncoder implements ResourceEncoder {

  private final ResourceEncoder<Palette> paletteEncoder;

  public PaletteEncoder(ResourceEncoder<Palette> paletteEncoder) {
    this.paletteEncoder = paletteEncoder;
  }

  private boolean encodePalette(Resource<Palette> palette, OutputStream outputStream) {
    boolean success = false;
    // A failure while writing leaves success false, so callers get false instead of an
    // IOException; otherwise the wrapped encoder's own result is returned.
    try {
      // leading zero byte marks an encoded palette
      outputStream.write(0);
      success = this.paletteEncoder.encode(palette, outputStream);
    } catch (IOException e) {
      // just return false on error
    }
    return success;
  }

  @Override
  public boolean encode(Object palette, OutputStream outputStream) {
    return encodePalette((Resource<Palette>) palette, outputStream);
  }

  @Override
  public String getId() {
    return PaletteEncoder.class.getSimpleName();
  }
}
