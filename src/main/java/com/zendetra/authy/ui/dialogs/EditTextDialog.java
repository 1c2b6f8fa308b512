/*
 * A dialog for entering one line of text. The constructor builds an EditText inside a LinearLayout
 * and makes the dialog itself the text watcher, the editor-action listener and the button
 * listener. Each text change runs the current validator and enables or disables the positive
 * button. The keyboard's Done key runs the same check before confirming. Both the positive button
 * and Done go through onPositiveButtonClicked, which passes the text to the OnTextEnteredListener,
 * so setOnTextEnteredListener must be called before the user can confirm.
 */
package com.zendetra.authy.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zendetra.authy.R;
import com.zendetra.authy.util.KeyboardHelper;
import com.zendetra.authy.util.UIHelper;

public class EditTextDialog extends AlertDialog implements DialogInterface.OnClickListener, TextWatcher, TextView.OnEditorActionListener {

    private OnTextEnteredListener onTextEnteredListener;
    private EditText input;
    private InputValidator validator;

    public EditTextDialog(Context context) {
        // Uses the general "yes" string as the positive button label.
        this(context, R.string.general_yes_lc);
    }

    public EditTextDialog(Context context, int okTitle) {
        super(context);

        input = new EditText(context);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setSingleLine();
        input.addTextChangedListener(this);
        input.setOnEditorActionListener(this);
        input.setLayoutParams(UIHelper.getinearLayoutParamsWithLeftAndRightForDp(
                UIHelper.DIALOG_LEFT_RIGHT_PADDING, context));

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.addView(input);

        setView(linearLayout);

        setButton(AlertDialog.BUTTON_POSITIVE, context.getString(okTitle), this);
        setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.general_cancel), this);

        // DefaultValidator accepts every string, so the positive button stays enabled until
        // setValidator supplies a stricter rule.
        this.validator = new DefaultValidator();
    }

    /**
     * Only the positive button is handled here; for the negative button the dialog just closes
     * through AlertDialog's default button handling.
     */
    public void onClick(DialogInterface dialog, int which) {

        if (BUTTON_POSITIVE == which) {
            // hide the soft keyboard
            KeyboardHelper.hideKeyboard(getOwnerActivity());

            // call the "ok" callback
            onPositiveButtonClicked();
        }
    }

    public void afterTextChanged(Editable editable) {

        String text = editable.toString();

        // getButton returns null until the dialog has been shown and its buttons created, so text
        // changes made before show() skip the enable check.
        if (getButton(BUTTON_POSITIVE) != null) {
            getButton(BUTTON_POSITIVE).setEnabled(validator.isValid(text));
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    /**
     * Handle "Done" action of the IME keyboard
     */
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {

            // Invalid text still consumes the action by returning true, so Done does nothing and
            // the dialog stays open.
            if (!validator.isValid(input.getText().toString())) {
                return true;
            }

            onPositiveButtonClicked();

            // Unlike a button click, the IME Done action does not close the dialog by itself, so
            // it is dismissed here.
            this.dismiss();

            return true;
        }

        return false;
    }

    private void onPositiveButtonClicked() {
        String text = input.getText().toString();
        onTextEnteredListener.onTextEntered(text);
    }

    public void setValidator(InputValidator validator) {
        this.validator = validator;
    }

    public EditText getInput() {
        return input;
    }

    public void setOnTextEnteredListener(final OnTextEnteredListener onTextEnteredListener) {
        this.onTextEnteredListener = onTextEnteredListener;
    }

    public static interface InputValidator {
        public boolean isValid(String input);
    }

    /**
     * Accepts strings at least size characters long: with size 4, "abc" fails and "abcd" passes; a
     * size of 0 or less accepts the empty string.
     */
    public static class SizeValidator implements InputValidator {
        private int size;

        public SizeValidator(int size) {
            this.size = size;
        }

        @Override
        public boolean isValid(String input) {
            return input.length() >= this.size;
        }
    }

    public interface OnTextEnteredListener {
        public void onTextEntered(String text);
    }

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing dialog.
     */
    public class DefaultValidator implements InputValidator {
        @Override
        public boolean isValid(String input) {
            return true;
        }
    }


}
