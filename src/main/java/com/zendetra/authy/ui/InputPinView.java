/*
 * Collects a PIN of pinLength characters through one hidden EditText and shows each character
 * masked in its own box. Typed text goes to txtHidden, whose length filter caps it.
 * afterTextChanged copies the text into the boxes built by setupPinViews and consults the
 * OnPinEntered listener. Once the text fills every box, validation runs 200 ms later, and a
 * rejected PIN clears the input.
 */
package com.zendetra.authy.ui;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendetra.authy.R;
import com.zendetra.authy.util.AnimationHelper;
import com.zendetra.authy.util.KeyboardHelper;

public class InputPinView extends LinearLayout implements TextWatcher, View.OnClickListener {

    /**
     * Defaults to 4 until setPinLength changes it; both the box count and the hidden field's
     * length limit follow it.
     */
    private int pinLength = 4;
    private OnPinEntered listener;

    @BindView(R.id.pinHidden)
    EditText txtHidden;

    @BindView(R.id.pinContainer)
    LinearLayout pinContainer;

    @BindView(R.id.errorTxt)
    public AppCompatTextView errorTxt;

    public InputPinView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation must come before ButterKnife.bind, because the bound views live in the
        // inflated layout, and setupPinViews needs them bound.
        LayoutInflater.from(getContext()).inflate(R.layout.input_pin_view, this, true);
        ButterKnife.bind(this);
        txtHidden.addTextChangedListener(this);
        setupPinViews();
        txtHidden.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.transparent));
    }

    public void setPinLength(int length) {
        if (length != pinLength) {
            pinLength = length;
            setupPinViews();
        }
    }

    private void setupPinViews() {
        txtHidden.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(pinLength)
        });

        // Old boxes are removed first so that the child count equals pinLength; afterTextChanged
        // and renderPin use that count as the PIN size.
        pinContainer.removeAllViews();
        pinContainer.setWeightSum(pinLength);

        for (int i = 0; i < pinLength; i++) {
            pinContainer.addView(createEditTextPin());
        }
    }

    private EditText createEditTextPin() {
        // Each box has weight 0.5 against a weightSum of pinLength, so the boxes share half the
        // row. With 4 boxes the sum is 4 and each box gets 0.5/4 of the width, an eighth.
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
        EditText edit = new EditText(getContext());
        edit.setTransformationMethod(new HiddenPassTransformationMethod());
        edit.setTextAppearance(getContext(), R.style.EditText_Pin);
        edit.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        edit.setOnClickListener(this);
        edit.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(1)
        });
        edit.setCursorVisible(false);
        // Boxes neither take focus nor show a cursor, so typing goes to txtHidden, and a tap on a
        // box is routed to onClick.
        edit.setFocusable(false);
        edit.setLayoutParams(params);
        return edit;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    public void setOnPinEntered(OnPinEntered listener) {
        this.listener = listener;
    }

    /**
     * Setting empty text fires afterTextChanged again, which renders blank boxes and notifies the
     * listener.
     */
    public void clear() {
        txtHidden.setText("");
    }

    @Override
    public void afterTextChanged(final Editable text) {
        final String enteredPin = text.toString().trim();

        // Without a listener nothing is rendered or checked, so the boxes stay blank whatever is
        // typed.
        if (listener != null) {
            // A disallowed state wipes any non-empty input. The empty text that clear produces
            // passes this test and renders blank boxes.
            if (enteredPin.length() > 0 && listener.isDisallowedToEnterPin()) {
                clear();
            } else {
                renderPin(enteredPin);
                listener.enteredASinglePinCharacter();

                if (enteredPin.length() >= pinContainer.getChildCount()) {
                    // The delay lets the last character show before validation. The captured
                    // enteredPin is the one checked, even if more edits happen in the meantime.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean isValidPin = listener.validatePin(enteredPin);
                            if (!isValidPin) {
                                clear();
                            }
                        }
                    }, 200);

                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        KeyboardHelper.openKeyboard(getContext(), txtHidden);
    }

    private void renderPin(String enteredPin) {
        for (int i = 0; i < pinContainer.getChildCount(); i++) {
            // Example: text "12" with 4 boxes sets "1", "2", "" and "" in order, so deleting
            // characters blanks the trailing boxes.
            String value = i < enteredPin.length() ? String.valueOf(enteredPin.charAt(i)) : "";
            ((EditText) pinContainer.getChildAt(i)).setText(value);
        }
    }

    public interface OnPinEntered {
        boolean validatePin(String pin);
        boolean isDisallowedToEnterPin();
        void enteredASinglePinCharacter();
    }

    public void showError(String message) {
        AnimationHelper.alphaAnimation(errorTxt, 0f, 1f);
        errorTxt.setText(message);
    }

    private class HiddenPassTransformationMethod implements TransformationMethod {

        private char DOT = '\u2022';

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PassCharSequence(source);
        }

        @Override
        public void onFocusChanged(View view, CharSequence sourceText, boolean focused,
                                   int direction, Rect previouslyFocusedRect) {
        }

        /**
         * Reports the source length but returns DOT at every index, so each box shows one mask
         * character per entered character. subSequence wraps its slice, so slices stay masked.
         */
        private class PassCharSequence implements CharSequence {

            private final CharSequence charSequence;

            public PassCharSequence(CharSequence charSequence) {
                this.charSequence = charSequence;
            }

            @Override
            public int length() {
                return charSequence.length();
            }

            @Override
            public char charAt(int index) {
                return DOT;
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return new PassCharSequence(charSequence.subSequence(start, end));
            }
        }
    }
}
