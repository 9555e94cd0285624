/*
 * Binds R.layout.activity_sign_in, whose root is a ScrollView, to typed fields for two buttons,
 * three CustomMaterialTextView fields and two TextView fields. inflate builds the tree and hands
 * its root to bind. bind checks each ID in a fixed order, throws at the first one that is absent,
 * and otherwise builds the object. Callers then read and change these views only through the
 * fields, which stay non-null.
 */
package com.norsano.reseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.reseller.R;

public final class ActivitySignInBinding implements ViewBinding {
    /**
     * Typed as ScrollView so that getRoot gives callers scroll methods with no cast.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnSignIn;

    @NonNull
    public final Button btnSignUp;

    @NonNull
    public final CustomMaterialTextView edtEmail;

    @NonNull
    public final CustomMaterialTextView edtPassword;

    @NonNull
    public final TextView tvBtnForgotPassword;

    @NonNull
    public final CustomMaterialTextView tvSelectServer;

    @NonNull
    public final TextView tvVersion;

    /**
     * Private; bind is the only caller, and it passes views already checked for null.
     */
    private ActivitySignInBinding(@NonNull ScrollView rootView, @NonNull Button btnSignIn,
            @NonNull Button btnSignUp, @NonNull CustomMaterialTextView edtEmail,
            @NonNull CustomMaterialTextView edtPassword, @NonNull TextView tvBtnForgotPassword,
            @NonNull CustomMaterialTextView tvSelectServer, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.btnSignIn = btnSignIn;
        this.btnSignUp = btnSignUp;
        this.edtEmail = edtEmail;
        this.edtPassword = edtPassword;
        this.tvBtnForgotPassword = tvBtnForgotPassword;
        this.tvSelectServer = tvSelectServer;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given container layout parameters, so
        // the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attachToParent is true, so bind gets the ScrollView and not
        // the parent; a given parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
        // When this is true, parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast to ScrollView only in the final return, so a wrong root type shows up as
     * ClassCastException after all seven lookups pass.
     */
    @NonNull
    public static ActivitySignInBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        missingId: {
            id = R.id.btn_sign_in;
            Button btnSignIn = rootView.findViewById(id);
            if (btnSignIn == null) {
                break missingId;
            }

            id = R.id.btn_sign_up;
            Button btnSignUp = rootView.findViewById(id);
            if (btnSignUp == null) {
                break missingId;
            }

            id = R.id.edt_email;
            CustomMaterialTextView edtEmail = rootView.findViewById(id);
            if (edtEmail == null) {
                break missingId;
            }

            id = R.id.edt_password;
            CustomMaterialTextView edtPassword = rootView.findViewById(id);
            if (edtPassword == null) {
                break missingId;
            }

            // A view under this ID that is neither a TextView nor a subclass of one throws
            // ClassCastException at this assignment, before the null check.
            id = R.id.tv_btn_forgot_password;
            TextView tvBtnForgotPassword = rootView.findViewById(id);
            if (tvBtnForgotPassword == null) {
                break missingId;
            }

            id = R.id.tv_select_server;
            CustomMaterialTextView tvSelectServer = rootView.findViewById(id);
            if (tvSelectServer == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = rootView.findViewById(id);
            if (tvVersion == null) {
                break missingId;
            }

            // Arguments follow the constructor's order; edtEmail, edtPassword and tvSelectServer
            // share a type, so only reading confirms their order.
            return new ActivitySignInBinding((ScrollView) rootView, btnSignIn, btnSignUp, edtEmail,
                    edtPassword, tvBtnForgotPassword, tvSelectServer, tvVersion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
