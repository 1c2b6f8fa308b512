/*
 * A screen for choosing a logo for an authenticator entry: either a logo found by searching an
 * issuer name, or a generic logo picked from a color list. onViewCreated wires the listeners,
 * disables continue, starts a search from the "extras.issuer" argument and asks the callback for
 * the generic logos. Queries go out through authenticatorLogoSelectionCallback.searchLogo, and the
 * public showLogo, showLogoNotFound and setupGenericLogoPicker take results back in. logoFound,
 * logoSearched and logoSelected are shared across these paths: a search resets them, a found logo
 * fills logoSearched, selecting a container copies a value into logoSelected, and continue hands
 * logoSelected to storeLogo.
 */
package com.zendetra.authy.apps.authenticator.add.view

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zendetra.authy.R
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.databinding.FragmentAuthenticatorLogoSelectionBinding
import com.zendetra.authy.extensions.capitalizeWords
import com.zendetra.authy.extensions.viewBinding
import com.zendetra.authy.ui.invert
import com.zendetra.authy.ui.isDark
import com.zendetra.authy.util.KeyboardHelper

class AuthenticatorLogoSelectionFragment : Fragment(R.layout.fragment_authenticator_logo_selection) {

    companion object {
        const val TAG = "AuthenticatorLogoSelectionFragment"

        /**
         * The value goes under "extras.issuer", which preloadSearch reads as the first query; a
         * null logo gives an empty query. The continue listener later overwrites this key with the
         * chosen logo, so a view created again starts from the last selection.
         */
        fun newInstance(logo: String?): AuthenticatorLogoSelectionFragment {
            return AuthenticatorLogoSelectionFragment().apply {
                arguments = Bundle().apply {
                    putString("extras.issuer", logo)
                }
            }
        }
    }

    private val binding by viewBinding(FragmentAuthenticatorLogoSelectionBinding::bind)

    /**
     * Every call through this callback is null-safe, so with no callback set, searches, cancels
     * and stores silently do nothing.
     */
    internal var authenticatorLogoSelectionCallback: AuthenticatorLogoSelectionCallback? = null
    /**
     * Set true only by showLogo; it decides whether tapping the logo container selects the
     * searched logo or sends focus back to the search field.
     */
    private var logoFound: Boolean = false
    private lateinit var adapter: GenericLogoPickerAdapter
    /**
     * The current query, replaced by the matched name passed to showLogo; selectAppLogo copies it
     * into logoSelected.
     */
    private var logoSearched: String = ""
    /**
     * The issuer handed to storeLogo; it is cleared at each new search and set only by selecting a
     * container or picking a generic color.
     */
    private var logoSelected: String = ""

    private val logoClickListener = View.OnClickListener {
        selectAppLogo()
    }

    private val genericLogoClickListener = View.OnClickListener {
        selectGenericLogo()
    }

    /**
     * The arguments are updated before storeLogo runs, and any pending search is cancelled first.
     */
    private val continueClickListener = View.OnClickListener {
        arguments?.putString("extras.issuer", logoSelected)
        cancelSearch()
        authenticatorLogoSelectionCallback?.storeLogo(logoSelected)
    }

    private val backClickListener = View.OnClickListener {
        // A first back press only drops focus from the search field, which also hides the keyboard
        // through the focus listener; a second press reaches the activity.
        if (binding.searchLogoEditText.hasFocus()) {
            binding.searchLogoEditText.clearFocus()
        } else {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private val searchFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        binding.opaqueView.visibility = if (hasFocus) View.VISIBLE else View.GONE
        if (hasFocus) {
            KeyboardHelper.openKeyboard(context, view)
            // Brings the overlay above the other content while the field is being edited.
            binding.opaqueView.bringToFront()
            showClear()
        } else {
            KeyboardHelper.hideKeyboard(view, activity)
            showStartSearch()
        }
    }

    /**
     * Cancels the pending search, empties the field and refocuses it; setText("") also fires
     * onTextChanged, which hides the clear button.
     */
    private val clearSearchClickListener = View.OnClickListener {
        cancelSearch()
        binding.searchLogoEditText.setText("")
        requestSearchLogoFocus()
    }

    private val startSearchClickListener = View.OnClickListener {
        requestSearchLogoFocus()
    }

    private val searchQueryTextChangeListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // no changes required
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The clear button shows only while the text is non-empty.
            showClear(s?.toString())
        }

