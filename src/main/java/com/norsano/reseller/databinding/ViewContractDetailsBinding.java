/*
 * Inflates the view_contract_details layout, or wraps a copy that is already inflated, and exposes
 * its FrameLayout root and seven child views as non-null final fields: two FrameLayouts, four
 * LinearLayouts and one TextView. Either inflate overload hands the new root to bind, which
 * resolves the seven underscore-style IDs in field order and calls the private constructor only
 * when every lookup succeeds. Every instance therefore holds all seven views, and getRoot returns
 * the view that bind was given.
 */
package com.norsano.reseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsano.reseller.R;

public final class ViewContractDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The lookup of R.id.fr_package_other in bind ties this field to the layout; the field name
   * itself plays no part in the match.
   */
  @NonNull
  public final FrameLayout frPackageOther;

  @NonNull
  public final FrameLayout frPackageProduct;

  /**
   * Each of the four LinearLayout fields must be a LinearLayout or a subclass in the layout, or
   * its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout lnContentCustomer;

  @NonNull
  public final LinearLayout lnContentInternal;

  @NonNull
  public final LinearLayout lnContentPayment;

  @NonNull
  public final LinearLayout lnContentSummary;

  @NonNull
  public final TextView tvContentInternal;

  private ViewContractDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frPackageOther, @NonNull FrameLayout frPackageProduct,
      @NonNull LinearLayout lnContentCustomer, @NonNull LinearLayout lnContentInternal,
      @NonNull LinearLayout lnContentPayment, @NonNull LinearLayout lnContentSummary,
      @NonNull TextView tvContentInternal) {
    this.rootView = rootView;
    this.frPackageOther = frPackageOther;
    this.frPackageProduct = frPackageProduct;
    this.lnContentCustomer = lnContentCustomer;
    this.lnContentInternal = lnContentInternal;
    this.lnContentPayment = lnContentPayment;
    this.lnContentSummary = lnContentSummary;
    this.tvContentInternal = tvContentInternal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContractDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root has no layout params from a container until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContractDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater derive layout params from
    // parent without adding the view yet.
    View root = inflater.inflate(R.layout.view_contract_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContractDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // The seven lookups run in this fixed order, so with several IDs missing only the earliest is
    // reported, for example fr_package_product ahead of ln_content_summary.
    missingId: {
      id = R.id.fr_package_other;
      FrameLayout frPackageOther = rootView.findViewById(id);
      if (frPackageOther == null) {
        break missingId;
      }

      id = R.id.fr_package_product;
      FrameLayout frPackageProduct = rootView.findViewById(id);
      if (frPackageProduct == null) {
        break missingId;
      }

      id = R.id.ln_content_customer;
      LinearLayout lnContentCustomer = rootView.findViewById(id);
      if (lnContentCustomer == null) {
        break missingId;
      }

      id = R.id.ln_content_internal;
      LinearLayout lnContentInternal = rootView.findViewById(id);
      if (lnContentInternal == null) {
        break missingId;
      }

      id = R.id.ln_content_payment;
      LinearLayout lnContentPayment = rootView.findViewById(id);
      if (lnContentPayment == null) {
        break missingId;
      }

      id = R.id.ln_content_summary;
      LinearLayout lnContentSummary = rootView.findViewById(id);
      if (lnContentSummary == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor means every one of the seven IDs was
      // found under the root.
      id = R.id.tv_content_internal;
      TextView tvContentInternal = rootView.findViewById(id);
      if (tvContentInternal == null) {
        break missingId;
      }

      // The root is cast here, after the child lookups, so a root of the wrong type surfaces as
      // ClassCastException only once every child was found.
      return new ViewContractDetailsBinding((FrameLayout) rootView, frPackageOther, frPackageProduct,
          lnContentCustomer, lnContentInternal, lnContentPayment, lnContentSummary,
          tvContentInternal);
    }
    // For example, if the first four views were found but ln_content_payment was not, id equals
    // R.id.ln_content_payment and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
