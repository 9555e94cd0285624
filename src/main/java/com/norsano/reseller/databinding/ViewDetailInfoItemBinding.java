/*
 * Binds the view_detail_info_item layout: a FrameLayout root holding an edit icon and two
 * TextViews. inflate builds the layout and passes its root to bind; bind checks the three child
 * IDs in order and throws, naming the first absent one, before any binding exists.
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

public final class ViewDetailInfoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, because bind assigns both from the one root.
   */
  @NonNull
  public final FrameLayout frView;

  @NonNull
  public final ImageView icEdit;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLabel;

  private ViewDetailInfoItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frView,
      @NonNull ImageView icEdit, @NonNull TextView tvContent, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.frView = frView;
    this.icEdit = icEdit;
    this.tvContent = tvContent;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_detail_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailInfoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Comes from the root itself, so it cannot be missing; a root that is not a FrameLayout
      // throws ClassCastException here.
      FrameLayout frView = (FrameLayout) rootView;

      id = R.id.icEdit;
      // The generic findViewById casts at this assignment, so a view of a type other than
      // ImageView under this ID fails with ClassCastException.
      ImageView icEdit = rootView.findViewById(id);
      if (icEdit == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded.
      return new ViewDetailInfoItemBinding((FrameLayout) rootView, frView, icEdit, tvContent,
          tvLabel);
    }
    // For example, if tvContent is absent, id still holds R.id.tvContent, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
