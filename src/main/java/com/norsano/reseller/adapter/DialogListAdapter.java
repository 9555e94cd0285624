/*
 * Renders the rows of a selection dialog from JSON objects. Each row shows a title, optionally
 * followed by a description, and the selected entry is marked with a colour and a check icon.
 */
package com.norsano.reseller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.nmd.utility.UtilLibs;
import com.norsano.reseller.databinding.DialogListItemBinding;

import java.util.ArrayList;

import org.json.JSONObject;

public class DialogListAdapter extends BaseAdapter<DialogListItemBinding, JSONObject> {
    /**
     * When true, each row adds the item's description on a second line and restyles the text in
     * two colours.
     */
    boolean showDescription;

    public DialogListAdapter(Context context, ArrayList<JSONObject> list, boolean showDescription) {
        super(context, list);
        this.showDescription = showDescription;
    }

    @Override
    public void initView(Context context, DialogListItemBinding v, JSONObject obj, int index) {
        String name = UtilLibs.getStringInJsonObj(obj, "title");
        // Falls back to the name field when title is blank or only whitespace.
        if (name.trim().isEmpty()) {
            name = UtilLibs.getStringInJsonObj(obj, "name");
        }
        String desc = "";
        if (showDescription) {
            desc = UtilLibs.getStringInJsonObj(obj, "description");
        }
        // For example, a blank title, name "A", description "B" and showDescription on give
        // "A\nB". An empty description adds no newline.
        String text = name + (!desc.isEmpty() ? "\n" + desc : "");
        v.tvContent.setText(text);
        // Only the exact string true counts as selected.
        if (UtilLibs.getStringInJsonObj(obj, "selected").equals("true")) {
            v.tvContent.setTextColor(Color.parseColor("#0088FF"));
        } else {
            if (showDescription) {
                v.tvContent.setTextColor(Color.parseColor("#747C87"));
                UtilLibs.styleText(v.tvContent, name, "#182537", 0.0f, 1);
            } else {
                v.tvContent.setTextColor(Color.parseColor("#182537"));
            }
        }
        v.icDone.setVisibility(UtilLibs.getStringInJsonObj(obj, "selected").equals("true") ? View.VISIBLE : View.GONE);
        // The divider appears above every row except the first.
        v.vLine.setVisibility((index > 0) ? View.VISIBLE : View.GONE);
    }
}
