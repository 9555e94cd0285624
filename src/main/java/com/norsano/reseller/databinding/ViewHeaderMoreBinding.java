/*
 * Binds the view_header_more layout: a FrameLayout root with an avatar ImageView and two
 * TextViews. inflate builds the layout and passes its root to bind, which checks each child ID in
 * order and throws, naming the first one absent. The root is exposed both through getRoot and
 * through lnProfile.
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

public final class ViewHeaderMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  /**
   * Holds the same object as rootView, set from the root itself in bind.
   */
  @NonNull
  public final FrameLayout lnProfile;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  private ViewHeaderMoreBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgAvatar,
      @NonNull FrameLayout lnProfile, @NonNull TextView tvUserEmail, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.lnProfile = lnProfile;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_header_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_avatar;
      // findViewById also checks the root itself, so it finds img_avatar only if the root or one
      // of its descendants carries that ID.
      ImageView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      // Placed between lookups, but it takes the root directly, so it cannot fail the missing-ID
      // check and its position does not affect which ID is reported.
      FrameLayout lnProfile = (FrameLayout) rootView;

      id = R.id.tv_user_email;
      TextView tvUserEmail = rootView.findViewById(id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after img_avatar, tv_user_email and tv_user_name were all found.
      return new ViewHeaderMoreBinding((FrameLayout) rootView, imgAvatar, lnProfile, tvUserEmail,
          tvUserName);
    }
    // id holds the last ID looked up before the break, so the message names exactly the view that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
