package com.zendetra.authy.extensions

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.zendetra.authy.ui.ViewBindingDelegate

/**
 * Fragment extension to initialize view binding in a lazy manner
 */
inline fun <reified T: ViewBinding> Fragment.viewBinding(
    noinline viewBindingFactory: (View) -> T
) = ViewBindingDelegate(this, viewBindingFactory)

/**
 * Fragment extension to disable the back press.
 */
fun Fragment.disableBackPress() {
    // Tied to viewLifecycleOwner, so the callback goes away with the fragment's view. Call this
    // only once the view exists, or viewLifecycleOwner throws.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back presses are intentionally ignored
        }
    })
}
