/*
 * Binds a list screen layout with a FrameLayout root to its LoadMoreListView, SwipeRefreshLayout
 * and empty-data TextView. inflate creates the view tree and delegates to bind, which looks up
 * each child by id in a fixed order and stores them in final fields through the private
 * constructor. A binding therefore either has every view or is never created.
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

public final class ViewListContractBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadMoreListView lstView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvEmptyData;

  private ViewListContractBinding(@NonNull FrameLayout rootView,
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
  public static ViewListContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with attach false, because LayoutInflater
    // would otherwise return the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.view_list_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListContractBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run lst_view, swipe_refresh_layout, tvEmptyData. The first null one exits the block
    // with id naming it, so a missing swipe_refresh_layout gives its full resource name in the
    // NullPointerException.
    missingId: {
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

      // The root is cast only once every child is found, so a missing child is reported before a
      // non-FrameLayout root would fail with ClassCastException.
      return new ViewListContractBinding((FrameLayout) rootView, lstView, swipeRefreshLayout,
          tvEmptyData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
