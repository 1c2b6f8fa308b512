/*
 * Shows a search box over the country names in Constants.COUNTRIES. Every edit rebuilds the list
 * with the names containing the typed text, ignoring case. A tap looks the chosen name up in the
 * same map and hands the name and code to the registered listener. The view listens to its own
 * search field and list.
 */
package com.zendetra.authy.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView
import com.zendetra.authy.Constants
import com.zendetra.authy.R

class CountrySpinner(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs), AdapterView.OnItemClickListener,
        TextWatcher {
    private val txtSearch: EditText?
    private val listViewCountries: ListView?
    private var countrySelectedListener: OnCountrySelectedListener? = null
    init{
        val inflater: LayoutInflater?
        val service: String = Context.LAYOUT_INFLATER_SERVICE
        // If the service is not a LayoutInflater, nothing is inflated and both child views stay
        // null, leaving an empty view.
        inflater = context.getSystemService(service) as? LayoutInflater
        val v: View? = inflater?.inflate(R.layout.country_spinner, this)

        txtSearch = v?.findViewById(R.id.txtSearch)
        txtSearch?.addTextChangedListener(this)
        listViewCountries = v?.findViewById(R.id.listViewCountries)
        // Must follow the lookup of listViewCountries, since populateList sets the adapter on it;
        // the initial empty filter matches every name.
        populateList()
        listViewCountries?.onItemClickListener = this
    }

    public fun setCountrySelectedListener(countrySelectedListener: OnCountrySelectedListener) {
        this.countrySelectedListener = countrySelectedListener
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, pos: Int, id: Long) {
        val listAdapter = listViewCountries?.adapter
        val country = listAdapter?.getItem(pos).toString()
        val countryCode = Constants.COUNTRIES[country]
        // Clicks made before a listener is set, or on names without a code, are dropped.
        if (countrySelectedListener != null && countryCode != null) {
            countrySelectedListener?.onCountrySelected(country, countryCode)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        populateList(s.toString())
    }

    private fun populateList(filter: String = "") {
        // Names keep the iteration order of Constants.COUNTRIES, and each call replaces the old
        // adapter with a new one.
        val filterResult = Constants.COUNTRIES.keys.filter { it.contains(filter, true) }
        val arrayAdapter = ArrayAdapter(
            context, android.R.layout.simple_list_item_1,
                filterResult.toList() as List<Any>)
        listViewCountries?.adapter = arrayAdapter
    }

    interface OnCountrySelectedListener {
        fun onCountrySelected(country: String, countryCode: Int)
    }
}
