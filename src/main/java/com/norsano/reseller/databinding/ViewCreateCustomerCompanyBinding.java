/*
 * Gives typed access to the two buttons and thirteen text fields of the
 * view_create_customer_company layout, whose root is a ScrollView. inflate builds the layout and
 * hands its root to bind, and bind can also be called on its own, which is how
 * ViewCreateCustomerBinding wraps this section. Lookups run in a fixed order and stop at the first
 * absent ID, so a layout missing several views reports only the earliest one in that order. Every
 * search starts at the given root, so IDs that also occur in the personal layout, such as
 * tv_address, resolve to the view inside this tree.
 */
package com.norsano.reseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.reseller.R;

public final class ViewCreateCustomerCompanyBinding implements ViewBinding {
  /**
   * bind fills this by casting the given view, so the layout's top element must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCreateContractCompany;

  @NonNull
  public final Button btnSaveDraftCompany;

  @NonNull
  public final CustomMaterialTextView tvAddress;

  @NonNull
  public final CustomMaterialTextView tvCity;

  @NonNull
  public final CustomMaterialTextView tvDistrict;

  @NonNull
  public final CustomMaterialTextView tvEmail;

  @NonNull
  public final CustomMaterialTextView tvName;

  @NonNull
  public final CustomMaterialTextView tvPhone;

  @NonNull
  public final CustomMaterialTextView tvRepresentationName;

  @NonNull
  public final CustomMaterialTextView tvRepresentationPhone;

  @NonNull
  public final CustomMaterialTextView tvRepresentationPosition;

  @NonNull
  public final CustomMaterialTextView tvRepresentationPrivateCode;

  @NonNull
  public final CustomMaterialTextView tvTaxCode;

  @NonNull
  public final CustomMaterialTextView tvTrade;

  @NonNull
  public final CustomMaterialTextView tvWard;

  private ViewCreateCustomerCompanyBinding(@NonNull ScrollView rootView,
      @NonNull Button btnCreateContractCompany, @NonNull Button btnSaveDraftCompany,
      @NonNull CustomMaterialTextView tvAddress, @NonNull CustomMaterialTextView tvCity,
      @NonNull CustomMaterialTextView tvDistrict, @NonNull CustomMaterialTextView tvEmail,
      @NonNull CustomMaterialTextView tvName, @NonNull CustomMaterialTextView tvPhone,
      @NonNull CustomMaterialTextView tvRepresentationName,
      @NonNull CustomMaterialTextView tvRepresentationPhone,
      @NonNull CustomMaterialTextView tvRepresentationPosition,
      @NonNull CustomMaterialTextView tvRepresentationPrivateCode,
      @NonNull CustomMaterialTextView tvTaxCode, @NonNull CustomMaterialTextView tvTrade,
      @NonNull CustomMaterialTextView tvWard) {
    this.rootView = rootView;
    this.btnCreateContractCompany = btnCreateContractCompany;
    this.btnSaveDraftCompany = btnSaveDraftCompany;
    this.tvAddress = tvAddress;
    this.tvCity = tvCity;
    this.tvDistrict = tvDistrict;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRepresentationName = tvRepresentationName;
    this.tvRepresentationPhone = tvRepresentationPhone;
    this.tvRepresentationPosition = tvRepresentationPosition;
    this.tvRepresentationPrivateCode = tvRepresentationPrivateCode;
    this.tvTaxCode = tvTaxCode;
    this.tvTrade = tvTrade;
    this.tvWard = tvWard;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateCustomerCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a standalone tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateCustomerCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root, not parent; attaching, if
    // wanted, happens in the next step.
    View root = inflater.inflate(R.layout.view_create_customer_company, parent, false);
    // Requires parent to be non-null when attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreateCustomerCompanyBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, once the block is left early, it still identifies the
    // view that was missing.
    int id;
    // Any break out of this labelled block skips the return and reaches the exception; normal
    // completion happens only through the return.
    missingId: {
      id = R.id.btn_create_contract_company;
      // findViewById yields null when neither rootView nor any descendant carries the ID, and that
      // null is what triggers the break.
      Button btnCreateContractCompany = rootView.findViewById(id);
      if (btnCreateContractCompany == null) {
        break missingId;
      }

      id = R.id.btn_save_draft_company;
      Button btnSaveDraftCompany = rootView.findViewById(id);
      if (btnSaveDraftCompany == null) {
        break missingId;
      }

      id = R.id.tv_address;
      // findViewById is generic, so the cast to CustomMaterialTextView happens at this assignment;
      // a view of another type with this ID raises ClassCastException rather than taking the
      // missing-view path.
      CustomMaterialTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_city;
      CustomMaterialTextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_district;
      CustomMaterialTextView tvDistrict = rootView.findViewById(id);
      if (tvDistrict == null) {
        break missingId;
      }

      id = R.id.tv_email;
      CustomMaterialTextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomMaterialTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      CustomMaterialTextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_representation_name;
      CustomMaterialTextView tvRepresentationName = rootView.findViewById(id);
      if (tvRepresentationName == null) {
        break missingId;
      }

      id = R.id.tv_representation_phone;
      CustomMaterialTextView tvRepresentationPhone = rootView.findViewById(id);
      if (tvRepresentationPhone == null) {
        break missingId;
      }

      id = R.id.tv_representation_position;
      CustomMaterialTextView tvRepresentationPosition = rootView.findViewById(id);
      if (tvRepresentationPosition == null) {
        break missingId;
      }

      id = R.id.tv_representation_private_code;
      CustomMaterialTextView tvRepresentationPrivateCode = rootView.findViewById(id);
      if (tvRepresentationPrivateCode == null) {
        break missingId;
      }

      // The checks follow a fixed order, so if tv_tax_code and tv_ward are both absent, only
      // tv_tax_code is reported.
      id = R.id.tv_tax_code;
      CustomMaterialTextView tvTaxCode = rootView.findViewById(id);
      if (tvTaxCode == null) {
        break missingId;
      }

      id = R.id.tv_trade;
      CustomMaterialTextView tvTrade = rootView.findViewById(id);
      if (tvTrade == null) {
        break missingId;
      }

      id = R.id.tv_ward;
      CustomMaterialTextView tvWard = rootView.findViewById(id);
      if (tvWard == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so every constructor argument is
      // non-null, as the field annotations state.
      return new ViewCreateCustomerCompanyBinding((ScrollView) rootView,
          btnCreateContractCompany, btnSaveDraftCompany, tvAddress, tvCity, tvDistrict, tvEmail,
          tvName, tvPhone, tvRepresentationName, tvRepresentationPhone, tvRepresentationPosition,
          tvRepresentationPrivateCode, tvTaxCode, tvTrade, tvWard);
    }
    // The name comes in package:type/entry form, for example "com.norsano.reseller:id/tv_ward" when
    // tv_ward is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it also propagates out of inflate; a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
