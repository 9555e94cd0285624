/*
 * Inflates the dialog_list_view layout, or wraps a copy that is already inflated, and exposes its
 * FrameLayout root and six child views, one of them a BottomSheetListView, as non-null final
 * fields. Control runs from either inflate overload into bind, which resolves all six IDs under
 * the root before the private constructor runs, so no instance is built with a view missing.
 * getRoot returns the same view that bind received.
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
import com.norsano.reseller.view.BottomSheetListView;

public final class DialogListViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnClose;

  /**
   * Because this field is typed as BottomSheetListView, the view carrying R.id.lstView must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BottomSheetListView lstView;

  @NonNull
  public final TextView tvEmptyData;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleNote;

  /**
   * Here vLine is held as a FrameLayout rather than a plain View, so bind requires the R.id.vLine
   * view to be a FrameLayout.
   */
  @NonNull
  public final FrameLayout vLine;

  private DialogListViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnClose,
      @NonNull BottomSheetListView lstView, @NonNull TextView tvEmptyData,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleNote, @NonNull FrameLayout vLine) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.lstView = lstView;
    this.tvEmptyData = tvEmptyData;
    this.tvTitle = tvTitle;
    this.tvTitleNote = tvTitleNote;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the XML root are not turned into layout
    // params, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // The lookups run in field order, so when several IDs are missing only the first is reported;
    // with both btn_close and tvTitle absent, the message names btn_close.
    missingId: {
      id = R.id.btn_close;
      FrameLayout btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.lstView;
      BottomSheetListView lstView = rootView.findViewById(id);
      if (lstView == null) {
        break missingId;
      }

      id = R.id.tvEmptyData;
      TextView tvEmptyData = rootView.findViewById(id);
      if (tvEmptyData == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleNote;
      TextView tvTitleNote = rootView.findViewById(id);
      if (tvTitleNote == null) {
        break missingId;
      }

      id = R.id.vLine;
      FrameLayout vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new DialogListViewBinding((FrameLayout) rootView, btnClose, lstView, tvEmptyData,
          tvTitle, tvTitleNote, vLine);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
