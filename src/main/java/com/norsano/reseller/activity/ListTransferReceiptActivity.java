package com.norsano.reseller.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.nmd.utility.JsonUtils;
import com.norsano.reseller.R;
import com.norsano.reseller.adapter.CustomPagerAdapter;
import com.norsano.reseller.common.ConfigurationUtils;
import com.norsano.reseller.databinding.ActivityListTransferReceiptBinding;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Transfer receipt list in five tabs: all, then one per receipt status in ViewListTransferReceipt's
 * order. Receipts are not created here, so the create button stays hidden.
 */
public class ListTransferReceiptActivity extends BaseActivity<ActivityListTransferReceiptBinding> {
    CustomPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupNavigationView(v.viewToolBar.toolbar, R.drawable.ic_menu_back);
        v.viewToolBar.toolbarTitle.setText("Danh sách biên lai");
        v.fabCreate.setVisibility(View.GONE);

        adapter = new CustomPagerAdapter(context);
        v.viewPager.setAdapter(adapter);
        v.tabLayout.setupWithViewPager(v.viewPager);
        v.tabLayout.getTabAt(0).setText("Tất cả");
        ArrayList<JSONObject> status = ConfigurationUtils.getTransferReceiptStatus();
        for (int i = 0; i < status.size(); i++) {
            v.tabLayout.getTabAt(i + 1).setText(JsonUtils.getStringInJsonObj(status.get(i), "title"));
        }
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
