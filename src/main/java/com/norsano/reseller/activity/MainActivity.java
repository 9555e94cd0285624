/*
 * Home screen of the app: shows the signed-in user's name, an income total and contract counts,
 * and routes taps to other screens. A collapsing app bar shows or hides the toolbar, the title and
 * the notification menu item as it scrolls. It uses the menu stored by onCreateOptionsMenu, so the
 * listener checks for null until that menu exists. onResume resets the bottom navigation to home
 * and reloads the income and contract figures through two independent network calls. onCreate also
 * moves the device's push topic subscriptions to either the dev set or the live set.
 */
package com.norsano.reseller.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;
import com.nmd.utility.JsonUtils;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.reseller.R;
import com.norsano.reseller.common.Common;
import com.norsano.reseller.common.DialogUtils;
import com.norsano.reseller.common.Utils;
import com.norsano.reseller.databinding.ActivityMainBinding;
import com.norsano.reseller.model.User;
import com.norsano.reseller.service.Network;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The click methods below are tied to views by id through MainActivity_ViewBinding.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Becomes true at the first partially scrolled offset. That first partial offset shows the
     * toolbar, and every later partial offset hides it.
     */
    boolean initToolbar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The action bar title is cleared here, and the offset listener below sets the visible
        // title on the collapsing layout instead.
        setSupportActionBar(v.toolbar);
        actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setTitle("");
        }

        // The toolbar starts hidden, and the offset listener shows it once the bar collapses.
        v.toolbar.setVisibility(View.GONE);
        v.collapsingToolbarLayout.setTitle(" ");
        v.collapsingToolbarLayout.setContentScrimColor(Color.parseColor("#0299f5"));
        v.collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        // Three cases by offset, for example with a scroll range of 300. Offset -300 is fully
        // collapsed: the app name, toolbar and notification item are shown. Offset 0 is fully
        // expanded: the title is blank and the toolbar and item are hidden. Offset -120 is in
        // between: the title is blank, the item is hidden, and the toolbar is shown only on the
        // first such callback.
        v.appBarLayout.addOnOffsetChangedListener((AppBarLayout appBarLayout, int verticalOffset) -> {
            if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                v.collapsingToolbarLayout.setTitle(getString(R.string.app_name));
                v.toolbar.setVisibility(View.VISIBLE);
                // menu stays null until onCreateOptionsMenu runs, and offset callbacks can arrive
                // before that.
                if (menu != null) {
                    menu.findItem(R.id.action_notification).setVisible(true);
                }
            } else {
                if (verticalOffset == 0) {
                    v.collapsingToolbarLayout.setTitle(" ");
                    v.toolbar.setVisibility(View.GONE);
                    if (menu != null) {
                        menu.findItem(R.id.action_notification).setVisible(false);
                    }
                } else {
                    v.collapsingToolbarLayout.setTitle(" ");
                    if (!initToolbar) {
                        initToolbar = true;
                        v.toolbar.setVisibility(View.VISIBLE);
                    } else {
                        v.toolbar.setVisibility(View.GONE);
                    }
                    if (menu != null) {
                        menu.findItem(R.id.action_notification).setVisible(false);
                    }
                }
            }
        });

        // The name is set once here, unlike the figures in getData, which reload on every resume.
        v.tvFullName.setText(User.getUser(context).getFullName());

        // Home does nothing because this is already home, and the other items open their screens.
        // Returning true marks the item as selected; returning false for an unknown id leaves the
        // selection as it was.
        v.bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_home:
                    break;
                case R.id.nav_contract:
                    startActivity(new Intent(context, ListContractActivity.class));
                    break;
                case R.id.nav_transfer_receipt:
                    Intent transferReceiptIntent = new Intent(context, ListTransferReceiptActivity.class);
                    startActivity(transferReceiptIntent);
                    break;
                case R.id.nav_more:
                    Intent intent = new Intent(context, MoreActivity.class);
                    startActivity(intent);
                    break;
                default:
                    return false;
            }
            return true;
        });

        // Subscribe notification from topic
        if (Common.isDev(context)) {
            // Dev and live use separate topic pairs. Unsubscribing from the other pair first stops
            // a device that has switched environments from getting both sets of pushes.
            FirebaseMessaging.getInstance().unsubscribeFromTopic("reseller_android_live");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("reseller_all_live");

            FirebaseMessaging.getInstance().subscribeToTopic("reseller_android_dev");
            FirebaseMessaging.getInstance().subscribeToTopic("reseller_all_dev");
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("reseller_android_dev");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("reseller_all_dev");

            FirebaseMessaging.getInstance().subscribeToTopic("reseller_android_live");
            FirebaseMessaging.getInstance().subscribeToTopic("reseller_all_live");
        }
    }

    /**
     * Called from onResume, so the figures reload each time the screen comes back to the front.
     * The two requests run independently, and either may finish first.
     */
    void getData() {
        Network.call().getIncomes().enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonResult) {
                // The content string is formatted as currency and the dong sign is appended.
                v.tvIncome.setText(UtilLibs.formatCurrency(JsonUtils.getStringInJsonObj(jsonResult, "content")) + "đ");
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR errorR) {
                Utils.checkError(context, call, errorR);
            }
        });
        // Failures of this request show nothing, so the counters keep their previous text.
        Network.call().countContract().enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonResult) {
                // Each entry carries a status and a number, and only SUCCESS and ALL entries are
                // summed. For example, [{ALL,10},{SUCCESS,4},{PENDING,3}] gives all 10 and success
                // 4. An empty array leaves both labels unchanged.
                JSONArray jsonArray = JsonUtils.getJSONArrayFromJSONObject(jsonResult, "content");
                if (jsonArray.length() > 0) {
                    int countAll = 0;
                    int countSuccess = 0;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objJSon = JsonUtils.getJSONObjectFromJSONArray(jsonArray, i);
                        if (JsonUtils.getStringInJsonObj(objJSon, "status").equals("SUCCESS")) {
                            countSuccess = countSuccess + UtilLibs.parseInt(JsonUtils.getStringInJsonObj(objJSon, "number"));
                        } else if (JsonUtils.getStringInJsonObj(objJSon, "status").equals("ALL")) {
                            countAll = countAll + UtilLibs.parseInt(JsonUtils.getStringInJsonObj(objJSon, "number"));
                        }
                    }
                    v.tvContractAll.setText(String.valueOf(countAll));
                    v.tvContractSuccess.setText(String.valueOf(countSuccess));
                }
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR errorR) {
            }
        });
    }

    boolean isEdit = false;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept in the inherited menu field so the app bar listener can show or hide the
        // notification item.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // Settings is hidden, and the notification item's visibility is then driven by the app bar
        // offset.
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement

        if (id == R.id.action_notification) {
            // Same handler as the notification button bound in MainActivity_ViewBinding.
            showNotificationList();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Coming back from another screen could leave that tab highlighted, so the selection is
        // reset to home. The listener's nav_home case then launches nothing.
        v.bottomNavigation.setSelectedItemId(R.id.nav_home);

        getData();
    }

    @OnClick(R.id.fr_btn_notification)
    void showNotificationList() {
        Intent intent = new Intent(context, ListNotificationActivity.class);
        startActivity(intent);
    }

    // Bảng giá - xem chính sách
    @OnClick(R.id.fr_btn_policy)
    void viewPolicy() {
        Utils.openWebsite(context, "https://www.vendor.example/bang-gia.html");
    }

    // Hướng dẫn - giới thiệu chương trình
    @OnClick(R.id.fr_btn_guide)
    void viewGuide() {
        Utils.openWebsite(context, "https://support.vendor.example");
    }

    @OnClick(R.id.btn_create_contract)
    void createContract() {
        Intent intent = new Intent(context, CreateContractActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_create_trial_link)
    void createTrialLink() {
        // The progress dialog is dismissed in both the success and the failure callback.
        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        Network.call().genTrialLink().enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                DialogUtils.dismissCurrentDialog();

                String shortUrl = UtilLibs.getStringInJsonObj(jsonObject, "shortUrl");

                // A reply without shortUrl counts as an error, and the whole JSON is passed to
                // Utils.checkError.
                if (shortUrl.isEmpty()) {
                    Utils.checkError(context, jsonObject.toString());
                } else {
                    DialogUtils.showAlertDialogButtonClicked(context, "Link dùng thử:", shortUrl, "Sao chép",
                            new DialogUtils.OnDialogDismissListener() {
                                @Override
                                public void onTask(boolean isTaskSuccess, Object obj) {
                                    // Copies only when the dialog reports success with result "1";
                                    // any other way of dismissing it does nothing.
                                    if (isTaskSuccess && String.valueOf(obj).equals("1")) {
                                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clip = ClipData.newPlainText(context.getResources().getString(R.string.app_name),
                                                UtilLibs.getStringInJsonObj(jsonObject, "shortUrl"));
                                        clipboard.setPrimaryClip(clip);
                                        UtilLibs.showToast(context, "Đã sao chép link.");
                                    }
                                }
                            });
                }
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR errorR) {
                DialogUtils.dismissCurrentDialog();
                Utils.checkError(context, call, errorR);
            }
        });
    }

    @OnClick(R.id.ln_profile)
    void viewProfileAll() {
        // The activity launch is delayed by 290 ms so the scale animation on the tapped view is
        // visible before the new screen opens. The two contract methods below follow the same
        // pattern.
        UtilLibs.startScaleViewAnimation(v.lnProfile, 0.90f, 150, 150);

        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                Intent intent = new Intent(context, ProfileDetailsActivity.class);
                startActivity(intent);
            }
        };
        handler.postDelayed(runnable, 290);
    }

    @OnClick(R.id.ln_view_contract_all)
    void viewContractAll() {
        UtilLibs.startScaleViewAnimation(v.lnViewContractAll, 0.90f, 150, 150);

        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                Intent intent = new Intent(context, ListContractActivity.class);
                startActivity(intent);
            }
        };
        handler.postDelayed(runnable, 290);
    }

    @OnClick(R.id.ln_view_contract_success)
    void viewContractSuccess() {
        UtilLibs.startScaleViewAnimation(v.lnViewContractSuccess, 0.90f, 150, 150);

        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                Intent intent = new Intent(context, ListContractActivity.class);
                Bundle bundle = new Bundle();
                // Unlike viewContractAll, this passes current_pos 4 to ListContractActivity.
                bundle.putInt("current_pos", 4);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        };
        handler.postDelayed(runnable, 290);
    }

}
