// Stand-in replacement of the outside library com.nmd.utility (no registry serves it), written from the
// app's calls: number parsing and Vietnamese currency text, search helpers, keyboard, toast and small
// view effects, and the JSON reads that JsonUtils also offers.
package com.nmd.utility;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class UtilLibs {

    public interface OnExecuteMethod {
        void executeMethod();
    }

    /**
     * Runs method on the main thread after delay milliseconds.
     */
    public static void delayRun(long delay, final OnExecuteMethod method) {
        new Handler(Looper.getMainLooper()).postDelayed(method::executeMethod, delay);
    }

    /**
     * "" or text that is not a number gives 0; a decimal is cut to its whole part ("12.7" gives
     * 12).
     */
    public static int parseInt(String value) {
        return (int) parseDouble(value);
    }

    /**
     * "" or text that is not a number gives 0.
     */
    public static double parseDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Vietnamese amount text: "." groups thousands and "," marks decimals, e.g. "1500000" and
     * "1500000.0" give "1.500.000", "1234.5" gives "1.234,5". Text that is not a number, such as
     * "", is returned as it is.
     */
    public static String formatCurrency(String value) {
        try {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
            symbols.setGroupingSeparator('.');
            symbols.setDecimalSeparator(',');
            return new DecimalFormat("#,##0.##", symbols).format(Double.parseDouble(value.trim()));
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * Drops the Vietnamese diacritics, so "Hà Nội" and "Đà Nẵng" give "Ha Noi" and "Da Nang".
     */
    public static String removeAccents(String value) {
        return Normalizer.normalize(value, Normalizer.Form.NFD).replaceAll("\\p{M}", "")
                .replace('đ', 'd').replace('Đ', 'D');
    }

    public static boolean validateEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * The index of the first item whose key equals value, or -1.
     */
    public static int checkPosition(ArrayList<JSONObject> list, String value, String key) {
        for (int i = 0; i < list.size(); i++) {
            if (JsonUtils.getStringInJsonObj(list.get(i), key).equals(value)) return i;
        }
        return -1;
    }

    /**
     * Restyles the first occurrence of part in the view's current text: colour (e.g. "#182537"),
     * size in sp (0 keeps the size) and a Typeface style (1 is bold). Nothing changes when part is
     * not in the text.
     */
    public static void styleText(TextView textView, String part, String color, float size, int style) {
        String text = textView.getText().toString();
        int start = text.indexOf(part);
        if (part.isEmpty() || start < 0) return;
        int end = start + part.length();
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (size > 0)
            spannable.setSpan(new AbsoluteSizeSpan((int) size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * Shrinks the view to scale over downDuration ms, then brings it back over upDuration ms.
     */
    public static void startScaleViewAnimation(final View view, float scale, final long downDuration, final long upDuration) {
        view.animate().scaleX(scale).scaleY(scale).setDuration(downDuration)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(upDuration));
    }

    public static void showToast(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    public static void hiddenSofwareKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static String getStringInJsonObj(JSONObject object, String key) {
        return JsonUtils.getStringInJsonObj(object, key);
    }

    public static JSONArray getJSONArrayFromJSONObject(JSONObject object, String key) {
        return JsonUtils.getJSONArrayFromJSONObject(object, key);
    }

    public static JSONObject getJSONObjectFromJSONArray(JSONArray array, int index) {
        return JsonUtils.getJSONObjectFromJSONArray(array, index);
    }

    public static void putObject(JSONObject object, String key, Object value) {
        JsonUtils.putObject(object, key, value);
    }
}
