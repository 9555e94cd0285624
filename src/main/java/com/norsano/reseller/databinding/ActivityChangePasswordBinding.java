/*
 * Ties the change-password layout to typed view references. inflate builds the view tree from
 * activity_change_password and hands it to bind, which looks up the save button, three text fields
 * and the toolbar subtree by id and wraps them in one immutable object. bind can also be called
 * directly on a tree that already exists. If any of the five ids is absent, bind stops at the
 * first missing one and throws a NullPointerException naming it, so a binding is never built with
 * a null field.
 */
package com.norsano.reseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.reseller.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CustomMaterialTextView tvCurrentPassword;

  @NonNull
  public final CustomMaterialTextView tvNewPassword;

  @NonNull
  public final CustomMaterialTextView tvNewPasswordConfirm;

  @NonNull
  public final ViewToolBarBinding viewToolBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityChangePasswordBinding(@NonNull FrameLayout rootView, @NonNull Button btnSave,
      @NonNull CustomMaterialTextView tvCurrentPassword,
      @NonNull CustomMaterialTextView tvNewPassword,
      @NonNull CustomMaterialTextView tvNewPasswordConfirm,
      @NonNull ViewToolBarBinding viewToolBar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.tvCurrentPassword = tvCurrentPassword;
    this.tvNewPassword = tvNewPassword;
    this.tvNewPasswordConfirm = tvNewPasswordConfirm;
    this.viewToolBar = viewToolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from any container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and the attach is done by addView below instead,
    // while parent is still given so the root's layout parameters are worked out against it. When
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the exception names the
      // first, for example btn_save before tv_new_password.
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.tv_current_password;
      CustomMaterialTextView tvCurrentPassword = rootView.findViewById(id);
      if (tvCurrentPassword == null) {
        break missingId;
      }

      id = R.id.tv_new_password;
      CustomMaterialTextView tvNewPassword = rootView.findViewById(id);
      if (tvNewPassword == null) {
        break missingId;
      }

      id = R.id.tv_new_password_confirm;
      CustomMaterialTextView tvNewPasswordConfirm = rootView.findViewById(id);
      if (tvNewPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.view_tool_bar;
      View viewToolBar = rootView.findViewById(id);
      if (viewToolBar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and wrapped in its own binding, so its children are
      // reached through viewToolBar rather than through fields here.
      ViewToolBarBinding binding_viewToolBar = ViewToolBarBinding.bind(viewToolBar);

      // The cast fails with ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityChangePasswordBinding((FrameLayout) rootView, btnSave, tvCurrentPassword,
          tvNewPassword, tvNewPasswordConfirm, binding_viewToolBar);
    }
    // Reached only through a break. id still holds the last id assigned, e.g. R.id.tv_new_password
    // when that lookup returned null, and getResourceName turns it into the package:id/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
