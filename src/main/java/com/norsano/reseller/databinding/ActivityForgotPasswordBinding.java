/*
 * Binds the forgot-password layout, rooted in a ScrollView, to its back button, confirm button and
 * email field. inflate builds activity_forgot_password and calls bind. bind finds the three views
 * by id in that order and throws a NullPointerException naming the first one missing. No toolbar
 * or other nested binding is involved.
 */
package com.norsano.reseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.reseller.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CustomMaterialTextView edtEmail;

  /**
   * Reached only from bind once all three views were found.
   */
  private ActivityForgotPasswordBinding(@NonNull ScrollView rootView, @NonNull Button btnBack,
      @NonNull Button btnConfirm, @NonNull CustomMaterialTextView edtEmail) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.edtEmail = edtEmail;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When requested, the attach goes through addView afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // edt_email is looked up last, so it is reported only when both buttons were found.
      id = R.id.edt_email;
      CustomMaterialTextView edtEmail = rootView.findViewById(id);
      if (edtEmail == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ScrollView.
      return new ActivityForgotPasswordBinding((ScrollView) rootView, btnBack, btnConfirm,
          edtEmail);
    }
    // id is whichever lookup triggered the break, e.g. R.id.btn_confirm, and it is turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
