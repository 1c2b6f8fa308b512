/*
 * Applies a subclass-chosen font to a TextView during construction: the constructor asks getFont
 * for the font, loads the matching Typeface from the app's assets through FontHelper, and sets it.
 */
package com.zendetra.authy.UI.textviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zendetra.authy.util.FontHelper;

public abstract class CustomFontTextView extends TextView {
	
	public CustomFontTextView(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		
		// getFont runs inside the base constructor, before a subclass's own fields are
		// initialised, so an override must not read them.
		FontHelper.Font font = getFont();
		
		Typeface typeFace = getTypeFaceFromFont(font);        
        
        setTypeface(typeFace);
	}
	
	public abstract FontHelper.Font getFont();
	
	public Typeface getTypeFaceFromFont(FontHelper.Font font) {
		
		return FontHelper.getTypeFace(font, getContext().getAssets());
	}

}
