/*
 * Simple label and value row built from ViewInternalItemBinding. Text is set either through the
 * two-string constructor or later through the two setters. Nothing here reads the object field.
 */
package com.norsano.reseller.view;

import android.content.Context;
import android.widget.TextView;

import com.norsano.reseller.databinding.ViewInternalItemBinding;

import org.json.JSONObject;

public class InternalItemView extends BaseViewLayout<ViewInternalItemBinding> {
    JSONObject object = null;

    public InternalItemView(Context context) {
        super(context);
    }

    public InternalItemView(Context context, String title, String content) {
        super(context);
        v.tvLabel.setText(title);
        v.tvContent.setText(content);
    }



    public void setTitleLabel(String title) {
        v.tvLabel.setText(title);
    }

    public void setContentLabel(String content) {
        v.tvContent.setText(content);
    }

    /**
     * Has the same signature as DetailInfoItemView.SelectItemViewCallback but is a separate type,
     * so an implementation of one does not satisfy the other.
     */
    public interface SelectItemViewCallback {
        void onSelect(JSONObject object, String content_key, TextView tvTitle, TextView tvContent);
    }
}
