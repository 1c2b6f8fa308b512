/*
 * Binds the country_spinner layout, exposing a ListView and an EditText under a LinearLayout root.
 * The inflate overloads build the tree and call bind, which looks up both children by id and
 * throws a NullPointerException naming the first one missing.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class CountrySpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewCountries;

  @NonNull
  public final EditText txtSearch;

  private CountrySpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listViewCountries, @NonNull EditText txtSearch) {
    this.rootView = rootView;
    this.listViewCountries = listViewCountries;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountrySpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountrySpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the call returns the new root, not parent; attaching is
    // done below when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.country_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountrySpinnerBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The list is looked up first, so if both views are missing the message names
    // listViewCountries only.
    missingId: {
      id = R.id.listViewCountries;
      ListView listViewCountries = ViewBindings.findChildViewById(rootView, id);
      if (listViewCountries == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      EditText txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root of another type fails the LinearLayout
      // cast.
      return new CountrySpinnerBinding((LinearLayout) rootView, listViewCountries, txtSearch);
    }
    // id holds the failed lookup's value, which is turned into a package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
