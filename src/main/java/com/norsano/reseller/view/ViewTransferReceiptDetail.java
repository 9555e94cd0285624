/*
 * Loads one transfer receipt, using the id held in CacheData, and fills two containers: summary
 * rows and a list of internal items. The constructor calls getData once through initView. A
 * successful response goes to initDataView, while a failure goes to Utils.checkError and leaves
 * the containers unchanged.
 */
package com.norsano.reseller.view;

import android.content.Context;

import com.google.gson.JsonElement;
import com.nmd.utility.JsonUtils;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.DateTimeUtils;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.reseller.common.CacheData;
import com.norsano.reseller.common.Utils;
import com.norsano.reseller.databinding.ViewTransferReceiptDetailsBinding;
import com.norsano.reseller.service.Network;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class ViewTransferReceiptDetail extends BaseViewLayout<ViewTransferReceiptDetailsBinding> {
    public ViewTransferReceiptDetail(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        getData();

    }

    public void getData() {
        // The id is read when the call is made, so it has to be in CacheData before this view is
        // built, as the list's row click does.
        Network.call().getReceipt(CacheData.getInstant().getArReceiptId()).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                initDataView(response);
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                Utils.checkError(context, call, error);
            }
        });
    }

    void initDataView(JSONObject data) {

        // Clearing first means calling getData again replaces the rows instead of adding
        // duplicates.
        v.lnContentSummary.removeAllViews();
        // These three rows pass a field key together with the whole response, while the rows below
        // pass a value that is already prepared.
        v.lnContentSummary.addView(new DetailInfoItemView(context, "Tổng tiền biên lai", "total_price", data));

        v.lnContentSummary.addView(new DetailInfoItemView(context, "Hình thức chuyển khoản", "transaction_type", data));
        v.lnContentSummary.addView(new DetailInfoItemView(context, "Cú pháp chuyển khoản", "transaction_description", data));

        // The server time string is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown again in
        // day/month/year order.
        Date date = DateTimeUtils.convertString(JsonUtils.getStringInJsonObj(data, "created"), "yyyy-MM-dd HH:mm:ss");
        String time = DateTimeUtils.formatDate(date, "dd/MM/yyyy HH:mm:ss");
        v.lnContentSummary.addView(new DetailInfoItemView(context, "Thời gian tạo", time, "created"));
        v.lnContentSummary.addView(new DetailInfoItemView(context, "Người tạo", JsonUtils.getStringInJsonObj(data, "created_by"), "created_by"));
        // The status code is turned into a display label by getStatus.
        v.lnContentSummary.addView(new DetailInfoItemView(context, "Trạng thái", getStatus(JsonUtils.getStringInJsonObj(data, "status")), "status"));

        v.lnContentInternal.removeAllViews();
        // Each "internals" entry adds one row with its code and its total_price, formatted as
        // currency with a "đ" suffix.
        JSONArray array = JsonUtils.getJSONArrayFromJSONObject(data, "internals");
        if (array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = JsonUtils.getJSONObjectFromJSONArray(array, i);
                v.lnContentInternal.addView(new InternalItemView(context
                        , JsonUtils.getStringInJsonObj(item, "internal_code")
                        , UtilLibs.formatCurrency(JsonUtils.getStringInJsonObj(item, "total_price")) + "đ"));
            }
        }
    }

    /**
     * Maps the four status codes used by the receipt list tabs to display labels; any other code
     * gives "-".
     */
    String getStatus(String status) {
        if (status.equals("DRAFT")) return "Chờ thanh toán";
        if (status.equals("PENDING")) return "Chờ xử lý";
        if (status.equals("COMPLETED")) return "Hoàn thành";
        if (status.equals("CANCEL")) return "Đã hủy";

        return "-";
    }
}
