package com.zendetra.authy.ui.textviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a code grouped for reading, as TokenTextTransformer formats it.
 */
public class TokenTextView extends AppCompatTextView {

    public TokenTextView(Context context) {
        super(context);
    }

    public TokenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TokenTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A new transformer each time: the super constructor calls this before any field is set.
        TokenTextTransformer transformer = new TokenTextTransformer();
        transformer.setOriginalTokenText(text);
        super.setText(transformer.getTransformedTokenCharSequence(), type);
    }
}
