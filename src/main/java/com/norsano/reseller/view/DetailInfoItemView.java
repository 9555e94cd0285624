/*
 * Displays a labelled value taken from one key of a JSON object, in one of two modes. Copyable
 * mode makes the text selectable and hides the edit icon. Clickable mode shows the icon and sends
 * taps on the text or icon to SelectItemViewCallback.onSelect, with the object, key and both text
 * views. getData formats the value by key: date keys are reformatted, money keys get the currency
 * suffix, and blank values show "-". ButterKnife also routes taps through edit once construction
 * binds it.
 */
package com.norsano.reseller.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.nmd.utility.JsonUtils;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.DateTimeUtils;
import com.norsano.reseller.R;
import com.norsano.reseller.databinding.ViewDetailInfoItemBinding;

import org.json.JSONObject;

public class DetailInfoItemView extends BaseViewLayout<ViewDetailInfoItemBinding> {
    JSONObject object = null;
    SelectItemViewCallback callback;
    String content_key;

    /**
     * Leaves label and content as inflated. object stays null, so a later onSelect receives a null
     * object.
     */
    public DetailInfoItemView(Context context, SelectItemViewCallback callback) {
        super(context);
        this.callback = callback;
    }

    public DetailInfoItemView(Context context, String title, Object content, String content_key) {
        super(context);
        this.content_key = content_key;
        // Wraps the value in a one-key object so getData can read it. A null content becomes the
        // text "null".
        initViewCopyable(title, content_key, addJSONObject(content_key, String.valueOf(content)));
    }

    public DetailInfoItemView(Context context, String title, String content_key, JSONObject object) {
        super(context);
        this.content_key = content_key;
        initViewCopyable(title, content_key, object);
    }

    public DetailInfoItemView(Context context, String title, String content_key, JSONObject object, SelectItemViewCallback callback) {
        super(context);
        this.content_key = content_key;
        // A null callback falls back to copyable mode, so the edit icon stays hidden.
        if (callback == null) {
            initViewCopyable(title, content_key, object);
        } else {
            this.callback = callback;
            initViewClickable(title, content_key, object);
        }
    }

    public void setTextContentColor(int color) {
        v.tvContent.setTextColor(color);
    }

    public void setCallback(SelectItemViewCallback callback) {
        this.callback = callback;
        // Turns off selection so taps reach the listener. The listener replaces the one
        // ButterKnife attached to tvContent.
        v.tvContent.setTextIsSelectable(false);
        v.tvContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onSelect(object, content_key, v.tvLabel, v.tvContent);
                }
            }
        });
    }

    public void setTitleLabel(String title) {
        v.tvLabel.setText(title);
    }

    public void setContentLabel(String content) {
        v.tvContent.setText(content);
    }

    public void initViewClickable(String title, String content_key, JSONObject object) {
        this.object = object;
        v.tvLabel.setText(title);
        getData(v.tvContent, content_key);
        v.icEdit.setVisibility(View.VISIBLE);
        // These listeners replace the ButterKnife ones on the same views, so taps here skip its
        // debouncing.
        v.tvContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onSelect(object, content_key, v.tvLabel, v.tvContent);
                }
            }
        });
        v.icEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onSelect(object, content_key, v.tvLabel, v.tvContent);
                }
            }
        });
    }


    public void initViewCopyable(String title, String content_key, JSONObject object) {
        this.object = object;
        v.tvLabel.setText(title);
        getData(v.tvContent, content_key);
        // Copyable mode keeps the ButterKnife tap handler, so edit still runs and calls a callback
        // if one is set later.
        v.tvContent.setTextIsSelectable(true);
        v.icEdit.setVisibility(View.GONE);
    }


    void getData(TextView tvContent, String key) {
        String content = UtilLibs.getStringInJsonObj(object, key);
        // Whitespace-only or missing values show "-" and skip all key-specific formatting.
        if (content.trim().isEmpty()) {
            tvContent.setText("-");
            return;
        }

        if (key.equals("createdAt")
                || key.equals("createdDate")
                || key.equals("date_start")
                || key.equals("date_expired")
                || key.equals("date_end")
                || key.equals("time_transaction")) {
            // Date keys are parsed with the yyyy-MM-dd HH:mm:ss pattern and shown as dd/MM/yyyy.
            tvContent.setText(DateTimeUtils.parseDateTime(DateTimeUtils.checkDate(content), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));
            return;
        } else if (key.equals("amount") || key.equals("total_price") || key.equals("total_price_internal")) {
            tvContent.setText(UtilLibs.formatCurrency(content) + "đ");
            return;
        }
        tvContent.setText(content.isEmpty() ? "-" : content);
    }


    /**
     * Bound by DetailInfoItemView_ViewBinding during construction, before any mode sets its own
     * listener.
     */
    @OnClick({R.id.tvContent})
    void edit() {
        if (callback != null) {
            callback.onSelect(object, content_key, v.tvLabel, v.tvContent);
        }
    }

    @OnClick({R.id.icEdit})
    void onEditIconClick() {
        edit();
    }

    JSONObject addJSONObject(String key, String content) {
        JSONObject tmpObj = new JSONObject();
        JsonUtils.putObject(tmpObj, key, content);
        return tmpObj;
    }

    public interface SelectItemViewCallback {
        void onSelect(JSONObject object, String content_key, TextView tvTitle, TextView tvContent);
    }
}
