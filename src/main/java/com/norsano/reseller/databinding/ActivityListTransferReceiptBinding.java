/*
 * Binds the transfer-receipt list layout, rooted in a FrameLayout, to its floating create button,
 * tab strip, pager and included toolbar. inflate builds activity_list_transfer_receipt and calls
 * bind. bind finds the views in a fixed order and nests a binding over the toolbar. It then either
 * returns all references in final fields or throws a NullPointerException naming the first missing
 * id.
 */
package com.norsano.reseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.norsano.reseller.R;

public final class ActivityListTransferReceiptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabCreate;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewToolBarBinding viewToolBar;

  /**
   * Private constructor; only bind supplies its arguments, each already null-checked.
   */
  private ActivityListTransferReceiptBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabCreate, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager, @NonNull ViewToolBarBinding viewToolBar) {
    this.rootView = rootView;
    this.fabCreate = fabCreate;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.viewToolBar = viewToolBar;
  }

  /**
   * Returns the same view that was passed to bind, typed as a FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListTransferReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListTransferReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets its layout parameters from parent but is not attached. The addView below
    // attaches it only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_list_transfer_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListTransferReceiptBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This order decides which id the exception names when several are missing: fab_create
      // first, view_tool_bar last.
      id = R.id.fab_create;
      FloatingActionButton fabCreate = rootView.findViewById(id);
      if (fabCreate == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_tool_bar;
      View viewToolBar = rootView.findViewById(id);
      if (viewToolBar == null) {
        break missingId;
      }
      // Builds the nested toolbar binding once the toolbar's root view has been found.
      ViewToolBarBinding binding_viewToolBar = ViewToolBarBinding.bind(viewToolBar);

      // Fails with ClassCastException if the layout root is not a FrameLayout.
      return new ActivityListTransferReceiptBinding((FrameLayout) rootView, fabCreate, tabLayout,
          viewPager, binding_viewToolBar);
    }
    // id is left at the lookup that broke out, e.g. R.id.view_pager, and its resource name is put
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
