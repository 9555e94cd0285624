// Stand-in replacement of the outside library com.nmd.utility (no registry serves it), written from the
// app's calls: null-tolerant reads of org.json values, and Gson conversions of stored JSON.
package com.nmd.utility;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Returns "" for a null object, a missing key or a JSON null. A nested object or array comes
     * back as its JSON text, and a number as its text, e.g. 1500000 gives "1500000".
     */
    public static String getStringInJsonObj(JSONObject object, String key) {
        if (object == null || object.isNull(key)) return "";
        return object.optString(key);
    }

    /**
     * Returns null for a null object, a missing key, or a value that is not an object.
     */
    public static JSONObject getJSONObjectFromJSONObject(JSONObject object, String key) {
        return object == null ? null : object.optJSONObject(key);
    }

    /**
     * Never returns null: a null object, a missing key or a value that is not an array gives an
     * empty array.
     */
    public static JSONArray getJSONArrayFromJSONObject(JSONObject object, String key) {
        JSONArray array = object == null ? null : object.optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    /**
     * Returns null when the item at index is missing or is not an object.
     */
    public static JSONObject getJSONObjectFromJSONArray(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }

    /**
     * The object items of the array, in order; other items are skipped.
     */
    public static ArrayList<JSONObject> parseJSONArrayToArrayListJSON(JSONArray array) {
        ArrayList<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) list.add(object);
        }
        return list;
    }

    /**
     * The keys in the object's order; empty for a null object.
     */
    public static ArrayList<String> getListKeyInJson(JSONObject object) {
        ArrayList<String> keys = new ArrayList<>();
        if (object != null) {
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) keys.add(iterator.next());
        }
        return keys;
    }

    /**
     * A put that cannot throw: a failure is logged and the object is left as it was.
     */
    public static void putObject(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * Reads a query string such as "keyword=abc&status=2" (no URL decoding) into
     * {"keyword":"abc","status":"2"}. "" gives an empty object; a pair without "=" gets "".
     */
    public static JSONObject parseQueryToJson(String query) {
        JSONObject object = new JSONObject();
        if (query == null || query.isEmpty()) return object;
        for (String pair : query.split("&")) {
            int index = pair.indexOf('=');
            if (index < 0) putObject(object, pair, "");
            else putObject(object, pair.substring(0, index), pair.substring(index + 1));
        }
        return object;
    }

    /**
     * Gson conversion of json into an instance of type. Returns null for "" or for JSON that does
     * not convert.
     */
    public static Object toObject(String json, Class<?> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            DebugLog.loge(e);
            return null;
        }
    }

    /**
     * Gson conversion of a JSON array into a list of type. Returns an empty list when json does
     * not convert.
     */
    public static <T> List<T> toListFromJSONArray(String json, Class<T> type) {
        try {
            List<T> list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
            if (list != null) return list;
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        return new ArrayList<>();
    }
}
