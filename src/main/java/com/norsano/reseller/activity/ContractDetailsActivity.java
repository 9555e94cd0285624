/*
 * Shows one contract's details on tabbed pages and offers send, edit and cancel actions for it
 * from the toolbar menu. A ViewPager filled by CustomPagerAdapter and a TabLayout are kept in step
 * by two listeners, one for each direction. Each action works on the contract id held in the
 * CacheData singleton, so that id must be set before this screen opens. Send and cancel first ask
 * for confirmation in a dialog, then call the network service and report the outcome. The menu
 * saved in onCreateOptionsMenu lets checkMenu hide the actions later.
 */
package com.norsano.reseller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.nmd.utility.JsonUtils;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.reseller.R;
import com.norsano.reseller.adapter.CustomPagerAdapter;
import com.norsano.reseller.common.CacheData;
import com.norsano.reseller.common.DialogUtils;
import com.norsano.reseller.common.Utils;
import com.norsano.reseller.databinding.ActivityContractDetailsBinding;
import com.norsano.reseller.service.Network;

import org.json.JSONObject;

import retrofit2.Call;

import java.net.HttpURLConnection;

public class ContractDetailsActivity extends BaseActivity<ActivityContractDetailsBinding> {
    /**
     * Kept as a field so onResume can reach the detail page it exposes.
     */
    CustomPagerAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupNavigationView(v.viewToolBar.toolbar, R.drawable.ic_menu_back);
        v.viewToolBar.toolbarTitle.setText("Thông tin hợp đồng");

        adapter = new CustomPagerAdapter(context);
        v.viewPager.setAdapter(adapter);

        v.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page swipe moves the tab highlight. getTabAt returns null when the tab strip
                // has fewer tabs than pages, so the check skips selection in that case.
                TabLayout.Tab tab = v.tabLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        v.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab tap moves the pager. Reselecting the current tab goes to onTabReselected,
                // which does nothing, so the two listeners do not keep calling each other.
                v.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Replaces the toolbar title set in onCreate.
     */
    public void setActionBarTitle(String title) {
        v.viewToolBar.toolbarTitle.setText(title);
    }

    /**
     * Shows or hides the send, edit and cancel items together. It does nothing until
     * onCreateOptionsMenu has stored the menu, so an early call leaves the items as inflated.
     */
    public void checkMenu(boolean status) {
        if (menu != null) {
            menu.findItem(R.id.action_send).setVisible(status);
            menu.findItem(R.id.action_edit).setVisible(status);
            menu.findItem(R.id.action_cancel).setVisible(status);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the detail page each time the screen comes back to the front, for example when
        // the edit action returns from CreateContractActivity. The page object may not exist yet,
        // hence the null checks.
        if (adapter != null && adapter.viewContractDetail != null) adapter.viewContractDetail.getData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Saved for checkMenu, which may run later from a network callback.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_contract_details, menu);
        // The settings item from the inflated menu is hidden on this screen.
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_send:
                DialogUtils.showAlertDialogButtonClicked(context, "Gửi hợp đồng", "", "Gửi", "Hủy", new DialogUtils.OnDialogDismissListener() {
                    @Override
                    public void onTask(boolean isTaskSuccess, Object data) {
                        // Only a successful dismissal whose data reads "1" counts as confirmation.
                        // String.valueOf turns null data into "null", so that case is ignored and
                        // does not throw.
                        if (isTaskSuccess && String.valueOf(data).equals("1")) {
                            Network.call().sendDraft(CacheData.getInstant().getContractId()).enqueue(new JsonCallback<JsonElement>() {
                                @Override
                                public void onSuccess(int code, JSONObject jsonObject) {
                                    // Success here is 201 Created. After sending, the three
                                    // actions are hidden, so this screen no longer offers send,
                                    // edit or cancel for the contract. Any other code passes the
                                    // response body to the error handler.
                                    if (code == HttpURLConnection.HTTP_CREATED) {
                                        checkMenu(false);
                                        Utils.showToast(context, "Gửi hợp đồng thành công!");
                                    } else
                                        Utils.checkError(context, jsonObject.toString());
                                }

                                @Override
                                public void onFailed(Call<JsonElement> call, ErrorR e) {
                                    Utils.checkError(context, call, e);
                                }
                            });
                        }
                    }
                });

                return true;
            case R.id.action_edit:
                JSONObject jsonObject = new JSONObject();
                // Passes the contract id under the key contract_id, so CreateContractActivity
                // opens on this contract. Changes made there are picked up by onResume.
                JsonUtils.putObject(jsonObject, "contract_id", CacheData.getInstant().getContractId());
                Utils.startActivity(this, CreateContractActivity.class, jsonObject);
                return true;
            case R.id.action_cancel:
                DialogUtils.showAlertDialogButtonClicked(context, "Hủy hợp đồng", "", "Hủy hợp đổng", "Hủy", new DialogUtils.OnDialogDismissListener() {
                    @Override
                    public void onTask(boolean isTaskSuccess, Object data) {
                        if (isTaskSuccess && String.valueOf(data).equals("1")) {
                            Network.call().cancelContract(CacheData.getInstant().getContractId()).enqueue(new JsonCallback<JsonElement>() {
                                @Override
                                public void onSuccess(int code, JSONObject jsonObject) {
                                    // Cancelling expects 200 OK, unlike sending. The activity
                                    // closes once the success popup is dismissed, whatever the
                                    // dismissal result.
                                    if (code == HttpURLConnection.HTTP_OK) {
                                        Utils.showToastPopup(context, "Hủy hợp đồng nháp thành công!", new DialogUtils.OnDialogDismissListener() {
                                            @Override
                                            public void onTask(boolean isTaskSuccess, Object data) {
                                                finish();
                                            }
                                        });
                                    } else
                                        Utils.checkError(context, jsonObject.toString());
                                }

                                @Override
                                public void onFailed(Call<JsonElement> call, ErrorR e) {
                                    Utils.checkError(context, call, e);
                                }
                            });
                        }
                    }
                });
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When this is the last activity in its task, going back would leave the app, so
        // MainActivity is opened first and this screen is then closed.
        if (isTaskRoot()) {
            Intent startMain = new Intent(context, MainActivity.class);
            startActivity(startMain);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
