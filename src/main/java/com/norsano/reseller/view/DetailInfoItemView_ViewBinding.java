/*
 * Connects DetailInfoItemView's @OnClick methods to its views. The constructor looks up tvContent
 * and icEdit in the source view and gives each a debouncing listener that calls edit or
 * onEditIconClick. unbind removes both listeners and drops every reference.
 */
package com.norsano.reseller.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.reseller.R;

public class DetailInfoItemView_ViewBinding implements Unbinder {
  private DetailInfoItemView target;

  private View tvContentView;

  private View icEditView;

  public DetailInfoItemView_ViewBinding(DetailInfoItemView target) {
    // Uses the target view itself as the source to search for child views.
    this(target, target);
  }

  public DetailInfoItemView_ViewBinding(final DetailInfoItemView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tvContent is absent, so the bound layout must contain both ids.
    view = Utils.findRequiredView(source, R.id.tvContent, "method 'edit'");
    tvContentView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.icEdit, "method 'onEditIconClick'");
    icEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditIconClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here instead of dereferencing the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvContentView.setOnClickListener(null);
    tvContentView = null;
    icEditView.setOnClickListener(null);
    icEditView = null;
  }
}
