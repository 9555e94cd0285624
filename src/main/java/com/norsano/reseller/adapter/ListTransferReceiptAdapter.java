/*
 * Builds rows for transfer receipts, each showing the transfer syntax, the contract code, the
 * website and a status badge, plus two action buttons. The copy button puts the
 * transaction_description on the clipboard. The mail button goes through showDialogSendEmail,
 * which asks for confirmation and then calls Network's sendEmail with the receipt's
 * contract_reseller_id. The result arrives asynchronously through JsonCallback and is reported by
 * a toast or by Utils.checkError.
 */
package com.norsano.reseller.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.gson.JsonElement;
import com.nmd.utility.JsonUtils;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.DateTimeUtils;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.reseller.R;
import com.norsano.reseller.common.DialogUtils;
import com.norsano.reseller.common.Utils;
import com.norsano.reseller.databinding.ViewListTransferReceiptItemBinding;
import com.norsano.reseller.service.Network;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;

public class ListTransferReceiptAdapter extends BaseAdapter<ViewListTransferReceiptItemBinding, JSONObject> {
    @Override
    public void initView(Context context, ViewListTransferReceiptItemBinding v, JSONObject obj, int index) {
        // Resets the status text colour before the status branch, since a recycled row may still
        // carry the previous row's colour.
        v.tvStatus.setTextColor(context.getResources().getColor(R.color.colorText));
        String createdAt = DateTimeUtils.checkDate(UtilLibs.getStringInJsonObj(obj, "createdAt"));
        createdAt = DateTimeUtils.parseDateTime(createdAt, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");
        // The code field shows the transaction description, the same text the copy button copies.
        v.tvCode.setText(UtilLibs.getStringInJsonObj(obj, "transaction_description"));
        v.tvContent.setText(UtilLibs.getStringInJsonObj(obj, "contract_code"));
        v.tvWebsite.setText(UtilLibs.getStringInJsonObj(obj, "website"));
        String status = "";
        // Four statuses are recognised: DRAFT, PENDING, COMPLETED and CANCEL, each with its own
        // label, text colour and tint. For any other value the label stays empty, and the badge's
        // visibility is not changed here.
        if (UtilLibs.getStringInJsonObj(obj, "status").equals("DRAFT")) {
            status = "Chờ thanh toán";
            v.tvStatus.setTextColor(Color.parseColor("#00C2F9"));
            DrawableCompat.setTint(v.tvStatus.getBackground(), Color.parseColor("#E6F9FF"));
        } else if (UtilLibs.getStringInJsonObj(obj, "status").equals("PENDING")) {
            status = "Chờ xử lý";
            v.tvStatus.setTextColor(Color.parseColor("#FFAE06"));
            DrawableCompat.setTint(v.tvStatus.getBackground(), Color.parseColor("#FFF7E7"));
        } else if (UtilLibs.getStringInJsonObj(obj, "status").equals("COMPLETED")) {
            status = "Hoàn thành";
            v.tvStatus.setTextColor(Color.parseColor("#0FD186"));
            DrawableCompat.setTint(v.tvStatus.getBackground(), Color.parseColor("#E7FBF3"));
        } else if (UtilLibs.getStringInJsonObj(obj, "status").equals("CANCEL")) {
            status = "Đã hủy";
            v.tvStatus.setTextColor(Color.parseColor("#E23E3E"));
            DrawableCompat.setTint(v.tvStatus.getBackground(), Color.parseColor("#FFEEEE"));
        }
        v.tvStatus.setText(status);

        // Listeners are set again on every bind, so a recycled row always acts on the obj it
        // currently shows.
        v.icBtnMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogSendEmail(context, obj);
            }
        });

        v.icBtnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clip label is the app name and the copied text is the
                // transaction_description, followed by a confirmation toast.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(context.getResources().getString(R.string.app_name), UtilLibs.getStringInJsonObj(obj, "transaction_description"));
                clipboard.setPrimaryClip(clip);
                UtilLibs.showToast(context, "Đã sao chép mã cú pháp chuyển khoản.");
            }
        });
    }

    public ListTransferReceiptAdapter(Context context, ArrayList<JSONObject> list) {
        super(context, list);
    }

    /**
     * Asks for confirmation first. The request is sent only when the task reports success and the
     * button code equals "1".
     */
    void showDialogSendEmail(Context context, JSONObject data) {
        DialogUtils.showAlertDialogButtonClicked(context, "Gửi cú pháp chuyển khoản qua email?", "", "Gửi", "Hủy", new DialogUtils.OnDialogDismissListener() {
            @Override
            public void onTask(boolean isTaskSuccess, Object buttonCode) {
                if (isTaskSuccess) {
                    // The button code goes through String.valueOf, so it matches whether it
                    // arrives as the string "1" or the integer 1.
                    if (String.valueOf(buttonCode).equals("1")) {
                        // The request is enqueued and runs asynchronously; the id is read with
                        // JsonUtils.
                        Network.call().sendEmail(JsonUtils.getStringInJsonObj(data, "contract_reseller_id")).enqueue(new JsonCallback<JsonElement>() {
                            @Override
                            public void onSuccess(int statusCode, JSONObject response) {
                                // Only HTTP 200 counts as success. Any other code, such as 201 or
                                // 400, passes the response body as a string to Utils.checkError.
                                if (statusCode == HttpURLConnection.HTTP_OK) {
                                    Utils.showToast(context, "Gửi email thành công!");
                                } else {
                                    Utils.checkError(context, response.toString());
                                }
                            }

                            @Override
                            public void onFailed(Call<JsonElement> call, ErrorR error) {
                                // Failures reported by the callback go to the checkError overload
                                // that takes the call and the error.
                                Utils.checkError(context, call, error);
                            }
                        });
                    }
                }
            }
        });
    }
}
