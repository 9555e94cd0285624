/*
 * Attaches click handling to MoreActivity's four buttons: logout, contracts, transfer receipts and
 * password change. Each view is looked up by id in the activity window and stored. Each then gets
 * a debouncing listener that calls the matching activity method. unbind clears them all and may
 * run only once.
 */
package com.norsano.reseller.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.reseller.R;

public class MoreActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and a second unbind call throws.
   */
  private MoreActivity target;

  private View btnLogout;

  private View btnMenuContract;

  private View btnMenuTransferReceipt;

  private View btnMenuChangePassword;

  public MoreActivity_ViewBinding(MoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, naming the target method in
    // the message.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'btnLogout'");
    btnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_menu_contract, "method 'showContracts'");
    btnMenuContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showContracts();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_menu_transfer_receipt, "method 'showTransferReceipt'");
    btnMenuTransferReceipt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTransferReceipt();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_menu_change_password, "method 'showChangePassword'");
    btnMenuChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChangePassword();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners releases the views' hold on the activity.
    btnLogout.setOnClickListener(null);
    btnLogout = null;
    btnMenuContract.setOnClickListener(null);
    btnMenuContract = null;
    btnMenuTransferReceipt.setOnClickListener(null);
    btnMenuTransferReceipt = null;
    btnMenuChangePassword.setOnClickListener(null);
    btnMenuChangePassword = null;
  }
}
