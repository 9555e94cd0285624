/*
 * Shows one tab of a paged contract list with pull-to-refresh. The constructor stores the tab
 * index and calls initView, which attaches the adapter, load-more, click, scroll and refresh
 * listeners and then starts the first load. getData builds the request from four inputs: a status
 * chosen by the tab index, a filter saved in SharedPreference, and the search text held in
 * ListContractActivity. Its callback appends rows to arrayList, which the adapter displays. Pages
 * here are zero-based, so after page n a full result holds (n + 1) * Common.limit rows.
 */
package com.norsano.reseller.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.nmd.utility.DebugLog;
import com.nmd.utility.JsonUtils;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.reseller.R;
import com.norsano.reseller.activity.ContractDetailsActivity;
import com.norsano.reseller.activity.ListContractActivity;
import com.norsano.reseller.adapter.ListContractAdapter;
import com.norsano.reseller.common.CacheData;
import com.norsano.reseller.common.Common;
import com.norsano.reseller.common.Utils;
import com.norsano.reseller.databinding.ViewListContractBinding;
import com.norsano.reseller.service.Network;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class ViewListContract extends BaseViewLayout<ViewListContractBinding> {
    ListContractAdapter adapter;
    /**
     * The adapter is built over this same list, so every clear or add must be followed by
     * notifyDataSetChanged for the list to show it.
     */
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    /**
     * Zero-based index of the last page requested; it is raised before a load-more request and
     * lowered again if that request fails.
     */
    int page = 0;
    /**
     * First visible row seen at the last scroll-state change, used to tell the scroll direction.
     */
    int mLastFirstVisibleItem = 0;
    /**
     * Tab index that selects the status filter in getData; 0 or any value outside 1 to 5 sends an
     * empty status.
     */
    int position = 0;

    public ViewListContract(Context context, int position) {
        super(context);
        this.position = position;
        initView();
    }

    private void initView() {
        adapter = new ListContractAdapter(context, arrayList);
        v.lstView.setAdapter(adapter);
        v.lstView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                DebugLog.loge("size: " + arrayList.size());
                // With Common.limit at 20 and page 0, a list of 20 rows means the first page came
                // back full, so another is requested; 15 rows means a short page, so loading
                // stops.
                if (arrayList.size() > 0 && arrayList.size() == ((page + 1) * Common.limit)) {
                    DebugLog.loge("load more");
                    // The footer is shown before the request is sent; onLoadMoreComplete in either
                    // callback removes it and lets onLoadMore fire again.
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
                // Each row nests the contract under the "contract" key, and its id is handed to
                // the details screen through the CacheData singleton rather than through Intent
                // extras.
                JSONObject contract = JsonUtils.getJSONObjectFromJSONObject(arrayList.get(position), "contract");
                CacheData.getInstant().setContractId(JsonUtils.getStringInJsonObj(contract, "id"));
                context.startActivity(new Intent(context, ContractDetailsActivity.class));
            }
        });

        v.lstView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Only reacts to this list's own scroll events.
                if (absListView.getId() == v.lstView.getId()) {
                    final int currentFirstVisibleItem = v.lstView.getFirstVisiblePosition();

                    // A larger first visible index means the user scrolled down, which hides the
                    // create button; a smaller one shows it again; an equal index leaves it as it
                    // is.
                    if (currentFirstVisibleItem > mLastFirstVisibleItem) {
                        if (context instanceof ListContractActivity) {
                            ((ListContractActivity) context).showBtnCreate(false);
                        }
                    } else if (currentFirstVisibleItem < mLastFirstVisibleItem) {
                        if (context instanceof ListContractActivity) {
                            ((ListContractActivity) context).showBtnCreate(true);
                        }
                    }
                    // The position is saved at each scroll-state change rather than in onScroll,
                    // so direction is compared between gestures.
                    mLastFirstVisibleItem = currentFirstVisibleItem;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        v.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        // The spinner is turned on here for the first load, because the user has not pulled to
        // refresh.
        if (!v.swipeRefreshLayout.isRefreshing())
            v.swipeRefreshLayout.setRefreshing(true);
        getData(true);
    }

    public void getData(boolean isRefresh) {
        DebugLog.loge("");

        // A refresh starts again from page 0, and the adapter is told at once so the emptied list
        // is drawn before the response arrives.
        if (isRefresh){
            page = 0;
            arrayList.clear();
            adapter.notifyDataSetChanged();
        }
        String status = "";

        switch (position){
            case 1:
                status = "DRAFT";
                break;
            case 2:
                status = "WAIT_ACCEPTED";
                break;
            case 3:
                status = "WAIT_PAYMENT";
                break;
            case 4:
                status = "SUCCESS";
                break;
            case 5:
                status = "FAILED";
                break;
        }

        // The saved filter is stored as a query string and parsed into JSON, with an empty string
        // as the default when nothing is saved.
        String data = SharedPreference.get(context, Common.Keys.FILTER_LIST_CONTRACT, "");
        JSONObject savedFilter = JsonUtils.parseQueryToJson(data);

        // Search text typed in ListContractActivity takes priority over the saved keyword; text
        // made only of spaces counts as empty.
        String keyword = ListContractActivity.querySearch.trim().isEmpty()
                ? JsonUtils.getStringInJsonObj(savedFilter, "keyword")
                : ListContractActivity.querySearch.trim();
        String website = JsonUtils.getStringInJsonObj(savedFilter, "website");
        String cityId = JsonUtils.getStringInJsonObj(savedFilter, "cityId");
        String packageType = JsonUtils.getStringInJsonObj(savedFilter, "packageType");

        // The request runs asynchronously, and the page and filters are the values they held when
        // it was sent.
        Network.call().getContracts(page, Common.limit, Common.sort, cityId, packageType, keyword, website, status).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (v.swipeRefreshLayout.isRefreshing())
                    v.swipeRefreshLayout.setRefreshing(false);

                JSONArray arr = UtilLibs.getJSONArrayFromJSONObject(response, "content");
                // An empty "content" array adds nothing, so the row count stays below (page + 1) *
                // limit and later load-more calls stop.
                if (arr.length() > 0) {


                    // If a row fails to parse, the loop stops; rows added before that point are
                    // kept and a toast reports the error.
                    try {
                        for (int i = 0; i < arr.length(); i++) {
                            arrayList.add(JsonUtils.getJSONObjectFromJSONArray(arr, i));
                        }
                    } catch (Exception e) {
                        DebugLog.loge(e);
                        Utils.showToast(context, getResources().getString(R.string.error_expected));
                    }
                }
                // The empty label depends on the whole list, not on this page, so an empty later
                // page keeps the earlier rows visible.
                v.tvEmptyData.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                v.lstView.onLoadMoreComplete();
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                // Error display is left to Utils.checkError; this callback stops the
                // pull-to-refresh spinner, and a failed next page is asked for again at the next end.
                Utils.checkError(context, call, error);
                if (v.swipeRefreshLayout.isRefreshing())
                    v.swipeRefreshLayout.setRefreshing(false);
                // Only load-more requests step back; a refresh was already reset to page 0.
                if (!isRefresh) page--;
                v.lstView.onLoadMoreComplete();
            }
        });

    }
}
