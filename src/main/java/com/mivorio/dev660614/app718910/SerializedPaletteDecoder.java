/*
 * Reads a PaletteHolder from a Java object stream and returns its palette. Only class names that
 * isPaletteType allows are let through: PaletteHolder, java.lang and java.util classes, and arrays
 * of primitives or of those. Any failure, including a refused class, comes out as an IOException.
 */
package com.mivorio.dev660614.app718910;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * A decoder that decodes palettes from InputStreams
 */
public class SerializedPaletteDecoder implements ResourceDecoder {

  private static Resource<Palette> readPalette(InputStream inputStream) throws IOException {
    try {
      ObjectInputStream ois = new ObjectInputStream(inputStream) {
        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
          // Checked in resolveClass, so a refused name stops the read before that class is loaded.
          if (!isPaletteType(desc.getName())) {
            throw new InvalidClassException(desc.getName(), "Unexpected class in palette stream");
          }
          return super.resolveClass(desc);
        }
      };
      PaletteHolder holder = (PaletteHolder) ois.readObject();
      return new SimpleResource<Palette>(holder.palette);
    } catch (Exception e) {
      throw new IOException("Cannot read palette", e);
    }
  }

  private static boolean isPaletteType(String name) {
    String element = name;
    boolean isArray = false;
    // Strips every leading '[': "[[I" leaves "I", which counts as a primitive array and passes,
    // while "[Ljava.lang.String;" becomes "java.lang.String" once the L and ; are cut off below.
    while (element.startsWith("[")) {
      element = element.substring(1);
      isArray = true;
    }
    if (isArray && element.length() == 1) {
      return true;
    }
    if (isArray && element.startsWith("L") && element.endsWith(";")) {
      element = element.substring(1, element.length() - 1);
    }
    return element.equals(PaletteHolder.class.getName())
        || element.startsWith("java.lang.")
        || element.startsWith("java.util.");
  }

  @Override
  public Resource decode(Object source, int width, int height) throws IOException {
    return readPalette((InputStream)source);
  }

  @Override
  public String getId() {
    return SerializedPaletteDecoder.class.getSimpleName();
  }
}
