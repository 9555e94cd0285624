/*
 * Inflates the view_create_contract layout, or wraps a copy that is already inflated, and exposes
 * its ScrollView root and sixteen child views as non-null final fields: two Buttons, two
 * FrameLayouts, eleven CustomMaterialTextViews, one TextView and a LinearLayout. Either inflate
 * overload hands the root to bind, which checks the sixteen IDs in a fixed order and calls the
 * private constructor only when all are found. An instance therefore always carries every field,
 * and getRoot returns the ScrollView that bind received. Unlike the FrameLayout-rooted bindings,
 * this one requires a ScrollView root.
 */
package com.norsano.reseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.reseller.R;

public final class ViewCreateContractBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnNext;

  /**
   * This field is found under R.id.btn_save_draft_0, and it must be a Button or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final Button btnSaveDraft0;

  /**
   * These two FrameLayout fields are looked up under the camel-case IDs R.id.frPackageOther and
   * R.id.frPackageProduct, not the underscore forms used by other layouts.
   */
  @NonNull
  public final FrameLayout frPackageOther;

  @NonNull
  public final FrameLayout frPackageProduct;

  /**
   * Eleven fields, from tvBank to tvWebsite, are typed CustomMaterialTextView, so each matching
   * view in the layout must be that class or a subclass, or bind throws ClassCastException on its
   * assignment.
   */
  @NonNull
  public final CustomMaterialTextView tvBank;

  @NonNull
  public final CustomMaterialTextView tvBankDescription;

  @NonNull
  public final CustomMaterialTextView tvDescription;

  @NonNull
  public final CustomMaterialTextView tvPackageNumber;

  @NonNull
  public final CustomMaterialTextView tvPackageType;

  @NonNull
  public final CustomMaterialTextView tvPaymentType;

  @NonNull
  public final CustomMaterialTextView tvServiceProduct;

  /**
   * tvTotalPrice is the one text field typed as a plain TextView, so any TextView subclass in the
   * layout satisfies it.
   */
  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final CustomMaterialTextView tvTransferDate;

  @NonNull
  public final CustomMaterialTextView tvTypeFund;

  @NonNull
  public final CustomMaterialTextView tvWebsite;

  /**
   * viewHeader is the last field bind resolves, so its lookup running at all means the other
   * fifteen were found.
   */
  @NonNull
  public final LinearLayout viewHeader;

  private ViewCreateContractBinding(@NonNull ScrollView rootView, @NonNull Button btnNext,
      @NonNull Button btnSaveDraft0, @NonNull FrameLayout frPackageOther,
      @NonNull FrameLayout frPackageProduct, @NonNull CustomMaterialTextView tvBank,
      @NonNull CustomMaterialTextView tvBankDescription,
      @NonNull CustomMaterialTextView tvDescription,
      @NonNull CustomMaterialTextView tvPackageNumber,
      @NonNull CustomMaterialTextView tvPackageType,
      @NonNull CustomMaterialTextView tvPaymentType,
      @NonNull CustomMaterialTextView tvServiceProduct, @NonNull TextView tvTotalPrice,
      @NonNull CustomMaterialTextView tvTransferDate, @NonNull CustomMaterialTextView tvTypeFund,
      @NonNull CustomMaterialTextView tvWebsite, @NonNull LinearLayout viewHeader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSaveDraft0 = btnSaveDraft0;
    this.frPackageOther = frPackageOther;
    this.frPackageProduct = frPackageProduct;
    this.tvBank = tvBank;
    this.tvBankDescription = tvBankDescription;
    this.tvDescription = tvDescription;
    this.tvPackageNumber = tvPackageNumber;
    this.tvPackageType = tvPackageType;
    this.tvPaymentType = tvPaymentType;
    this.tvServiceProduct = tvServiceProduct;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTransferDate = tvTransferDate;
    this.tvTypeFund = tvTypeFund;
    this.tvWebsite = tvWebsite;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateContractBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the ScrollView root are not resolved into
    // layout params, and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false still lets parent shape the layout params,
    // and attachToParent then decides whether addView is called.
    View root = inflater.inflate(R.layout.view_create_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreateContractBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // There are sixteen lookups in field order, so when several IDs are missing the earliest is
    // reported; with tv_bank and view_header both absent, the message names tv_bank.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_save_draft_0;
      Button btnSaveDraft0 = rootView.findViewById(id);
      if (btnSaveDraft0 == null) {
        break missingId;
      }

      id = R.id.frPackageOther;
      FrameLayout frPackageOther = rootView.findViewById(id);
      if (frPackageOther == null) {
        break missingId;
      }

      id = R.id.frPackageProduct;
      FrameLayout frPackageProduct = rootView.findViewById(id);
      if (frPackageProduct == null) {
        break missingId;
      }

      id = R.id.tv_bank;
      CustomMaterialTextView tvBank = rootView.findViewById(id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tv_bank_description;
      CustomMaterialTextView tvBankDescription = rootView.findViewById(id);
      if (tvBankDescription == null) {
        break missingId;
      }

      id = R.id.tv_description;
      CustomMaterialTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_package_number;
      CustomMaterialTextView tvPackageNumber = rootView.findViewById(id);
      if (tvPackageNumber == null) {
        break missingId;
      }

      id = R.id.tv_package_type;
      CustomMaterialTextView tvPackageType = rootView.findViewById(id);
      if (tvPackageType == null) {
        break missingId;
      }

      id = R.id.tv_payment_type;
      CustomMaterialTextView tvPaymentType = rootView.findViewById(id);
      if (tvPaymentType == null) {
        break missingId;
      }

      id = R.id.tv_service_product;
      CustomMaterialTextView tvServiceProduct = rootView.findViewById(id);
      if (tvServiceProduct == null) {
        break missingId;
      }

      // This lookup assigns a plain TextView, so unlike its neighbours it does not require a
      // CustomMaterialTextView.
      id = R.id.tv_total_price;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_transfer_date;
      CustomMaterialTextView tvTransferDate = rootView.findViewById(id);
      if (tvTransferDate == null) {
        break missingId;
      }

      id = R.id.tv_type_fund;
      CustomMaterialTextView tvTypeFund = rootView.findViewById(id);
      if (tvTypeFund == null) {
        break missingId;
      }

      id = R.id.tv_website;
      CustomMaterialTextView tvWebsite = rootView.findViewById(id);
      if (tvWebsite == null) {
        break missingId;
      }

      id = R.id.view_header;
      LinearLayout viewHeader = rootView.findViewById(id);
      if (viewHeader == null) {
        break missingId;
      }

      // The constructor receives its seventeen arguments in the same order as the field
      // declarations, with the cast root first.
      return new ViewCreateContractBinding((ScrollView) rootView, btnNext, btnSaveDraft0,
          frPackageOther, frPackageProduct, tvBank, tvBankDescription, tvDescription,
          tvPackageNumber, tvPackageType, tvPaymentType, tvServiceProduct, tvTotalPrice,
          tvTransferDate, tvTypeFund, tvWebsite, viewHeader);
    }
    // For example, if the first eleven lookups passed and tv_total_price failed, id equals
    // R.id.tv_total_price and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
