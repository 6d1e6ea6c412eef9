package com.mivorio.dev660614.app718910;

import android.support.v7.graphics.Target;

/**
 * Dark palette targets. A Target knows saturation and lightness, not hue, so each one is told
 * apart by its own saturation and lightness values.
 */
public final class SwatchTargets {
	public static final Target DARK_GRAY = dark(0f, 0.05f, 0.15f, 0.26f);
	public static final Target DARK_RED = dark(0.5f, 0.9f, 1f, 0.30f);
	public static final Target DARK_GREEN = dark(0.35f, 0.7f, 1f, 0.22f);
	public static final Target DARK_YELLOW = dark(0.5f, 0.85f, 1f, 0.35f);
	public static final Target DARK_BLUE = dark(0.4f, 0.8f, 1f, 0.28f);
	public static final Target DARK_ORANGE = dark(0.6f, 1f, 1f, 0.33f);
	public static final Target DARK_BROWN = dark(0.2f, 0.45f, 0.7f, 0.24f);
	public static final Target DARK_TAN = dark(0.15f, 0.3f, 0.5f, 0.38f);

	private static Target dark(float minSaturation, float targetSaturation, float maxSaturation,
			float targetLightness) {
		return new Target.Builder().setMinimumSaturation(minSaturation).setTargetSaturation(targetSaturation)
				.setMaximumSaturation(maxSaturation).setMinimumLightness(0f).setTargetLightness(targetLightness)
				.setMaximumLightness(0.45f).setSaturationWeight(0.25f).setLightnessWeight(0.5f)
				.setPopulationWeight(0.25f).setExclusive(false).build();
	}
}
