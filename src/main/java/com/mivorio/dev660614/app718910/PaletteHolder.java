/*
 * Lets a Palette pass through Java serialization by writing it as plain data: a flat int array of
 * swatch colors and populations, and a string key for each target. Reading rebuilds the swatch
 * list, maps each key back to a Target through a static table, and generates a fresh palette from
 * them. Only targets registered in that table, the six standard ones plus the eight SwatchTargets
 * entries, can be restored. writeObject and readObject must keep the two objects in the same
 * order.
 */
package com.mivorio.dev660614.app718910;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A serializable holder for palette data
 */
final class PaletteHolder implements Serializable {
  /**
   * Palette is not Serializable: writeObject stores its swatches and target keys instead.
   */
  transient Palette palette;
  /**
   * Filled once in the static block; two targets with equal settings would share one key, and the
   * later put would replace the earlier one.
   */
  private static final Map<String, Target> keyToSwatch = new HashMap<>();
  static {
    keyToSwatch.put(swatchKey(Target.VIBRANT), Target.VIBRANT);
    keyToSwatch.put(swatchKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
    keyToSwatch.put(swatchKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
    keyToSwatch.put(swatchKey(Target.MUTED), Target.MUTED);
    keyToSwatch.put(swatchKey(Target.DARK_MUTED), Target.DARK_MUTED);
    keyToSwatch.put(swatchKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);

    keyToSwatch.put(swatchKey(SwatchTargets.DARK_GRAY), SwatchTargets.DARK_GRAY);
    keyToSwatch.put(swatchKey(SwatchTargets.DARK_RED), SwatchTargets.DARK_RED);
    keyToSwatch.put(swatchKey(SwatchTargets.DARK_GREEN), SwatchTargets.DARK_GREEN);
    keyToSwatch.put(swatchKey(SwatchTargets.DARK_YELLOW), SwatchTargets.DARK_YELLOW);
    keyToSwatch.put(swatchKey(SwatchTargets.DARK_BLUE), SwatchTargets.DARK_BLUE);
    keyToSwatch.put(swatchKey(SwatchTargets.DARK_ORANGE), SwatchTargets.DARK_ORANGE);
    keyToSwatch.put(swatchKey(SwatchTargets.DARK_BROWN), SwatchTargets.DARK_BROWN);
    keyToSwatch.put(swatchKey(SwatchTargets.DARK_TAN), SwatchTargets.DARK_TAN);
  }

  /**
   * Initializes a new instance of the PaletteHolder class.
   *
   * @param palette The palette to hold
   */
  public PaletteHolder(Palette palette) {
    this.palette = palette;
  }

  /**
   * The key is just ten values, the exclusive flag plus the weights and the lightness and
   * saturation bounds, joined by underscores, so two targets with identical settings give
   * identical keys.
   */
  private static String swatchKey(Target swatch) {
    StringBuilder builder = new StringBuilder();
    builder.append(swatch.isExclusive());
    builder.append("_").append(swatch.getPopulationWeight());
    builder.append("_").append(swatch.getLightnessWeight());
    builder.append("_").append(swatch.getMinimumLightness());
    builder.append("_").append(swatch.getTargetLightness());
    builder.append("_").append(swatch.getMaximumLightness());
    builder.append("_").append(swatch.getSaturationWeight());
    builder.append("_").append(swatch.getMinimumSaturation());
    builder.append("_").append(swatch.getTargetSaturation());
    builder.append("_").append(swatch.getMaximumSaturation());
    return builder.toString();
  }

  /**
   * Writes each swatch as an rgb and population pair, then the keys of the palette's targets.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    List<Palette.Swatch> swatches = palette.getSwatches();
    // Swatch i goes to indexes 2i (rgb) and 2i + 1 (population); three swatches give an array of
    // six, with the second swatch at indexes 2 and 3.
    int[] swatchData = new int[swatches.size() * 2];
    for (int i = 0; i < swatches.size(); i++) {
      swatchData[i * 2] = swatches.get(i).getRgb();
      swatchData[i * 2 + 1] = swatches.get(i).getPopulation();
    }
    List<Target> targets = palette.getTargets();
    String[] targetKeys = new String[targets.size()];
    for (int i = 0; i < targetKeys.length; i++) {
      targetKeys[i] = swatchKey(targets.get(i));
    }
    // The swatch array is written before the key array, the order in which readObject reads them
    // back.
    out.writeObject(swatchData);
    out.writeObject(targetKeys);
  }

  /**
   * Builds the palette again from the written swatches, with the targets found by their keys.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    int[] swatchData = (int[]) in.readObject();
    String[] targetKeys = (String[]) in.readObject();
    List<Palette.Swatch> swatches = new ArrayList<>();
    for (int i = 0; i < swatchData.length; i += 2) {
      swatches.add(new Palette.Swatch(swatchData[i], swatchData[i + 1]));
    }
    // Built from the stored swatches, so no bitmap is needed; generate then matches those swatches
    // to the targets added below.
    Palette.Builder builder = new Palette.Builder(swatches);
    for (String key : targetKeys) {
      builder.addTarget(keyToSwatch.get(key));
    }
    palette = builder.generate();
  }
}
