/*
 * Shows one tab of a paged list of transfer receipts with pull-to-refresh, using the contract list
 * layout binding. initView attaches the adapter, load-more, click and refresh listeners and starts
 * the first load. getData asks the network for one page filtered only by a status taken from the
 * tab index, and appends the rows to arrayList, which the adapter displays. Pages here start at 1.
 * Tapping a row saves its "contract_reseller_id" as the receipt id in CacheData and opens
 * TransferReceiptDetailsActivity.
 */
package com.norsano.reseller.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.nmd.utility.DebugLog;
import com.nmd.utility.JsonUtils;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.reseller.R;
import com.norsano.reseller.activity.TransferReceiptDetailsActivity;
import com.norsano.reseller.adapter.ListTransferReceiptAdapter;
import com.norsano.reseller.common.CacheData;
import com.norsano.reseller.common.Common;
import com.norsano.reseller.common.Utils;
import com.norsano.reseller.databinding.ViewListContractBinding;
import com.norsano.reseller.service.Network;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class ViewListTransferReceipt extends BaseViewLayout<ViewListContractBinding> {
    ListTransferReceiptAdapter adapter;
    /**
     * Backing list shared with the adapter; changes to it only appear after notifyDataSetChanged.
     */
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    /**
     * One-based index of the last page requested, reset to 1 on refresh.
     */
    int page = 1;
    /**
     * Tab index: 1 to 4 choose a status, and any other value sends an empty one.
     */
    int position = 0;

    public ViewListTransferReceipt(Context context, int position) {
        super(context);
        this.position = position;
        initView();
    }

    private void initView() {
        adapter = new ListTransferReceiptAdapter(context, arrayList);
        v.lstView.setAdapter(adapter);
        v.lstView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                DebugLog.loge("size: " + arrayList.size());
                // Pages start at 1 here, so a full result set holds page * limit items
                if (arrayList.size() > 0 && arrayList.size() == (page * Common.limit)) {
                    DebugLog.loge("load more");
                    // Raising page before the request means a failure must lower it again, which
                    // onFailed does.
                    v.lstView.showFooterLoading();
                    page++;
                    getData(false);
                } else {
                    v.lstView.onLoadMoreComplete();
                }
            }
        });
        v.lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's "contract_reseller_id" field is stored as the receipt id that the
                // details screen loads.
                CacheData.getInstant().setArReceiptId(JsonUtils.getStringInJsonObj(arrayList.get(position), "contract_reseller_id"));
                context.startActivity(new Intent(context, TransferReceiptDetailsActivity.class));
            }
        });

        v.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        // The spinner is turned on for the first load, which the user did not start by pulling.
        if (!v.swipeRefreshLayout.isRefreshing())
            v.swipeRefreshLayout.setRefreshing(true);
        getData(true);
    }

    public void getData(boolean isRefresh) {
        DebugLog.loge("");

        // A refresh empties the list and returns to page 1, so the load-more check starts again
        // from one page.
        if (isRefresh){
            page = 1;
            arrayList.clear();
            adapter.notifyDataSetChanged();
        }
        String status = "";

        switch (position){
            case 1:
                status = "DRAFT";
                break;
            case 2:
                status = "PENDING";
                break;
            case 3:
                status = "COMPLETED";
                break;
            case 4:
                status = "CANCEL";
                break;
        }

        // The four empty strings leave those filters unset; only page, limit and status change
        // between calls.
        Network.call().getTransferReceipts(page, Common.limit, "", "", "", "", status).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (v.swipeRefreshLayout.isRefreshing())
                    v.swipeRefreshLayout.setRefreshing(false);
                DebugLog.loge(response);
                // Rows arrive under "ar_receipts"; a page with fewer than limit rows stops further
                // load-more requests.
                JSONArray arr = UtilLibs.getJSONArrayFromJSONObject(response, "ar_receipts");
                if (arr.length() > 0) {


                    // A row that fails to parse stops the loop; rows added before it are kept and
                    // a toast is shown.
                    try {
                        for (int i = 0; i < arr.length(); i++) {
                            arrayList.add(JsonUtils.getJSONObjectFromJSONArray(arr, i));
                        }
                    } catch (Exception e) {
                        DebugLog.loge(e);
                        Utils.showToast(context, getResources().getString(R.string.error_expected));
                    }
                }
                // The empty label reflects the whole list, so it appears only when no rows at all
                // have been loaded.
                v.tvEmptyData.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                v.lstView.onLoadMoreComplete();
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                Utils.checkError(context, call, error);
                if (v.swipeRefreshLayout.isRefreshing())
                    v.swipeRefreshLayout.setRefreshing(false);
                // Example: if loading page 2 fails, page drops back to 1 and the list still holds
                // 1 * limit rows, so the next time the end is reached page 2 is requested again.
                if (!isRefresh) page--;
                v.lstView.onLoadMoreComplete();
            }
        });

    }
}
