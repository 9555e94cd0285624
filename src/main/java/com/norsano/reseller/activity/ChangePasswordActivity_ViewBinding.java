/*
 * Connects the save button of the password-change screen to its btnSaveClicked handler, and
 * removes that link when unbind is called; unbind may run only once.
 */
package com.norsano.reseller.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.reseller.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View btnSaveView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the search root, so the button is found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming btnSaveClicked if the layout has no btn_save.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'btnSaveClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

  }
}
