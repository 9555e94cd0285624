/*
 * Connects the filter button to actionDone on FilterContractActivity and removes that link on
 * unbind. A missing btn_filter makes binding fail, and a second unbind throws.
 */
package com.norsano.reseller.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.reseller.R;

public class FilterContractActivity_ViewBinding implements Unbinder {
  private FilterContractActivity target;

  private View btnFilterView;

  public FilterContractActivity_ViewBinding(FilterContractActivity target) {
    // Binds against the decor view, so the button is found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public FilterContractActivity_ViewBinding(final FilterContractActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_filter, "method 'actionDone'");
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionDone();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Dropping the listener releases the activity reference it holds.
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;

  }
}
