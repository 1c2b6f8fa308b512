/*
 * Loads the app's bundled typefaces from assets and applies them to text views. The first setFont
 * call creates every mapped Typeface at once and caches it in a static map shared by all callers.
 * Later calls reuse the cache, while getTypeFace skips it and creates a new Typeface on each call.
 */
package com.zendetra.authy.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class FontHelper {

    /**
     * Cache keyed by Font, filled by initializeFonts on the first setFont call.
     */
    private static Map<Font, Typeface> _fontMap = new HashMap<Font, Typeface>();
    private static Boolean _initialized = false;

    /**
     * Maps each Font to its asset file name; every enum constant has an entry.
     */
    private final static Map<Font, String> CUSTOM_FONTS = new HashMap<Font, String>() {
        private static final long serialVersionUID = 8500562393047345924L;

        {
            put(Font.MONTSERRAT, "Montserrat-Regular.ttf");
            put(Font.DROID_SANS, "DroidSans.ttf");
            put(Font.DROID_SANS_BOLD, "DroidSans-Bold.ttf");
            put(Font.ROBOTO, "roboto.ttf");
            put(Font.ROBOTO_LIGHT, "roboto-light.ttf");
        }
    };

    /**
     * Loads every mapped asset, so a missing font file fails here on the first setFont call rather
     * than later.
     */
    private static void initializeFonts(AssetManager am) {
        for (Font font : CUSTOM_FONTS.keySet()) {
            Typeface tf = Typeface.createFromAsset(am, CUSTOM_FONTS.get(font));
            _fontMap.put(font, tf);
        }
        _initialized = true;
    }

    public static void setFont(Font font, int style, View view, AssetManager assetManager) {
        // Only the AssetManager passed on the first call is used to load the fonts.
        if (!_initialized) {
            initializeFonts(assetManager);
        }
        // Views that are not TextView, and null, are left unchanged.
        if (view != null && view instanceof TextView) {
            ((TextView) view).setTypeface(_fontMap.get(font), style);
        }
    }

    public static void setFont(Font font, View view, AssetManager assetManager) {
        setFont(font, Typeface.NORMAL, view, assetManager);
    }

    /**
     * Creates a fresh Typeface each call, separate from the setFont cache.
     */
    public static Typeface getTypeFace(Font font, AssetManager assetManager) {
        return Typeface.createFromAsset(assetManager, getFontPath(font));
    }

    public static String getFontPath(Font font) {
        return CUSTOM_FONTS.get(font);
    }

    public enum Font {
        MONTSERRAT, DROID_SANS, DROID_SANS_BOLD, ROBOTO, ROBOTO_LIGHT
    }
}
