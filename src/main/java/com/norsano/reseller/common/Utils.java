/*
 * Gathers static helpers used across the app's screens: user messages, HTTP error handling,
 * launching activities with extras, image loading, keyboard hiding, animations, browser launch and
 * logging setup. Messages go through showToast, which shows a one-button dialog while showPopup is
 * true and a plain toast otherwise. checkError(Context, Call, ErrorR) branches on the HTTP status.
 * A 500 shows a generic message in release builds and otherwise mails the request URL, body and
 * response. A 401 forces logout and a return to sign-in, and any other status shows the server's
 * "message" field. The image helpers turn relative paths into full URLs under Network.BaseUrl
 * before loading them.
 */
package com.norsano.reseller.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.nmd.utility.DebugLog;
import com.nmd.utility.JsonUtils;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.UtilityMain;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.reseller.R;
import com.norsano.reseller.activity.SignInActivity;
import com.norsano.reseller.service.Network;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.Iterator;

import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONObject;

import retrofit2.Call;

public class Utils {
    /**
     * Picks how showToast displays text: true shows a dialog, false a toast; it is static and
     * package-visible, so any class in this package changes the behaviour for all callers.
     */
    static boolean showPopup = true;

    /**
     * Always returns false as written and logs that value, so upLog always takes its first branch.
     */
    public static boolean isDebuggable() {
        boolean debuggable = false;
        DebugLog.loge(debuggable);
        return debuggable;
    }

    /**
     * Sets up the logging utility in one of two configurations chosen by isDebuggable; crash
     * recording is off in both, and debug-level output is switched on only in the second branch.
     */
    public static void upLog(Context context) {
        if (!isDebuggable()) {
            UtilityMain.Builder builder = new UtilityMain.Builder(context);
            builder.setRecordLog(false);

            builder.setCRASH_RECORD(false);

            builder.build().start();
            UtilityMain.checkLog(1000000);
        } else {

            UtilityMain.Builder builder = new UtilityMain.Builder(context);
            builder.setRecordLog(true);
            builder.setCRASH_RECORD(false);
            builder.setDEBUG_D(true);
            builder.setDEBUG_E(true);
            builder.setDEBUG_N(false);
            builder.setBUILDDAY("20200601");
            builder.build().start();
            UtilityMain.checkLog(100000);
        }
    }

    /**
     * The dialog path passes an empty title, the content as the message and a listener that does
     * nothing, so dismissing it has no side effect.
     */
    public static void showToast(Context context, String content) {
        if (showPopup) {
            DialogUtils.showAlertDialogButtonClicked(context, "", content, "OK", new DialogUtils.OnDialogDismissListener() {
                @Override
                public void onTask(boolean isTaskSuccess, Object object) {
                }
            });
        } else
            UtilLibs.showToast(context, content);
    }

    /**
     * This overload passes the content as the dialog title and an empty message, unlike the
     * four-argument version below.
     */
    public static AlertDialog showToastPopup(Context context, String content, DialogUtils.OnDialogDismissListener lisDismiss) {
        return DialogUtils.showAlertDialogButtonClicked(context, content, "", "OK",
                lisDismiss);
    }

    public static AlertDialog showToastPopup(Context context, String title, String content, DialogUtils.OnDialogDismissListener lisDismiss) {
        return DialogUtils.showAlertDialogButtonClicked(context, title, content, "OK",
                lisDismiss);
    }

    /**
     * Returns true and shows a message when the field is empty. The message is the hint with every
     * " *" removed plus a suffix chosen by the field's select flag, so a hint of "Email *" starts
     * the message with "Email".
     */
    public static boolean checkEmpty(Context context, CustomMaterialTextView textField) {
        if (textField.getText().isEmpty()) {
            showToast(context, textField.getHint().replaceAll(" \\*", "") + " chưa được" + (textField.select ? " chọn!" : " nhập!"));
            return true;
        }
        return false;
    }

