/*
 * Binds the views of the capture layout. inflate turns R.layout.capture into a view tree,
 * optionally adds it to a parent, and passes the root to bind. bind looks up the preview surface,
 * the scanner message text and the viewfinder by id and keeps them, with the root, as fields. If
 * any of the three views is absent, bind throws a NullPointerException that names the missing
 * resource.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.scanner.ViewfinderView;

public final class CaptureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final TextView scannerMessage;

  @NonNull
  public final ViewfinderView viewfinderView;

  private CaptureBinding(@NonNull RelativeLayout rootView, @NonNull SurfaceView previewView,
      @NonNull TextView scannerMessage, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.scannerMessage = scannerMessage;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToParent false and added afterwards, so root points at the
    // layout itself. Inflating with true would return the parent instead, which bind could not
    // use.
    View root = inflater.inflate(R.layout.capture, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Any break leaves this labeled block and falls through to the error path, skipping
    // construction.
    missingId: {
      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.scanner_message;
      TextView scannerMessage = ViewBindings.findChildViewById(rootView, id);
      if (scannerMessage == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new CaptureBinding((RelativeLayout) rootView, previewView, scannerMessage,
          viewfinderView);
    }
    // getResourceName gives the full package-qualified resource name, so the message identifies
    // the view even across modules.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
