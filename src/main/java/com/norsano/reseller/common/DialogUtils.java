/*
 * Builds and shows the app's dialogs: one tracked progress dialog, bottom-sheet pick lists with
 * and without live search, alert and text-input dialogs, and an error-report prompt that hands a
 * log to an email app. Results go back through OnDialogDismissListener.onTask. A choice reports
 * true with a value, and closing reports false with null, so a choice is followed by a second
 * false call from the dismiss listener. The progress dialog is kept in CacheData, so each new one
 * first closes the previous one. Searchable lists filter a copy of the input with searchList,
 * delaying the search for lists over 50 items.
 */
package com.norsano.reseller.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ShareCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.norsano.reseller.R;
import com.norsano.reseller.adapter.DialogListAdapter;
import com.norsano.reseller.databinding.DialogInputViewBinding;
import com.norsano.reseller.databinding.DialogListViewBinding;
import com.norsano.reseller.databinding.DialogSearchListViewBinding;

import java.util.ArrayList;

import org.json.JSONObject;

public class DialogUtils {
    /**
     * Holds the pending delayed search so the next keystroke can cancel it. Because it is static,
     * typing in one search dialog also cancels a search still pending from another.
     */
    static Handler hSearching;
    static Runnable rSearching;

    /**
     * Dismisses the stored dialog only if it is still showing, but clears the reference in either
     * case, so a dialog the user already closed is forgotten too. If an exception is thrown, it is
     * logged and the reference stays in place.
     */
    public static void dismissCurrentDialog() {
        try {
            if (CacheData.getInstant().getCurrentDialog() != null) {
                if (CacheData.getInstant().getCurrentDialog().isShowing()) {
                    CacheData.getInstant().getCurrentDialog().dismiss();
                }
                CacheData.getInstant().setCurrentDialog(null);
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    public static void showProgressDialog(Context context) {
        showProgressDialog(context, "");
    }

    public static void showProgressDialog(Context context, String strMessage) {
        // Closing the earlier dialog first keeps at most one progress dialog tracked. The new
        // dialog is cancelable and is stored even when show throws.
        dismissCurrentDialog();
        ProgressDialog dialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
        dialog.setCancelable(true);
        dialog.setMessage(strMessage);
        try {
            dialog.show();
        } catch (Exception e) {
            DebugLog.loge(e.getMessage());
        }
        CacheData.getInstant().setCurrentDialog(dialog);
    }

    /**
     * Changes the text only while the tracked dialog is showing; otherwise, or on any exception,
     * nothing happens.
     */
    public static void setProgressDialogMessage(String message) {
        try {
            if (CacheData.getInstant().getCurrentDialog() != null && CacheData.getInstant().getCurrentDialog().isShowing()) {
                CacheData.getInstant().getCurrentDialog().setMessage(message);
            }
        } catch (Exception e) {
        }
    }

    public interface OnDialogDismissListener {
        /**
         * isTaskSuccess is true when a choice was made, with the item, button code or text in obj.
         * It is false with obj null on cancel or dismiss.
         */
        void onTask(boolean isTaskSuccess, Object obj);
    }

    public static void showDialogList(final Context context, final ArrayList<JSONObject> arrayList, final int selected, final DialogUtils.OnDialogDismissListener callback) {
        showDialogList(context, "", arrayList, selected, callback);
    }

    public static void showDialogList(final Context context, String title, final ArrayList<JSONObject> arrayList, final int selected, final DialogUtils.OnDialogDismissListener callback) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        final DialogListViewBinding binding = DialogListViewBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());

        // Copies the window's current attributes so that only the width changes; the width is the
        // screen width stored in preferences, or 0 if none was stored.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH, 0);
        dialog.getWindow().setAttributes(layoutParams);

        // Mark the item at the selected position
        int i = 0;
        // Writes the string "true" or "false" into each caller's JSONObject, so the flags stay set
        // after the dialog. With selected = 2 and four items, only the third is marked, and -1
        // marks none. An exception stops the marking of the remaining items.
        if (arrayList != null) {
            try {
                for (JSONObject item : arrayList) {
                    if (i == selected) {
                        item.put("selected", "true");
                    } else {
                        item.put("selected", "false");
                    }
                    i++;
                }
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }

        // A blank title falls back to the app name; otherwise each space followed by an asterisk
        // is removed, so "Customer *" shows as "Customer".
        binding.tvTitle.setText(title.trim().isEmpty() ? context.getResources().getString(R.string.app_name) : title.replaceAll(" \\*", ""));
        // The empty-data text shows for a null or empty list, and a null list gets an empty
        // adapter list.
        binding.tvEmptyData.setVisibility(arrayList != null && arrayList.size() > 0 ? View.GONE : View.VISIBLE);
        binding.tvTitleNote.setVisibility(View.GONE);
        final DialogListAdapter adapter = new DialogListAdapter(context, arrayList == null ? new ArrayList<>() : arrayList, false);
        binding.lstView.setAdapter(adapter);

        // position indexes arrayList directly, because this adapter shows it unfiltered.
        // Dismissing here also fires the dismiss listener set below, so the callback gets
        // onTask(false, null) after the chosen item.
        binding.lstView.setOnItemClickListener((adapterView, view, position, l) -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onTask(true, arrayList.get(position));
            }
        });
        binding.btnClose.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        try {
            dialog.show();
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        // Listeners are attached after show. A cancel by back press or outside touch is followed
        // by a dismiss, so the callback hears false twice.
        dialog.setOnCancelListener(dialogInterface -> {
            callback.onTask(false, null);
        });
        dialog.setOnDismissListener(dialogInterface -> {
            callback.onTask(false, null);
        });
    }

    public static void showDialogListSearch(final Context context, final ArrayList<JSONObject> arrayList, final int selected, final DialogUtils.OnDialogDismissListener callback) {
        showDialogListSearch(context, "", arrayList, selected, false, callback);
    }

    public static void showDialogListSearch(final Context context, String title, final ArrayList<JSONObject> arrayList, final int selected, final DialogUtils.OnDialogDismissListener callback) {
        showDialogListSearch(context, title, arrayList, selected, false, callback);
    }

    /**
     * Same sheet as showDialogList plus a search box. showDescription is handed to
     * DialogListAdapter, and searching also matches each item's "description" field.
     */
    public static void showDialogListSearch(final Context context, String title, final ArrayList<JSONObject> arrayList, final int selected, boolean showDescription, final DialogUtils.OnDialogDismissListener callback) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        final DialogSearchListViewBinding binding = DialogSearchListViewBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH, 0);
        dialog.getWindow().setAttributes(layoutParams);

