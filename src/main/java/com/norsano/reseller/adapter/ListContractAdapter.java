/*
 * Fills each contract row from the nested contract object of a list entry: a code, the website,
 * the product name and a coloured status badge. The code shown falls back from dms_contract_code
 * to package_type when the former is empty.
 */
package com.norsano.reseller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.nmd.utility.JsonUtils;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.DateTimeUtils;
import com.norsano.reseller.R;
import com.norsano.reseller.databinding.ViewListContractItemBinding;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListContractAdapter extends BaseAdapter<ViewListContractItemBinding, JSONObject> {
    @Override
    public void initView(Context context, ViewListContractItemBinding v, JSONObject obj, int index) {
        JSONObject contract = JsonUtils.getJSONObjectFromJSONObject(obj, "contract");
        // Resets the text colour first because rows are recycled, and a previous row may have left
        // its status colour behind.
        v.tvStatus.setTextColor(context.getResources().getColor(R.color.colorText));
        // createdAt comes from the outer entry, not from the nested contract, and is reformatted
        // from a full timestamp to day/month/year.
        String createdAt = DateTimeUtils.checkDate(UtilLibs.getStringInJsonObj(obj, "createdAt"));
        createdAt = DateTimeUtils.parseDateTime(createdAt, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");
        String code = JsonUtils.getStringInJsonObj(contract, "dms_contract_code");
        if (code.isEmpty()) {
            code = UtilLibs.getStringInJsonObj(contract, "package_type");
        }
        v.tvCode.setText(code);
        v.tvWebsite.setText(UtilLibs.getStringInJsonObj(contract, "website"));
        v.tvContent.setText(UtilLibs.getStringInJsonObj(contract, "product_name"));
        String status = UtilLibs.getStringInJsonObj(contract, "status");
        // Six known statuses each set a label, a text colour and a background tint. WAIT_ACCEPTED
        // and WAIT_PAYMENT share the same colours and differ only in their label.
        String statusName = "";
        if (status.equals("DRAFT")) {
            statusName = "Nháp";
            v.tvStatus.setTextColor(Color.parseColor("#00C2F9"));
            // DrawableCompat.setTint tints the badge's current background drawable.
            DrawableCompat.setTint(v.tvStatus.getBackground(), Color.parseColor("#E6F9FF"));
        } else if (status.equals("WAIT_ACCEPTED")) {
            statusName = "Chờ xác minh";
            v.tvStatus.setTextColor(Color.parseColor("#FFAE06"));
            DrawableCompat.setTint(v.tvStatus.getBackground(), Color.parseColor("#FFF7E7"));
        } else if (status.equals("WAIT_PAYMENT")) {
            statusName = "Chờ thanh toán";
            v.tvStatus.setTextColor(Color.parseColor("#FFAE06"));
            DrawableCompat.setTint(v.tvStatus.getBackground(), Color.parseColor("#FFF7E7"));
        } else if (status.equals("TICKET_SUPPORT")) {
            statusName = "Hỗ trợ ticket";
            v.tvStatus.setTextColor(Color.parseColor("#4E7AEA"));
            DrawableCompat.setTint(v.tvStatus.getBackground(), Color.parseColor("#EEF2FD"));
        } else if (status.equals("SUCCESS")) {
            statusName = "Thành công";
            v.tvStatus.setTextColor(Color.parseColor("#0FD186"));
            DrawableCompat.setTint(v.tvStatus.getBackground(), Color.parseColor("#E7FBF3"));
        } else if (status.equals("FAILED")) {
            statusName = "Thất bại";
            v.tvStatus.setTextColor(Color.parseColor("#E23E3E"));
            DrawableCompat.setTint(v.tvStatus.getBackground(), Color.parseColor("#FFEEEE"));
        }
        v.tvStatus.setText(statusName);
        // Any other status, or none, leaves statusName empty, which hides the badge.
        v.tvStatus.setVisibility(statusName.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public ListContractAdapter(Context context, ArrayList<JSONObject> list) {
        super(context, list);
    }
}
