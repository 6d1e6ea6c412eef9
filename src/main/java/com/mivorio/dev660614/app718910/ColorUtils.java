/*
 * Static colour helpers with no shared state. They provide state-set arrays for building
 * ColorStateList or StateListDrawable entries, a CIEDE2000 distance between two L*a*b* colours, an
 * HSV darkening step and a weighted-luminance darkness test.
 */
package com.mivorio.dev660614.app718910;

import android.graphics.Color;

public final class ColorUtils {
    /**
     * A negated attribute means the state must be absent, so this set matches only disabled
     * states. STATE_EMPTY has no conditions and matches every state, so it belongs last in a state
     * list.
     */
    static final int[] STATE_DISABLED = {-android.R.attr.state_enabled};
    static final int[] STATE_FOCUSED = {android.R.attr.state_focused};
    static final int[] STATE_ACTIVATED = {android.R.attr.state_activated};
    static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    static final int[] STATE_CHECKED = {android.R.attr.state_checked};
    static final int[] STATE_SELECTED = {android.R.attr.state_selected};
    static final int[] STATE_NOT_PRESSED_OR_FOCUSED = {-android.R.attr.state_pressed, -android.R.attr.state_focused};
    static final int[] STATE_EMPTY = {};
    static final int[] STATE_PRESSED_ENABLED = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    static final int[] STATE_FOCUSED_ENABLED = {android.R.attr.state_focused, android.R.attr.state_enabled};
    static final int[] STATE_CHECKED_ENABLED = {android.R.attr.state_checked, android.R.attr.state_enabled};
    static final int[] STATE_SELECTED_ENABLED = {android.R.attr.state_selected, android.R.attr.state_enabled};

    /**
     * CIEDE2000 colour difference of two CIE L*a*b* colours.
     */
    public static double deltaE2000(double[] lab1, double[] lab2) {
        // Both arrays need at least three entries, read as L*, a*, b*; shorter arrays throw
        // ArrayIndexOutOfBoundsException. Equal inputs return 0, since every delta term is then
        // zero.
        double l1 = lab1[0];
        double a1 = lab1[1];
        double b1 = lab1[2];

        double l2 = lab2[0];
        double a2 = lab2[1];
        double b2 = lab2[2];

        double avgLp = (l1 + l2) / 2;

        double c1 = Math.sqrt(a1 * a1 + b1 * b1);
        double c2 = Math.sqrt(a2 * a2 + b2 * b2);

        double avgC = (c1 + c2) / 2;

        // g stretches a* by up to one half for low-chroma pairs: it is 0.5 at avgC 0 and falls
        // towards 0 as avgC grows well past 25.
        double g = (1 - Math.sqrt(Math.pow(avgC, 7)/(Math.pow(avgC, 7) + Math.pow(25, 7)))) / 2;

        double a1p = a1 * (1 + g);
        double a2p = a2 * (1 + g);

        double c1p = Math.sqrt(a1p * a1p + b1 * b1);
        double c2p = Math.sqrt(a2p * a2p + b2 * b2);

        double avgCp = (c1p + c2p) / 2;

        // Hue angles are in radians, moved from atan2's (-π, π] into [0, 2π).
        double h1 = Math.atan2(b1, a1p) + (Math.atan2(b1, a1p) < 0 ? 1 : 0) * Math.PI * 2;
        double h2 = Math.atan2(b2, a2p) + (Math.atan2(b2, a2p) < 0 ? 1 : 0) * Math.PI * 2;

        double avghp = Math.abs(h1 - h2) > Math.PI ? (h1 + h2 + Math.PI * 2) / 2 : (h1 + h2) / 2;

        double t = 1 - 0.17 * Math.cos(avghp - Math.PI / 6) + 0.24 * Math.cos(2 * avghp) + 0.32 * Math.cos(3 * avghp + Math.PI / 30) - 0.2 * Math.cos(4 * avghp - 63 * Math.PI / 180);

        double delta_hp = Math.abs(h1 - h2) <= Math.PI ? (h2 - h1) : (h2 <= h1 ? (h2 - h1 + Math.PI * 2) : (h2 - h1 - Math.PI * 2));

        double delta_lp = l2 - l1;
        double delta_cp = c2p - c1p;
        double delta_Hp = 2 * Math.sqrt(c1p * c2p) * Math.sin(delta_hp / 2);

        double sl = 1 + 0.015 * (avgLp - 50) * (avgLp - 50) / Math.sqrt(20 + (avgLp - 50) * (avgLp - 50));
        double sc = 1 + 0.045 * avgCp;
        double sh = 1 + 0.015 * avgCp * t;

        // rotation angle in radians (30 degrees at most)
        double delta_ro = Math.PI / 6 * Math.exp((180 / Math.PI * avghp - 275) / 25 * -((180 / Math.PI * avghp - 275) / 25));
        double rt = -2 * Math.sqrt(Math.pow(avgCp, 7) / (Math.pow(avgCp, 7) + Math.pow(25, 7))) * Math.sin(2 * delta_ro);

        // weighting factors
        double kl = 1;
        double kc = 1;
        double kh = 1;

        double ScTERM = delta_cp / (kc * sc);
        double ShTERM = delta_Hp / (kh * sh);

        double delta_E = Math.sqrt(delta_lp/(kl*sl) * delta_lp/(kl*sl) + ScTERM * ScTERM+ShTERM * ShTERM+rt * ScTERM * ShTERM);

        return delta_E;
    }

    public static int darken(int color) {
        final float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Scales the HSV value by 0.8, so a value of 1.0 becomes 0.8 while hue and saturation
        // stay. Color.HSVToColor(float[]) returns an opaque colour, so the input alpha is not
        // kept.
        hsv[2] *= 0.8f;
        return Color.HSVToColor(hsv);
    }

    public static boolean isDark(int color) {
        // Counting the perceptive luminance - human eye favors green color...
        final int r = Color.red(color);
        final int g = Color.green(color);
        final int b = Color.blue(color);

        // The weights add to 1, so a grey of level v scores v squared, and 16900 is 130 squared:
        // grey 129 is dark and 130 is not. Pure red scores about 15671 and pure blue about 4422,
        // so both are dark. Pure green scores about 44932 and is light. Alpha is ignored.
        return (int) (g * g * 0.691 + r * r * 0.241 + b * b * 0.068) < 16900;
    }
}
