/*
 * Binds transfer receipt history entries to rows using the contract history item layout: the agent
 * name, the action and a day/month/year date.
 */
package com.norsano.reseller.adapter;

import android.content.Context;

import com.nmd.utility.DebugLog;
import com.nmd.utility.JsonUtils;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.DateTimeUtils;
import com.norsano.reseller.databinding.ViewListContractHistoryItemBinding;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListTransferReceiptHistoryAdapter extends BaseAdapter<ViewListContractHistoryItemBinding, JSONObject> {
    @Override
    public void initView(Context context, ViewListContractHistoryItemBinding v, JSONObject obj, int index) {
        // Logs every row object through DebugLog each time a row is bound, including when rows are
        // recycled while scrolling.
        DebugLog.loge(obj);
        v.tvName.setText(JsonUtils.getStringInJsonObj(obj, "agentName"));
        v.tvContent.setText(JsonUtils.getStringInJsonObj(obj, "action"));
        // Uses the same date conversion as the other adapters: checkDate, then yyyy-MM-dd HH:mm:ss
        // to dd/MM/yyyy.
        String date = DateTimeUtils.parseDateTime(DateTimeUtils.checkDate(UtilLibs.getStringInJsonObj(obj, "createdAt")), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");
        v.tvDate.setText(date);
    }

    public ListTransferReceiptHistoryAdapter(Context context, ArrayList<JSONObject> list) {
        super(context, list);
    }
}
