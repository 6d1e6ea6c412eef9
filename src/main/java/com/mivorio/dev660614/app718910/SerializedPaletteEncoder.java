/*
 * Writes a palette to a stream as a serialized PaletteHolder, the form SerializedPaletteDecoder
 * reads back.
 */
package com.mivorio.dev660614.app718910;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Encodes a palette object directly to a stream
 */
public class SerializedPaletteEncoder implements ResourceEncoder {


  private static boolean writePalette(Resource<Palette> palette, OutputStream outputStream) {
    PaletteHolder holder = new PaletteHolder(palette.get());
    boolean result = false;
    try {
      ObjectOutputStream oos = new ObjectOutputStream(outputStream);
      oos.writeObject(holder);
      // Flushing pushes the object stream's buffered data into outputStream; the object stream is
      // not closed, so outputStream stays open for the caller.
      oos.flush();
      // True only once write and flush both finish; an IOException returns false.
      result = true;
    } catch (IOException e) {
    }
    return result;
  }

  @Override
  public boolean encode(Object palette, OutputStream outputStream) {
      return writePalette((Resource<Palette>) palette, outputStream);
  }

  @Override
  public String getId() {
    return SerializedPaletteEncoder.class.getSimpleName();
  }
}
