/*
 * Small color helpers that work on packed ARGB ints: tinting text with a span, darkening by a
 * percentage, and estimating brightness.
 */
package com.zendetra.authy.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class ColorHelper {

    public static Spanned getColoredText(CharSequence text, int color) {
        SpannableString result = new SpannableString(text);
        // Rebuilding the color with Color.rgb drops its alpha byte, so the span color is always
        // fully opaque.
        ForegroundColorSpan fgcs = new ForegroundColorSpan(Color.rgb(Color.red(color), Color.green(color), Color.blue(color)));
        result.setSpan(fgcs, 0, result.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return result;
    }

    public static int darken(int color, float percent) {
        float scaler = 1 - percent / 100.0f;

        // Each channel is scaled and then truncated. For example, 0x336699 darkened by 50 becomes
        // 0x19, 0x33 and 0x4C per channel.
        return Color.rgb((int) (((color & 0xff0000) >> 16) * scaler), (int) (((color & 0xff00) >> 8) * scaler), (int) ((color & 0xff) * scaler));
    }

    public static float getLuminance(int color) {
        int red = (color & 0xff0000) >> 16;
        int green = (color & 0xff00) >> 8;
        int blue = (color & 0xff);

        // The weights 0.299, 0.587 and 0.114 are the Rec. 601 luma coefficients and sum to 1.
        // Dividing by 256 makes white 255/256, about 0.996, and black 0.
        return (red * 0.299f + green * 0.587f + blue * 0.114f) / 256.0f;
    }
}
