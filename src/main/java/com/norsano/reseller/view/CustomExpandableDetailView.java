/*
 * Shows a list of package JSON objects as collapsible rows inside lnView. For each object,
 * updateData adds a summary row with title and total price, followed by a hidden detail row with
 * duration, initial price or quantity, unit price and discount. Tapping the summary row toggles
 * its own detail row. The type field selects how the total and the detail labels are computed:
 * type 1 is a time-based charge, and any other value uses time and quantity with units.
 */
package com.norsano.reseller.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nmd.utility.DebugLog;
import com.nmd.utility.JsonUtils;
import com.nmd.utility.UtilLibs;
import com.norsano.reseller.common.Common;
import com.norsano.reseller.databinding.ViewCustomExpandableDetailBinding;
import com.norsano.reseller.databinding.ViewPackageItemBinding;
import com.norsano.reseller.databinding.ViewPackageItemExpandBinding;

import java.util.ArrayList;

import org.json.JSONObject;

public class CustomExpandableDetailView extends BaseViewLayout<ViewCustomExpandableDetailBinding> {
    /**
     * Rendered list. The constructor and updateData keep the caller's list object instead of
     * copying it.
     */
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    /**
     * 1 selects the time-based layout; any other value selects the unit and quantity layout.
     */
    int type = 1;

    public CustomExpandableDetailView(Context context, ArrayList<JSONObject> arrayList, int type) {
        super(context);
        this.context = context;
        this.arrayList = arrayList;
        this.type = type;
        initView();
    }

    public CustomExpandableDetailView(Context context, JSONObject object) {
        super(context);
        this.context = context;
        this.arrayList = new ArrayList<>();
        if (object != null) {
            arrayList.add(object);
        }
        // A single-object view always uses the type 1 layout.
        this.type = 1;
        initView();
    }

    private void initView() {
        // An empty list leaves lnView as inflated from the layout, with no rows added.
        if (arrayList.size() > 0) {
            updateData(arrayList);
        }
    }

    public void updateData(JSONObject object) {
        // Clears the current list in place, which can be the same list a caller passed in earlier.
        arrayList.clear();
        if (object != null) {
            arrayList.add(object);
        }
        updateData(arrayList);
    }

    public void updateData(ArrayList<JSONObject> arrayList) {
        this.arrayList = arrayList;
        // Rows are rebuilt from scratch, so repeated calls never duplicate entries.
        v.lnView.removeAllViews();
        for (JSONObject object : arrayList) {
            DebugLog.loge(object);
            ViewPackageItemBinding binding = ViewPackageItemBinding.inflate(LayoutInflater.from(context));
            v.lnView.addView(binding.getRoot());
            binding.tvTitle.setText(JsonUtils.getStringInJsonObj(object, "title"));
            String price = JsonUtils.getStringInJsonObj(object, "price");
            String initialPrice = JsonUtils.getStringInJsonObj(object, "initial_price");
            String discount = JsonUtils.getStringInJsonObj(object, "total_discount");
            String totalPrice = JsonUtils.getStringInJsonObj(object, "total_price_tmp");
            DebugLog.loge("initial_price: " + initialPrice);
            DebugLog.loge("total_discount: " + discount);
            DebugLog.loge("total_price_tmp: " + totalPrice);
            // Detail row is added right after its summary row, so lnView holds summary and detail
            // pairs in list order.
            ViewPackageItemExpandBinding detailBinding = ViewPackageItemExpandBinding.inflate(LayoutInflater.from(context));
            detailBinding.getRoot().setVisibility(View.GONE);
            v.lnView.addView(detailBinding.getRoot());

            if (type == 1) {
                String numberCharge = JsonUtils.getStringInJsonObj(object, "time_number");

                // Without total_price_tmp, the total is price times time_number. For example,
                // "100000" and "3" give "300000.0" before formatting.
                if (totalPrice.isEmpty()) {
                    double dPrice = UtilLibs.parseDouble(price);
                    double dNumberTime = UtilLibs.parseDouble(numberCharge);

                    totalPrice = String.valueOf(dPrice * dNumberTime);

                }

                binding.tvPrice.setText(UtilLibs.formatCurrency(totalPrice) + "đ");
                detailBinding.tvTime.setText(numberCharge + " tháng");
                detailBinding.tvInitialPrice.setText(initialPrice.isEmpty() ? "0đ" : UtilLibs.formatCurrency(initialPrice) + "đ");
            }
            else {
                String unit = JsonUtils.getStringInJsonObj(object, "unit");
                String number = JsonUtils.getStringInJsonObj(object, "number");
                String timeUnit = JsonUtils.getStringInJsonObj(object, "time_unit");
                String timeNumber = JsonUtils.getStringInJsonObj(object, "time_number");
                // Duration shows "-" when time_number is empty, otherwise the number followed by
                // the unit text from Common.checkTimeUnit.
                detailBinding.tvTime.setText((timeNumber.isEmpty() ? "-" : (timeNumber + " " + Common.checkTimeUnit(timeUnit))));
                detailBinding.tvInitialPriceTitle.setText("Số lượng");
                // Quantity falls back to "1" when number is empty. trim removes the trailing space
                // left when unit is empty.
                detailBinding.tvInitialPrice.setText((number.isEmpty() ? "1" : (number + " " + unit)).trim());

                if (!totalPrice.isEmpty()) {
                    binding.tvPrice.setText(UtilLibs.formatCurrency(totalPrice) + "đ");
                } else {
                    // Price is multiplied by time_number only if time_unit is set and by number
                    // only if unit is set, each only when positive. For example, 50000 × 2 × 3
                    // shows 300000. The product is truncated to int.
                    double dPrice = UtilLibs.parseDouble(price);
                    if (dPrice > 0) {
                        if (!timeUnit.isEmpty()) {
                            double dTimeNumber = UtilLibs.parseDouble(timeNumber);
                            if (dTimeNumber > 0) {
                                dPrice *= dTimeNumber;
                            }
                        }
                        if (!JsonUtils.getStringInJsonObj(object, "unit").isEmpty()) {
                            double dNumberUnit = UtilLibs.parseDouble(JsonUtils.getStringInJsonObj(object, "number"));
                            if (dNumberUnit > 0) {
                                dPrice *= dNumberUnit;
                            }
                        }
                        binding.tvPrice.setText(UtilLibs.formatCurrency(String.valueOf((int) dPrice)) + "đ");
                    } else {
                        binding.tvPrice.setText(UtilLibs.formatCurrency("0") + "đ");
                    }
                }
            }
            // Detail rows of both types show the raw unit price and the discount, with an empty
            // discount shown as "0đ".
            detailBinding.tvPrice.setText(UtilLibs.formatCurrency(price) + "đ");
            detailBinding.tvDiscount.setText(discount.isEmpty() ? "0đ" : UtilLibs.formatCurrency(discount) + "đ");

            binding.viewMain.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles only this pair's detail row. The arrow turns to 90° when it is shown
                    // and back to 0° when it is hidden, over 200 ms.
                    detailBinding.getRoot().setVisibility(detailBinding.getRoot().getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    DebugLog.loge("_");
                    if (detailBinding.getRoot().getVisibility() == View.VISIBLE) {
                        binding.imgArrow.animate().rotation(90f).setDuration(200).start();
                    } else {
                        binding.imgArrow.animate().rotation(0f).setDuration(200).start();
                    }
                }
            });
        }
    }
}
