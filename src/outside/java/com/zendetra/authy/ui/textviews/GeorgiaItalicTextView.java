/*
 * Text view that supplies Georgia italic through the getFont override, so CustomFontTextView
 * applies that font.
 */
package com.zendetra.authy.ui.textviews;

import android.content.Context;
import android.util.AttributeSet;

import com.zendetra.authy.util.FontHelper;

public class GeorgiaItalicTextView extends CustomFontTextView {

    public GeorgiaItalicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public FontHelper.Font getFont() {
        return FontHelper.Font.GEORGIA_ITALIC;
    }
}
