/*
 * Inflates the dialog_list_item layout, or wraps a copy that is already inflated, and exposes its
 * FrameLayout root and three child views as non-null final fields. Both inflate overloads end in
 * bind, which finds each child by ID under the root before the private constructor runs, so any
 * instance that exists holds every view. Callers use the fields and getRoot once inflate or bind
 * returns, and no field is reassigned afterwards.
 */
package com.norsano.reseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsano.reseller.R;

public final class DialogListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icDone;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View vLine;

  private DialogListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView icDone,
      @NonNull TextView tvContent, @NonNull View vLine) {
    this.rootView = rootView;
    this.icDone = icDone;
    this.tvContent = tvContent;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build layout params from
    // parent while leaving the actual add to the next step.
    View root = inflater.inflate(R.layout.dialog_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.icDone;
      ImageView icDone = rootView.findViewById(id);
      if (icDone == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // This line runs only when all three lookups succeed, and the cast throws ClassCastException
      // if the root is not a FrameLayout.
      return new DialogListItemBinding((FrameLayout) rootView, icDone, tvContent, vLine);
    }
    // At this point id still holds the ID whose lookup failed: if icDone was found but tvContent
    // was not, id equals R.id.tvContent and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
