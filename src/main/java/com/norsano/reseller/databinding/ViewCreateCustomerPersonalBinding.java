/*
 * Gives typed access to the two buttons and ten text fields of the view_create_customer_personal
 * layout, whose root is a ScrollView. inflate builds the layout and passes its root to bind;
 * ViewCreateCustomerBinding calls bind directly on the personal section of its own tree. Each ID
 * is looked up in a fixed order, and the first absent one ends binding with an exception that
 * names it. Compared with the company section, this layout has tv_formal_name and tv_private_code
 * in place of the tax-code and representation fields.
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

public final class ViewCreateCustomerPersonalBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast, so the layout's top element must be a
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCreateContractPersonal;

  @NonNull
  public final Button btnSaveDraftPersonal;

  @NonNull
  public final CustomMaterialTextView tvAddress;

  @NonNull
  public final CustomMaterialTextView tvCity;

  @NonNull
  public final CustomMaterialTextView tvDistrict;

  @NonNull
  public final CustomMaterialTextView tvEmail;

  @NonNull
  public final CustomMaterialTextView tvFormalName;

  @NonNull
  public final CustomMaterialTextView tvName;

  @NonNull
  public final CustomMaterialTextView tvPhone;

  @NonNull
  public final CustomMaterialTextView tvPrivateCode;

  @NonNull
  public final CustomMaterialTextView tvTrade;

  @NonNull
  public final CustomMaterialTextView tvWard;

  private ViewCreateCustomerPersonalBinding(@NonNull ScrollView rootView,
      @NonNull Button btnCreateContractPersonal, @NonNull Button btnSaveDraftPersonal,
      @NonNull CustomMaterialTextView tvAddress, @NonNull CustomMaterialTextView tvCity,
      @NonNull CustomMaterialTextView tvDistrict, @NonNull CustomMaterialTextView tvEmail,
      @NonNull CustomMaterialTextView tvFormalName, @NonNull CustomMaterialTextView tvName,
      @NonNull CustomMaterialTextView tvPhone, @NonNull CustomMaterialTextView tvPrivateCode,
      @NonNull CustomMaterialTextView tvTrade, @NonNull CustomMaterialTextView tvWard) {
    this.rootView = rootView;
    this.btnCreateContractPersonal = btnCreateContractPersonal;
    this.btnSaveDraftPersonal = btnSaveDraftPersonal;
    this.tvAddress = tvAddress;
    this.tvCity = tvCity;
    this.tvDistrict = tvDistrict;
    this.tvEmail = tvEmail;
    this.tvFormalName = tvFormalName;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPrivateCode = tvPrivateCode;
    this.tvTrade = tvTrade;
    this.tvWard = tvWard;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateCustomerPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, giving a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateCustomerPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root itself, which is the view bind
    // must receive.
    View root = inflater.inflate(R.layout.view_create_customer_personal, parent, false);
    // A null parent together with a true attachToParent fails here, because addView is called
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreateCustomerPersonalBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that the code after the block can name whichever view
    // was missing.
    int id;
    missingId: {
      id = R.id.btn_create_contract_personal;
      // findViewById is generic; the assignment casts to Button, so a view of another type under
      // this ID throws ClassCastException instead of being reported as missing.
      Button btnCreateContractPersonal = rootView.findViewById(id);
      if (btnCreateContractPersonal == null) {
        break missingId;
      }

      id = R.id.btn_save_draft_personal;
      Button btnSaveDraftPersonal = rootView.findViewById(id);
      if (btnSaveDraftPersonal == null) {
        break missingId;
      }

      // tv_address also appears in the company layout; since the search starts at this section's
      // root, it finds the personal copy when bound from ViewCreateCustomerBinding.
      id = R.id.tv_address;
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

      id = R.id.tv_formal_name;
      CustomMaterialTextView tvFormalName = rootView.findViewById(id);
      if (tvFormalName == null) {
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

      id = R.id.tv_private_code;
      CustomMaterialTextView tvPrivateCode = rootView.findViewById(id);
      if (tvPrivateCode == null) {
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

      // Reached only when all twelve lookups succeeded, so every field is non-null.
      return new ViewCreateCustomerPersonalBinding((ScrollView) rootView, btnCreateContractPersonal,
          btnSaveDraftPersonal, tvAddress, tvCity, tvDistrict, tvEmail, tvFormalName, tvName,
          tvPhone, tvPrivateCode, tvTrade, tvWard);
    }
    // Only the first missing ID in lookup order is reported; for example, if tv_email and tv_ward
    // are both absent, the message names tv_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
