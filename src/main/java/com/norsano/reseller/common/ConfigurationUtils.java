/*
 * Provides the lookup lists behind form fields (trades, cities, package types, contract statuses,
 * servers and more) and fills a CustomMaterialTextView from a stored id or from a picker.
 * checkData and showSelect both route through processData, which branches on a DataKey. Each
 * branch either matches an id against a list or opens a date picker or list dialog, then writes
 * the chosen title into the field and reports the underlying value through OnCheckData. Several
 * lists are fetched over the network once and then kept in shared static fields, so later calls
 * answer at once from memory. Every list entry is normalised to a JSONObject with "id" and "title"
 * keys, which the lookup and dialog code rely on.
 */
package com.norsano.reseller.common;

import android.content.Context;

import com.google.gson.JsonElement;
import com.nmd.utility.DebugLog;
import com.nmd.utility.JsonUtils;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.UtilityMain;
import com.nmd.utility.common.DateTimeUtils;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.reseller.service.Network;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class ConfigurationUtils {

    /**
     * Selects how processData interprets a value: TEXT is shown as-is, DATE and DATETIME are
     * reformatted or picked with a date picker, and the rest are looked up in id/title lists.
     */
    public enum DataKey {
        TEXT,
        DATE,
        DATETIME,
        TRADE,
        PACKAGE_TYPE,
        CONTRACT_STATUS,
        CITY,
        SERVER
    }

    /**
     * Receives the DataKey (or whatever key a caller passed to showDialogSelect) and the resolved
     * value: a String for TEXT, a Date from the pickers, or the whole matching JSONObject for list
     * keys.
     */
    public interface OnCheckData {
        void onResult(Object key, Object data);
    }

    /**
     * Display-only path. Nothing happens for a blank id, and data_id must be non-null because it
     * is trimmed first.
     */
    public static void checkData(final DataKey key, final String data_id, final CustomMaterialTextView edData, final OnCheckData onCheckData) {
        if (data_id.trim().isEmpty())
            return;
        // The application-wide context is enough here because the non-select branches of
        // processData never use the context argument.
        processData(UtilityMain.mContext, key, false, data_id, edData, onCheckData);
    }

    public static void showSelect(final Context context, final DataKey key, final CustomMaterialTextView edData, final OnCheckData onCheckData) {
        processData(context, key, true, "", edData, onCheckData);
    }

    // Either shows the value matching data_id, or opens a picker when isSelect is set.
    public static void processData(final Context context, final DataKey key, final boolean isSelect, final String data_id, final CustomMaterialTextView edData, final OnCheckData onCheckData) {

        // TEXT has no picker, so a select request for it does nothing; in display mode the raw id
        // is both the shown text and the reported value.
        if (key.equals(DataKey.TEXT)) {
            if (!isSelect) {
                edData.setText(data_id);
                if (onCheckData != null) {
                    onCheckData.onResult(key, data_id);
                }
            }
            return;
        }

        if (key.equals(DataKey.DATE)) {
            if (isSelect) {
                // The picker starts from the field's current text. Its callback gives both a Date,
                // which is reported, and a formatted string, which is shown.
                DateTimeUtils.showDatePicker(context, edData.getText(), false, new DateTimeUtils.OnGetDatePickerResult() {
                    @Override
                    public void getResult(Date date, String sDate) {
                        edData.setText(sDate);
                        if (onCheckData != null) {
                            onCheckData.onResult(key, date);
                        }
                    }
                });
            } else {
                // Stored dates use the pattern yyyy-MM-dd, and the field shows them as dd/MM/yyyy.
                // The callback gets a Date parsed from the stored form, not the displayed one.
                edData.setText(DateTimeUtils.parseDateTime(data_id, "yyyy-MM-dd", "dd/MM/yyyy"));
                if (onCheckData != null) {
                    onCheckData.onResult(key, DateTimeUtils.convertString(data_id, "yyyy-MM-dd"));
                }
            }

            return;
        }

        if (key.equals(DataKey.DATETIME)) {
            if (isSelect) {
                // Same as the DATE picker but with the time flag set, so the chosen value carries
                // a time of day.
                DateTimeUtils.showDatePicker(context, edData.getText(), true, new DateTimeUtils.OnGetDatePickerResult() {
                    @Override
                    public void getResult(Date date, String sDate) {
                        edData.setText(sDate);
                        if (onCheckData != null) {
                            onCheckData.onResult(key, date);
                        }
                    }
                });
            } else {
                // Stored date-times use the pattern yyyy-MM-dd HH:mm:ss and are shown as
                // dd/MM/yyyy HH:mm:ss.
                edData.setText(DateTimeUtils.parseDateTime(data_id, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss"));
                if (onCheckData != null) {
                    onCheckData.onResult(key, DateTimeUtils.convertString(data_id, "yyyy-MM-dd HH:mm:ss"));
                }
            }
            return;
        }

        if (key.equals(DataKey.TRADE)) {
            // getTrades may answer at once from the cache or later after a network call, so the
            // field can be filled asynchronously. The return after this block only ends
            // processData, not the lookup.
            getTrades(new GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> data) {
                    if (!isSelect) {
                        // The first entry whose "id" equals data_id wins. If none matches, the
                        // field keeps its old text and onCheckData is not called.
                        for (JSONObject jsonObject : data) {
                            if (data_id.equals(UtilLibs.getStringInJsonObj(jsonObject, "id"))) {
                                String sTitle = UtilLibs.getStringInJsonObj(jsonObject, "title");
                                edData.setText(sTitle);
                                if (onCheckData != null) {
                                    onCheckData.onResult(key, jsonObject);
                                }
                                return;
                            }
                        }
                    } else {
                        // The field's hint doubles as the dialog title, and the searchable list is
                        // shown with descriptions, which trade entries carry.
                        showDialogSelect(context, key, true, true, edData.getHint(), data, edData, onCheckData);
                    }
                }
            });
            return;
        }

        if (key.equals(DataKey.PACKAGE_TYPE)) {
            // Package types follow the same cached-fetch, then match-or-pick flow as trades.
            getPackageTypes(new GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> data) {
                    if (!isSelect) {
                        for (JSONObject jsonObject : data) {
                            if (data_id.equals(UtilLibs.getStringInJsonObj(jsonObject, "id"))) {
                                String sTitle = UtilLibs.getStringInJsonObj(jsonObject, "title");
                                edData.setText(sTitle);
                                if (onCheckData != null) {
                                    onCheckData.onResult(key, jsonObject);
                                }
                                return;
                            }
                        }
                    } else {
                        showDialogSelect(context, key, true, true, edData.getHint(), data, edData, onCheckData);
                    }
                }
            });
            return;
        }

        if (key.equals(DataKey.CONTRACT_STATUS)) {
            // Contract statuses are built locally, so this branch runs synchronously, unlike the
            // fetched lists.
            final ArrayList<JSONObject> listData = getContractStatus();
            if (!isSelect) {
                for (JSONObject jsonObject : listData) {
                    if (data_id.equals(UtilLibs.getStringInJsonObj(jsonObject, "id"))) {
                        String sTitle = UtilLibs.getStringInJsonObj(jsonObject, "title");
                        edData.setText(sTitle);
                        if (onCheckData != null) {
                            onCheckData.onResult(key, jsonObject);
                        }
                        return;
                    }
                }
            } else {
                showDialogSelect(context, key, true, true, edData.getHint(), listData, edData, onCheckData);
            }
            return;
        }

        if (key.equals(DataKey.CITY)) {
            // Cities follow the same cached-fetch, then match-or-pick flow as trades.
            getCities(new GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> data) {
                    if (!isSelect) {
                        for (JSONObject jsonObject : data) {
                            if (data_id.equals(UtilLibs.getStringInJsonObj(jsonObject, "id"))) {
                                String sTitle = UtilLibs.getStringInJsonObj(jsonObject, "title");
                                edData.setText(sTitle);
                                if (onCheckData != null) {
                                    onCheckData.onResult(key, jsonObject);
                                }
                                return;
                            }
                        }
                    } else {
                        showDialogSelect(context, key, true, true, edData.getHint(), data, edData, onCheckData);
                    }
                }
            });
            return;
        }

        if (key.equals(DataKey.SERVER)) {
            // Builds a two-entry list in which id "1" maps to Common.domain_dev and id "2" to
            // Common.domain_live, so a stored server id of "2" displays the live domain.
            final ArrayList<JSONObject> listData = new ArrayList<>();
            listData.add(addJSONObject("1", Common.domain_dev));
            listData.add(addJSONObject("2", Common.domain_live));
            if (!isSelect) {
                for (JSONObject jsonObject : listData) {
                    if (data_id.equals(UtilLibs.getStringInJsonObj(jsonObject, "id"))) {
                        String sTitle = UtilLibs.getStringInJsonObj(jsonObject, "title");
                        edData.setText(sTitle);
                        if (onCheckData != null) {
                            onCheckData.onResult(key, jsonObject);
                        }
                        return;
                    }
                }
            } else {
                // Servers use the plain list dialog with a fixed "Server" title, not the
                // searchable one.
                showDialogSelect(context, key, false, "Server", listData, edData, onCheckData);
            }
            return;
        }
    }

    /**
     * Convenience overload that opens the dialog without descriptions.
     */
    public static void showDialogSelect(final Context context, final Object key, boolean isList, final String title, final ArrayList<JSONObject> listData, final CustomMaterialTextView edData, final OnCheckData onCheckData) {
        showDialogSelect(context, key, isList, false, title, listData, edData, onCheckData);
    }

    /**
     * Shows a list dialog over listData and, on a confirmed pick, writes the entry's title into
     * edData and passes key and the picked JSONObject to onCheckData.
     */
    public static void showDialogSelect(final Context context, final Object key,
                                         boolean isList, boolean isDescription, final String title,
                                         final ArrayList<JSONObject> listData,
                                         final CustomMaterialTextView edData, final OnCheckData onCheckData) {

        // Dropping focus before the dialog opens keeps the field from holding input focus while
        // the dialog is up.
        if (edData != null)
            edData.clearFocus();

        if (isList) {
            // Preselects the entry whose "title" equals the field's trimmed text. This works
            // because the field displays titles, not ids.
            int nSelected = UtilLibs.checkPosition(listData, edData.getText().toString().trim(), "title");
            DialogUtils.showDialogListSearch(context, title, listData, nSelected, isDescription, new DialogUtils.OnDialogDismissListener() {
                @Override
                public void onTask(boolean isTaskSuccess, Object data) {
                    // A cancelled dialog or a null selection leaves the field and callback
                    // untouched.
                    if (isTaskSuccess && data != null) {
                        JSONObject jsonObject = (JSONObject) data;
                        String sTitle = UtilLibs.getStringInJsonObj(jsonObject, "title");
                        edData.setText(sTitle);
                        if (onCheckData != null) {
                            onCheckData.onResult(key, data);
                        }
                    }
                }
            });
        } else {
            // The non-searchable variant uses the same title-based preselection.
            int nSelected = UtilLibs.checkPosition(listData, edData.getText().toString().trim(), "title");
            DialogUtils.showDialogList(context, title, listData, nSelected, new DialogUtils.OnDialogDismissListener() {
                @Override
                public void onTask(boolean isTaskSuccess, Object data) {
                    if (isTaskSuccess && data != null) {
                        JSONObject jsonObject = (JSONObject) data;
                        String sTitle = UtilLibs.getStringInJsonObj(jsonObject, "title");
                        edData.setText(sTitle);
                        if (onCheckData != null) {
                            onCheckData.onResult(key, data);
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds an id/title entry like addJSONObject, but if put throws it still returns the object,
     * possibly partly filled, instead of null.
     */
    static JSONObject parseToResult(String id, String title) {
        JSONObject result = new JSONObject();
        try {
            result.put("id", id);
            result.put("title", title);
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        return result;
    }

    /**
     * Builds a list entry with "id" and "title". A failed put is logged and yields null, which
     * callers add to their lists unchecked.
     */
    static JSONObject addJSONObject(String sID, String content) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", sID);
            jsonObject.put("title", content);
            return jsonObject;
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        return null;
    }

    /**
     * Same as the two-field form plus a "description" key, which the searchable dialog can show
     * when its description flag is set.
     */
    static JSONObject addJSONObject(String sID, String content, String desc) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", sID);
            jsonObject.put("title", content);
            jsonObject.put("description", desc);
            return jsonObject;
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        return null;
    }

    /**
     * Reverse lookup from a displayed title to its id. The first match wins when titles repeat,
     * and "" is returned when none matches.
     */
    public static String getId(ArrayList<JSONObject> listData, String sTitle) {
        for (JSONObject jsonObject : listData) {
            if (JsonUtils.getStringInJsonObj(jsonObject, "title").equals(sTitle))
                return JsonUtils.getStringInJsonObj(jsonObject, "id");
        }
        return "";
    }

    /**
     * Forward lookup from id to title. The first match wins, and "-" is returned when the id is
     * absent, so the result can go straight into a label.
     */
    public static String getContent(ArrayList<JSONObject> listData, String id) {
        for (JSONObject jsonObject : listData) {
            if (JsonUtils.getStringInJsonObj(jsonObject, "id").equals(id))
                return JsonUtils.getStringInJsonObj(jsonObject, "title");
        }
        return "-";
    }

    /**
     * Cache for trade entries shared by every caller. getTrades skips the network whenever it is
     * non-empty.
     */
    public static ArrayList<JSONObject> listTrade = new ArrayList<>();

    /**
     * Cache filled by getVocatives. It holds id, title and description entries.
     */
    public static ArrayList<JSONObject> listVocative = new ArrayList<>();

    /**
     * Cache filled by getCities.
     */
    public static ArrayList<JSONObject> listCity = new ArrayList<>();

    /**
     * Cache filled by getPackageTypes.
     */
    public static ArrayList<JSONObject> listPackageType = new ArrayList<>();

    /**
     * Cache filled by getDefaultMonths.
     */
    public static ArrayList<JSONObject> listDefaultMonth = new ArrayList<>();

    /**
     * Cache filled by getPaymentTypes.
     */
    public static ArrayList<JSONObject> listPaymentType = new ArrayList<>();

    /**
     * Cache filled by getTypeFunds.
     */
    public static ArrayList<JSONObject> listTypeFund = new ArrayList<>();

    /**
     * Callback for the list loaders. It is invoked only on a successful response, possibly with a
     * partly filled or empty list if parsing failed.
     */
    public interface GetConfigurationResult {
        void success(ArrayList<JSONObject> list);
    }

    /**
     * Returns a fresh list on each call. The ids are the status codes used in data, and the titles
     * are the Vietnamese labels shown to users.
     */
    public static ArrayList<JSONObject> getContractStatus() {
        ArrayList<JSONObject> result = new ArrayList<>();

        result.add(addJSONObject("DRAFT", "Nháp"));
        result.add(addJSONObject("WAIT_ACCEPTED", "Chờ xác minh"));
        result.add(addJSONObject("WAIT_PAYMENT", "Chờ thanh toán"));
        result.add(addJSONObject("TICKET_SUPPORT", "Hỗ trợ ticket"));
        result.add(addJSONObject("SUCCESS", "Thành công"));
        result.add(addJSONObject("FAILED", "Thất bại"));

        return result;
    }

    /**
     * Fixed status list for transfer receipts. DRAFT here carries a different label than in
     * getContractStatus, so the two lists are not interchangeable.
     */
    public static ArrayList<JSONObject> getTransferReceiptStatus() {
        ArrayList<JSONObject> result = new ArrayList<>();

        result.add(addJSONObject("DRAFT", "Chờ thanh toán"));
        result.add(addJSONObject("PENDING", "Chờ xử lý"));
        result.add(addJSONObject("COMPLETED", "Hoàn thành"));
        result.add(addJSONObject("CANCEL", "Đã hủy"));

        return result;
    }

    /**
     * Loads trades once per process. When the cache is non-empty, result gets the cached list
     * synchronously; otherwise it is called later from the network callback.
     */
    public static void getTrades(final GetConfigurationResult result) {
        if (listTrade.size() > 0) {
            if (result != null) {
                result.success(listTrade);
            }
            return;
        }

        // Two calls made before the first response each start a request. Each response clears and
        // refills the same list, so the last one to arrive decides its contents.
        Network.call().getTrades().enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject jsonObject) {
                // Clearing before parsing ensures a refetch replaces entries instead of appending
                // duplicates.
                listTrade.clear();
                try {
                    String content = JsonUtils.getStringInJsonObj(jsonObject, "content");
                    // The "content" field holds JSON text for an object whose values are the
                    // entries. The keys themselves are ignored, and iteration follows
                    // getListKeyInJson's order.
                    JSONObject object = new JSONObject(content);
                    ArrayList<String> listKey = JsonUtils.getListKeyInJson(object);
                    for (int i = 0; i < listKey.size(); i++) {
                        String key = listKey.get(i);
                        JSONObject obj = JsonUtils.getJSONObjectFromJSONObject(object, key);
                        // The response uses an upper-case "ID", which is copied into the
                        // lower-case "id" key that lookups and dialogs read.
                        String ID = JsonUtils.getStringInJsonObj(obj, "ID");
                        String title = JsonUtils.getStringInJsonObj(obj, "title");
                        String description = JsonUtils.getStringInJsonObj(obj, "description");
                        listTrade.add(addJSONObject(ID, title, description));
                    }
                } catch (Exception e) {
                    // A parse error stops the loop. Entries added before it stay in the cache and,
                    // since the list is then non-empty, are served on later calls without
                    // refetching.
                    DebugLog.loge(e);
                }
                if (result != null) {
                    result.success(listTrade);
                }
            }

            // On failure result is never called and the cache stays empty, so the next call tries
            // the network again.
            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {

            }
        });
    }

    /**
     * Loads vocatives with the same cache-first pattern as getTrades, keeping descriptions.
     */
    public static void getVocatives(final GetConfigurationResult result) {
        if (listVocative.size() > 0) {
            if (result != null) {
                result.success(listVocative);
            }
            return;
        }

        // A response for an object keyed by arbitrary ids is flattened into list entries.
        Network.call().getVocatives().enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject jsonObject) {
                listVocative.clear();
                try {
                    String content = JsonUtils.getStringInJsonObj(jsonObject, "content");
                    JSONObject object = new JSONObject(content);
                    ArrayList<String> listKey = JsonUtils.getListKeyInJson(object);
                    for (int i = 0; i < listKey.size(); i++) {
                        String key = listKey.get(i);
                        JSONObject obj = JsonUtils.getJSONObjectFromJSONObject(object, key);
                        String ID = JsonUtils.getStringInJsonObj(obj, "ID");
                        String title = JsonUtils.getStringInJsonObj(obj, "title");
                        String description = JsonUtils.getStringInJsonObj(obj, "description");
                        listVocative.add(addJSONObject(ID, title, description));
                    }
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
                if (result != null) {
                    result.success(listVocative);
                }
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {

            }
        });
    }

    /**
     * Loads cities with the cache-first pattern, keeping only id and title.
     */
    public static void getCities(final GetConfigurationResult result) {
        if (listCity.size() > 0) {
            if (result != null) {
                result.success(listCity);
            }
            return;
        }

        Network.call().getCities().enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject jsonObject) {
                listCity.clear();
                try {
                    String content = JsonUtils.getStringInJsonObj(jsonObject, "content");
                    JSONObject object = new JSONObject(content);
                    ArrayList<String> listKey = JsonUtils.getListKeyInJson(object);
                    for (int i = 0; i < listKey.size(); i++) {
                        String key = listKey.get(i);
                        JSONObject obj = JsonUtils.getJSONObjectFromJSONObject(object, key);
                        String ID = JsonUtils.getStringInJsonObj(obj, "ID");
                        String title = JsonUtils.getStringInJsonObj(obj, "title");
                        // City entries carry no description, unlike trades and vocatives.
                        listCity.add(addJSONObject(ID, title));
                    }
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
                if (result != null) {
                    result.success(listCity);
                }
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {

            }
        });
    }

    /**
     * Districts are not cached. Each call fetches the list for the given province id and returns a
     * new list, so results for different provinces never mix.
     */
    public static void getDistricts(String province_id, final GetConfigurationResult result) {
        Network.call().getDistricts(province_id).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject jsonObject) {
                ArrayList<JSONObject> listResult = new ArrayList<>();
                try {
                    String content = JsonUtils.getStringInJsonObj(jsonObject, "content");
                    JSONObject object = new JSONObject(content);
                    ArrayList<String> listKey = JsonUtils.getListKeyInJson(object);
                    for (int i = 0; i < listKey.size(); i++) {
                        String key = listKey.get(i);
                        JSONObject obj = JsonUtils.getJSONObjectFromJSONObject(object, key);
                        String ID = JsonUtils.getStringInJsonObj(obj, "ID");
                        String title = JsonUtils.getStringInJsonObj(obj, "title");
                        listResult.add(addJSONObject(ID, title));
                    }
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
                if (result != null) {
                    result.success(listResult);
                }
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {

            }
        });
    }

    /**
     * Wards are also uncached and scoped by the given district id, with the same object-of-objects
     * parsing as getDistricts.
     */
    public static void getWards(String district_id, final GetConfigurationResult result) {
        Network.call().getWards(district_id).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject jsonObject) {
                ArrayList<JSONObject> listResult = new ArrayList<>();

                try {
                    String content = JsonUtils.getStringInJsonObj(jsonObject, "content");
                    JSONObject object = new JSONObject(content);
                    ArrayList<String> listKey = JsonUtils.getListKeyInJson(object);
                    for (int i = 0; i < listKey.size(); i++) {
                        String key = listKey.get(i);
                        JSONObject obj = JsonUtils.getJSONObjectFromJSONObject(object, key);
                        String ID = JsonUtils.getStringInJsonObj(obj, "ID");
                        String title = JsonUtils.getStringInJsonObj(obj, "title");
                        listResult.add(addJSONObject(ID, title));
                    }
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
                if (result != null) {
                    result.success(listResult);
                }
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {

            }
        });
    }

    /**
     * Loads package types once with the cache-first pattern.
     */
    public static void getPackageTypes(final GetConfigurationResult result) {
        if (listPackageType.size() > 0) {
            if (result != null) {
                result.success(listPackageType);
            }

            return;
        }

        Network.call().getPackageTypes().enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject jsonObject) {
                listPackageType.clear();
                try {
                    String content = JsonUtils.getStringInJsonObj(jsonObject, "content");
                    // Here "content" is a JSON array rather than an object, so entries are read by
                    // index.
                    JSONArray packageTypes = new JSONArray(content);

                    for (int i = 0; i < packageTypes.length(); i++) {
                        JSONObject object = JsonUtils.getJSONObjectFromJSONArray(packageTypes, i);
                        String ID = JsonUtils.getStringInJsonObj(object, "ID");
                        String title = JsonUtils.getStringInJsonObj(object, "title");
                        listPackageType.add(addJSONObject(ID, title));
                    }

                } catch (Exception e) {
                    DebugLog.loge(e);
                }
                if (result != null) {
                    result.success(listPackageType);
                }
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {

            }
        });
    }

    /**
     * Loads default month options once. The response is an array of entries with ID and title.
     */
    public static void getDefaultMonths(final GetConfigurationResult result) {
        if (listDefaultMonth.size() > 0) {
            if (result != null) {
                result.success(listDefaultMonth);
            }
            return;
        }

        Network.call().getDefaultMonths().enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject jsonObject) {
                listDefaultMonth.clear();
                try {
                    String content = JsonUtils.getStringInJsonObj(jsonObject, "content");
                    JSONArray months = new JSONArray(content);
                    for (int i = 0; i < months.length(); i++) {
                        JSONObject object = JsonUtils.getJSONObjectFromJSONArray(months, i);
                        String ID = JsonUtils.getStringInJsonObj(object, "ID");
                        String title = JsonUtils.getStringInJsonObj(object, "title");
                        listDefaultMonth.add(addJSONObject(ID, title));
                    }
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
                if (result != null) {
                    result.success(listDefaultMonth);
                }
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {

            }
        });
    }

    /**
     * Fetches products for a trade and package type without caching. The entries are the raw
     * objects under "packages", not normalised id/title pairs, so the lookup helpers and dialogs
     * here cannot read them directly.
     */
    public static void getServiceProducts(String trade_id, String package_type, final GetConfigurationResult result) {
        Network.call().getServiceProducts(trade_id, package_type).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject jsonObject) {
                ArrayList<JSONObject> listProduct = new ArrayList<>();
                try {
                    String content = JsonUtils.getStringInJsonObj(jsonObject, "content");
                    JSONObject objData = new JSONObject(content);

                    // "content" is parsed as an object, and only its "packages" member is used.
                    // Each value of that member becomes one list item.
                    JSONObject packages = JsonUtils.getJSONObjectFromJSONObject(objData, "packages");

                    ArrayList<String> listKey = JsonUtils.getListKeyInJson(packages);
                    for (int i = 0; i < listKey.size(); i++) {
                        String key = listKey.get(i);
                        listProduct.add(JsonUtils.getJSONObjectFromJSONObject(packages, key));
                    }
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
                if (result != null) {
                    result.success(listProduct);
                }
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {

            }
        });
    }


    /**
     * Loads payment types once. The response is parsed as an object of entries like trades,
     * without descriptions.
     */
    public static void getPaymentTypes(final GetConfigurationResult result) {
        if (listPaymentType.size() > 0) {
            if (result != null) {
                result.success(listPaymentType);
            }
            return;
        }

        Network.call().getPaymentTypes().enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject jsonObject) {
                listPaymentType.clear();
                try {
                    String content = JsonUtils.getStringInJsonObj(jsonObject, "content");
                    JSONObject object = new JSONObject(content);
                    ArrayList<String> listKey = JsonUtils.getListKeyInJson(object);
                    for (int i = 0; i < listKey.size(); i++) {
                        String key = listKey.get(i);
                        JSONObject obj = JsonUtils.getJSONObjectFromJSONObject(object, key);
                        String ID = JsonUtils.getStringInJsonObj(obj, "ID");
                        String title = JsonUtils.getStringInJsonObj(obj, "title");
                        listPaymentType.add(addJSONObject(ID, title));
                    }
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
                if (result != null) {
                    result.success(listPaymentType);
                }
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {

            }
        });
    }

    /**
     * Loads fund types once from an array-shaped "content", like getPackageTypes.
     */
    public static void getTypeFunds(final GetConfigurationResult result) {
        if (listTypeFund.size() > 0) {
            if (result != null) {
                result.success(listTypeFund);
            }
            return;
        }

        Network.call().getTypeFunds().enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject jsonObject) {
                listTypeFund.clear();
                try {
                    String content = JsonUtils.getStringInJsonObj(jsonObject, "content");
                    JSONArray typeFunds = new JSONArray(content);

                    for (int i = 0; i < typeFunds.length(); i++) {
                        JSONObject object = JsonUtils.getJSONObjectFromJSONArray(typeFunds, i);
                        String sID = JsonUtils.getStringInJsonObj(object, "ID");
                        String sTitle = JsonUtils.getStringInJsonObj(object, "title");
                        listTypeFund.add(addJSONObject(sID, sTitle));
                    }

                } catch (Exception e) {
                    DebugLog.loge(e);
                }
                if (result != null) {
                    result.success(listTypeFund);
                }
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {

            }
        });
    }

    /**
     * Fetches banks on every call with no cache. A new list is built from an array of ID/title
     * entries and handed to result.
     */
    public static void getBanks(final GetConfigurationResult result) {
        Network.call().getBanks().enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject jsonObject) {
                ArrayList<JSONObject> listBank = new ArrayList<>();
                try {
                    String content = JsonUtils.getStringInJsonObj(jsonObject, "content");
                    JSONArray jsonArray = new JSONArray(content);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = JsonUtils.getJSONObjectFromJSONArray(jsonArray, i);
                        String sID = JsonUtils.getStringInJsonObj(obj, "ID");
                        String sTitle = JsonUtils.getStringInJsonObj(obj, "title");
                        listBank.add(addJSONObject(sID, sTitle));
                    }
                } catch (Exception e) {
                    DebugLog.loge(e);
                }

                if (result != null) {
                    result.success(listBank);
                }
            }

            // As with the other loaders, a failed request produces no callback at all.
            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {

            }
        });
    }
}
