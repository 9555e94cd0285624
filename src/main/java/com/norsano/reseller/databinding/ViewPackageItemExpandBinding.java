/*
 * Holds the views of an expanded package panel whose root is a LinearLayout: text views for
 * discount, initial price and its title, price and time, plus the root again as viewRoot. bind
 * checks the five text views by id and only then casts the root, so viewRoot and the private root
 * field always refer to the same object.
 */
package com.norsano.reseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsano.reseller.R;

public final class ViewPackageItemExpandBinding implements ViewBinding {
  /**
   * This is a LinearLayout rather than a FrameLayout, which is why getRoot returns a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvInitialPrice;

  @NonNull
  public final TextView tvInitialPriceTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LinearLayout viewRoot;

  private ViewPackageItemExpandBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDiscount, @NonNull TextView tvInitialPrice,
      @NonNull TextView tvInitialPriceTitle, @NonNull TextView tvPrice, @NonNull TextView tvTime,
      @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.tvDiscount = tvDiscount;
    this.tvInitialPrice = tvInitialPrice;
    this.tvInitialPriceTitle = tvInitialPriceTitle;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPackageItemExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPackageItemExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the panel's own LinearLayout root, which bind casts.
    // Passing a parent still yields its layout params.
    View root = inflater.inflate(R.layout.view_package_item_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPackageItemExpandBinding bind(@NonNull View rootView) {
    int id;
    // Five text-view lookups run in the order tvDiscount, tvInitialPrice, tvInitialPriceTitle,
    // tvPrice, tvTime. The first null exits with id set to it, so a missing tvInitialPriceTitle is
    // reported even if tvTime is also absent.
    missingId: {
      id = R.id.tvDiscount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvInitialPrice;
      TextView tvInitialPrice = rootView.findViewById(id);
      if (tvInitialPrice == null) {
        break missingId;
      }

      id = R.id.tvInitialPriceTitle;
      TextView tvInitialPriceTitle = rootView.findViewById(id);
      if (tvInitialPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root layout itself is bound as viewRoot.
      LinearLayout viewRoot = (LinearLayout) rootView;

      // A root that is not a LinearLayout passes every id check and only then fails with
      // ClassCastException at the cast above.
      return new ViewPackageItemExpandBinding((LinearLayout) rootView, tvDiscount, tvInitialPrice,
          tvInitialPriceTitle, tvPrice, tvTime, viewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
