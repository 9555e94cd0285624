/*
 * Binds the notification-list layout: a load-more list, the swipe-to-refresh container, an
 * empty-data text and the included toolbar, all under a FrameLayout. inflate builds
 * activity_list_notification and hands the tree to bind. bind looks up the four ids in order and
 * returns the binding, or throws a NullPointerException naming the first id it did not find.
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

public final class ActivityListNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadMoreListView lstView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvEmptyData;

  @NonNull
  public final ViewToolBarBinding viewToolBar;

  /**
   * Private; bind calls it only after every lookup returned a view.
   */
  private ActivityListNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull LoadMoreListView lstView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvEmptyData, @NonNull ViewToolBarBinding viewToolBar) {
    this.rootView = rootView;
    this.lstView = lstView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvEmptyData = tvEmptyData;
    this.viewToolBar = viewToolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false and attaches through addView only when asked, so attachToParent true
    // with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_list_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListNotificationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // findViewById returns the first match in rootView's subtree, and the result is taken as a
      // LoadMoreListView, so a view of another type under lst_view fails with ClassCastException.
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

      // This lookup uses the id tvEmptyData exactly as it is spelled in the layout resources.
      id = R.id.tvEmptyData;
      TextView tvEmptyData = rootView.findViewById(id);
      if (tvEmptyData == null) {
        break missingId;
      }

      id = R.id.view_tool_bar;
      View viewToolBar = rootView.findViewById(id);
      if (viewToolBar == null) {
        break missingId;
      }
      // Wraps the toolbar subtree so its children are reached as fields of viewToolBar.
      ViewToolBarBinding binding_viewToolBar = ViewToolBarBinding.bind(viewToolBar);

      // Needs a FrameLayout root, or the cast throws ClassCastException.
      return new ActivityListNotificationBinding((FrameLayout) rootView, lstView,
          swipeRefreshLayout, tvEmptyData, binding_viewToolBar);
    }
    // With swipe_refresh_layout missing, lst_view was already found, id is
    // R.id.swipe_refresh_layout, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
