/*
 * Inflates a view binding with this group's context, passing the group as parent.
 */
package com.zendetra.authy.extensions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

inline fun <T: ViewBinding> ViewGroup.viewBinding(crossinline bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> T ): T {
  val inflater = LayoutInflater.from(context)
  // Passing false leaves the caller to attach the root.
  return bindingInflater.invoke(inflater, this, false)
}
