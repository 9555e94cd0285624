/*
 * Connects three buttons in the profile layout to ProfileDetailsActivity's click handlers with
 * Butter Knife, and removes those links again. The one-argument constructor binds against the
 * activity window's decor view. findRequiredView requires every button to exist, and its string
 * names the handler for its error message. unbind clears the target and every listener, and may
 * run only once.
 */
package com.norsano.reseller.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.reseller.R;

public class ProfileDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null target marks the bindings as already released.
   */
  private ProfileDetailsActivity target;

  /**
   * Each button view is kept so unbind can remove its listener.
   */
  private View view7f08006c;

  private View view7f080074;

  private View view7f08007a;

  public ProfileDetailsActivity_ViewBinding(ProfileDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfileDetailsActivity_ViewBinding(final ProfileDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_change_pasword, "method 'btnChangePasswordClicked'");
    view7f08006c = view;
    // Butter Knife's debouncing listener ignores further clicks until its posted reset has run, so
    // a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnChangePasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'btnLogoutClicked'");
    view7f080074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLogoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'btnSaveClicked'");
    view7f08007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their captured references to the activity.
    view7f08006c.setOnClickListener(null);
    view7f08006c = null;
    view7f080074.setOnClickListener(null);
    view7f080074 = null;
    view7f08007a.setOnClickListener(null);
    view7f08007a = null;
  }
}