    /**
     * The request is used only in the 500 branch when mail is sent; the 401 branch ignores it, and
     * every other status falls through to the content-based checkError.
     */
    public static void checkError(Context context, Call call, ErrorR errorR) {
        if (errorR.getCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // Release builds show only the generic error string; other builds open an error mail
            // holding the URL, the body from bodyToString and the server response.
            if(Common.release_publish())
                showToast(context, context.getResources().getString(R.string.error_expected));
            else
                DialogUtils.sendErrorMail(context, call.request().url().toString(), bodyToString(call), errorR.getContent());
        } else if(errorR.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED){
            // The returned dialog is made non-cancelable, so the logout below runs only through
            // the dialog's own button.
            showToastPopup(context, "", "Phiên đăng nhập đã hết hạn! Vui lòng đăng nhập lại.", new DialogUtils.OnDialogDismissListener() {
                @Override
                public void onTask(boolean isTaskSuccess, Object object) {
                    // Logout runs only when the listener reports success, that is, when the button
                    // was used.
                    if (isTaskSuccess) {
                        // Fire-and-forget server logout carrying the stored FCM token; both
                        // callbacks are empty, so local sign-out goes ahead whatever the server
                        // answers.
                        Network.call().logout(SharedPreference.get(context, Common.Keys.FCM_TOKEN, "")).enqueue(new JsonCallback<JsonElement>() {
                            @Override
                            public void onFailed(Call<JsonElement> call, ErrorR errorR) {
                            }

                            @Override
                            public void onSuccess(int statusCode, JSONObject result) {
                            }
                        });
                        // Clears the stored password and access token so the app can no longer
                        // sign in again automatically with them.
                        SharedPreference.set(context, Common.Keys.PASSWORD, "");
                        SharedPreference.set(context, Common.Keys.APP_ACCESS_TOKEN, "");
                        Intent intent = new Intent(context, SignInActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes every existing activity,
                        // leaving the sign-in screen as the only one in the task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Bundle bundle = new Bundle();
                        // The sign-in screen receives showSplash set to "NO".
                        bundle.putString("showSplash", "NO");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        ((Activity)context).finish();
                    }
                }
            }).setCancelable(false);

        } else checkError(context, errorR.getContent());
    }

    /**
     * GET requests return an empty string without touching the body; for other methods any failure
     * while reading the request yields "did not work".
     */
    public static String bodyToString(final Call call) {
        if(call.request().method().toLowerCase().equals("get")) return "";
        try {
            return bodyToString(call.request().body());
        } catch (final Exception e) {
            return "did not work";
        }
    }

    /**
     * Serialises the body into an okio Buffer and decodes it as UTF-8; a null body gives an empty
     * string and a write failure gives "did not work".
     */
    public static String bodyToString(final RequestBody body) {
        try {
            final Buffer buffer = new Buffer();
            if (body != null)
                body.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final Exception e) {
            return "did not work";
        }
    }

    /**
     * Shows the server's "message" field when the content is JSON that has one, and the generic
     * error string otherwise. For example, content {"message":"Invalid"} shows "Invalid", while
     * empty or non-JSON content shows the default.
     */
    public static void checkError(Context context, String content) {
        String message = "";
        if (!content.isEmpty()) {
            try {
                JSONObject jOb = new JSONObject(content);
                message = UtilLibs.getStringInJsonObj(jOb, "message");
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }
        showToast(context, message.isEmpty() ? context.getResources().getString(R.string.error_expected) : message);
    }

    public static void startActivity(Activity context, Class<?> activityClass, JSONObject jsonObject) {
        startActivity(context, activityClass, jsonObject, null);
    }

    /**
     * Each top-level key of the JSON object becomes a String extra, so the started screen reads
     * them back with getBundleData or getString.
     */
    public static void startActivity(Activity context, Class<?> activityClass, JSONObject jsonObject, Integer requestCode) {
        Intent intent = new Intent(context, activityClass);
        if (jsonObject != null) {
            Bundle bundle = new Bundle();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                bundle.putString(key, JsonUtils.getStringInJsonObj(jsonObject, key));
            }
            intent.putExtras(bundle);
        }
        // A non-null request code starts the activity for a result, so the caller's result
        // callback receives that code.
        if (requestCode != null)
            context.startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }

    /**
     * Returns an empty string when there are no extras or the key is absent; String.valueOf turns
     * extras of any type into text.
     */
    public static String getBundleData(Activity context, String key) {
        String data = "";
        Intent intent = context.getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null && extras.get(key) != null) {
            data = String.valueOf(extras.get(key));
        }
        return data;
    }

