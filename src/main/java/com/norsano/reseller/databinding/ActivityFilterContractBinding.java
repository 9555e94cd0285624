/*
 * Binds the contract-filter layout: a filter button, five text fields and the included toolbar.
 * inflate builds the views from activity_filter_contract and calls bind. bind checks the seven ids
 * one after another and either returns a binding with every field set or throws a
 * NullPointerException for the first id it cannot find. The fields are final, so a binding keeps
 * pointing at the same views for its whole lifetime.
 */
package com.norsano.reseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.reseller.R;

public final class ActivityFilterContractBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnFilter;

  @NonNull
  public final CustomMaterialTextView tvCity;

  @NonNull
  public final CustomMaterialTextView tvQuery;

  @NonNull
  public final CustomMaterialTextView tvService;

  @NonNull
  public final CustomMaterialTextView tvStatus;

  @NonNull
  public final CustomMaterialTextView tvWebsite;

  @NonNull
  public final ViewToolBarBinding viewToolBar;

  /**
   * Private; the argument order matches bind's lookup order, and bind passes only non-null values.
   */
  private ActivityFilterContractBinding(@NonNull FrameLayout rootView, @NonNull Button btnFilter,
      @NonNull CustomMaterialTextView tvCity, @NonNull CustomMaterialTextView tvQuery,
      @NonNull CustomMaterialTextView tvService, @NonNull CustomMaterialTextView tvStatus,
      @NonNull CustomMaterialTextView tvWebsite, @NonNull ViewToolBarBinding viewToolBar) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.tvCity = tvCity;
    this.tvQuery = tvQuery;
    this.tvService = tvService;
    this.tvStatus = tvStatus;
    this.tvWebsite = tvWebsite;
    this.viewToolBar = viewToolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the returned root has no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take its layout parameters from that parent while
    // leaving the attach to the explicit addView. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_filter_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterContractBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Each step sets id before searching, so the break leaves id at the view that was not found.
      // findViewById searches rootView and all its descendants.
      id = R.id.btn_filter;
      Button btnFilter = rootView.findViewById(id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.tv_city;
      CustomMaterialTextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_query;
      CustomMaterialTextView tvQuery = rootView.findViewById(id);
      if (tvQuery == null) {
        break missingId;
      }

      id = R.id.tv_service;
      CustomMaterialTextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomMaterialTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_website;
      CustomMaterialTextView tvWebsite = rootView.findViewById(id);
      if (tvWebsite == null) {
        break missingId;
      }

      id = R.id.view_tool_bar;
      View viewToolBar = rootView.findViewById(id);
      if (viewToolBar == null) {
        break missingId;
      }
      // Gives the toolbar its own binding over the subtree that was found.
      ViewToolBarBinding binding_viewToolBar = ViewToolBarBinding.bind(viewToolBar);

      // Requires the root to be a FrameLayout. A different root type fails here with
      // ClassCastException rather than NullPointerException.
      return new ActivityFilterContractBinding((FrameLayout) rootView, btnFilter, tvCity, tvQuery,
          tvService, tvStatus, tvWebsite, binding_viewToolBar);
    }
    // If, say, tv_status was missing, the lookups for btn_filter through tv_service succeeded, id
    // is R.id.tv_status, and the message reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
