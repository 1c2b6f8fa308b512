/*
 * Formats phone input as the user types: every constructor attaches a PhoneFormatTextWatcher,
 * which after each edit strips dashes, regroups the characters and writes the result back with the
 * cursor at the end.
 */
package com.zendetra.authy.ui.textviews;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class PhoneEditText extends EditText {

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PhoneEditText(Context context) {
        super(context);
        init();
    }

    private void init() {
        this.addTextChangedListener(new PhoneFormatTextWatcher(this));
    }

    public static final class PhoneFormatTextWatcher implements TextWatcher {
        private EditText editText;
        /**
         * Set while the watcher writes its own text, because setText fires afterTextChanged again
         * on this same watcher and would otherwise recurse.
         */
        private boolean ignoreTextChange = false;

        public PhoneFormatTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int beforeStart, int len) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int beforeStart, int len) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            if (!ignoreTextChange) {
                ignoreTextChange = true;
                String formattedPhone = applyPhoneFormat(text);
                editText.setText(formattedPhone);

                // Replacing the text discards the old cursor position, so it is put back at the
                // end; an empty result skips setSelection.
                if (formattedPhone.length() > 0) {
                    editText.setSelection(formattedPhone.length());
                }
                ignoreTextChange = false;
            }
        }

        /**
         * Removes all dashes and returns four or fewer characters unchanged; otherwise it walks
         * the string from its end, keeps the last four characters together, puts a dash before
         * each earlier run of three, then reverses what it built.
         */
        public String applyPhoneFormat(String str) {
            str = str.replace("-", "");
            if (str.length() <= 4) {
                return str;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = (str.length() - 1); i >= 0; --i) {
                if (i > (str.length() - 5)) {
                    sb.append(str.charAt(i));
                } else if (i == (str.length() - 4)) {
                    sb.append("-");
                    sb.append(str.charAt(i));
                } else {
                    // Dashes land once the reversed builder holds 4, 8, 12 and so on characters;
                    // e.g. "123456789" builds "9876-543-21", which reverses to "12-345-6789".
                    if ((sb.length() - 4) % 4 == 0) {
                        sb.append("-");
                    }
                    sb.append(str.charAt(i));
                }
            }
            return sb.reverse().toString();
        }

    }
}
