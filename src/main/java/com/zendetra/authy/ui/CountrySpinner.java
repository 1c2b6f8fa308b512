/*
 * A country picker that inflates its own layout and lists every key of Constants.COUNTRIES in a
 * ListView. Typing in the search box narrows the list through the adapter's filter. Tapping a row
 * looks up that country's numeric code in the same map and passes both to the registered listener,
 * if any.
 */
package com.zendetra.authy.UI;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zendetra.authy.Constants;
import com.zendetra.authy.R;

import java.util.ArrayList;

public class CountrySpinner extends FrameLayout implements AdapterView.OnItemClickListener, TextWatcher {

	public interface OnCountrySelectedListener {
		public void onCountrySelected(String country, int countryCode);
	}

	private ArrayAdapter<String> adapterCountries;
	private EditText txtSearch;
	private ListView listViewCountries;
	private OnCountrySelectedListener countrySelectedListener;

	public CountrySpinner(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.country_spinner, this);

		// Rows appear in the map's key iteration order, since the list is copied straight from the
		// key set.
		ArrayList<String> countries = new ArrayList<String>(Constants.COUNTRIES.keySet());

		adapterCountries = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, countries);

		txtSearch = (EditText) view.findViewById(R.id.txtSearch);
		txtSearch.addTextChangedListener(this);

		listViewCountries = (ListView) view.findViewById(R.id.listViewCountries);
		listViewCountries.setAdapter(adapterCountries);
		listViewCountries.setOnItemClickListener(this);
		listViewCountries.setTextFilterEnabled(true);
	}

	public void setCountrySelectedListener(OnCountrySelectedListener countrySelectedListener) {
		this.countrySelectedListener = countrySelectedListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The item is read from the adapter rather than the original list, because after filtering
		// a position refers to the filtered rows.
		String selectedItem = adapterCountries.getItem(pos);
		int countryCode = Constants.COUNTRIES.get(selectedItem);
		// With no listener set, a tap does nothing.
		if (countrySelectedListener != null) {
			countrySelectedListener.onCountrySelected(selectedItem, countryCode);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String prefix = s.toString();
		// The adapter's filter runs asynchronously, and an empty string brings back the full list.
		adapterCountries.getFilter().filter(prefix);
	}
}
