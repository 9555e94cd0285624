/*
 * Binds the create-contract layout, whose root is a LinearLayout holding two frame containers and
 * three included sub-layouts. inflate turns activity_create_contract into views and calls bind.
 * bind looks up each id in a fixed order, wraps the create-contract, create-customer and toolbar
 * subtrees in their own bindings, and returns one object with all five child references. The first
 * missing id aborts bind with a NullPointerException naming it.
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

public final class ActivityCreateContractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frCreateContract;

  @NonNull
  public final FrameLayout frCreateCustomer;

  /**
   * Nested binding over the view_create_contract subtree; its children are reached through it, not
   * through fields here.
   */
  @NonNull
  public final ViewCreateContractBinding viewCreateContract;

  @NonNull
  public final ViewCreateCustomerBinding viewCreateCustomer;

  @NonNull
  public final ViewToolBarBinding viewToolBar;

  /**
   * Private; bind is its only caller, after all five lookups have succeeded.
   */
  private ActivityCreateContractBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frCreateContract, @NonNull FrameLayout frCreateCustomer,
      @NonNull ViewCreateContractBinding viewCreateContract,
      @NonNull ViewCreateCustomerBinding viewCreateCustomer,
      @NonNull ViewToolBarBinding viewToolBar) {
    this.rootView = rootView;
    this.frCreateContract = frCreateContract;
    this.frCreateCustomer = frCreateCustomer;
    this.viewCreateContract = viewCreateContract;
    this.viewCreateCustomer = viewCreateCustomer;
    this.viewToolBar = viewToolBar;
  }

  /**
   * Returns the LinearLayout that bind received, typed to match the layout's root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by inflate itself. With attachToParent true it is added through
    // addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_create_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateContractBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.fr_create_contract;
      FrameLayout frCreateContract = rootView.findViewById(id);
      if (frCreateContract == null) {
        break missingId;
      }

      id = R.id.fr_create_customer;
      FrameLayout frCreateCustomer = rootView.findViewById(id);
      if (frCreateCustomer == null) {
        break missingId;
      }

      id = R.id.view_create_contract;
      View viewCreateContract = rootView.findViewById(id);
      if (viewCreateContract == null) {
        break missingId;
      }
      // This nested bind runs before view_create_customer is looked up, so it still happens when a
      // later lookup then fails and the result is dropped.
      ViewCreateContractBinding binding_viewCreateContract = ViewCreateContractBinding.bind(viewCreateContract);

      id = R.id.view_create_customer;
      View viewCreateCustomer = rootView.findViewById(id);
      if (viewCreateCustomer == null) {
        break missingId;
      }
      ViewCreateCustomerBinding binding_viewCreateCustomer = ViewCreateCustomerBinding.bind(viewCreateCustomer);

      id = R.id.view_tool_bar;
      View viewToolBar = rootView.findViewById(id);
      if (viewToolBar == null) {
        break missingId;
      }
      ViewToolBarBinding binding_viewToolBar = ViewToolBarBinding.bind(viewToolBar);

      // The cast needs the layout's root to be a LinearLayout, or a ClassCastException is thrown.
      return new ActivityCreateContractBinding((LinearLayout) rootView, frCreateContract,
          frCreateCustomer, binding_viewCreateContract, binding_viewCreateCustomer,
          binding_viewToolBar);
    }
    // id holds the last value assigned before the break. If view_create_customer was missing, the
    // message ends with the entry name view_create_customer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
