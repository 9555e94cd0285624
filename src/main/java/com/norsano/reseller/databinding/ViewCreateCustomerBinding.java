/*
 * Holds typed references to the views of the view_create_customer layout, so callers need not look
 * each one up by ID. A caller gets an instance from inflate, which builds
 * R.layout.view_create_customer and passes its root to bind, or by calling bind on a view tree
 * that already exists. bind looks up each required ID in a fixed order and stops at the first one
 * that is absent. The two nested sections are wrapped in their own binding classes, whose bind
 * searches only inside that section, so IDs that occur in both sections do not collide. All fields
 * are final, so an instance never changes after bind builds it.
 */
package com.norsano.reseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsano.reseller.R;

public final class ViewCreateCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout frBtnCompany;

  @NonNull
  public final LinearLayout frBtnPersonal;

  @NonNull
  public final FrameLayout frCreateCustomerCompany;

  @NonNull
  public final FrameLayout frCreateCustomerPersonal;

  @NonNull
  public final ImageView imgRadioCompany;

  @NonNull
  public final ImageView imgRadioPersonal;

  @NonNull
  public final View lineCompany;

  @NonNull
  public final View linePersonal;

  /**
   * Views inside this section are reached through this nested binding rather than through fields
   * of this class.
   */
  @NonNull
  public final ViewCreateCustomerCompanyBinding viewCreateCustomerCompany;

  @NonNull
  public final ViewCreateCustomerPersonalBinding viewCreateCustomerPersonal;

  private ViewCreateCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout frBtnCompany, @NonNull LinearLayout frBtnPersonal,
      @NonNull FrameLayout frCreateCustomerCompany, @NonNull FrameLayout frCreateCustomerPersonal,
      @NonNull ImageView imgRadioCompany, @NonNull ImageView imgRadioPersonal,
      @NonNull View lineCompany, @NonNull View linePersonal,
      @NonNull ViewCreateCustomerCompanyBinding viewCreateCustomerCompany,
      @NonNull ViewCreateCustomerPersonalBinding viewCreateCustomerPersonal) {
    this.rootView = rootView;
    this.frBtnCompany = frBtnCompany;
    this.frBtnPersonal = frBtnPersonal;
    this.frCreateCustomerCompany = frCreateCustomerCompany;
    this.frCreateCustomerPersonal = frCreateCustomerPersonal;
    this.imgRadioCompany = imgRadioCompany;
    this.imgRadioPersonal = imgRadioPersonal;
    this.lineCompany = lineCompany;
    this.linePersonal = linePersonal;
    this.viewCreateCustomerCompany = viewCreateCustomerCompany;
    this.viewCreateCustomerPersonal = viewCreateCustomerPersonal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, already cast to LinearLayout there.
    return rootView;
  }

  @NonNull
  public static ViewCreateCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater take layout parameters from
    // parent without attaching; the call then returns the inflated root rather than parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.view_create_customer, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreateCustomerBinding bind(@NonNull View rootView) {
    // Always holds the ID being looked up, so after a break it names the view that was not found.
    int id;
    // A break skips the return and falls through to the exception below, so the block can only
    // complete normally through its return.
    missingId: {
      id = R.id.fr_btn_company;
      // findViewById checks rootView itself and then its descendants, and yields null when no view
      // carries the ID.
      LinearLayout frBtnCompany = rootView.findViewById(id);
      if (frBtnCompany == null) {
        break missingId;
      }

      id = R.id.fr_btn_personal;
      LinearLayout frBtnPersonal = rootView.findViewById(id);
      if (frBtnPersonal == null) {
        break missingId;
      }

      id = R.id.fr_create_customer_company;
      FrameLayout frCreateCustomerCompany = rootView.findViewById(id);
      if (frCreateCustomerCompany == null) {
        break missingId;
      }

      id = R.id.fr_create_customer_personal;
      FrameLayout frCreateCustomerPersonal = rootView.findViewById(id);
      if (frCreateCustomerPersonal == null) {
        break missingId;
      }

      id = R.id.img_radio_company;
      ImageView imgRadioCompany = rootView.findViewById(id);
      if (imgRadioCompany == null) {
        break missingId;
      }

      id = R.id.img_radio_personal;
      ImageView imgRadioPersonal = rootView.findViewById(id);
      if (imgRadioPersonal == null) {
        break missingId;
      }

      id = R.id.line_company;
      View lineCompany = rootView.findViewById(id);
      if (lineCompany == null) {
        break missingId;
      }

      id = R.id.line_personal;
      View linePersonal = rootView.findViewById(id);
      if (linePersonal == null) {
        break missingId;
      }

      id = R.id.view_create_customer_company;
      View viewCreateCustomerCompany = rootView.findViewById(id);
      if (viewCreateCustomerCompany == null) {
        break missingId;
      }
      // The nested bind searches only this section's subtree and throws its own exception if an
      // inner view is absent, so a failure here can name an ID from the company layout.
      ViewCreateCustomerCompanyBinding binding_viewCreateCustomerCompany = ViewCreateCustomerCompanyBinding.bind(viewCreateCustomerCompany);

      id = R.id.view_create_customer_personal;
      View viewCreateCustomerPersonal = rootView.findViewById(id);
      if (viewCreateCustomerPersonal == null) {
        break missingId;
      }
      ViewCreateCustomerPersonalBinding binding_viewCreateCustomerPersonal = ViewCreateCustomerPersonalBinding.bind(viewCreateCustomerPersonal);

      // The cast requires the layout's top element to be a LinearLayout; any other root type fails
      // here with ClassCastException, even though every ID was found.
      return new ViewCreateCustomerBinding((LinearLayout) rootView, frBtnCompany, frBtnPersonal,
          frCreateCustomerCompany, frCreateCustomerPersonal, imgRadioCompany, imgRadioPersonal,
          lineCompany, linePersonal, binding_viewCreateCustomerCompany,
          binding_viewCreateCustomerPersonal);
    }
    // The numeric ID is turned into its resource name for the message; for example, if
    // line_personal is absent, id still holds R.id.line_personal and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
