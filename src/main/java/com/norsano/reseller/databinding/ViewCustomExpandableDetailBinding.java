/*
 * Binds the view_custom_expandable_detail layout, a FrameLayout root that holds one required
 * LinearLayout. inflate builds the layout and hands its root to bind, which looks up lnView and
 * throws if it is absent.
 */
package com.norsano.reseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsano.reseller.R;

public final class ViewCustomExpandableDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView; bind casts the root once for each of the two fields.
   */
  @NonNull
  public final FrameLayout frRootView;

  @NonNull
  public final LinearLayout lnView;

  private ViewCustomExpandableDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frRootView, @NonNull LinearLayout lnView) {
    this.rootView = rootView;
    this.frRootView = frRootView;
    this.lnView = lnView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomExpandableDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomExpandableDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_expandable_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomExpandableDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself rather than looked up, so no missing-ID check is needed for it.
      FrameLayout frRootView = (FrameLayout) rootView;

      id = R.id.lnView;
      // The only lookup, so it is the only ID the exception below can ever name.
      LinearLayout lnView = rootView.findViewById(id);
      if (lnView == null) {
        break missingId;
      }

      // Both FrameLayout arguments come from the same root, so getRoot and frRootView return one
      // view.
      return new ViewCustomExpandableDetailBinding((FrameLayout) rootView, frRootView, lnView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
