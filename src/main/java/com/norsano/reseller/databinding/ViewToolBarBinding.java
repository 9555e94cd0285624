/*
 * Binds the toolbar layout. inflate builds the view tree, adds it to a parent only when asked, and
 * passes it to bind. bind finds the search field, the Toolbar and the title TextView by id and
 * keeps them as final fields. A binding is only created when all three are found; otherwise bind
 * throws before any object exists. The root LinearLayout is held twice, as rootView for getRoot
 * and as the public viewRoot.
 */
package com.norsano.reseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.reseller.R;

public final class ViewToolBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomMaterialTextView edtSearch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout viewRoot;

  private ViewToolBarBinding(@NonNull LinearLayout rootView,
      @NonNull CustomMaterialTextView edtSearch, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching; the later addView attaches, and it needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block sends each failed lookup straight to the shared error path. id holds the
    // id of the lookup that just failed, so a layout lacking toolbar_title ends with that resource
    // name in the exception message.
    missingId: {
      id = R.id.edt_search;
      CustomMaterialTextView edtSearch = rootView.findViewById(R.id.edt_search);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(R.id.toolbar_title);
      if (toolbarTitle == null) {
        break missingId;
      }

      // viewRoot is the root view itself, so this cast assumes the layout's top element is a
      // LinearLayout. Any other root type raises ClassCastException here rather than the
      // missing-view message.
      LinearLayout viewRoot = (LinearLayout) rootView;

      return new ViewToolBarBinding((LinearLayout) rootView, edtSearch, toolbar, toolbarTitle,
          viewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
