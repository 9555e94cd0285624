/*
 * Binds a transfer receipt row: copy and mail ImageViews, four TextViews and a vLine View inside a
 * FrameLayout root. inflate delegates to bind, which finds all seven children by id in field order
 * and passes them to the private constructor. Because every field is final and checked, the row's
 * views are fixed for the life of the binding.
 */
package com.norsano.reseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsano.reseller.R;

public final class ViewListTransferReceiptItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ImageView, so a different view type under ic_btn_copy or ic_btn_mail makes the
   * assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final ImageView icBtnCopy;

  @NonNull
  public final ImageView icBtnMail;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWebsite;

  @NonNull
  public final View vLine;

  private ViewListTransferReceiptItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView icBtnCopy, @NonNull ImageView icBtnMail, @NonNull TextView tvCode,
      @NonNull TextView tvContent, @NonNull TextView tvStatus, @NonNull TextView tvWebsite,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.icBtnCopy = icBtnCopy;
    this.icBtnMail = icBtnMail;
    this.tvCode = tvCode;
    this.tvContent = tvContent;
    this.tvStatus = tvStatus;
    this.tvWebsite = tvWebsite;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListTransferReceiptItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListTransferReceiptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching afterwards keeps bind working on the row's
    // own root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_list_transfer_receipt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListTransferReceiptItemBinding bind(@NonNull View rootView) {
    int id;
    // With seven checks, the thrown message names whichever missing view comes first. If both
    // ic_btn_mail and tv_status are absent, only ic_btn_mail is reported.
    missingId: {
      id = R.id.ic_btn_copy;
      ImageView icBtnCopy = rootView.findViewById(id);
      if (icBtnCopy == null) {
        break missingId;
      }

      id = R.id.ic_btn_mail;
      ImageView icBtnMail = rootView.findViewById(id);
      if (icBtnMail == null) {
        break missingId;
      }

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

      id = R.id.tv_website;
      TextView tvWebsite = rootView.findViewById(id);
      if (tvWebsite == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views. The root cast is the last
      // step that can fail.
      return new ViewListTransferReceiptItemBinding((FrameLayout) rootView, icBtnCopy, icBtnMail,
          tvCode, tvContent, tvStatus, tvWebsite, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
