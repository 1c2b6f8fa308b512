/*
 * A TextView that gets the regular Droid Sans font by returning it from getFont to the base
 * constructor.
 */
package com.zendetra.authy.UI.textviews;

import android.content.Context;
import android.util.AttributeSet;

import com.zendetra.authy.util.FontHelper;

public class DroidSansTextView extends CustomFontTextView {

	public DroidSansTextView(Context context, AttributeSet attrs) {
		super(context, attrs);		
	}

	@Override
	public FontHelper.Font getFont() {
		return FontHelper.Font.DROID_SANS;
	}

}
