/*
 * Binds R.layout.activity_transfer_receipt_details to a TabLayout, a ViewPager and an included
 * toolbar wrapped in ViewToolBarBinding, all under a FrameLayout root. inflate builds the tree and
 * passes the root to bind, which checks the three IDs in order and builds the object only if each
 * is found. This class does not connect the tabs to the pager; it only holds the references.
 */
package com.norsano.reseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norsano.reseller.R;

public final class ActivityTransferReceiptDetailsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ViewToolBarBinding viewToolBar;

    private ActivityTransferReceiptDetailsBinding(@NonNull FrameLayout rootView,
            @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager,
            @NonNull ViewToolBarBinding viewToolBar) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.viewToolBar = viewToolBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTransferReceiptDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransferReceiptDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always detached; the attach branch below adds the root itself, so bind gets
        // the FrameLayout and not the parent.
        View root = inflater.inflate(R.layout.activity_transfer_receipt_details, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTransferReceiptDetailsBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        missingId: {
            // Lookups run tabLayout, then view_pager, then view_tool_bar, so if the first two are
            // both absent, only tabLayout is named in the error.
            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.view_tool_bar;
            View viewToolBar = rootView.findViewById(id);
            if (viewToolBar == null) {
                break missingId;
            }
            // The included toolbar is found as a plain View and bound by ViewToolBarBinding.bind
            // before the object is built.
            ViewToolBarBinding binding_viewToolBar = ViewToolBarBinding.bind(viewToolBar);

            // The FrameLayout cast comes last, after all three lookups pass.
            return new ActivityTransferReceiptDetailsBinding((FrameLayout) rootView, tabLayout,
                    viewPager, binding_viewToolBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
