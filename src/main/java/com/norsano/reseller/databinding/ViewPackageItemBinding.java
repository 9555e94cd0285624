/*
 * Binds a package list row: a FrameLayout root containing a LinearLayout viewMain, an arrow
 * ImageView, and title and price text views. inflate produces the tree and bind resolves the four
 * children by id before constructing, so a binding always holds all of them.
 */
package com.norsano.reseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsano.reseller.R;

public final class ViewPackageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed LinearLayout, so the viewMain id must belong to a LinearLayout or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout viewMain;

  private ViewPackageItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgArrow,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle, @NonNull LinearLayout viewMain) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the row root rather than the parent.
    // attachToParent is handled by the addView below.
    View root = inflater.inflate(R.layout.view_package_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPackageItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is img_arrow, tvPrice, tvTitle, viewMain. For example, with only viewMain
    // missing, three lookups succeed, id is left as viewMain's id, and the message names it.
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewMain;
      LinearLayout viewMain = rootView.findViewById(id);
      if (viewMain == null) {
        break missingId;
      }

      return new ViewPackageItemBinding((FrameLayout) rootView, imgArrow, tvPrice, tvTitle,
          viewMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
