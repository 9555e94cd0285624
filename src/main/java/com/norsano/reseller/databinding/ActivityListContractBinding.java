/*
 * Binds the contract-list layout: a floating create button, a tab strip, a pager and the included
 * toolbar under a FrameLayout root. inflate builds activity_list_contract and calls bind. bind
 * finds the four views in that order, wraps the toolbar subtree in its own binding and returns one
 * immutable object. A missing id makes bind throw a NullPointerException naming it instead of
 * returning a partly filled binding.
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

public final class ActivityListContractBinding implements ViewBinding {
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
   * Private; all arguments come from bind's lookups after their null checks.
   */
  private ActivityListContractBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabCreate, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager, @NonNull ViewToolBarBinding viewToolBar) {
    this.rootView = rootView;
    this.fabCreate = fabCreate;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.viewToolBar = viewToolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters here. The attach itself is the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_list_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListContractBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // fab_create is checked first, so if both it and tabLayout are absent the message names
      // fab_create.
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
      // viewToolBar exposes the toolbar's children through this nested binding.
      ViewToolBarBinding binding_viewToolBar = ViewToolBarBinding.bind(viewToolBar);

      return new ActivityListContractBinding((FrameLayout) rootView, fabCreate, tabLayout, viewPager,
          binding_viewToolBar);
    }
    // The message carries the resource name of the id that failed, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
