package com.norsano.reseller.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.norsano.reseller.R;
import com.norsano.reseller.adapter.CustomPagerAdapter;
import com.norsano.reseller.databinding.ActivityTransferReceiptDetailsBinding;

/**
 * Shows the receipt whose id is held in CacheData, on one tab.
 */
public class TransferReceiptDetailsActivity extends BaseActivity<ActivityTransferReceiptDetailsBinding> {
    CustomPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupNavigationView(v.viewToolBar.toolbar, R.drawable.ic_menu_back);
        v.viewToolBar.toolbarTitle.setText("Thông tin biên lai");

        adapter = new CustomPagerAdapter(context);
        // The single tab is declared in the layout.
        v.viewPager.setAdapter(adapter);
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