        override fun afterTextChanged(s: Editable?) {
            // no changes required
        }

    }

    /**
     * Only the IME search action is handled, and it is consumed by returning true. An empty query
     * just drops focus. Otherwise both selections are reset, and continue and editing stay
     * disabled until showLogo or showLogoNotFound enables the field again.
     */
    private val searchOnEditorActionListener =
        TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.searchLogoEditText.clearFocus()
                if (v.text.toString().isNotEmpty()) {
                    resetGeneratedContainer()
                    resetGenericContainer()
                    logoSelected = ""
                    logoFound = false
                    toggleSearch(false)
                    toggleContinueButton(false)
                    searchLogo(v.text.toString())
                }
                true
            } else false
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners are attached before preloadSearch, so its focus request goes through the
        // focus listener and opens the keyboard.
        binding.logoContainer.setOnClickListener(logoClickListener)
        binding.genericLogoContainer.setOnClickListener(genericLogoClickListener)
        binding.continueButton.setOnClickListener(continueClickListener)
        binding.searchLogoEditText.setOnEditorActionListener(searchOnEditorActionListener)
        binding.arrowBack.setOnClickListener(backClickListener)
        binding.searchLogoEditText.onFocusChangeListener = searchFocusChangeListener
        binding.searchLogoEditText.addTextChangedListener(searchQueryTextChangeListener)
        binding.clearSearch.setOnClickListener(clearSearchClickListener)
        binding.startSearch.setOnClickListener(startSearchClickListener)
        setupToolbar()
        toggleContinueButton(false)
        preloadSearch()
        // The picker stays empty until the answer arrives through setupGenericLogoPicker.
        authenticatorLogoSelectionCallback?.getGenericLogos()
    }

    private fun setupToolbar() {
        binding.toolbar.title = ""
        (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbar)
    }

    private fun preloadSearch() {
        binding.searchLogoEditText.setText(arguments?.getString("extras.issuer") ?: "")
        if (binding.searchLogoEditText.text.toString().isNotEmpty()) {
            searchLogo(binding.searchLogoEditText.text.toString())
            // searchLogo shows the loader, which switches to the clear icon; this call then puts
            // the start-search icon back.
            showStartSearch()
        } else {
            // With no issuer argument, the not-found group shows and the field takes focus for
            // typing.
            logoNotFoundVisibility(View.VISIBLE)
            requestSearchLogoFocus()
        }
    }

    /**
     * The logo container stays unclickable until a result re-enables it.
     */
    fun searchLogo(logo: String) {
        logoLoaderVisibility(View.VISIBLE)
        logoSearched = logo
        authenticatorLogoSelectionCallback?.searchLogo(logo)
        toggleLogoContainerClick(false)
        binding.appLogoText.setText(R.string.app_logo)
    }

    /**
     * The logoFound parameter is the matched name, and it replaces logoSearched. The flag is set
     * to true before selectAppLogo runs, so the found logo is selected automatically and continue
     * is enabled; in the other order, the search field would take focus instead.
     */
    fun showLogo(bitmap: Bitmap?, logoFound: String) {
        toggleLogoContainerClick(true)
        this.logoFound = true
        this.logoSearched = logoFound
        logoVisibility(View.VISIBLE)
        binding.logo.setImageBitmap(validateNightMode(bitmap))
        logoLoaderVisibility(View.GONE)
        logoNotFoundVisibility(View.GONE)
        selectAppLogo()
        toggleSearch(true)
        binding.appLogoText.text = resources.getString(
            R.string.logo_label,
            logoSearched.capitalizeWords(),
        )
    }

    // In night mode, dark logos are inverted so they stay visible
    private fun validateNightMode(bitmap: Bitmap?): Bitmap? {
        // When the context is null, uiMode is null, the comparison fails and the bitmap is
        // returned unchanged.
        context?.resources?.configuration?.uiMode.let {
            if (it?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES &&
                bitmap != null && bitmap.isDark()
            ) {
                return bitmap.invert()
            }
            return bitmap
        }
    }

    /**
     * logoSelected is left as it is, so after a search continue stays disabled, and tapping the
     * container refocuses the search because logoFound is false.
     */
    fun showLogoNotFound() {
        toggleLogoContainerClick(true)
        this.logoFound = false
        logoLoaderVisibility(View.GONE)
        logoVisibility(View.INVISIBLE)
        logoNotFoundVisibility(View.VISIBLE)
        toggleSearch(true)
    }

    /**
     * Each call replaces the adapter. A picked item changes logoSelected and the preview image but
     * not the border, check mark or continue button.
     */
    fun setupGenericLogoPicker(genericLogos: List<GenericConfig>) {
        adapter = GenericLogoPickerAdapter(genericLogos)
        binding.genericLogoColorPicker.adapter = adapter
        adapter.onItemClick = { genericLogo: GenericConfig ->
            onGenericLogoPickerClick(genericLogo)
        }
    }

    private fun onGenericLogoPickerClick(genericLogo: GenericConfig) {
        logoSelected = genericLogo.issuer
        binding.genericLogoImage.setImageResource(genericLogo.menuItemV2)
    }

    private fun logoVisibility(value: Int) {
        binding.logo.visibility = value
    }

    /**
     * The text color and the enabled state are switched together; the color is skipped when there
     * is no context.
     */
    private fun toggleSearch(enable: Boolean) {
        context?.let {
            if (enable) {
                binding.searchLogoEditText.setTextColor(ContextCompat.getColor(it, R.color.default_text_view))
            } else {
                binding.searchLogoEditText.setTextColor(ContextCompat.getColor(it, R.color.grayish_text_view))
            }
        }
        binding.searchLogoEditText.isEnabled = enable
    }

    private fun toggleLogoContainerClick(value: Boolean) {
        binding.logoContainer.isClickable = value
    }

    private fun toggleContinueButton(value: Boolean) {
        binding.continueButton.isEnabled = value
    }

    private fun logoNotFoundVisibility(value: Int) {
        binding.logoNotFoundGroup.visibility = value
    }

    private fun logoLoaderVisibility(value: Int) {
        binding.logoLoader.visibility = value
        // The loader state drives the other views. VISIBLE hides the not-found group, makes the
        // logo INVISIBLE (so it keeps its layout space) and shows the clear icon; any other value
        // shows the start-search icon.
        when(value) {
            View.VISIBLE -> {
                logoNotFoundVisibility(View.GONE)
                logoVisibility(View.INVISIBLE)
                showClear()
            }
            else -> showStartSearch()
        }
    }

    private fun genericLogoColorPickerVisibility(value: Int) {
        binding.genericLogoColorPicker.visibility = value
    }

    private fun selectAppLogo() {
        // A found logo clears the generic selection, so only one container is marked at a time.
        if (logoFound) {
            resetGenericContainer()
            toggleContinueButton(true)
            logoSelected = logoSearched
            binding.logoContainer.setBackgroundResource(R.drawable.card_blue_border)
            binding.checkMarkLogo.visibility = View.VISIBLE
        } else {
            requestSearchLogoFocus()
        }
    }

    private fun requestSearchLogoFocus() {
        binding.searchLogoEditText.requestFocus()
        // Puts the cursor at the end of the text, or at 0 when the text is null.
        binding.searchLogoEditText.setSelection(binding.searchLogoEditText.text?.length ?: 0)
    }

    private fun selectGenericLogo() {
        resetGeneratedContainer()
        toggleContinueButton(true)
        // The issuer comes from the adapter's current pick, which may differ from what was last
        // tapped via onItemClick.
        logoSelected = adapter.getGenericLogoSelected().issuer
        binding.genericLogoContainer.setBackgroundResource(R.drawable.card_blue_border)
        binding.checkMarkGenericLogo.visibility = View.VISIBLE
        genericLogoColorPickerVisibility(View.VISIBLE)
    }

    private fun resetGeneratedContainer() {
        // Resource 0 removes the selection border.
        binding.logoContainer.setBackgroundResource(0)
        binding.checkMarkLogo.visibility = View.GONE
    }

    private fun resetGenericContainer() {
        binding.genericLogoContainer.setBackgroundResource(0)
        binding.checkMarkGenericLogo.visibility = View.GONE
        genericLogoColorPickerVisibility(View.GONE)
    }

    private fun cancelSearch() {
        authenticatorLogoSelectionCallback?.cancelSearch()
    }

    private fun showStartSearch() {
        binding.startSearch.visibility = View.VISIBLE
        binding.clearSearch.visibility = View.GONE
    }

    /**
     * The default argument is evaluated at each call, so callers without text use the field's
     * current content.
     */
    private fun showClear(text: String? = binding.searchLogoEditText.text?.toString()) {
        binding.startSearch.visibility = View.GONE
        binding.clearSearch.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
