/*
 * Dialog that lists countries in a RecyclerView built in code and returns the tapped country's
 * calling code as a fragment result. onAttach injects the factory, and the lazy viewModel reads it
 * in onViewCreated. The view state it collects there feeds each country list into the adapter. A
 * row tap sends the code and dismisses the dialog.
 */
package com.zendetra.authy.presentation.countries.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.Authy
import com.zendetra.authy.data.countries.entity.Country
import com.zendetra.authy.databinding.RowCountryBinding
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Lists the countries and hands the chosen calling code back under "key.country" /
 * "extras.country_code", the keys the phone number screen listens for.
 */
class CountrySelectorDialogFragment : DialogFragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Lazy: the first read must come after onAttach, or the lateinit factory throws.
     */
    private val viewModel: CountrySelectorViewModel by viewModels { factory }

    /**
     * Built with the fragment, so one adapter outlives view recreation and is reattached in
     * onCreateView.
     */
    private val adapter = CountriesAdapter { onCountrySelected(it) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Authy.getComponentBuilder(context)
            .countrySelectorComponent()
            .create()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = RecyclerView(requireContext()).apply {
        layoutManager = LinearLayoutManager(context)
        // The labelled this@ is required because inside apply a bare adapter names the
        // RecyclerView's own property.
        adapter = this@CountrySelectorDialogFragment.adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect { adapter.setCountries(it.countries) }
        }
    }

    private fun onCountrySelected(country: Country) {
        setFragmentResult("key.country", bundleOf("extras.country_code" to country.code))
        dismiss()
    }

    private class CountriesAdapter(
        private val onClick: (Country) -> Unit
    ) : RecyclerView.Adapter<CountriesAdapter.ViewHolder>() {

        private var countries: List<Country> = listOf()

        /**
         * Replaces the whole list and redraws every row; there is no diffing.
         */
        fun setCountries(countries: List<Country>) {
            this.countries = countries
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(RowCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val country = countries[position]
            // For a country named France with code 33, this reads France (+33).
            holder.binding.countryName.text = "${country.name} (+${country.code})"
            // Each bind sets a new listener that captures this position's country, so a recycled
            // holder reports its current row.
            holder.binding.root.setOnClickListener { onClick(country) }
        }

        override fun getItemCount() = countries.size

        class ViewHolder(val binding: RowCountryBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
