/*
 * Holds app-wide settings and helpers in static members: paging and sort defaults, the dev and
 * live server addresses, the last captured image URI and location, and the preference keys in
 * Keys. clearCache resets the stored access token and the in-memory capture state, and getWidth
 * and getHeight read screen sizes stored under Keys. listCapture and checkTimeUnit supply fixed
 * display strings for list choices and time units.
 */
package com.norsano.reseller.common;

import android.content.Context;
import android.location.Location;
import android.net.Uri;

import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;

import java.util.ArrayList;

import org.json.JSONObject;

public class Common {
    public static final int FILTER_ACTIVITY = 1021;
    public static int limit = 20;
    public static String sort = "id,desc";
    public static String domain_dev = "http://203.0.113.62:8080";
    public static String domain_live = "https://api.company.example";
    public static Uri uriImageCapture;
    public static Location lastLocation;
    public static String gMapApiKey = "";

    /**
     * Dev mode needs a non-publish build and a SERVER_DOMAIN preference equal to domain_dev, which
     * is also the default when the preference is unset. Since release_publish returns true, the &&
     * short-circuits and the preference is never read.
     */
    public static boolean isDev(Context context) {
        return !release_publish() && SharedPreference.get(context, Keys.SERVER_DOMAIN, domain_dev).equals(domain_dev);
    }

    public static boolean release_publish() {
        return true;
    }

    public static String[] emailForErrorReport() {
        return new String[]{"support@company.example", "mobile@company.example"};
    }

    /**
     * Only the access token is reset; other stored keys such as USER_DATA and EMAIL are kept.
     */
    public static void clearCache(Context context) {
        SharedPreference.set(context, Keys.APP_ACCESS_TOKEN, "");
        lastLocation = null;
        uriImageCapture = null;
    }

    public static int getWidth(Context context) {
        return SharedPreference.getInt(context, Keys.SCREEN_WIDTH);
    }

    public static int getHeight(Context context) {
        return SharedPreference.getInt(context, Keys.SCREEN_HEIGHT);
    }

    /**
     * Builds an item with "id" and "title" fields, the fields the list dialogs display and search;
     * returns null if building fails.
     */
    public static JSONObject addJSONObject(String sID, String content) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", sID);
            obj.put("title", content);
            return obj;
        } catch (Exception e) {
            DebugLog.loge(e);
            return null;
        }
    }

    /**
     * Two fixed items with ids "1" and "2", ready to pass to DialogUtils.showDialogList.
     */
    public static ArrayList<JSONObject> listCapture() {
        try {
            ArrayList<JSONObject> list = new ArrayList<>();
            list.add(addJSONObject("1", "Chụp ảnh"));
            list.add(addJSONObject("2", "Thư viện"));
            return list;
        } catch (Exception e) {
            DebugLog.loge(e);
            return new ArrayList<>();
        }
    }

    /**
     * Keys for SharedPreference; SCREEN_WIDTH, for example, is read by getWidth and by every
     * dialog layout in DialogUtils.
     */
    public enum Keys {
        SCREEN_WIDTH,
        SCREEN_HEIGHT,
        APP_ACCESS_TOKEN,
        FCM_TOKEN,
        NOTIFICATION_RECEIVED,
        PUSH_DATA_STORED,
        PUSH_DATA_KEY,
        USER_DATA,
        EMAIL,
        PASSWORD,
        FILTER_DATE_TIME_CONTRACT_START,
        FILTER_DATE_TIME_CONTRACT_END,
        FILTER_LIST_CONTRACT,
        SERVER_DOMAIN
    }

    /**
     * Maps an English unit, singular or plural, to a Vietnamese word, so "weeks" or "week" gives
     * "tuần". Any other value, including a different case such as "Days", gives "". time_unit must
     * not be null, since equals is called on it.
     */
    public static String checkTimeUnit(String time_unit) {
        DebugLog.loge(time_unit);
        if (time_unit.equals("days") || time_unit.equals("day")) {
            return "ngày";
        } else if (time_unit.equals("weeks") || time_unit.equals("week")) {
            return "tuần";
        } else if (time_unit.equals("months") || time_unit.equals("month")) {
            return "tháng";
        } else if (time_unit.equals("years") || time_unit.equals("year")) {
            return "năm";
        }
        return "";
    }
}
