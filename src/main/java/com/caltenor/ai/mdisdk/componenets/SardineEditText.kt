/*
 * An EditText that reports every edit and every focus change of this field to MobileIntelligence,
 * keyed by a field name. The name comes from the field_name XML attribute, which the
 * attribute-taking constructors read, or from setFieldName. Each constructor installs the
 * listeners through addSardineBbTracking only after the attribute is read. Both listeners read
 * fieldName when the event fires, so a name set after construction still applies. While the name
 * is null or empty, each event is logged and dropped.
 */
package com.caltenor.ai.mdisdk.componenets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import com.caltenor.ai.mdisdk.MobileIntelligence
import com.caltenor.ai.mdisdk.R
import mdi.sdk.SdkLogger

class SardineEditText: EditText{
    /**
     * Exposed to Java as a plain field. The empty default means nothing is tracked until a name is
     * set. When attrs are given but field_name is absent, getString replaces it with null, which
     * is handled the same way.
     */
    @JvmField
    var fieldName: String? = ""

    constructor(context: Context): super(context) {
        addSardineBbTracking()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        if (attrs == null) {
            addSardineBbTracking()
        } else {
            // The TypedArray must be recycled before the constructor returns, and the listeners
            // are attached afterwards.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SardineEditText, 0, 0)
            fieldName = typedArray.getString(R.styleable.SardineEditText_field_name)
            typedArray.recycle()
            addSardineBbTracking()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        if (attrs == null) {
            addSardineBbTracking()
        } else {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SardineEditText, defStyleAttr, 0)
            fieldName = typedArray.getString(R.styleable.SardineEditText_field_name)
            typedArray.recycle()
            addSardineBbTracking()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes) {
        if (attrs == null) {
            addSardineBbTracking()
        } else {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SardineEditText, defStyleAttr, defStyleRes)
            fieldName = typedArray.getString(R.styleable.SardineEditText_field_name)
            typedArray.recycle()
            addSardineBbTracking()
        }
    }

    fun setFieldName(name: String?) {
        fieldName = name
    }

    /**
     * Each call adds another TextWatcher, while the focus listener is replaced. A later
     * setOnFocusChangeListener by a caller therefore removes focus tracking but leaves text
     * tracking in place.
     */
    fun addSardineBbTracking() {
        this.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            // Sends the whole current text after each edit, not the changed range. Typing "ab"
            // produces two calls, with "a" and then "ab".
            override fun afterTextChanged(text: Editable) {
                val fieldName = this@SardineEditText.fieldName
                if (null == fieldName || fieldName.isEmpty()) {
                    SdkLogger.log("field_name is not set. Please set field_name in xml layout or programmatically using setFieldName(String fieldName).")
                    return
                }
                MobileIntelligence.trackTextChange(fieldName!!, text.toString())
            }
        })

        this.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            handleFocusChange(this@SardineEditText, v, hasFocus)
        }
    }

    companion object {
        @JvmStatic
        fun handleFocusChange(text: SardineEditText, v: View, gotFocus: Boolean) {
            val fieldName = text.fieldName
            if (null == fieldName || fieldName.isEmpty()) {
                SdkLogger.log("field_name is not set. Please set field_name in xml layout or programmatically using setFieldName(String fieldName).")
                return
            }
            MobileIntelligence.trackFocusChange(fieldName!!, gotFocus)
        }
    }
}
