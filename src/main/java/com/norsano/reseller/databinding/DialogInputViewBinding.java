/*
 * Binds R.layout.dialog_input_view, whose root FrameLayout serves both as the root and as the
 * frView field, plus one CustomMaterialTextView found by ID. inflate builds the tree and passes
 * its root to bind, which casts the root first and then looks up tvContent.
 */
package com.norsano.reseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.reseller.R;

public final class DialogInputViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * This is the same object as the private rootView, so getRoot() and frView give one
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout frView;

    @NonNull
    public final CustomMaterialTextView tvContent;

    private DialogInputViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frView,
            @NonNull CustomMaterialTextView tvContent) {
        this.rootView = rootView;
        this.frView = frView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInputViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is forced off and done by hand below, so bind receives the FrameLayout
        // itself.
        View root = inflater.inflate(R.layout.dialog_input_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInputViewBinding bind(@NonNull View rootView) {
        // The root view itself is the frView container.
        FrameLayout frView = (FrameLayout) rootView;

        // The cast above runs before any lookup, so a root of the wrong type fails with
        // ClassCastException before the tvContent check, unlike the other bindings, which cast
        // last.
        int id;
        missingId: {
            id = R.id.tvContent;
            CustomMaterialTextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            // rootView is passed twice, as the root and as frView, so both fields hold the same
            // view.
            return new DialogInputViewBinding((FrameLayout) rootView, frView, tvContent);
        }
        // Only the tvContent lookup can break out of the block, so this line always reports that
        // ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
