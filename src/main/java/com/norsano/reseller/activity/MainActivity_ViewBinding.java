/*
 * Connects eight views in MainActivity's layout to its click methods through Butter Knife, and
 * undoes that in unbind. The constructor looks up each view by id, keeps it in a field and
 * attaches a debouncing listener that calls the matching activity method. unbind later clears each
 * of those listeners and fields. The binding holds the activity in target until unbind runs, and
 * unbind may be called only once.
 */
package com.norsano.reseller.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.reseller.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark the bindings as already
   * cleared.
   */
  private MainActivity target;

  private View frBtnNotification;

  private View frBtnPolicy;

  private View frBtnGuide;

  private View btnCreateContract;

  private View btnCreateTrialLink;

  private View lnProfile;

  private View lnViewContractAll;

  private View lnViewContractSuccess;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and this text names the bound method in that
    // error message.
    view = Utils.findRequiredView(source, R.id.fr_btn_notification, "method 'showNotificationList'");
    frBtnNotification = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not run
    // the method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNotificationList();
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_btn_policy, "method 'viewPolicy'");
    frBtnPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_btn_guide, "method 'viewGuide'");
    frBtnGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_contract, "method 'createContract'");
    btnCreateContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createContract();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_trial_link, "method 'createTrialLink'");
    btnCreateTrialLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createTrialLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_profile, "method 'viewProfileAll'");
    lnProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewProfileAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_view_contract_all, "method 'viewContractAll'");
    lnViewContractAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewContractAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_view_contract_success, "method 'viewContractSuccess'");
    lnViewContractSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewContractSuccess();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here instead of failing on the fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the views' references to the activity.
    frBtnNotification.setOnClickListener(null);
    frBtnNotification = null;
    frBtnPolicy.setOnClickListener(null);
    frBtnPolicy = null;
    frBtnGuide.setOnClickListener(null);
    frBtnGuide = null;
    btnCreateContract.setOnClickListener(null);
    btnCreateContract = null;
    btnCreateTrialLink.setOnClickListener(null);
    btnCreateTrialLink = null;
    lnProfile.setOnClickListener(null);
    lnProfile = null;
    lnViewContractAll.setOnClickListener(null);
    lnViewContractAll = null;
    lnViewContractSuccess.setOnClickListener(null);
    lnViewContractSuccess = null;
  }
}
