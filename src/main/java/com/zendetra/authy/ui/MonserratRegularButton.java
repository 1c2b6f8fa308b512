/*
 * Button that replaces its typeface with the Montserrat font loaded through FontHelper from the
 * app's assets.
 */
package com.zendetra.authy.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.zendetra.authy.util.FontHelper;

public class MonserratRegularButton extends Button {
    public MonserratRegularButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout editor preview keeps the default typeface.
        if (!isInEditMode()) {
            Typeface font = FontHelper.getTypeFace(FontHelper.Font.MONTSERRAT, context.getAssets());
            setTypeface(font);
        }
    }
}
