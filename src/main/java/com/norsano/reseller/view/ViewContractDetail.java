/*
 * Fetches the contract that CacheData currently points to and fills the detail screen's summary,
 * package, customer and payment sections from the reply. It then fetches that contract's receipt
 * and appends its rows to the payment section, along with a list of internal amounts. Control runs
 * getData, initDataView, getReceiptData and initReceiptDataView in that order, so the receipt
 * request starts only after the contract reply has been drawn. The contract and customer objects
 * from the reply are kept in fields. The host ContractDetailsActivity receives the action-bar
 * title and the menu state.
 */
package com.norsano.reseller.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.nmd.utility.DebugLog;
import com.nmd.utility.JsonUtils;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.DateTimeUtils;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.reseller.R;
import com.norsano.reseller.activity.ContractDetailsActivity;
import com.norsano.reseller.common.CacheData;
import com.norsano.reseller.common.ConfigurationUtils;
import com.norsano.reseller.common.DialogUtils;
import com.norsano.reseller.common.Utils;
import com.norsano.reseller.databinding.ViewContractDetailsBinding;
import com.norsano.reseller.service.Network;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class ViewContractDetail extends BaseViewLayout<ViewContractDetailsBinding> {
    /**
     * Set by casting the constructor's context, so this view can only be built inside a
     * ContractDetailsActivity; any other context throws ClassCastException before initView runs.
     */
    ContractDetailsActivity activity;
    public ViewContractDetail(Context context) {
        super(context);
        activity = (ContractDetailsActivity) context;
        initView();
    }

    /**
     * Holds the line items whose line_item_code is PRODUCT. It is built with a null list, while
     * viewPackageOther is built with an empty list and the extra argument 2.
     */
    CustomExpandableDetailView viewPackageProduct;
    CustomExpandableDetailView viewPackageOther;

    /**
     * Both are taken from the contract reply in initDataView and stay set for later use; until
     * that reply arrives they are null.
     */
    JSONObject contract;
    JSONObject customer;

    private void initView() {

        viewPackageProduct = new CustomExpandableDetailView(context, null);
        v.frPackageProduct.addView(viewPackageProduct);

        viewPackageOther = new CustomExpandableDetailView(context, new ArrayList<>(), 2);
        v.frPackageOther.addView(viewPackageOther);

        // Loading starts from the constructor, after both package views are attached, so
        // initDataView always finds them in place.
        getData();
    }

    public void getData() {
        // The contract id comes from the CacheData singleton, so it must be set before this view
        // is created. A failure goes to Utils.checkError and leaves every section empty.
        Network.call().getContract(CacheData.getInstant().getContractId()).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                initDataView(response);
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                Utils.checkError(context, call, error);
            }
        });
    }

    void initDataView(JSONObject data) {
        contract = JsonUtils.getJSONObjectFromJSONObject(data, "contract");
        customer = JsonUtils.getJSONObjectFromJSONObject(data, "customer");

        // An empty code leaves the action-bar title as it was instead of blanking it.
        String dms_contract_code = JsonUtils.getStringInJsonObj(contract, "dms_contract_code");
        if (!dms_contract_code.isEmpty()) {
            activity.setActionBarTitle(dms_contract_code);
        }

        if (activity != null) {
            String status = JsonUtils.getStringInJsonObj(contract, "status");
            // The menu receives true only when the status is exactly DRAFT, which is
            // case-sensitive; any other or missing status gives false.
            activity.checkMenu(status.equals("DRAFT"));
        }

        // Server-supplied titles take priority; the local mappings below are used only when a
        // title is empty. For example, an empty is_effect_title with contract is_effect "NO" shows
        // "Hết hiệu lực", while any other value, including an empty one, shows "Còn hiệu lực".
        String is_effect_title = JsonUtils.getStringInJsonObj(data, "is_effect_title");
        String status_title = JsonUtils.getStringInJsonObj(data, "status_title");
        String condition_type_title = JsonUtils.getStringInJsonObj(data, "condition_type_title");
        // Each summary, customer and payment section is emptied before it is filled, so a repeated
        // getData does not stack duplicate rows.
        v.lnContentSummary.removeAllViews();
        // Two kinds of rows are built here: rows given already-computed text with a key name, and
        // rows given a key together with the contract or customer object to read it from.
        v.lnContentSummary.addView(new DetailInfoItemView(context, "Nhóm hợp đồng", "Ký mới", "type_name"));
        v.lnContentSummary.addView(new DetailInfoItemView(context, "Ngày bắt đầu", "date_start", contract));
        v.lnContentSummary.addView(new DetailInfoItemView(context, "Ngày hết hạn", "date_expired", contract));
        v.lnContentSummary.addView(new DetailInfoItemView(context, "Hiệu lực",
                is_effect_title.isEmpty() ? (JsonUtils.getStringInJsonObj(contract, "is_effect").equals("NO") ? "Hết hiệu lực" : "Còn hiệu lực") : is_effect_title, "is_effect"));

        // With an empty status_title and status WAIT_PAYMENT, getStatus returns "Chờ thanh toán";
        // an unknown status falls through to "-".
        v.lnContentSummary.addView(new DetailInfoItemView(context, "Trạng thái",
                status_title.isEmpty() ? getStatus(JsonUtils.getStringInJsonObj(contract, "status")) : status_title, "status"));
        v.lnContentSummary.addView(new DetailInfoItemView(context, "Tình trạng",
                condition_type_title.isEmpty() ? getConditionType(JsonUtils.getStringInJsonObj(contract, "condition_type")) : condition_type_title, "condition_type"));

        v.lnContentSummary.addView(new DetailInfoItemView(context, "Hình thức thanh toán", "Chuyển khoản", "payment_type"));
        v.lnContentSummary.addView(new DetailInfoItemView(context, "Triển khai", "workflow", contract));

        v.lnContentSummary.addView(new DetailInfoItemView(context, "Tổng tiền hợp đồng", "amount", contract));
        v.lnContentSummary.addView(new DetailInfoItemView(context, "Tổng tiền đã thu", "total_price_internal", contract));
        JSONArray lineItems = JsonUtils.getJSONArrayFromJSONObject(data, "lineItems");
        ArrayList<JSONObject> other = new ArrayList<>();
        if (lineItems.length() > 0) {
            for (int i = 0; i < lineItems.length(); i++) {
                JSONObject item = JsonUtils.getJSONObjectFromJSONArray(lineItems, i);
                // Before an item is handed to a package view, its amount is also copied, on the
                // same object, under the total_price_tmp key.
                JsonUtils.putObject(item, "total_price_tmp", JsonUtils.getStringInJsonObj(item, "amount"));

                // Each PRODUCT item is passed to viewPackageProduct one at a time, while all other
                // items are collected and passed to viewPackageOther together.
                if (JsonUtils.getStringInJsonObj(item, "line_item_code").equals("PRODUCT")) {
                    if (viewPackageProduct != null) {
                        viewPackageProduct.updateData(item);
                    }
                } else {
                    other.add(item);
                }
            }
        }

        // When no other items exist, viewPackageOther is not updated and keeps the empty list it
        // was built with.
        if (viewPackageOther != null && other.size() > 0) {
            viewPackageOther.updateData(other);
        }

        // Only a customer type of exactly "1" counts as a company. That shows the tax-code row and
        // the four representative rows; any other type shows the personal ID row instead.
        boolean isCompany = JsonUtils.getStringInJsonObj(customer, "type").equals("1");
        v.lnContentCustomer.removeAllViews();
        v.lnContentCustomer.addView(new DetailInfoItemView(context, "Khách hàng", "name", customer));
        v.lnContentCustomer.addView(new DetailInfoItemView(context, (isCompany ? "Mã số thuế" : "Số CMT/Hộ chiếu"), (isCompany ? "tax_code" : "private_code"), customer));
        v.lnContentCustomer.addView(new DetailInfoItemView(context, "Lĩnh vực kinh doanh", "trade_title", customer));
        v.lnContentCustomer.addView(new DetailInfoItemView(context, "Địa chỉ", "address", customer));
        v.lnContentCustomer.addView(new DetailInfoItemView(context, "Tỉnh thành", "city_name", customer));
        v.lnContentCustomer.addView(new DetailInfoItemView(context, "Quận/Huyện", "district_name", customer));
        v.lnContentCustomer.addView(new DetailInfoItemView(context, "Phường/Xã", "ward_name", customer));
        v.lnContentCustomer.addView(new DetailInfoItemView(context, "Điện thoại", "phone", customer));
        v.lnContentCustomer.addView(new DetailInfoItemView(context, "Email", "email", customer));
        if (isCompany) {
            v.lnContentCustomer.addView(new DetailInfoItemView(context, "Tên người đại diện", "representation_name", customer));
            v.lnContentCustomer.addView(new DetailInfoItemView(context, "Chức vụ người đại diện", "representation_position", customer));
            v.lnContentCustomer.addView(new DetailInfoItemView(context, "Số điện thoại người đại diện", "representation_phone", customer));
            v.lnContentCustomer.addView(new DetailInfoItemView(context, "Số CMND/CCCD người đại diện", "representation_private_code", customer));
        }

        v.lnContentPayment.removeAllViews();
        v.lnContentPayment.addView(new DetailInfoItemView(context, "Hình thức thanh toán", "Chuyển khoản", "payment_type"));
        v.lnContentPayment.addView(new DetailInfoItemView(context, "Ngân hàng", "bank_name", contract));
        v.lnContentPayment.addView(new DetailInfoItemView(context, "Ngày chuyển khoản", "time_transaction", contract));
        // The receipt is requested only after lnContentPayment has been cleared and refilled, so
        // its rows land below the contract's payment rows instead of being wiped by that
        // removeAllViews.
        getReceiptData();
    }

    void getReceiptData() {
        Network.call().getReceipt(CacheData.getInstant().getContractId()).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int statusCode, JSONObject data) {
                initReceiptDataView(data);
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                // An HTTP 500 from the receipt call is not reported to the user. The payment
                // section then shows only the contract rows, and the internal list is not touched.
                if (error.getCode() != HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    Utils.checkError(context, call, error);
                }
            }
        });
    }

    /**
     * Appends receipt rows to lnContentPayment without clearing it first, relying on initDataView
     * having just rebuilt that section.
     */
    void initReceiptDataView(JSONObject data) {
        v.lnContentPayment.addView(new DetailInfoItemView(context, "Tổng tiền biên lai", "total_price", data));
        v.lnContentPayment.addView(new DetailInfoItemView(context, "Hình thức chuyển khoản", "transaction_type", data));

        DetailInfoItemView itemView = new DetailInfoItemView(context, "Cú pháp chuyển khoản", "transaction_description", data);
        v.lnContentPayment.addView(itemView);
        // The transfer-syntax row is coloured and made tappable; tapping it opens a dialog with a
        // copy button and an email button.
        itemView.setTextContentColor(Color.parseColor("#0088FF"));
        itemView.setCallback(new DetailInfoItemView.SelectItemViewCallback() {
            @Override
            public void onSelect(JSONObject object, String key, TextView tvLabel, TextView tvContent) {
                DebugLog.loge("_");
                DialogUtils.showAlertDialogButtonClicked(context, "Cú pháp chuyển khoản: " + JsonUtils.getStringInJsonObj(data, "transaction_description"), "", "Sao chép", "", "Gửi email", new DialogUtils.OnDialogDismissListener() {
                    @Override
                    public void onTask(boolean isTaskSuccess, Object vl) {
                        // "1": copy the transfer syntax, "2": send it by email
                        if (isTaskSuccess) {
                            if (String.valueOf(vl).equals("1")) {
                                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                // The clipboard entry is labelled with the app name and holds the
                                // raw transaction_description from the receipt.
                                ClipData clip = ClipData.newPlainText(context.getResources().getString(R.string.app_name), UtilLibs.getStringInJsonObj(data, "transaction_description"));
                                clipboard.setPrimaryClip(clip);
                                UtilLibs.showToast(context, "Đã sao chép mã cú pháp chuyển khoản.");
                            } else if (String.valueOf(vl).equals("2")) {
                                // The email request sends only the contract id. A reply other than
                                // HTTP 200 is passed to checkError as the response's JSON text
                                // rather than counted as success.
                                Network.call().sendEmail(CacheData.getInstant().getContractId()).enqueue(new JsonCallback<JsonElement>() {
                                    @Override
                                    public void onSuccess(int statusCode, JSONObject response) {
                                        if (statusCode == HttpURLConnection.HTTP_OK) {
                                            Utils.showToast(context, "Gửi email thành công!");
                                        } else {
                                            Utils.checkError(context, response.toString());
                                        }
                                    }

                                    @Override
                                    public void onFailed(Call<JsonElement> call, ErrorR error) {
                                        Utils.checkError(context, call, error);
                                    }
                                });
                            }
                        }
                    }
                });

            }
        });


        // The created row is added only when a value exists. The value is parsed as yyyy-MM-dd
        // HH:mm:ss and redisplayed as dd/MM/yyyy HH:mm:ss.
        if (!JsonUtils.getStringInJsonObj(data, "created").isEmpty()) {
            v.lnContentPayment.addView(new DetailInfoItemView(context, "Thời gian tạo", DateTimeUtils.formatDate(DateTimeUtils.convertString(JsonUtils.getStringInJsonObj(data, "created"), "yyyy-MM-dd HH:mm:ss"), "dd/MM/yyyy HH:mm:ss"), "created"));
        }
        v.lnContentPayment.addView(new DetailInfoItemView(context, "Người tạo", JsonUtils.getStringInJsonObj(data, "created_by"), "created_by"));
        // The status code is turned into display text through the receipt-status configuration
        // list.
        v.lnContentPayment.addView(new DetailInfoItemView(context, "Trạng thái", ConfigurationUtils.getContent(ConfigurationUtils.getTransferReceiptStatus(), JsonUtils.getStringInJsonObj(data, "status")), "status"));

        v.lnContentInternal.removeAllViews();
        JSONArray internals = JsonUtils.getJSONArrayFromJSONObject(data, "internals");
        // The internal header is hidden when the receipt has no internals, so an empty section
        // shows no title.
        v.tvContentInternal.setVisibility(internals.length() > 0 ? View.VISIBLE : View.GONE);
        if (internals.length() > 0) {
            for (int i = 0; i < internals.length(); i++) {
                JSONObject item = JsonUtils.getJSONObjectFromJSONArray(internals, i);
                // Each row shows the internal code and its total_price, formatted as currency with
                // "đ" appended.
                v.lnContentInternal.addView(new InternalItemView(context, JsonUtils.getStringInJsonObj(item, "internal_code"), UtilLibs.formatCurrency(JsonUtils.getStringInJsonObj(item, "total_price")) + "đ"));
            }
        }
    }

    /**
     * Maps a contract status code to its label by exact, case-sensitive match; an empty or unknown
     * code returns "-".
     */
    String getStatus(String value) {
        if (value.equals("DRAFT"))
            return "Nháp";
        else if (value.equals("WAIT_ACCEPTED"))
            return "Chờ xác minh";
        else if (value.equals("WAIT_PAYMENT"))
            return "Chờ thanh toán";
        else if (value.equals("TICKET_SUPPORT"))
            return "Hỗ trợ ticket";
        else if (value.equals("SUCCESS"))
            return "Thành công";
        else if (value.equals("FAILED"))
            return "Thất bại";
        else
            return "-";
    }

    /**
     * Maps a condition_type code to its label in the same exact-match way, also returning "-" for
     * an empty or unknown code.
     */
    String getConditionType(String value) {
        if (value.equals("OPEN"))
            return "Chưa thu bản cứng";
        else if (value.equals("CLOSE"))
            return "Đã thu bản cứng";
        else if (value.equals("CANCEL"))
            return "Hủy";
        else if (value.equals("OTHER"))
            return "Khác";
        else if (value.equals("LIQUIDATION"))
            return "Thanh lý";
        else
            return "-";
    }

}
