/*
 * Binds R.layout.activity_profile_details to three buttons, a LinearLayout, three
 * CustomMaterialTextView fields and an included toolbar wrapped in ViewToolBarBinding. inflate
 * builds the tree and passes its root to bind. bind checks each ID in order and builds the object
 * from the found views, with the root cast to FrameLayout. The class keeps references only, so
 * reading or writing its fields acts directly on the live views.
 */
package com.norsano.reseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.reseller.R;

public final class ActivityProfileDetailsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnChangePasword;

    @NonNull
    public final Button btnLogout;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final LinearLayout lnContent;

    /**
     * tvEmail, tvFullName and tvPhone share one type, and the constructor takes them in that
     * order, so a swap among them would still compile.
     */
    @NonNull
    public final CustomMaterialTextView tvEmail;

    @NonNull
    public final CustomMaterialTextView tvFullName;

    @NonNull
    public final CustomMaterialTextView tvPhone;

    @NonNull
    public final ViewToolBarBinding viewToolBar;

    /**
     * Private; bind is the only caller, and it passes views already checked for null.
     */
    private ActivityProfileDetailsBinding(@NonNull FrameLayout rootView,
            @NonNull Button btnChangePasword, @NonNull Button btnLogout, @NonNull Button btnSave,
            @NonNull LinearLayout lnContent, @NonNull CustomMaterialTextView tvEmail,
            @NonNull CustomMaterialTextView tvFullName, @NonNull CustomMaterialTextView tvPhone,
            @NonNull ViewToolBarBinding viewToolBar) {
        this.rootView = rootView;
        this.btnChangePasword = btnChangePasword;
        this.btnLogout = btnLogout;
        this.btnSave = btnSave;
        this.lnContent = lnContent;
        this.tvEmail = tvEmail;
        this.tvFullName = tvFullName;
        this.tvPhone = tvPhone;
        this.viewToolBar = viewToolBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is forced off here and done by hand below, so bind always receives this
        // layout's FrameLayout rather than the parent.
        View root = inflater.inflate(R.layout.activity_profile_details, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a FrameLayout; any other root type throws ClassCastException at the final
     * cast, after all lookups succeed.
     */
    @NonNull
    public static ActivityProfileDetailsBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        missingId: {
            id = R.id.btn_change_pasword;
            Button btnChangePasword = rootView.findViewById(id);
            if (btnChangePasword == null) {
                break missingId;
            }

            id = R.id.btn_logout;
            Button btnLogout = rootView.findViewById(id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.btn_save;
            Button btnSave = rootView.findViewById(id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.ln_content;
            LinearLayout lnContent = rootView.findViewById(id);
            if (lnContent == null) {
                break missingId;
            }

            id = R.id.tv_email;
            CustomMaterialTextView tvEmail = rootView.findViewById(id);
            if (tvEmail == null) {
                break missingId;
            }

            // The same R.id.tv_full_name is typed TextView in ActivityMainBinding and
            // CustomMaterialTextView here; findViewById searches only under the given root, so the
            // two layouts never clash.
            id = R.id.tv_full_name;
            CustomMaterialTextView tvFullName = rootView.findViewById(id);
            if (tvFullName == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            CustomMaterialTextView tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            // view_tool_bar is checked last, so its absence is reported only when every direct
            // view above it exists.
            id = R.id.view_tool_bar;
            View viewToolBar = rootView.findViewById(id);
            if (viewToolBar == null) {
                break missingId;
            }
            // The toolbar include is found as a plain View and handed to ViewToolBarBinding.bind,
            // whose result becomes the viewToolBar field.
            ViewToolBarBinding binding_viewToolBar = ViewToolBarBinding.bind(viewToolBar);

            return new ActivityProfileDetailsBinding((FrameLayout) rootView, btnChangePasword,
                    btnLogout, btnSave, lnContent, tvEmail, tvFullName, tvPhone, binding_viewToolBar
                    );
        }
        // The name is resolved through the root's own Resources, the same app resources that
        // define id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
