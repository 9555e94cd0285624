/*
 * Binds a contract list row: a FrameLayout root holding five text views for code, content, status,
 * type and website, plus a plain View named vLine. The inflate overloads build the tree and pass
 * it to bind, which resolves all six children before constructing. Callers can therefore use any
 * public field without null checks.
 */
package com.norsano.reseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsano.reseller.R;

public final class ViewListContractItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWebsite;

  /**
   * Declared as View rather than a subclass, so the layout may use any view type under the vLine
   * id.
   */
  @NonNull
  public final View vLine;

  private ViewListContractItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCode,
      @NonNull TextView tvContent, @NonNull TextView tvStatus, @NonNull TextView tvType,
      @NonNull TextView tvWebsite, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.tvContent = tvContent;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
    this.tvWebsite = tvWebsite;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListContractItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListContractItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching is done below so the
    // returned root is the row itself, not the parent.
    View root = inflater.inflate(R.layout.view_list_contract_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListContractItemBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in field order. For example, if tv_code, tv_content and tv_status exist but
    // tv_type does not, the checks stop there and the message names tv_type.
    missingId: {
      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_website;
      TextView tvWebsite = rootView.findViewById(id);
      if (tvWebsite == null) {
        break missingId;
      }

      // vLine is looked up without a cast to a narrower type, so only its presence is checked.
      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new ViewListContractItemBinding((FrameLayout) rootView, tvCode, tvContent, tvStatus,
          tvType, tvWebsite, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
