/*
 * Inflates the dialog_search_list_view layout, or wraps a copy that is already inflated, and
 * exposes its FrameLayout root and six child views, including an edt_search field of type
 * CustomMaterialTextView and a BottomSheetListView, as non-null final fields. Both inflate
 * overloads pass the new root to bind, which checks every ID before the private constructor runs.
 * An instance therefore either holds all six views or is never created.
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

import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.reseller.R;
import com.norsano.reseller.view.BottomSheetListView;

public final class DialogSearchListViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnClose;

  /**
   * The edt_search view must be a CustomMaterialTextView from com.nmd.utility, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final CustomMaterialTextView edtSearch;

  @NonNull
  public final BottomSheetListView lstView;

  @NonNull
  public final TextView tvEmptyData;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vLine;

  private DialogSearchListViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnClose, @NonNull CustomMaterialTextView edtSearch,
      @NonNull BottomSheetListView lstView, @NonNull TextView tvEmptyData,
      @NonNull TextView tvTitle, @NonNull FrameLayout vLine) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.edtSearch = edtSearch;
    this.lstView = lstView;
    this.tvEmptyData = tvEmptyData;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_* attributes on the XML root are not resolved into layout params,
    // and the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_search_list_view, parent, false);
    // Attaching only after inflation keeps the inflate call the same in both cases, and addView
    // places the root as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchListViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.btn_close;
      FrameLayout btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.edt_search;
      CustomMaterialTextView edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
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

      id = R.id.vLine;
      FrameLayout vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // All six lookups have succeeded by this line, so the only remaining requirement is that the
      // root itself is a FrameLayout.
      return new DialogSearchListViewBinding((FrameLayout) rootView, btnClose, edtSearch, lstView,
          tvEmptyData, tvTitle, vLine);
    }
    // If btn_close and edt_search were found but lstView was not, id equals R.id.lstView here, and
    // the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