    /**
     * url must be non-null. Any URL not starting with "http" (so neither http nor https) is
     * treated as relative, so "img/a.png" becomes BaseUrl + "/img/a.png". Picasso shows a
     * transparent placeholder while loading and the given drawable on failure.
     */
    public static void displayImage(ImageView imageView, String url, int idDrawsableError) {
        if (!url.startsWith("http"))
            url = Network.BaseUrl + "/" + url;
        Picasso.get().
                load(url).
                placeholder(R.drawable.transparent_image).
                error(idDrawsableError).
                into(imageView);
    }

    /**
     * Same URL rule as the Picasso version, but loads through Glide tied to the given Context.
     */
    public static void displayImage(Context context, ImageView imageView, String url, int idDrawsableError) {
        if (!url.startsWith("http"))
            url = Network.BaseUrl + "/" + url;
        Glide.with(context).
                load(url).
                placeholder(R.drawable.transparent_image).
                error(idDrawsableError).
                into(imageView);
    }

    /**
     * Logs the resolved URL and uses the transparent image for both the placeholder and the error
     * state.
     */
    public static void displayImage(ImageView imageView, String url) {
        if (!url.startsWith("http"))
            url = Network.BaseUrl + "/" + url;
        DebugLog.loge(url);
        Picasso.get().
                load(url).
                placeholder(R.drawable.transparent_image).
                error(R.drawable.transparent_image).
                into(imageView);
    }

    /**
     * Resizes to 230 by 330 pixels, and onlyScaleDown stops images that are already smaller from
     * being enlarged.
     */
    public static void displayScaleImage(ImageView imageView, String url) {
        if (!url.startsWith("http"))
            url = Network.BaseUrl + "/" + url;
        Picasso.get().
                load(url).
                placeholder(R.drawable.transparent_image).
                error(R.drawable.transparent_image).
                resize(230, 330).
                onlyScaleDown().
                into(imageView);
    }

    public static void displayImage(ImageView imageView, File fileImage) {
        Picasso.get().
                load(fileImage).
                placeholder(R.drawable.transparent_image).
                error(R.drawable.transparent_image).
                into(imageView);
    }

    public static void displayImage(ImageView imageView, int resourceId) {
        Picasso.get().
                load(resourceId).
                placeholder(R.drawable.transparent_image).
                error(R.drawable.transparent_image).
                into(imageView);
    }

    /**
     * A null EditText is ignored; the Context must be an Activity, and a failed cast or lookup is
     * only logged.
     */
    public static void hideKeyboard(Context context, EditText editText) {
        if (editText != null) {
            try {
                InputMethodManager inputManager = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }
    }

    /**
     * showView is reset to alpha 0 before it fades in, so a view faded out earlier by this method
     * becomes visible again. hideView fades over a fixed 300 ms whatever time is passed in.
     */
    public static void showViewFadeAnimation(View showView, View hideView, long time) {
        showView.setVisibility(View.VISIBLE);
        showView.setAlpha(0f);
        showView.animate().
                alpha(1.0f).
                setDuration(time).
                setInterpolator(new DecelerateInterpolator());

        if (hideView != null) {
            hideView.animate().alpha(0.0f).setDuration(300).setInterpolator(new DecelerateInterpolator())
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // Setting GONE once the fade ends stops the hidden view from taking
                            // layout space or receiving touches.
                            hideView.setVisibility(View.GONE);
                        }});
        }
    }

    public static void openWebsite(Context context, String url) {
        if (!url.isEmpty()) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                context.startActivity(browserIntent);
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }
    }

    /**
     * Rotates from one angle to another in degrees around the view's top-left corner. With a
     * repeat count of 0 the animation plays once, and fillAfter keeps the final angle after it
     * ends. The Animation is returned so the caller can control or cancel it.
     */
    public static Animation rotateView(View view, float from, float to, long time) {
        Animation rotate = new RotateAnimation(from, to);
        rotate.setDuration(time);
        rotate.setRepeatCount(0);
        rotate.setRepeatMode(Animation.REVERSE);
        rotate.setFillAfter(true);
        view.setAnimation(rotate);
        return rotate;
    }
}
