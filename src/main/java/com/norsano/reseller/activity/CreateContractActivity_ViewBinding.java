/*
 * Wires seven clickable views of the contract-creation layout to handler methods on
 * CreateContractActivity and removes those links on unbind. The views form company and personal
 * variants for showing the customer section, saving a draft and creating the contract, plus one
 * next button. Each listener debounces repeated taps before it forwards the click.
 */
package com.norsano.reseller.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.reseller.R;

public class CreateContractActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to detect a second call.
   */
  private CreateContractActivity target;

  private View frBtnCompanyView;

  private View frBtnPersonalView;

  private View btnNextView;

  private View btnSaveDraftCompanyView;

  private View btnSaveDraftPersonalView;

  private View btnCreateContractCompanyView;

  private View btnCreateContractPersonalView;

  /**
   * Searches from the window's decor view, so any view in the activity's layout can be bound.
   */
  public CreateContractActivity_ViewBinding(CreateContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateContractActivity_ViewBinding(final CreateContractActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call fails with an error naming the handler if its id is missing. All
    // seven ids, both company and personal, must therefore exist in the layout.
    view = Utils.findRequiredView(source, R.id.fr_btn_company, "method 'showCustomerCompany'");
    frBtnCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCustomerCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_btn_personal, "method 'showCustomerPersonal'");
    frBtnPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCustomerPersonal();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'btnNext'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_draft_company, "method 'btnSaveDraftCompany'");
    btnSaveDraftCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveDraftCompany();
      }
    });
    // The personal draft button calls btnSaveDraft and the personal create button calls
    // btnCreateContract. Only the company variants carry a suffix.
    view = Utils.findRequiredView(source, R.id.btn_save_draft_personal, "method 'btnSaveDraft'");
    btnSaveDraftPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveDraft();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_contract_company, "method 'btnCreateContractCompany'");
    btnCreateContractCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCreateContractCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_contract_personal, "method 'btnCreateContract'");
    btnCreateContractPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCreateContract();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable after unbind.
    frBtnCompanyView.setOnClickListener(null);
    frBtnCompanyView = null;
    frBtnPersonalView.setOnClickListener(null);
    frBtnPersonalView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnSaveDraftCompanyView.setOnClickListener(null);
    btnSaveDraftCompanyView = null;
    btnSaveDraftPersonalView.setOnClickListener(null);
    btnSaveDraftPersonalView = null;
    btnCreateContractCompanyView.setOnClickListener(null);
    btnCreateContractCompanyView = null;
    btnCreateContractPersonalView.setOnClickListener(null);
    btnCreateContractPersonalView = null;
  }
}
