/*
 * Builds a row of single-character EditText fields for entering a verification PIN, with an error
 * text below, sized by the pinLength attribute or by setPinLength. Each field gets a
 * PinTextWatcher and a PinOnKeyListener bound to its index. Together they move focus forward on
 * input and back on deletion, and spread pasted text across the fields. Once every field holds a
 * non-blank character, the joined PIN goes to VerificationPinViewCallback. showError shows a
 * message and tints every field, and the next text change in any field hides the message and
 * clears the tint.
 */
package com.zendetra.authy.ui

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.zendetra.authy.R
import com.zendetra.authy.util.AnimationHelper
import com.zendetra.authy.util.KeyboardHelper

class VerificationPinView : ConstraintLayout {

    private var alignCenter = false
    private var pinStyle = 0
    private var pinLength = 0
    /**
     * Field i sits at index i, and both listeners look fields up here by that index, so
     * renderViews rebuilds this list together with the container's children.
     */
    var editTextList = mutableListOf<EditText>()
    private var callback: VerificationPinViewCallback? = null

    val pinContainer by lazy { rootView.findViewById<LinearLayout>(R.id.pinContainer) }
    val errorTxt by lazy { rootView.findViewById<TextView>(R.id.errorText) }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.verificationPinViewStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflation must come before renderViews, which reaches pinContainer through its lazy
        // lookup.
        LayoutInflater.from(context).inflate(R.layout.view_verification_pin, this, true)
        context.theme.obtainStyledAttributes(attrs, R.styleable.VerificationPinView, defStyleAttr, 0).apply {
            try {
                // The default of 0 means no fields exist until setPinLength is called.
                pinLength = getInt(R.styleable.VerificationPinView_pinLength, 0)
                pinStyle = getResourceId(R.styleable.VerificationPinView_pinStyle, R.style.EditText_VerificationPin)
                alignCenter = getBoolean(R.styleable.VerificationPinView_alignCenter, false)
            } finally {
                // The TypedArray is recycled even if an attribute lookup throws.
                recycle()
            }
        }
        renderViews()
    }

    fun setCallback(callback: VerificationPinViewCallback) {
        this.callback = callback
    }

    /**
     * Rebuilds every field, so anything already typed is discarded.
     */
    fun setPinLength(pinLength: Int) {
        this.pinLength = pinLength
        renderViews()
    }

    fun setCenterGravity() {
        pinContainer.gravity = Gravity.CENTER
        errorTxt.gravity = Gravity.CENTER
    }

    fun openKeyboard() {
        KeyboardHelper.openKeyboard(context, editTextList.firstOrNull())
        editTextList.firstOrNull()?.requestFocus()
    }

    fun showError(errorMessage: String) {
        AnimationHelper.alphaAnimation(errorTxt, 0.0f, 1.0f)
        errorTxt.visibility = View.VISIBLE
        errorTxt.text = errorMessage
        // Tints every field's background with the error color, and afterTextChanged later resets
        // it with a null tint.
        changeEditTextBorderColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.error_text_view)))
    }

    fun hideError() {
        errorTxt.visibility = View.GONE
    }

    private fun changeEditTextBorderColor(color: ColorStateList?) {
        editTextList.forEach { editText -> ViewCompat.setBackgroundTintList(editText, color) }
    }

    fun clear() {
        editTextList.forEach { editText -> editText.setText("") }
        editTextList.firstOrNull()?.requestFocus()
    }

    private fun renderViews() {
        pinContainer.removeAllViews()
        editTextList = mutableListOf()
        // The weight sum equals the field count while each field weighs 0.55 or 0.85, so the
        // fields fill only part of the row; for example, 4 fields use 2.2 of 4.
        pinContainer.weightSum = pinLength.toFloat()

        (0 until pinLength).forEachIndexed { index, _ ->
            val isNotFirstItem = 1 <= index && index < pinLength
            val editText = createEditText(index, isNotFirstItem)
            editTextList.add(editText)
            pinContainer.addView(editText)
        }

        if (alignCenter)
            setCenterGravity()
    }

    private fun createEditText(index: Int, addSpace: Boolean): EditText {
        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            if (pinLength > 5) 0.85f else 0.55f
        )
        val editText = EditText(context, null, 0, pinStyle)
        if (addSpace) {
            layoutParams.setMargins(
                resources.getDimensionPixelSize(R.dimen.condensed_horizontal_margin),
                0,
                0,
                0
            )
        }
        editText.layoutParams = layoutParams
        editText.addTextChangedListener(PinTextWatcher(index))
        editText.setOnKeyListener(PinOnKeyListener(index))
        return editText
    }

    /**
     * Listener used to check when the Delete key is pressed. A similar listener is set all the
     * text fields.
     */
    inner class PinOnKeyListener(private val currentIndex: Int) : View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
            // This acts only on key-down of Delete in an empty field that is not the first: it
            // clears the previous field and focuses it, so one press erases the last digit typed.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                if (editTextList[currentIndex].text.toString().isEmpty() && currentIndex != 0) {
                    editTextList[currentIndex - 1].setText("")
                    editTextList[currentIndex - 1].requestFocus()
                }
            }
            // Returning false lets the EditText still handle the key itself.
            return false
        }
    }

    inner class PinTextWatcher(private val currentIndex: Int) : TextWatcher {

        private val isFirst get() = currentIndex == 0
        private val isLast get() = currentIndex == editTextList.size - 1
        private val areAllEditTextsFilled
            get() = when {
                // An empty list counts as filled, and trim makes a whitespace-only field count as
                // empty.
                editTextList.isEmpty() -> true
                else -> editTextList.all { editText -> editText.text.toString().trim().isNotEmpty() }
            }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            // Any edit clears an error shown by showError, including its tint.
            if (errorTxt.visibility != View.GONE) {
                errorTxt.visibility = View.GONE
                changeEditTextBorderColor(null)
            }

            val text = editTextList[currentIndex]
            val string = s.toString()

            /*
             * Check the following scenarios:
             * (i) An extensive number of characters to fill all the text fields, this is used when
             * the user copies the verification code or paste it
             * (ii) A single character change for a current text field and continuously check
             * if all other fields are fill in or not.
             */
            when {
                // For pasted text, clearing the current field re-enters this watcher with an empty
                // string. The characters then go to the fields from index 0 on, and each setText
                // runs that field's watcher. For example, pasting 123456 into any of 6 fields puts
                // 1 to 6 into fields 0 to 5, and the last watcher fires the callback. Characters
                // beyond the field count are dropped.
                string.length > 1 -> {
                    text.setText("")
                    string.forEachIndexed { index, s ->
                        if (editTextList.size > index) {
                            editTextList[index].setText(s.toString())
                        }
                    }
                }
                else -> {
                    // Setting the same text with this watcher detached avoids re-entering
                    // afterTextChanged and puts the cursor at the end.
                    text.setTextWithoutWatcher(this, string)
                    when {
                        string.length == 1 -> moveToNext()
                        string.isEmpty() -> moveToPrevious()
                    }
                }
            }
        }

        private fun EditText.setTextWithoutWatcher(watcher: TextWatcher, s: String) {
            removeTextChangedListener(watcher)
            setText(s)
            setSelection(s.length)
            addTextChangedListener(watcher)
        }

        private fun moveToNext() {
            when {
                // When all fields hold text the callback fires and focus stays put; otherwise
                // focus advances unless this is the last field.
                areAllEditTextsFilled -> {
                    callback?.let {
                        it.onVerificationPinEntered(verificationPin)
                    }
                }
                !isLast -> editTextList[currentIndex + 1].requestFocus()
            }
        }

        private fun moveToPrevious() {
            if (!isFirst) {
                editTextList[currentIndex - 1].requestFocus()
            }
        }

        /**
         * Joins the fields' texts in index order.
         */
        private val verificationPin
            get() = run {
                val builder = StringBuilder()
                editTextList.forEach { editText ->
                    builder.append(editText.text.toString())
                }
                builder.toString()
            }
    }

    /**
     * Inform whenever the verification pin has been fully entered.
     */
    interface VerificationPinViewCallback {
        fun onVerificationPinEntered(pin: String)
    }
}
