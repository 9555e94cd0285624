/*
 * Lets the user set contract list filters and returns them as one query string. Keyword and
 * website are read from their text fields at submit time. Package type, status and city are chosen
 * in dialogs, and their ids are kept in three string fields, where an empty string means no
 * filter. On open, the last saved string is parsed back to prefill all five fields. On submit, the
 * string is rebuilt, stored under FILTER_LIST_CONTRACT and returned as the filter extra with
 * RESULT_OK, so the keys written in actionDone and read in initOldData must match.
 */
package com.norsano.reseller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.OnClick;

import com.nmd.utility.DebugLog;
import com.nmd.utility.JsonUtils;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.reseller.R;
import com.norsano.reseller.common.Common;
import com.norsano.reseller.common.ConfigurationUtils;
import com.norsano.reseller.databinding.ActivityFilterContractBinding;

import java.util.ArrayList;

import org.json.JSONObject;

public class FilterContractActivity extends BaseActivity<ActivityFilterContractBinding> {
    /**
     * Selected ids for the dialog-backed filters. Each is reset to empty by its field's clear
     * action or by the clear menu item.
     */
    String packageType = "";
    String status = "";
    String cityId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupNavigationView(v.viewToolBar.toolbar, R.drawable.ic_menu_back);
        v.viewToolBar.toolbarTitle.setText("Lọc hợp đồng");

        v.tvService.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView view) {
                // Package types arrive through a callback, and the selection dialog is opened from
                // inside it.
                ConfigurationUtils.getPackageTypes(new ConfigurationUtils.GetConfigurationResult() {
                    @Override
                    public void success(ArrayList<JSONObject> list) {
                        ConfigurationUtils.showDialogSelect(context, null, true, view.getHint(), list, view, new ConfigurationUtils.OnCheckData() {
                            @Override
                            public void onResult(Object key, Object data) {
                                // Only the id of the chosen entry is kept for the query string.
                                packageType = UtilLibs.getStringInJsonObj((JSONObject) data, "id");
                            }
                        });
                    }
                });
            }

            @Override
            public void onClear(CustomMaterialTextView view) {
                packageType = "";
            }
        });

        v.tvStatus.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView view) {
                // Unlike package types and cities, the status list is returned directly by
                // getContractStatus, with no callback.
                ConfigurationUtils.showDialogSelect(context, null, true, view.getHint(), ConfigurationUtils.getContractStatus(), view, new ConfigurationUtils.OnCheckData() {
                    @Override
                    public void onResult(Object key, Object data) {
                        status = UtilLibs.getStringInJsonObj((JSONObject) data, "id");
                    }
                });
            }

            @Override
            public void onClear(CustomMaterialTextView view) {
                status = "";
            }
        });

        v.tvCity.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView view) {
                ConfigurationUtils.getCities(new ConfigurationUtils.GetConfigurationResult() {
                    @Override
                    public void success(ArrayList<JSONObject> list) {
                        ConfigurationUtils.showDialogSelect(context, null, true, view.getHint(), list, view, new ConfigurationUtils.OnCheckData() {
                            @Override
                            public void onResult(Object key, Object data) {
                                cityId = UtilLibs.getStringInJsonObj((JSONObject) data, "id");
                            }
                        });
                    }
                });
            }

            @Override
            public void onClear(CustomMaterialTextView view) {
                cityId = "";
            }
        });

        initOldData();
    }

    void initOldData() {
        // The saved value is the query string from the last submit, or the empty default when
        // nothing was saved. parseQueryToJson turns pairs such as status=2 into JSON keys.
        JSONObject object = JsonUtils.parseQueryToJson(SharedPreference.get(context, Common.Keys.FILTER_LIST_CONTRACT, ""));
        DebugLog.loge(object.toString());

        // Keyword and website fill plain text fields, so no callback is passed.
        ConfigurationUtils.checkData(ConfigurationUtils.DataKey.TEXT, JsonUtils.getStringInJsonObj(object, "keyword"), v.tvQuery, null);
        ConfigurationUtils.checkData(ConfigurationUtils.DataKey.TEXT, JsonUtils.getStringInJsonObj(object, "website"), v.tvWebsite, null);
        // For the id-based filters, the callback sets the id field again whenever checkData
        // reports a match. A reopened screen then submits the earlier choice even if the user
        // changes nothing.
        ConfigurationUtils.checkData(ConfigurationUtils.DataKey.PACKAGE_TYPE, JsonUtils.getStringInJsonObj(object, "packageType"), v.tvService, new ConfigurationUtils.OnCheckData() {
            @Override
            public void onResult(Object key, Object data) {
                packageType = UtilLibs.getStringInJsonObj((JSONObject) data, "id");
            }
        });
        ConfigurationUtils.checkData(ConfigurationUtils.DataKey.CONTRACT_STATUS, JsonUtils.getStringInJsonObj(object, "status"), v.tvStatus, new ConfigurationUtils.OnCheckData() {
            @Override
            public void onResult(Object key, Object data) {
                status = UtilLibs.getStringInJsonObj((JSONObject) data, "id");
            }
        });
        ConfigurationUtils.checkData(ConfigurationUtils.DataKey.CITY, JsonUtils.getStringInJsonObj(object, "cityId"), v.tvCity, new ConfigurationUtils.OnCheckData() {
            @Override
            public void onResult(Object key, Object data) {
                cityId = UtilLibs.getStringInJsonObj((JSONObject) data, "id");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.action_clear:
                // Resets the fields and views only. The saved filter stays as it was until the
                // next submit, and leaving with back returns no result.
                packageType = "";
                status = "";
                cityId = "";

                v.tvQuery.clear();
                v.tvWebsite.clear();
                v.tvService.clear();
                v.tvStatus.clear();
                v.tvCity.clear();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_filter)
    void actionDone() {
        // Text filters are trimmed, so blank input adds nothing to the query.
        String query = v.tvQuery.getText().trim();
        String website = v.tvWebsite.getText().trim();

        StringBuilder str = new StringBuilder();

        // Pairs are joined with & in a fixed order: keyword, website, packageType, status, cityId.
        // For example, keyword abc with status 2 and nothing else gives keyword=abc&status=2. With
        // no filter set, the string is empty.
        if (!query.trim().isEmpty()) str.append("keyword=" + query);

        if (!website.trim().isEmpty()) {
            // A separator is added only when a pair comes before this one, so the string never
            // starts with &.
            if (str.toString().length() > 0) str.append("&");
            str.append("website=" + website);
        }

        if (!packageType.trim().isEmpty()) {
            if (str.toString().length() > 0) str.append("&");
            str.append("packageType=" + packageType);
        }

        if (!status.trim().isEmpty()) {
            if (str.toString().length() > 0) str.append("&");
            str.append("status=" + status);
        }

        if (!cityId.trim().isEmpty()) {
            if (str.toString().length() > 0) str.append("&");
            str.append("cityId=" + cityId);
        }
        // The same string is saved for initOldData and returned to the caller, so the two always
        // match.
        SharedPreference.set(context, Common.Keys.FILTER_LIST_CONTRACT, str.toString());
        Intent intent = new Intent();
        intent.putExtra("filter", str.toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
