/*
 * Wraps the view tree of R.layout.activity_main so callers reach its child views through typed
 * final fields instead of repeated lookups. Both inflate overloads build the tree and pass its
 * root to bind. bind finds each child by ID and throws at the first one that is absent; otherwise
 * it calls the private constructor, the only place the fields are set. The resulting object holds
 * references only and does no further lookups, so a view dropped from the layout, or changed to
 * another type, shows up as a failure in bind rather than at field access.
 */
package com.norsano.reseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norsano.reseller.R;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it as a CoordinatorLayout
     * rather than a plain View, so callers need no cast.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Like every public field below, this is set once in the constructor and is non-null after a
     * successful bind, because bind refuses to build the object when any lookup returns null.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final Button btnCreateContract;

    @NonNull
    public final Button btnCreateTrialLink;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final ImageView expandedImage;

    @NonNull
    public final FrameLayout frBtnGuide;

    @NonNull
    public final FrameLayout frBtnNotification;

    @NonNull
    public final FrameLayout frBtnPolicy;

    @NonNull
    public final ImageView imgAvatar;

    @NonNull
    public final LinearLayout lnProfile;

    @NonNull
    public final LinearLayout lnViewContractAll;

    @NonNull
    public final LinearLayout lnViewContractSuccess;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvContractAll;

    @NonNull
    public final TextView tvContractSuccess;

    @NonNull
    public final TextView tvFullName;

    @NonNull
    public final TextView tvIncome;

    /**
     * Private, so bind is the single way to get an instance; the arguments arrive already checked
     * for null and are only stored.
     */
    private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
            @NonNull BottomNavigationView bottomNavigation, @NonNull Button btnCreateContract,
            @NonNull Button btnCreateTrialLink, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull ImageView expandedImage, @NonNull FrameLayout frBtnGuide,
            @NonNull FrameLayout frBtnNotification, @NonNull FrameLayout frBtnPolicy,
            @NonNull ImageView imgAvatar, @NonNull LinearLayout lnProfile,
            @NonNull LinearLayout lnViewContractAll, @NonNull LinearLayout lnViewContractSuccess,
            @NonNull Toolbar toolbar, @NonNull TextView tvContractAll, @NonNull TextView tvContractSuccess,
            @NonNull TextView tvFullName, @NonNull TextView tvIncome) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.bottomNavigation = bottomNavigation;
        this.btnCreateContract = btnCreateContract;
        this.btnCreateTrialLink = btnCreateTrialLink;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.expandedImage = expandedImage;
        this.frBtnGuide = frBtnGuide;
        this.frBtnNotification = frBtnNotification;
        this.frBtnPolicy = frBtnPolicy;
        this.imgAvatar = imgAvatar;
        this.lnProfile = lnProfile;
        this.lnViewContractAll = lnViewContractAll;
        this.lnViewContractSuccess = lnViewContractSuccess;
        this.toolbar = toolbar;
        this.tvContractAll = tvContractAll;
        this.tvContractSuccess = tvContractSuccess;
        this.tvFullName = tvFullName;
        this.tvIncome = tvIncome;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is neither attached nor given layout parameters from a container,
     * so the caller places getRoot() itself.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since the attach branch calls addView
     * on it directly.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attachment so that inflate returns the layout's own root rather than
        // the parent; the parent is still given so the inflater can build layout parameters for
        // that root.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the CoordinatorLayout at the top of activity_main, and findViewById
     * searches it and all its descendants. A root of another type throws ClassCastException only
     * at the final cast, after every lookup has passed.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        // A break leaves id holding the ID whose lookup returned null, which the code after the
        // block reports; falling through to the return means all views were found.
        missingId: {
            // Lookups run in a fixed order, so if both app_bar_layout and toolbar are absent, only
            // app_bar_layout is named in the error.
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = rootView.findViewById(id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.btn_create_contract;
            Button btnCreateContract = rootView.findViewById(id);
            if (btnCreateContract == null) {
                break missingId;
            }

            id = R.id.btn_create_trial_link;
            Button btnCreateTrialLink = rootView.findViewById(id);
            if (btnCreateTrialLink == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar_layout;
            CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.expandedImage;
            ImageView expandedImage = rootView.findViewById(id);
            if (expandedImage == null) {
                break missingId;
            }

            id = R.id.fr_btn_guide;
            FrameLayout frBtnGuide = rootView.findViewById(id);
            if (frBtnGuide == null) {
                break missingId;
            }

            id = R.id.fr_btn_notification;
            FrameLayout frBtnNotification = rootView.findViewById(id);
            if (frBtnNotification == null) {
                break missingId;
            }

            id = R.id.fr_btn_policy;
            FrameLayout frBtnPolicy = rootView.findViewById(id);
            if (frBtnPolicy == null) {
                break missingId;
            }

            id = R.id.img_avatar;
            ImageView imgAvatar = rootView.findViewById(id);
            if (imgAvatar == null) {
                break missingId;
            }

            id = R.id.ln_profile;
            LinearLayout lnProfile = rootView.findViewById(id);
            if (lnProfile == null) {
                break missingId;
            }

            id = R.id.ln_view_contract_all;
            LinearLayout lnViewContractAll = rootView.findViewById(id);
            if (lnViewContractAll == null) {
                break missingId;
            }

            id = R.id.ln_view_contract_success;
            LinearLayout lnViewContractSuccess = rootView.findViewById(id);
            if (lnViewContractSuccess == null) {
                break missingId;
            }

            // A view that is found but is not the declared type, for instance a plain View under
            // R.id.toolbar, throws ClassCastException at this assignment instead of reaching the
            // null check.
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_contract_all;
            TextView tvContractAll = rootView.findViewById(id);
            if (tvContractAll == null) {
                break missingId;
            }

            id = R.id.tv_contract_success;
            TextView tvContractSuccess = rootView.findViewById(id);
            if (tvContractSuccess == null) {
                break missingId;
            }

            id = R.id.tv_full_name;
            TextView tvFullName = rootView.findViewById(id);
            if (tvFullName == null) {
                break missingId;
            }

            id = R.id.tv_income;
            TextView tvIncome = rootView.findViewById(id);
            if (tvIncome == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order; three FrameLayouts and four
            // TextViews share types, so a swap among them would still compile.
            return new ActivityMainBinding((CoordinatorLayout) rootView, appBarLayout,
                    bottomNavigation, btnCreateContract, btnCreateTrialLink,
                    collapsingToolbarLayout, expandedImage, frBtnGuide, frBtnNotification,
                    frBtnPolicy, imgAvatar, lnProfile, lnViewContractAll,
                    lnViewContractSuccess, toolbar, tvContractAll, tvContractSuccess, tvFullName,
                    tvIncome);
        }
        // getResourceName turns the numeric ID into a full name of the form package:id/tv_income,
        // so the message names the view instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract of bind and of both
        // inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
