/*
 * Binds the transfer receipt details layout: a FrameLayout root holding two LinearLayout
 * containers, one for internal content and one for summary content. inflate creates the tree,
 * attaches it to parent only when asked, and passes it to bind. bind resolves both containers by
 * id before the private constructor runs, so a binding never holds a null container.
 */
package com.norsano.reseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsano.reseller.R;

public final class ViewTransferReceiptDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout lnContentInternal;

  @NonNull
  public final LinearLayout lnContentSummary;

  private ViewTransferReceiptDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout lnContentInternal, @NonNull LinearLayout lnContentSummary) {
    this.rootView = rootView;
    this.lnContentInternal = lnContentInternal;
    this.lnContentSummary = lnContentSummary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransferReceiptDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTransferReceiptDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the root gets layout params from it. The actual
    // attach happens through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_transfer_receipt_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransferReceiptDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in order. The first missing container leaves its id in id and breaks out to the
    // throw, so only that one is named even if both are absent.
    missingId: {
      id = R.id.ln_content_internal;
      LinearLayout lnContentInternal = rootView.findViewById(R.id.ln_content_internal);
      if (lnContentInternal == null) {
        break missingId;
      }

      id = R.id.ln_content_summary;
      LinearLayout lnContentSummary = rootView.findViewById(R.id.ln_content_summary);
      if (lnContentSummary == null) {
        break missingId;
      }

      return new ViewTransferReceiptDetailsBinding((FrameLayout) rootView, lnContentInternal,
          lnContentSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
