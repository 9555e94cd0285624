/*
 * Binds R.layout.activity_more to typed fields: four buttons found directly, plus two included
 * sub-layouts, each wrapped in its own binding class. The inflate overloads build the tree and
 * defer to bind. bind looks up views in a fixed order, hands each included root to the matching
 * nested bind, and builds the object only when no lookup came back null. Callers reach views
 * inside the includes through viewProfile and viewToolBar rather than through this class.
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

import com.norsano.reseller.R;

public final class ActivityMoreBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnMenuChangePassword;

    @NonNull
    public final Button btnMenuContract;

    @NonNull
    public final Button btnMenuTicketSupport;

    @NonNull
    public final Button btnMenuTransferReceipt;

    /**
     * Holds a nested binding object rather than a view, built from the view found under
     * R.id.view_profile.
     */
    @NonNull
    public final ViewHeaderMoreBinding viewProfile;

    @NonNull
    public final ViewToolBarBinding viewToolBar;

    private ActivityMoreBinding(@NonNull FrameLayout rootView,
            @NonNull Button btnMenuChangePassword, @NonNull Button btnMenuContract,
            @NonNull Button btnMenuTicketSupport, @NonNull Button btnMenuTransferReceipt,
            @NonNull ViewHeaderMoreBinding viewProfile, @NonNull ViewToolBarBinding viewToolBar) {
        this.rootView = rootView;
        this.btnMenuChangePassword = btnMenuChangePassword;
        this.btnMenuContract = btnMenuContract;
        this.btnMenuTicketSupport = btnMenuTicketSupport;
        this.btnMenuTransferReceipt = btnMenuTransferReceipt;
        this.viewProfile = viewProfile;
        this.viewToolBar = viewToolBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is forced off here and done by hand below, so the view passed to bind is the
        // FrameLayout from activity_more, not the parent.
        View root = inflater.inflate(R.layout.activity_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMoreBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        missingId: {
            id = R.id.btn_menu_change_password;
            Button btnMenuChangePassword = rootView.findViewById(id);
            if (btnMenuChangePassword == null) {
                break missingId;
            }

            id = R.id.btn_menu_contract;
            Button btnMenuContract = rootView.findViewById(id);
            if (btnMenuContract == null) {
                break missingId;
            }

            id = R.id.btn_menu_ticket_support;
            Button btnMenuTicketSupport = rootView.findViewById(id);
            if (btnMenuTicketSupport == null) {
                break missingId;
            }

            id = R.id.btn_menu_transfer_receipt;
            Button btnMenuTransferReceipt = rootView.findViewById(id);
            if (btnMenuTransferReceipt == null) {
                break missingId;
            }

            id = R.id.view_profile;
            // Looked up as a plain View because only its presence is checked here; what the
            // include must contain is left to ViewHeaderMoreBinding.bind.
            View viewProfile = rootView.findViewById(id);
            if (viewProfile == null) {
                break missingId;
            }
            // The nested bind runs before view_tool_bar is looked up, so anything it raises comes
            // before any check of the toolbar.
            ViewHeaderMoreBinding binding_viewProfile = ViewHeaderMoreBinding.bind(viewProfile);

            id = R.id.view_tool_bar;
            View viewToolBar = rootView.findViewById(id);
            if (viewToolBar == null) {
                break missingId;
            }
            // The same R.id.view_tool_bar include is bound this way in the profile and transfer
            // receipt bindings too, each passing the view found under its own root.
            ViewToolBarBinding binding_viewToolBar = ViewToolBarBinding.bind(viewToolBar);

            return new ActivityMoreBinding((FrameLayout) rootView, btnMenuChangePassword,
                    btnMenuContract, btnMenuTicketSupport, btnMenuTransferReceipt,
                    binding_viewProfile, binding_viewToolBar);
        }
        // Reached only through a break, never after the return, so id holds an ID whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
