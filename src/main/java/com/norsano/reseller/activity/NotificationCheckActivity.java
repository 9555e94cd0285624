/*
 * Routing screen for notification taps. onCreate clears the stored push data, sets up the network
 * access token if none is cached, and then gets a JSON payload from getCheckingValueFromNotify.
 * That helper prefers a single push-data extra and otherwise builds the JSON from separate action
 * and action_data extras. It reads them through getStringFromBundle, so missing keys read as
 * empty. The contract id reaches ContractDetailsActivity through CacheData, not through intent
 * extras.
 */
package com.norsano.reseller.activity;

import android.content.Intent;
import android.os.Bundle;

import com.nmd.utility.DebugLog;
import com.nmd.utility.JsonUtils;
import com.nmd.utility.SharedPreference;
import com.norsano.reseller.common.CacheData;
import com.norsano.reseller.common.Common;
import com.norsano.reseller.databinding.ActivityEmptyBinding;
import com.norsano.reseller.service.Network;

import org.json.JSONObject;

/**
 * Opened from a notification tap. It reads the payload and opens contract details, or falls back
 * to sign-in when there is no payload or no details to open.
 */
public class NotificationCheckActivity extends BaseActivity<ActivityEmptyBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any push data stored earlier is cleared before this tap is routed.
        SharedPreference.set(context, Common.Keys.PUSH_DATA_STORED, "");

        // Runs only when no access token is cached. Non-release builds whose stored server domain
        // equals the dev domain point BaseUrl at it, and then the token is loaded.
        if (Network.access_token_cache.isEmpty()) {
            // get domain server from shared preference
            if (Common.release_publish() == false) {
                if (SharedPreference.get(context, Common.Keys.SERVER_DOMAIN, Common.domain_dev).equals(Common.domain_dev))
                    Network.BaseUrl = Common.domain_dev;
            }
            Network.setAccessToken(context);
        }

        // tac vu can lay gia tri
        String payload = getCheckingValueFromNotify(getIntent());
        DebugLog.loge(payload);
        // A blank payload, including one of only spaces, goes straight to sign-in.
        if (payload.trim().isEmpty()) {
            startActivity(new Intent(context, SignInActivity.class));
            finish();
        } else {
            String action;
            String action_data;
            DebugLog.loge("");
            try {
                JSONObject jsonObject = new JSONObject(payload);
                action = JsonUtils.getStringInJsonObj(jsonObject, "action");
                action_data = JsonUtils.getStringInJsonObj(jsonObject, "action_data");

                // Only these two actions open details. Other actions, and JSON that fails to parse,
                // fall back to sign-in below.
                if (action.equals("RESELLER_CONTRACT_ID") || action.equals("RESELLER_CONTRACT_RECEIPT_ID")) {

                    // The id is stored in the CacheData singleton rather than put in the intent.
                    CacheData.getInstant().setContractId(action_data);

                    Intent intent = new Intent(context, ContractDetailsActivity.class);
                    startActivity(intent);
                    finish();
                }

            } catch (Exception e) {
                DebugLog.loge(e);
            }
            // The finish() call above makes isFinishing() true, which is how this fallback knows
            // the details screen was already opened.
            if (!isFinishing()) {
                startActivity(new Intent(context, SignInActivity.class));
                finish();
            }
        }
    }

    /**
     * Returns "" for a null intent, for no extras, or on any exception. Example: extras
     * action=RESELLER_CONTRACT_ID and action_data=42, with no push-data key, give
     * {"action":"RESELLER_CONTRACT_ID","action_data":"42"}. An empty action gives "".
     */
    public static String getCheckingValueFromNotify(Intent intent) {
        if (intent == null) {
            return "";
        }

        String data = "";
        try {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey(Common.Keys.PUSH_DATA_KEY.toString())) {
                    data = getStringFromBundle(bundle, Common.Keys.PUSH_DATA_KEY.toString());
                } else {
                    // Logs every extra, showing what the notification delivered.
                    for (String key : bundle.keySet()) {
                        DebugLog.loge(key + ":" + getStringFromBundle(bundle, key));
                    }

                    String action = getStringFromBundle(bundle, "action");
                    String action_data = getStringFromBundle(bundle, "action_data");
                    if (!action.isEmpty()) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("action", action);
                        jsonObject.put("action_data", action_data);
                        data = jsonObject.toString();
                    }
                }
            }
        } catch (Exception e) {
        }
        return data;
    }

    static String getStringFromBundle(Bundle bundle, String key) {
        // A missing key yields "" rather than null.
        if (bundle.containsKey(key)) {
            try {
                return bundle.getString(key);
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }
        return "";
    }
}
