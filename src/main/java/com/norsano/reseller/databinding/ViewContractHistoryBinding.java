/*
 * Inflates the view_contract_history layout, or wraps a copy that is already inflated, and exposes
 * its FrameLayout root, a LoadMoreListView, a SwipeRefreshLayout and an empty-data TextView as
 * non-null final fields. Both inflate overloads pass the new root to bind, which looks up the
 * three IDs in order and builds the instance only if all three are present.
 */
package com.norsano.reseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.norsano.reseller.R;
import com.norsano.reseller.view.LoadMoreListView;

public final class ViewContractHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field is named lstView, but bind finds it under R.id.lst_view, so the layout must use that
   * underscore ID.
   */
  @NonNull
  public final LoadMoreListView lstView;

  /**
   * This is the androidx SwipeRefreshLayout, so the view found under R.id.swipe_refresh_layout
   * must be that class or a subclass.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvEmptyData;

  private ViewContractHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull LoadMoreListView lstView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvEmptyData) {
    this.rootView = rootView;
    this.lstView = lstView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvEmptyData = tvEmptyData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContractHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContractHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params, and the optional addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.view_contract_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContractHistoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The lookups run lst_view, swipe_refresh_layout, then tvEmptyData, and that order decides
      // which ID is reported when more than one is absent.
      id = R.id.lst_view;
      LoadMoreListView lstView = rootView.findViewById(id);
      if (lstView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvEmptyData;
      TextView tvEmptyData = rootView.findViewById(id);
      if (tvEmptyData == null) {
        break missingId;
      }

      // All three children were found by this point, and the cast requires the root to be a
      // FrameLayout.
      return new ViewContractHistoryBinding((FrameLayout) rootView, lstView, swipeRefreshLayout,
          tvEmptyData);
    }
    // If lst_view and swipe_refresh_layout were found but tvEmptyData was not, id equals
    // R.id.tvEmptyData here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
