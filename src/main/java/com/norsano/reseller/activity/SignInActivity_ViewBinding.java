/*
 * Connects the sign-in button and the forgot-password text in the sign-in layout to
 * SignInActivity's handlers with Butter Knife. Both views are required and each gets a debouncing
 * listener, so a quick double tap triggers its handler only once. unbind drops the target and both
 * listeners, and throws if called again.
 */
package com.norsano.reseller.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.reseller.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  /**
   * Each bound view is kept so unbind can remove its listener.
   */
  private View view7f08007e;

  private View view7f080231;

  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "method 'btnSignIn'");
    view7f08007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSignIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_forgot_password, "method 'btnForgotPassword'");
    view7f080231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnForgotPassword();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f08007e.setOnClickListener(null);
    view7f08007e = null;
    view7f080231.setOnClickListener(null);
    view7f080231 = null;
  }
}
