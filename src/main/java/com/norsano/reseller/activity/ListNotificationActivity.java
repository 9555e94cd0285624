package com.norsano.reseller.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.nmd.utility.JsonUtils;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.reseller.R;
import com.norsano.reseller.adapter.ListNotificationAdapter;
import com.norsano.reseller.common.Common;
import com.norsano.reseller.common.Utils;
import com.norsano.reseller.databinding.ActivityListNotificationBinding;
import com.norsano.reseller.service.Network;
import com.norsano.reseller.view.LoadMoreListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The user's notifications, paged like the contract list: zero-based pages of Common.limit rows.
 */
public class ListNotificationActivity extends BaseActivity<ActivityListNotificationBinding> {
    ListNotificationAdapter adapter;
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupNavigationView(v.viewToolBar.toolbar, R.drawable.ic_menu_back);
        v.viewToolBar.toolbarTitle.setText("Thông báo");

        adapter = new ListNotificationAdapter(context, arrayList);
        v.lstView.setAdapter(adapter);
        v.lstView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Only a list of full pages can have a next one.
                if (arrayList.size() > 0 && arrayList.size() == (page + 1) * Common.limit) {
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
        v.swipeRefreshLayout.setRefreshing(true);
        getData(true);
    }

    void getData(boolean isRefresh) {
        if (isRefresh) {
            page = 0;
            arrayList.clear();
            adapter.notifyDataSetChanged();
        }

        Network.call().getListNotification(page, Common.limit, Common.sort).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int statusCode, JSONObject data) {
                if (v.swipeRefreshLayout.isRefreshing())
                    v.swipeRefreshLayout.setRefreshing(false);

                JSONArray content = UtilLibs.getJSONArrayFromJSONObject(data, "content");
                for (int i = 0; i < content.length(); i++) {
                    arrayList.add(JsonUtils.getJSONObjectFromJSONArray(content, i));
                }
                v.tvEmptyData.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                v.lstView.onLoadMoreComplete();
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR errorR) {
                Utils.checkError(context, call, errorR);
                if (v.swipeRefreshLayout.isRefreshing())
                    v.swipeRefreshLayout.setRefreshing(false);
                if (!isRefresh) page--;
                v.lstView.onLoadMoreComplete();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
