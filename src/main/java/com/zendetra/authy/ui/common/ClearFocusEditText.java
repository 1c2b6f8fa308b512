/*
 * Sees key events before the input method does, drops focus when the back key is released, and
 * leaves the key to the default handling.
 */
package com.zendetra.authy.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that gives up its focus when the back key closes the keyboard.
 */
public class ClearFocusEditText extends AppCompatEditText {

    public ClearFocusEditText(Context context) {
        super(context);
    }

    public ClearFocusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearFocusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            clearFocus();
        }
        // Passing the event on lets the keyboard still close, because clearing focus does not
        // consume the event.
        return super.onKeyPreIme(keyCode, event);
    }
}
