/*
 * Shows one notification per row, with its title, its content and a sent-date line.
 */
package com.norsano.reseller.adapter;

import android.content.Context;
import android.view.View;

import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.DateTimeUtils;
import com.norsano.reseller.databinding.ViewListNotificationItemBinding;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class ListNotificationAdapter extends BaseAdapter<ViewListNotificationItemBinding, JSONObject> {
    @Override
    public void initView(Context context, ViewListNotificationItemBinding v, JSONObject obj, int index) {
        // The first row gets no divider above it.
        v.vLine.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        v.tvName.setText(UtilLibs.getStringInJsonObj(obj, "title"));
        v.tvContent.setText(UtilLibs.getStringInJsonObj(obj, "content"));
        String date = DateTimeUtils.parseDateTime(DateTimeUtils.checkDate(UtilLibs.getStringInJsonObj(obj, "createdAt")), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");
        // When createdAt cannot be turned into a date string, the row shows today's date rather
        // than leaving the date blank.
        if (date.isEmpty()) {
            date = DateTimeUtils.formatDate(new Date(), "dd/MM/yyyy");
        }
        // The date is prefixed with a fixed label.
        v.tvContent2.setText("Ngày gửi: " + date);
    }

    public ListNotificationAdapter(Context context, ArrayList<JSONObject> list) {
        super(context, list);
    }
}
