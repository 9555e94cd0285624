/*
 * Binds each history entry of a contract to a row: the agent name, the action text and the
 * creation date, reduced to day/month/year.
 */
package com.norsano.reseller.adapter;

import android.content.Context;

import com.nmd.utility.JsonUtils;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.DateTimeUtils;
import com.norsano.reseller.databinding.ViewListContractHistoryItemBinding;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListContractHistoryAdapter extends BaseAdapter<ViewListContractHistoryItemBinding, JSONObject> {
    @Override
    public void initView(Context context, ViewListContractHistoryItemBinding v, JSONObject obj, int index) {
        v.tvName.setText(JsonUtils.getStringInJsonObj(obj, "agentName"));
        v.tvContent.setText(JsonUtils.getStringInJsonObj(obj, "action"));
        // checkDate runs first on the raw createdAt, then parseDateTime converts from the pattern
        // yyyy-MM-dd HH:mm:ss to dd/MM/yyyy.
        String date = DateTimeUtils.parseDateTime(DateTimeUtils.checkDate(UtilLibs.getStringInJsonObj(obj, "createdAt")), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");
        v.tvDate.setText(date);
    }

    public ListContractHistoryAdapter(Context context, ArrayList<JSONObject> list) {
        super(context, list);
    }
}