        binding.tvTitle.setText(title.trim().isEmpty() ? context.getResources().getString(R.string.app_name) : title.replaceAll(" \\*", ""));
        binding.tvEmptyData.setVisibility(arrayList.size() > 0 ? View.GONE : View.VISIBLE);
        int i = 0;
        if (arrayList != null) {
            try {
                for (JSONObject item : arrayList) {
                    if (i == selected) {
                        item.put("selected", "true");
                    } else {
                        item.put("selected", "false");
                    }
                    i++;
                }
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }

        // The adapter works on this copy, which holds the same JSONObjects; filtering clears and
        // refills it, while arrayList stays the unfiltered source for every search.
        final ArrayList<JSONObject> arrayListTmp = new ArrayList<>();
        arrayListTmp.addAll(arrayList);
        final DialogListAdapter adapter = new DialogListAdapter(context, arrayList == null ? new ArrayList<>() : arrayListTmp, showDescription);
        binding.lstView.setAdapter(adapter);

        // position refers to the filtered copy, so the item is taken from arrayListTmp. After
        // filtering to two matches, position 1 is the second match, not the second original item.
        binding.lstView.setOnItemClickListener((adapterView, view, position, l) -> {
            Utils.hideKeyboard(context, binding.edtSearch.editText);
            dialog.dismiss();
            if (callback != null) {
                callback.onTask(true, arrayListTmp.get(position));
            }
        });
        // Returning false keeps the field's default handling of the action. The search key only
        // hides the keyboard, since filtering already follows each text change.
        binding.edtSearch.editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utils.hideKeyboard(context, binding.edtSearch.editText);
            }
            return false;
        });
        binding.edtSearch.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Long lists are filtered with a delay so typing stays responsive
                if (arrayList.size() > 50) {
                    // Cancels the search still pending from the previous keystroke and drops both
                    // references. Typing "ab" quickly therefore runs a single search 800 ms after
                    // "b" instead of two.
                    if (hSearching != null && rSearching != null) {
                        try {
                            hSearching.removeCallbacks(rSearching);
                        } catch (Exception e) {
                            DebugLog.loge(e);
                        } finally {
                            hSearching = null;
                            rSearching = null;
                        }
                    }
                    // The text is read when the runnable runs, not when it is posted, so the
                    // search always uses the box's latest content.
                    rSearching = new Runnable() {
                        @Override
                        public void run() {
                            // Clearing before refilling is safe because the source is arrayList,
                            // not the copy. With an empty query, searchList returns arrayList
                            // itself, so the copy goes back to the full list.
                            arrayListTmp.clear();
                            arrayListTmp.addAll(searchList(binding.edtSearch.getText().toString(), arrayList));
                            adapter.notifyDataSetChanged();
                            binding.tvEmptyData.setVisibility(arrayListTmp.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                    };
                    // A no-argument Handler binds to the looper of the thread running this
                    // watcher, the UI thread, so the list update runs where views may be changed.
                    hSearching = new Handler();
                    hSearching.postDelayed(rSearching, 800);
                } else {
                    arrayListTmp.clear();
                    arrayListTmp.addAll(searchList(binding.edtSearch.getText().toString(), arrayList));
                    adapter.notifyDataSetChanged();
                    binding.tvEmptyData.setVisibility(arrayListTmp.size() == 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
        binding.btnClose.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        try {
            dialog.show();
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        // Both listeners hide the keyboard so it does not stay open after the sheet closes. A
        // cancel again leads to a dismiss, and so to two false calls.
        dialog.setOnCancelListener(dialogInterface -> {
            Utils.hideKeyboard(context, binding.edtSearch.editText);
            callback.onTask(false, null);
        });
        dialog.setOnDismissListener(dialogInterface -> {
            Utils.hideKeyboard(context, binding.edtSearch.editText);
            callback.onTask(false, null);
        });
    }

    /**
     * Keeps items whose accent-stripped title contains the query, or else whose non-empty
     * description does. The query is trimmed, lowercased and accent-stripped; item text is
     * accent-stripped, then lowercased. So " Pen " becomes "pen" and matches the title "Blue Pen".
     * An empty query returns origin itself, not a copy, and an exception part way returns the
     * matches found so far.
     */
    static ArrayList<JSONObject> searchList(String strSearch, ArrayList<JSONObject> origin) {
        ArrayList<JSONObject> result = new ArrayList<>();
        strSearch = UtilLibs.removeAccents(strSearch.trim().toLowerCase());
        if (strSearch.isEmpty()) {
            return origin;
        }
        try {
            for (JSONObject item : origin) {
                String strTitle = UtilLibs.removeAccents(UtilLibs.getStringInJsonObj(item, "title"));
                String strDescription = UtilLibs.removeAccents(UtilLibs.getStringInJsonObj(item, "description"));
                // The description is checked only when the title misses, so an item is never added
                // twice.
                if (strTitle.toLowerCase().contains(strSearch)) {
                    result.add(item);
                } else {
                    if (!strDescription.isEmpty() && strDescription.toLowerCase().contains(strSearch)) {
                        result.add(item);
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        return result;
    }

    /**
     * Shows only a positive button, since the empty labels leave out the negative and neutral
     * buttons.
     */
    public static AlertDialog showAlertDialogButtonClicked(final Context context, String title, String strMessage, String strBtnOk, final DialogUtils.OnDialogDismissListener callback) {
        return showAlertDialogButtonClicked(context, title, strMessage, strBtnOk, "", "", callback);
    }

    public static AlertDialog showAlertDialogButtonClicked(final Context context, String title, String strMessage, String strBtnOk, String strBtnCancel, final DialogUtils.OnDialogDismissListener callback) {
        return showAlertDialogButtonClicked(context, title, strMessage, strBtnOk, strBtnCancel, "", callback);
    }

    /**
     * Buttons with blank labels are omitted. obj is 1 for positive, 0 for negative and 2 for
     * neutral, each with isTaskSuccess true, and the dismiss listener then reports
     * onTask(false, null). title and strMessage are not trimmed, so a single space still sets them.
     */
    public static AlertDialog showAlertDialogButtonClicked(final Context context, String title, String strMessage, String strBtnOk, String strBtnCancel, String sBtnOther, final DialogUtils.OnDialogDismissListener callback) {
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        // An empty title or message is not set on the builder at all.
        if (!title.isEmpty()) {
            builder.setTitle(title);
        }
        if (!strMessage.isEmpty()) {
            builder.setMessage(strMessage);
        }
        if (!strBtnOk.trim().isEmpty()) {
            // Each button dismisses first, so the callback gets the button code and then
            // onTask(false, null) from the dismiss listener.
            builder.setPositiveButton(strBtnOk, (dialogInterface, i) -> {
                dialogInterface.dismiss();
                callback.onTask(true, 1);
            });
        }
        if (!strBtnCancel.trim().isEmpty()) {
            builder.setNegativeButton(strBtnCancel, (dialogInterface, i) -> {
                dialogInterface.dismiss();
                callback.onTask(true, 0);
            });
        }
        if (!sBtnOther.trim().isEmpty()) {
            builder.setNeutralButton(sBtnOther, (dialogInterface, i) -> {
                dialogInterface.dismiss();
                callback.onTask(true, 2);
            });
        }
        // Returning the dialog lets the caller dismiss it later, which also reports onTask(false,
        // null).
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH, 0);
        dialog.getWindow().setAttributes(layoutParams);

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        try {
            dialog.show();
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        dialog.setOnCancelListener(dialogInterface -> {
            callback.onTask(false, null);
        });
        dialog.setOnDismissListener(dialogInterface -> {
            callback.onTask(false, null);
        });
        return dialog;
    }

    /**
     * Asks whether to send an error report. Only the positive button builds the report and opens a
     * chooser addressed to Common.emailForErrorReport. context must be an Activity, since the
     * share builder casts it, and bodyContent must not be null.
     */
    public static void sendErrorMail(final Context context, String api_url, String bodyContent, final String logContent) {
        AlertDialog.Builder sendErrorDlg = new AlertDialog.Builder(context);

        sendErrorDlg.setMessage(context.getResources().getString(R.string.error_expected));
        sendErrorDlg.create();
        sendErrorDlg.setNegativeButton("Bỏ qua", (dialog, which) -> {
            dialog.dismiss();
        });
        sendErrorDlg.setPositiveButton("Gửi lỗi", (dialogInterface, i) -> {
            // Builds API, Body and Response sections separated by blank lines, leaving out Body
            // when bodyContent is empty. For api_url "/orders", an empty body and log "fail", this
            // gives "API: /orders", a blank line, "Response:", then "fail".
            StringBuilder str = new StringBuilder();
            str.append("API: ").append(api_url).append('\n').append('\n');
            if (!bodyContent.isEmpty()) {
                str.append("Body:\n").append(bodyContent).append('\n').append('\n');
            }
            str.append("Response:\n").append(logContent).append('\n').append('\n');
            // Recipients, subject and the built text go into a share intent, which is offered
            // through a chooser with its own title.
            ShareCompat.IntentBuilder.from((Activity) context).setType("message/rfc822").addEmailTo(Common.emailForErrorReport()).setSubject("Reseller app log!").setText(str).setChooserTitle("Gửi lỗi").startChooser();
        });
        sendErrorDlg.show();
    }

    /**
     * Shows only a positive button, since the empty cancel label leaves out the negative button.
     */
    public static void showDialogInput(final Context context, String strTitle, String strPlaceHold, String strBtnOk, final DialogUtils.OnDialogDismissListener callback) {
        showDialogInput(context, strTitle, strPlaceHold, strBtnOk, "", callback);
    }

    /**
     * Positive passes tvContent.getText() as obj and negative passes "", both with isTaskSuccess
     * true. The dismiss listener then also reports onTask(false, null).
     */
    public static void showDialogInput(final Context context, String strTitle, String strPlaceHold, String strBtnOk, String strBtnCancel, final DialogUtils.OnDialogDismissListener callback) {
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        // The title is always set, and an empty one also requests the no-title window feature
        // further down.
        builder.setTitle(strTitle);

        final DialogInputViewBinding dialogView = DialogInputViewBinding.inflate(LayoutInflater.from(context));
        dialogView.tvContent.setHint(strPlaceHold);
        builder.setView(dialogView.getRoot());

        // Each button hides the soft keyboard before dismissing so it does not stay on screen
        // after the dialog closes.
        if (!strBtnOk.trim().isEmpty()) {
            builder.setPositiveButton(strBtnOk, (dialogInterface, i) -> {
                UtilLibs.hiddenSofwareKeyboard(context, dialogView.tvContent.editText);
                dialogInterface.dismiss();
                callback.onTask(true, dialogView.tvContent.getText());
            });
        }
        if (!strBtnCancel.trim().isEmpty()) {
            builder.setNegativeButton(strBtnCancel, (dialogInterface, i) -> {
                UtilLibs.hiddenSofwareKeyboard(context, dialogView.tvContent.editText);
                dialogInterface.dismiss();
                callback.onTask(true, "");
            });
        }
        AlertDialog dialog = builder.create();
        if (strTitle.isEmpty()) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCancelable(true);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH, 0);
        dialog.getWindow().setAttributes(layoutParams);

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        try {
            dialog.show();
            // Focus and keyboard are requested only after show, once the field is on screen. If
            // show throws, both are skipped.
            dialogView.tvContent.editText.requestFocus();
            UtilLibs.showKeyboard(context, dialogView.tvContent.editText);
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        // A cancel leads to a dismiss, so closing without a button reports onTask(false, null)
        // twice.
        dialog.setOnCancelListener(dialogInterface -> {
            callback.onTask(false, null);
        });
        dialog.setOnDismissListener(dialogInterface -> {
            callback.onTask(false, null);
        });
    }
}
