/*
 * Holds the views of a notification list row: three text views and a vLine View under a
 * FrameLayout root. bind collects all four by id and constructs the binding only when each exists.
 * The inflate overloads just produce the view tree for bind, optionally adding it to a parent.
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

public final class ViewListNotificationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vLine;

  private ViewListNotificationItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvContent2, @NonNull TextView tvName,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvContent2 = tvContent2;
    this.tvName = tvName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflate returns this layout's root. The manual addView
    // afterwards honours attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.view_list_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListNotificationItemBinding bind(@NonNull View rootView) {
    int id;
    // The order is tv_content, tv_content_2, tv_name, vLine. After a failed lookup, id still holds
    // the failing id, and the throw below reports it as a NullPointerException rather than
    // returning a partial binding.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      TextView tvContent2 = rootView.findViewById(id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast happens last, so a row whose root is not a FrameLayout but has all four
      // children fails with ClassCastException here.
      return new ViewListNotificationItemBinding((FrameLayout) rootView, tvContent, tvContent2,
          tvName, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
