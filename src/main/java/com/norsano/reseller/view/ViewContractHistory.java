/*
 * Shows a contract's history as a paged list that grows as the user scrolls and can be reset by
 * pull-to-refresh. The page counter and the shared arrayList drive both the load-more check and
 * each request, and the adapter renders that same list. Every fetch goes through getData: a
 * refresh starts from page zero with an empty list, while a load-more asks for the next page and
 * appends the results. A failed load-more steps the page counter back so the same page can be
 * requested again.
 */
package com.norsano.reseller.view;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.nmd.utility.DebugLog;
import com.nmd.utility.JsonUtils;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.reseller.R;
import com.norsano.reseller.adapter.ListContractHistoryAdapter;
import com.norsano.reseller.common.CacheData;
import com.norsano.reseller.common.Common;
import com.norsano.reseller.common.Utils;
import com.norsano.reseller.databinding.ViewContractHistoryBinding;
import com.norsano.reseller.service.Network;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class ViewContractHistory extends BaseViewLayout<ViewContractHistoryBinding> {
    public ViewContractHistory(Context context) {
        super(context);

        initView();
    }

    /**
     * Zero-based page index, sent with Common.limit and Common.sort on every history request.
     */
    int page = 0;
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    ListContractHistoryAdapter adapter;

    private void initView() {
        adapter = new ListContractHistoryAdapter(context, arrayList);
        v.lstView.setAdapter(adapter);
        v.lstView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                DebugLog.loge("size: "+arrayList.size());
                // More is fetched only when every page so far came back full. With a limit of 20,
                // a list of 20 on page 0 requests page 1, while a list of 15 ends paging.
                if (arrayList.size() > 0 && arrayList.size() == (page + 1) * Common.limit) {
                    DebugLog.loge("load more");
                    v.lstView.showFooterLoading();
                    page++;
                    getData(false);
                } else {
                    v.lstView.onLoadMoreComplete();
                }
            }
        });
        v.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        getData(true);
    }

    public void getData(boolean isRefresh) {
        if (isRefresh) {
            // A refresh resets the page and empties the list before the request, and the adapter
            // is told at once.
            page = 0;
            arrayList.clear();
            adapter.notifyDataSetChanged();
        }

        // The request reads page at call time, so the increment in onLoadMore must happen before
        // this call.
        Network.call().getContractHistory(CacheData.getInstant().getContractId(), page, Common.limit, Common.sort).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int statusCode, JSONObject data) {

                // Stops the pull-to-refresh spinner whether or not any rows came back.
                if (v.swipeRefreshLayout.isRefreshing()) {
                    v.swipeRefreshLayout.setRefreshing(false);
                }

                JSONArray content = UtilLibs.getJSONArrayFromJSONObject(data, "content");
                if (content.length() > 0) {
                    try {
                        for (int i = 0; i < content.length(); i++) {
                            arrayList.add(JsonUtils.getJSONObjectFromJSONArray(content, i));
                        }
                    } catch (Exception e) {
                        DebugLog.loge(e);
                        Utils.showToast(context, getResources().getString(R.string.error_expected));
                    }
                }
                // The adapter is notified even when content is empty, so a refresh that returns
                // nothing shows the cleared list.
                adapter.notifyDataSetChanged();
                v.lstView.onLoadMoreComplete();
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR errorR) {
                Utils.checkError(context, call, errorR);
                if (v.swipeRefreshLayout.isRefreshing()) {
                    v.swipeRefreshLayout.setRefreshing(false);
                }
                // Undoes the increment from onLoadMore, so the next scroll retries the failed page
                // instead of skipping it; a refresh is already at page zero.
                if (!isRefresh) page--;
                v.lstView.onLoadMoreComplete();
            }
        });

    }
}
