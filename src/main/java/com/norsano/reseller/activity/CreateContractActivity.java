/*
 * Creates a new contract or edits an existing one in two steps: a contract form for package,
 * service product, bank and website, then a company or personal customer form. Picker callbacks
 * keep each choice as an id string in a field, where empty means nothing is chosen. The package
 * type and month count must be chosen before a service product, and changing either one drops the
 * product. Choosing a product loads its details, collects its bundled extras into listPackage and
 * asks the server for prices, which are written back into the same JSON objects. Submitting
 * validates the visible customer form and builds the Customer, line items and contract from those
 * priced objects. It then calls create or update, depending on whether a contract id came in the
 * bundle.
 */
package com.norsano.reseller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.nmd.utility.DebugLog;
import com.nmd.utility.JsonUtils;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.reseller.R;
import com.norsano.reseller.common.CacheData;
import com.norsano.reseller.common.ConfigurationUtils;
import com.norsano.reseller.common.DialogUtils;
import com.norsano.reseller.common.Utils;
import com.norsano.reseller.databinding.ActivityCreateContractBinding;
import com.norsano.reseller.model.CalcTotalAmount;
import com.norsano.reseller.model.CreateContract;
import com.norsano.reseller.model.Customer;
import com.norsano.reseller.model.LineItem;
import com.norsano.reseller.service.Network;
import com.norsano.reseller.view.CustomExpandableDetailView;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Selection state lives in plain fields rather than in the views, so picker callbacks,
 * initDataView and the submit all read and write the same strings. The customer kind is never
 * stored and is read back from which customer form is visible.
 */
public class CreateContractActivity extends BaseActivity<ActivityCreateContractBinding> {
    /**
     * Guards against a second create or update request while one is in flight. It is set only
     * after validation passes, so a rejected form does not lock the buttons. Both network
     * callbacks reset it.
     */
    boolean isClicked;
    /**
     * Both views are built in initViewContract and are rebuilt on each call. The first holds the
     * main package object and the second holds listPackage. Pricing responses refresh both.
     */
    CustomExpandableDetailView viewPackageProduct, viewPackageOther;
    /**
     * Each id is empty until its picker returns a value or initDataView restores it, and every
     * check uses isEmpty. Both customer forms write the same city_id, district_id, ward_id and
     * trade_id. totalPrice holds the raw amount from the last pricing response and is sent
     * unformatted with the contract.
     */
    String contract_id = "", packageType = "", packageNumber = "", serviceProduct = "",
            typeFund = "", bank_id = "",
            formal_name = "", city_id = "", district_id = "", ward_id = "", trade_id = "",
            totalPrice = "";

    /**
     * Holds the first package returned for the chosen service product, or null until one loads. It
     * is changed in place: time_number is added on load and the price fields from calcTotalAmounts
     * are added later. The submit reads those price fields back.
     */
    JSONObject crm_product_service_packages = null;
    /**
     * Holds the catalogue of extras offered by the loaded package. checkGoiGTGT_GoiSPDV searches
     * it by id to pick the bundled ones.
     */
    JSONArray value_added_services = new JSONArray();
    /**
     * Holds the extras attached to the contract, in the order of the package's bundle ids. The
     * same objects are shown by viewPackageOther, enriched by calcTotalAmounts and turned into
     * line items on submit.
     */
    ArrayList<JSONObject> listPackage = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupNavigationView(v.viewToolBar.toolbar, R.drawable.ic_menu_back);

        // An empty contract_id means create mode. Any other value means edit mode, and getData
        // runs at the end of onCreate.
        contract_id = Utils.getBundleData(this, "contract_id");

        DebugLog.loge(contract_id);

        // The toolbar title is picked by mode, using the same emptiness test that later chooses
        // between the create and update calls.
        v.viewToolBar.toolbarTitle.setText(contract_id.isEmpty() ? "Tạo mới hợp đồng" : "Sửa hợp đồng");

        // Both customer forms get the same mode-specific button label, so the text is right
        // whichever form ends up visible.
        if (contract_id.isEmpty()) {
            v.viewCreateCustomer.viewCreateCustomerPersonal.btnCreateContractPersonal.setText("Tạo mới và gửi hợp đồng");
            v.viewCreateCustomer.viewCreateCustomerCompany.btnCreateContractCompany.setText("Tạo mới và gửi hợp đồng");
        } else {
            v.viewCreateCustomer.viewCreateCustomerPersonal.btnCreateContractPersonal.setText("Gửi hợp đồng");
            v.viewCreateCustomer.viewCreateCustomerCompany.btnCreateContractCompany.setText("Gửi hợp đồng");
        }

        // The detail views must exist before any picker callback or getServiceProductDetail runs.
        // clearServiceProductDetail and the pricing callback call updateData on them without a
        // null check.
        initViewContract();

        // The service product list depends on both package type and month count, so any new choice
        // or clearing here drops an already chosen product. For example, with a type, a number and
        // a product chosen, picking another type sets serviceProduct to "", clears the product
        // field, empties both detail views and shows 0đ.
        v.viewCreateContract.tvPackageType.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView view) {
                ConfigurationUtils.getPackageTypes(new ConfigurationUtils.GetConfigurationResult() {
                    @Override
                    public void success(ArrayList<JSONObject> listPackageTypes) {
                        ConfigurationUtils.showDialogSelect(context, null, true, view.getHint(), listPackageTypes, view, new ConfigurationUtils.OnCheckData() {
                            @Override
                            public void onResult(Object key, Object value) {
                                packageType = UtilLibs.getStringInJsonObj((JSONObject) value, "id");

                                if (!serviceProduct.isEmpty()) {
                                    serviceProduct = "";
                                    // Passing false also wipes the product field's text, because
                                    // this callback belongs to a different field.
                                    clearServiceProductDetail(false);
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onClear(CustomMaterialTextView view) {
                packageType = "";

                if (!serviceProduct.isEmpty()) {
                    serviceProduct = "";
                    clearServiceProductDetail(false);
                }
            }
        });

        // This picker follows the same rule as the package type: packageNumber feeds
        // getServiceProducts and the main line item's month count, so a change drops the chosen
        // product.
        v.viewCreateContract.tvPackageNumber.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView view) {
                ConfigurationUtils.getDefaultMonths(new ConfigurationUtils.GetConfigurationResult() {
                    @Override
                    public void success(ArrayList<JSONObject> listDefaultMonths) {
                        ConfigurationUtils.showDialogSelect(context, null, false, view.getHint(), listDefaultMonths, view, new ConfigurationUtils.OnCheckData() {
                            @Override
                            public void onResult(Object key, Object value) {
                                packageNumber = UtilLibs.getStringInJsonObj((JSONObject) value, "id");

                                if (!serviceProduct.isEmpty()) {
                                    serviceProduct = "";
                                    clearServiceProductDetail(false);
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onClear(CustomMaterialTextView view) {
                packageNumber = "";

                if (!serviceProduct.isEmpty()) {
                    serviceProduct = "";
                    clearServiceProductDetail(false);
                }
            }
        });

        v.viewCreateContract.tvServiceProduct.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView view) {
                // The product picker opens only when both package type and month count are filled.
                // checkEmpty returning true stops it before any request.
                if (Utils.checkEmpty(context, v.viewCreateContract.tvPackageType))
                    return;

                if (Utils.checkEmpty(context, v.viewCreateContract.tvPackageNumber))
                    return;

                // The product list is requested with the current number and type ids, so it always
                // matches the two fields checked above.
                ConfigurationUtils.getServiceProducts(packageNumber, packageType, new ConfigurationUtils.GetConfigurationResult() {
                    @Override
                    public void success(ArrayList<JSONObject> listServiceProducts) {
                        ConfigurationUtils.showDialogSelect(context, null, true, view.getHint(), listServiceProducts, view, new ConfigurationUtils.OnCheckData() {
                            @Override
                            public void onResult(Object key, Object value) {
                                // The id must be stored before the call below, because
                                // getServiceProductDetail reads serviceProduct and packageNumber
                                // from the fields.
                                serviceProduct = UtilLibs.getStringInJsonObj((JSONObject) value, "id");
                                getServiceProductDetail();
                            }
                        });
                    }
                });
            }

            @Override
            public void onClear(CustomMaterialTextView view) {
                serviceProduct = "";
                // True skips clearing the product field again, because this clear came from that
                // field itself. The detail views and the total are still reset.
                clearServiceProductDetail(true);
            }
        });

        // Payment type has no picker. The action writes one fixed value and drops focus, and
        // clearing keeps no state.
        v.viewCreateContract.tvPaymentType.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView view) {
                v.viewCreateContract.tvPaymentType.setText("Chuyển khoản");
                v.viewCreateContract.tvPaymentType.editText.clearFocus();
            }

            @Override
            public void onClear(CustomMaterialTextView view) {

            }
        });

        // Changing or clearing the fund type also drops a chosen bank, both its id and its field
        // text, so a bank chosen under the previous fund type is not carried over.
        v.viewCreateContract.tvTypeFund.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView view) {
                ConfigurationUtils.getTypeFunds(new ConfigurationUtils.GetConfigurationResult() {
                    @Override
                    public void success(ArrayList<JSONObject> listTypeFund) {
                        ConfigurationUtils.showDialogSelect(context, null, false, view.getHint(), listTypeFund, view, new ConfigurationUtils.OnCheckData() {
                            @Override
                            public void onResult(Object key, Object value) {
                                typeFund = UtilLibs.getStringInJsonObj((JSONObject) value, "id");

                                if (!bank_id.isEmpty()) {
                                    bank_id = "";
                                    v.viewCreateContract.tvBank.clear();
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onClear(CustomMaterialTextView view) {
                typeFund = "";

                if (!bank_id.isEmpty()) {
                    bank_id = "";
                    v.viewCreateContract.tvBank.clear();
                }
            }
        });

        v.viewCreateContract.tvBank.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView view) {
                // Only bank_id is stored. The bank's title is read from the field text when the
                // contract is built.
                ConfigurationUtils.getBanks(new ConfigurationUtils.GetConfigurationResult() {
                    @Override
                    public void success(ArrayList<JSONObject> listBanks) {
                        ConfigurationUtils.showDialogSelect(context, null, false, view.getHint(), listBanks, view, new ConfigurationUtils.OnCheckData() {
                            @Override
                            public void onResult(Object key, Object value) {
                                bank_id = UtilLibs.getStringInJsonObj((JSONObject) value, "id");
                            }
                        });
                    }
                });
            }

            @Override
            public void onClear(CustomMaterialTextView view) {
                bank_id = "";
            }
        });

        v.viewCreateContract.tvTransferDate.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView view) {
                // The date picker is handed the field directly. Its result callback keeps nothing
                // in a field.
                ConfigurationUtils.showSelect(context, ConfigurationUtils.DataKey.DATE, view, new ConfigurationUtils.OnCheckData() {
                    @Override
                    public void onResult(Object key, Object value) {

                    }
                });
            }

            @Override
            public void onClear(CustomMaterialTextView view) {
            }
        });

        // The company trade picker writes the same trade_id as the personal form's trade picker.
        v.viewCreateCustomer.viewCreateCustomerCompany.tvTrade.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView view) {
                ConfigurationUtils.showSelect(context, ConfigurationUtils.DataKey.TRADE, view, new ConfigurationUtils.OnCheckData() {
                    @Override
                    public void onResult(Object key, Object value) {
                        trade_id = UtilLibs.getStringInJsonObj((JSONObject) value, "id");
                    }
                });
            }

            @Override
            public void onClear(CustomMaterialTextView view) {
                trade_id = "";
            }
        });

        // Only city_id is stored here. The district picker below refuses to open until this field
        // has text.
        v.viewCreateCustomer.viewCreateCustomerCompany.tvCity.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView view) {
                ConfigurationUtils.getCities(new ConfigurationUtils.GetConfigurationResult() {
                    @Override
                    public void success(ArrayList<JSONObject> listCities) {
                        ConfigurationUtils.showDialogSelect(context, null, true, view.getHint(), listCities, view, new ConfigurationUtils.OnCheckData() {
                            @Override
                            public void onResult(Object key, Object value) {
                                city_id = UtilLibs.getStringInJsonObj((JSONObject) value, "id");
                            }
                        });
                    }
                });
            }

            @Override
            public void onClear(CustomMaterialTextView view) {
                city_id = "";
            }
        });

        v.viewCreateCustomer.viewCreateCustomerCompany.tvDistrict.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView view) {
                // The district list needs a city. checkEmpty stops here when the city field is
                // empty, and getDistricts is then called with the stored city_id.
                if (Utils.checkEmpty(context, v.viewCreateCustomer.viewCreateCustomerCompany.tvCity))
                    return;

                ConfigurationUtils.getDistricts(city_id, new ConfigurationUtils.GetConfigurationResult() {
                    @Override
                    public void success(ArrayList<JSONObject> listDistricts) {
                        ConfigurationUtils.showDialogSelect(context, null, true, view.getHint(), listDistricts, view, new ConfigurationUtils.OnCheckData() {
                            @Override
                            public void onResult(Object key, Object value) {
                                district_id = UtilLibs.getStringInJsonObj((JSONObject) value, "id");
                            }
                        });
                    }
                });
            }

            @Override
            public void onClear(CustomMaterialTextView view) {
                district_id = "";
            }
        });

        v.viewCreateCustomer.viewCreateCustomerCompany.tvWard.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView view) {
                // Ward lookup follows the same chain: it needs a filled district field and queries
                // by district_id.
                if (Utils.checkEmpty(context, v.viewCreateCustomer.viewCreateCustomerCompany.tvDistrict))
                    return;

                ConfigurationUtils.getWards(district_id, new ConfigurationUtils.GetConfigurationResult() {
                    @Override
                    public void success(ArrayList<JSONObject> listWards) {
                        ConfigurationUtils.showDialogSelect(context, null, true, view.getHint(), listWards, view, new ConfigurationUtils.OnCheckData() {
                            @Override
                            public void onResult(Object key, Object value) {
                                ward_id = UtilLibs.getStringInJsonObj((JSONObject) value, "id");

                            }
                        });
                    }
                });
            }

            @Override
            public void onClear(CustomMaterialTextView view) {
                ward_id = "";
            }
        });

        // The form of address exists only on the personal form. Its id becomes the first argument
        // of the personal Customer, and its title the second.
        v.viewCreateCustomer.viewCreateCustomerPersonal.tvFormalName.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView view) {
                ConfigurationUtils.getVocatives(new ConfigurationUtils.GetConfigurationResult() {
                    @Override
                    public void success(ArrayList<JSONObject> listVocatives) {
                        ConfigurationUtils.showDialogSelect(context, null, true, view.getHint(), listVocatives, view, new ConfigurationUtils.OnCheckData() {
                            @Override
                            public void onResult(Object key, Object value) {
                                formal_name = UtilLibs.getStringInJsonObj((JSONObject) value, "id");
                            }
                        });
                    }
                });
            }

            @Override
            public void onClear(CustomMaterialTextView view) {
                formal_name = "";
            }
        });

        // The personal trade, city, district and ward pickers mirror the company ones and write
        // the same shared id fields.
        v.viewCreateCustomer.viewCreateCustomerPersonal.tvTrade.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView view) {
                ConfigurationUtils.showSelect(context, ConfigurationUtils.DataKey.TRADE, view, new ConfigurationUtils.OnCheckData() {
                    @Override
                    public void onResult(Object key, Object value) {
                        trade_id = UtilLibs.getStringInJsonObj((JSONObject) value, "id");

                    }
                });
            }

            @Override
            public void onClear(CustomMaterialTextView view) {
                trade_id = "";
            }
        });

        v.viewCreateCustomer.viewCreateCustomerPersonal.tvCity.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView view) {
                ConfigurationUtils.getCities(new ConfigurationUtils.GetConfigurationResult() {
                    @Override
                    public void success(ArrayList<JSONObject> listCities) {
                        ConfigurationUtils.showDialogSelect(context, null, true, view.getHint(), listCities, view, new ConfigurationUtils.OnCheckData() {
                            @Override
                            public void onResult(Object key, Object value) {
                                city_id = UtilLibs.getStringInJsonObj((JSONObject) value, "id");

                            }
                        });
                    }
                });
            }

            @Override
            public void onClear(CustomMaterialTextView view) {
                city_id = "";
            }
        });

        v.viewCreateCustomer.viewCreateCustomerPersonal.tvDistrict.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView view) {
                // Same city-before-district check as the company form, applied to the personal
                // form's fields.
                if (Utils.checkEmpty(context, v.viewCreateCustomer.viewCreateCustomerPersonal.tvCity))
                    return;

                ConfigurationUtils.getDistricts(city_id, new ConfigurationUtils.GetConfigurationResult() {
                    @Override
                    public void success(ArrayList<JSONObject> listDistricts) {
                        ConfigurationUtils.showDialogSelect(context, null, true, view.getHint(), listDistricts, view, new ConfigurationUtils.OnCheckData() {
                            @Override
                            public void onResult(Object key, Object value) {
                                district_id = UtilLibs.getStringInJsonObj((JSONObject) value, "id");
                            }
                        });
                    }
                });
            }

            @Override
            public void onClear(CustomMaterialTextView view) {
                district_id = "";
            }
        });

        v.viewCreateCustomer.viewCreateCustomerPersonal.tvWard.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView view) {
                // Same district-before-ward check as the company form, applied to the personal
                // form's fields.
                if (Utils.checkEmpty(context, v.viewCreateCustomer.viewCreateCustomerPersonal.tvDistrict))
                    return;

                ConfigurationUtils.getWards(district_id, new ConfigurationUtils.GetConfigurationResult() {
                    @Override
                    public void success(ArrayList<JSONObject> listWards) {
                        ConfigurationUtils.showDialogSelect(context, null, true, view.getHint(), listWards, view, new ConfigurationUtils.OnCheckData() {
                            @Override
                            public void onResult(Object key, Object value) {
                                ward_id = UtilLibs.getStringInJsonObj((JSONObject) value, "id");

                            }
                        });
                    }
                });
            }

            @Override
            public void onClear(CustomMaterialTextView view) {
                ward_id = "";
            }
        });

        // The saved contract is loaded only in edit mode, and only after every callback is
        // registered, so restored ids and later picker edits share the same fields.
        if (!contract_id.isEmpty()) getData();
    }

    /**
     * Fetches the contract by contract_id. A success fills both steps through initDataView, and a
     * failure goes to Utils.checkError.
     */
    public void getData() {
        Network.call().getContract(contract_id).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject json) {
                initDataView(json);
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                Utils.checkError(context, call, error);
            }
        });
    }

    /**
     * The customer object is applied first, which also switches the visible customer form. The ids
     * come straight from the response. getServiceProductDetail then reloads pricing, and four
     * configuration lookups turn the stored ids into display titles. Each lookup runs
     * independently and shows the title of the first entry whose id matches, leaving the field
     * unchanged when none matches.
     */
    void initDataView(JSONObject jsonObj) {
        JSONObject contract = JsonUtils.getJSONObjectFromJSONObject(jsonObj, "contract");
        initCustomerView(JsonUtils.getJSONObjectFromJSONObject(jsonObj, "customer"));

        // contract
        packageType = UtilLibs.getStringInJsonObj(contract, "package_type");
        // The saved month count is read from the "package_time" key. It must be set before
        // getServiceProductDetail and getServiceProducts below, because both read packageNumber.
        packageNumber = UtilLibs.getStringInJsonObj(contract, "package_time");
        serviceProduct = UtilLibs.getStringInJsonObj(contract, "package_id");
        bank_id = UtilLibs.getStringInJsonObj(contract, "bank_id");
        v.viewCreateContract.tvWebsite.setText(UtilLibs.getStringInJsonObj(contract, "website"));
        v.viewCreateContract.tvBankDescription.setText(UtilLibs.getStringInJsonObj(contract, "bank_id_desc"));
        v.viewCreateContract.tvDescription.setText(UtilLibs.getStringInJsonObj(contract, "description"));

        // The extras list is rebuilt from the package's bundle ids, exactly as when a product is
        // picked, and then priced again.
        getServiceProductDetail();

        // show the titles of the selected configuration values
        ConfigurationUtils.getPackageTypes(new ConfigurationUtils.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> listPackageTypes) {
                DebugLog.loge(packageType);
                for (JSONObject obj : listPackageTypes) {
                    DebugLog.loge(UtilLibs.getStringInJsonObj(obj, "id"));
                    // The match is by exact string equality, and the loop breaks at the first hit.
                    // For example, a packageType of "2" shows the title of the first entry whose
                    // id reads "2".
                    if (packageType.equals(UtilLibs.getStringInJsonObj(obj, "id"))) {
                        v.viewCreateContract.tvPackageType.setText(UtilLibs.getStringInJsonObj(obj, "title"));
                        break;
                    }
                }
            }
        });

        ConfigurationUtils.getDefaultMonths(new ConfigurationUtils.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> listDefaultMonths) {
                for (JSONObject obj : listDefaultMonths) {
                    if (packageNumber.equals(UtilLibs.getStringInJsonObj(obj, "id"))) {
                        v.viewCreateContract.tvPackageNumber.setText(UtilLibs.getStringInJsonObj(obj, "title"));
                        break;
                    }
                }
            }
        });

        // The titles are looked up within the product list for the restored number and type, the
        // same list the picker would show.
        ConfigurationUtils.getServiceProducts(packageNumber, packageType, new ConfigurationUtils.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> listServiceProducts) {
                for (JSONObject obj : listServiceProducts) {
                    if (serviceProduct.equals(UtilLibs.getStringInJsonObj(obj, "id"))) {
                        v.viewCreateContract.tvServiceProduct.setText(UtilLibs.getStringInJsonObj(obj, "title"));
                        break;
                    }
                }
            }
        });

        ConfigurationUtils.getBanks(new ConfigurationUtils.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> listBanks) {
                for (JSONObject obj : listBanks) {
                    if (bank_id.equals(UtilLibs.getStringInJsonObj(obj, "id"))) {
                        v.viewCreateContract.tvBank.setText(UtilLibs.getStringInJsonObj(obj, "title"));
                        break;
                    }
                }
            }
        });
    }

    /**
     * Fetches one customer by id and fills the matching form through initCustomerView. Failures go
     * to Utils.checkError.
     */
    void getCustomerData(String customerId) {
        Network.call().getCustomer(customerId).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject json) {
                initCustomerView(json);
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                Utils.checkError(context, call, error);
            }
        });
    }

    /**
     * A null customer leaves the form untouched. The ids are restored into the shared fields, so a
     * submit sends them without re-picking, while the fields show the matching "_name" or "_title"
     * texts.
     */
    void initCustomerView(JSONObject customer) {
        if (customer == null) return;
        // Only the value "1" selects the company form. Any other type value, such as "2", takes
        // the personal branch, which also restores formal_name and the private code.
        if (JsonUtils.getStringInJsonObj(customer, "type").equals("1")) {
            showCustomerCompany();

            city_id = JsonUtils.getStringInJsonObj(customer, "city_id");
            district_id = JsonUtils.getStringInJsonObj(customer, "district_id");
            ward_id = JsonUtils.getStringInJsonObj(customer, "ward_id");
            trade_id = JsonUtils.getStringInJsonObj(customer, "trade_id");

            v.viewCreateCustomer.viewCreateCustomerCompany.tvName.setText(JsonUtils.getStringInJsonObj(customer, "name"));
            v.viewCreateCustomer.viewCreateCustomerCompany.tvPhone.setText(JsonUtils.getStringInJsonObj(customer, "phone"));
            v.viewCreateCustomer.viewCreateCustomerCompany.tvEmail.setText(JsonUtils.getStringInJsonObj(customer, "email"));
            v.viewCreateCustomer.viewCreateCustomerCompany.tvAddress.setText(JsonUtils.getStringInJsonObj(customer, "address"));
            v.viewCreateCustomer.viewCreateCustomerCompany.tvCity.setText(JsonUtils.getStringInJsonObj(customer, "city_name"));
            v.viewCreateCustomer.viewCreateCustomerCompany.tvDistrict.setText(JsonUtils.getStringInJsonObj(customer, "district_name"));
            v.viewCreateCustomer.viewCreateCustomerCompany.tvWard.setText(JsonUtils.getStringInJsonObj(customer, "ward_name"));
            v.viewCreateCustomer.viewCreateCustomerCompany.tvTrade.setText(JsonUtils.getStringInJsonObj(customer, "trade_title"));
            v.viewCreateCustomer.viewCreateCustomerCompany.tvTaxCode.setText(JsonUtils.getStringInJsonObj(customer, "tax_code"));
            v.viewCreateCustomer.viewCreateCustomerCompany.tvRepresentationName.setText(JsonUtils.getStringInJsonObj(customer, "representation_name"));
            v.viewCreateCustomer.viewCreateCustomerCompany.tvRepresentationPosition.setText(JsonUtils.getStringInJsonObj(customer, "representation_position"));
            v.viewCreateCustomer.viewCreateCustomerCompany.tvRepresentationPhone.setText(JsonUtils.getStringInJsonObj(customer, "representation_phone"));
            v.viewCreateCustomer.viewCreateCustomerCompany.tvRepresentationPrivateCode.setText(JsonUtils.getStringInJsonObj(customer, "representation_private_code"));

        } else {
            showCustomerPersonal();

            formal_name = JsonUtils.getStringInJsonObj(customer, "formal_name");
            city_id = JsonUtils.getStringInJsonObj(customer, "city_id");
            district_id = JsonUtils.getStringInJsonObj(customer, "district_id");
            ward_id = JsonUtils.getStringInJsonObj(customer, "ward_id");
            trade_id = JsonUtils.getStringInJsonObj(customer, "trade_id");

            v.viewCreateCustomer.viewCreateCustomerPersonal.tvFormalName.setText(JsonUtils.getStringInJsonObj(customer, "formal_name_title"));
            v.viewCreateCustomer.viewCreateCustomerPersonal.tvName.setText(JsonUtils.getStringInJsonObj(customer, "name"));
            v.viewCreateCustomer.viewCreateCustomerPersonal.tvPhone.setText(JsonUtils.getStringInJsonObj(customer, "phone"));
            v.viewCreateCustomer.viewCreateCustomerPersonal.tvEmail.setText(JsonUtils.getStringInJsonObj(customer, "email"));
            v.viewCreateCustomer.viewCreateCustomerPersonal.tvAddress.setText(JsonUtils.getStringInJsonObj(customer, "address"));
            v.viewCreateCustomer.viewCreateCustomerPersonal.tvCity.setText(JsonUtils.getStringInJsonObj(customer, "city_name"));
            v.viewCreateCustomer.viewCreateCustomerPersonal.tvDistrict.setText(JsonUtils.getStringInJsonObj(customer, "district_name"));
            v.viewCreateCustomer.viewCreateCustomerPersonal.tvWard.setText(JsonUtils.getStringInJsonObj(customer, "ward_name"));
            v.viewCreateCustomer.viewCreateCustomerPersonal.tvTrade.setText(JsonUtils.getStringInJsonObj(customer, "trade_title"));
            v.viewCreateCustomer.viewCreateCustomerPersonal.tvPrivateCode.setText(JsonUtils.getStringInJsonObj(customer, "private_code"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Any previous children of the three containers are removed before the views are rebuilt, so
     * repeated calls do not stack views. The product view starts with null data and the extras
     * view with an empty list.
     */
    void initViewContract() {
        v.viewCreateContract.viewHeader.removeAllViews();
        v.viewCreateContract.frPackageProduct.removeAllViews();
        v.viewCreateContract.frPackageOther.removeAllViews();

        viewPackageProduct = new CustomExpandableDetailView(context, null);
        v.viewCreateContract.frPackageProduct.addView(viewPackageProduct);

        viewPackageOther = new CustomExpandableDetailView(context, new ArrayList<JSONObject>(), 2);
        v.viewCreateContract.frPackageOther.addView(viewPackageOther);
    }

    /**
     * The flag is true when the product field has already been cleared by its own clear action.
     * Both detail views get empty lists and the total shows "0đ".
     */
    void clearServiceProductDetail(boolean isClearedServiceProduct) {
        if (!isClearedServiceProduct) v.viewCreateContract.tvServiceProduct.clear();
        viewPackageProduct.updateData(new ArrayList<JSONObject>());
        viewPackageOther.updateData(new ArrayList<JSONObject>());

        v.viewCreateContract.tvTotalPrice.setText("0đ");
    }

    /**
     * Does nothing when no product is chosen. Otherwise it loads the package detail, stamps the
     * month count on it, collects the bundled extras and prices everything. When the returned
     * package array is empty, nothing is replaced and the earlier package, extras and total stay.
     */
    void getServiceProductDetail() {
        if (serviceProduct.isEmpty()) return;
        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        Network.call().getServicePackageDetails(serviceProduct).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject json) {
                // The dialog is dismissed before parsing, so an exception in the block below still
                // leaves the screen usable.
                DialogUtils.dismissCurrentDialog();
                try {
                    // "content" holds JSON as a string, so it is parsed a second time here.
                    JSONObject data = new JSONObject(JsonUtils.getStringInJsonObj(json, "content"));
                    JSONArray array = JsonUtils.getJSONArrayFromJSONObject(data, "crm_product_service_packages");
                    if (array.length() > 0) {
                        // Only the first package in the array is used. Any further entries are
                        // ignored.
                        crm_product_service_packages = UtilLibs.getJSONObjectFromJSONArray(array, 0);
                        // The chosen month count is written into the shared package object, where
                        // the detail view receives it through updateData.
                        crm_product_service_packages.put("time_number", packageNumber);

                        value_added_services = JsonUtils.getJSONArrayFromJSONObject(crm_product_service_packages, "value_added_services");

                        if (viewPackageProduct != null)
                            viewPackageProduct.updateData(crm_product_service_packages);

                        // The list is cleared before the rebuild so that picking another product,
                        // or reloading the same one, does not pile up extras from earlier loads.
                        listPackage.clear();
                        // Extras are added with refreshNow false, so nothing is recalculated per
                        // item; the single calcTotalAmounts below prices them all at once.
                        checkGoiGTGT_GoiSPDV();

                        if (viewPackageOther != null)
                            viewPackageOther.updateData(listPackage);

                        calcTotalAmounts();
                    }
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                DialogUtils.dismissCurrentDialog();
                Utils.checkError(context, call, error);
            }
        });
    }

    /**
     * Does nothing until a package has loaded. For each bundle id it adds the first extra in
     * value_added_services whose id matches, and skips bundle ids with no match. Nothing is priced
     * here, because the caller prices once afterwards.
     */
    void checkGoiGTGT_GoiSPDV() {
        if (crm_product_service_packages != null) {
            JSONArray contract_bundle_value_added_service_ids = JsonUtils.getJSONArrayFromJSONObject(crm_product_service_packages, "contract_bundle_value_added_service_ids");
            if (contract_bundle_value_added_service_ids.length() > 0) {
                for (int i = 0; i < contract_bundle_value_added_service_ids.length(); i++) {
                    try {
                        // The bundle entry is turned into text, so it is compared with the extra's
                        // id string. For example, an entry 7 matches an extra whose id reads "7".
                        String goi_vas_id = contract_bundle_value_added_service_ids.get(i).toString();
                        for (JSONObject obj : JsonUtils.parseJSONArrayToArrayListJSON(value_added_services)) {
                            if (JsonUtils.getStringInJsonObj(obj, "id").equals(goi_vas_id)) {
                                addValueAddedService(obj, false);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        DebugLog.loge(e);
                    }
                }
            }
        }
    }

    /**
     * Defaults a missing count to "1" whenever its unit is present, writing into obj itself. The
     * same object is then read by calcTotalAmounts and by the submit. With refreshNow true, the
     * view is refreshed and the price recalculated immediately; with false, the caller must do
     * both.
     */
    void addValueAddedService(JSONObject obj, boolean refreshNow) {
        try {
            String unit = JsonUtils.getStringInJsonObj(obj, "unit");
            String number = JsonUtils.getStringInJsonObj(obj, "number");
            String time_unit = JsonUtils.getStringInJsonObj(obj, "time_unit");
            String time_number = JsonUtils.getStringInJsonObj(obj, "time_number");
            // For example, an extra with unit "user" and no number gets number "1", while one with
            // no unit keeps its number as it is. The time pair follows the same rule.
            if (!unit.isEmpty() && number.isEmpty()) {
                obj.put("number", "1");
            }
            if (!time_unit.isEmpty() && time_number.isEmpty()) {
                obj.put("time_number", "1");
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        // The object is added even if the defaulting above threw, and it is the very object from
        // value_added_services, not a copy made here.
        listPackage.add(obj);
        if (refreshNow) {
            if (viewPackageOther != null) viewPackageOther.updateData(listPackage);
            calcTotalAmounts();
        }
    }

    /**
     * Builds one line item for the main package and one per extra, then posts them for pricing.
     * The main item uses the package id both as its id and as its package id, with packageNumber
     * "months" and no unit. The response's total goes to totalPrice and the screen. Each returned
     * line's prices are written into the matching JSON object for the submit to reuse.
     */
    void calcTotalAmounts() {
        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        ArrayList<LineItem> line_items = new ArrayList<>();
        line_items.add(new LineItem(JsonUtils.getStringInJsonObj(crm_product_service_packages, "id"),
                JsonUtils.getStringInJsonObj(crm_product_service_packages, "line_item_type_code"),
                JsonUtils.getStringInJsonObj(crm_product_service_packages, "id"),
                JsonUtils.getStringInJsonObj(crm_product_service_packages, "price"),
                packageNumber, "months", "", ""));
        for (JSONObject obj : listPackage) {
            String unit = JsonUtils.getStringInJsonObj(obj, "unit");
            String number = JsonUtils.getStringInJsonObj(obj, "number");
            String time_unit = JsonUtils.getStringInJsonObj(obj, "time_unit");
            String time_number = JsonUtils.getStringInJsonObj(obj, "time_number");
            LineItem item = new LineItem(JsonUtils.getStringInJsonObj(obj, "id"),
                    JsonUtils.getStringInJsonObj(obj, "line_item_type_code"),
                    JsonUtils.getStringInJsonObj(obj, "package_id"),
                    JsonUtils.getStringInJsonObj(obj, "price"),
                    time_unit.isEmpty() ? "" : (time_number.isEmpty() ? "1" : time_number), time_unit,
                    unit.isEmpty() ? "" : (number.isEmpty() ? "1" : number), unit);
            line_items.add(item);
        }
        Network.call().calcTotalAmounts(new CalcTotalAmount(line_items)).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject json) {
                DialogUtils.dismissCurrentDialog();
                try {
                    // As with the detail call, "content" is a JSON string and is parsed again.
                    JSONObject data = new JSONObject(JsonUtils.getStringInJsonObj(json, "content"));
                    JSONObject model = JsonUtils.getJSONObjectFromJSONObject(data, "model");
                    totalPrice = JsonUtils.getStringInJsonObj(model, "amount");
                    // totalPrice keeps the raw amount for the contract payload. Only the label
                    // gets formatting and the "đ" suffix.
                    v.viewCreateContract.tvTotalPrice.setText(UtilLibs.formatCurrency(totalPrice) + "đ");
                    JSONArray line_items = JsonUtils.getJSONArrayFromJSONObject(model, "line_items");
                    if (line_items.length() > 0) {
                        for (int i = 0; i < line_items.length(); i++) {
                            JSONObject line_item = JsonUtils.getJSONObjectFromJSONArray(line_items, i);
                            String line_item_code = JsonUtils.getStringInJsonObj(line_item, "line_item_code");
                            String itemTotalAmount = JsonUtils.getStringInJsonObj(line_item, "amount");
                            String initial_price = JsonUtils.getStringInJsonObj(line_item, "initial_price");
                            String total_discount = JsonUtils.getStringInJsonObj(line_item, "total_discount");
                            String tax_amount = JsonUtils.getStringInJsonObj(line_item, "tax_amount");
                            String amount_before_discount = JsonUtils.getStringInJsonObj(line_item, "amount_before_discount");
                            String amount_after_discount = JsonUtils.getStringInJsonObj(line_item, "amount_after_discount");
                            String amount_before_tax = JsonUtils.getStringInJsonObj(line_item, "amount_before_tax");
                            // line items of the value-added packages
                            if (!line_item_code.equals("PRODUCT")) {
                                String id = JsonUtils.getStringInJsonObj(line_item, "id");
                                for (JSONObject obj : listPackage) {
                                    if (JsonUtils.getStringInJsonObj(obj, "id").equals(id)) {
                                        // The results are stored on the shared extra under fixed
                                        // keys that btnCreateContract reads back, so the submit
                                        // carries the server's figures without a second pricing
                                        // call.
                                        obj.put("total_price_tmp", itemTotalAmount);
                                        obj.put("initial_price", initial_price);
                                        obj.put("total_discount", total_discount);
                                        obj.put("tax_amount", tax_amount);
                                        obj.put("discounts", JsonUtils.getJSONArrayFromJSONObject(line_item, "discounts"));
                                        obj.put("taxes", JsonUtils.getJSONArrayFromJSONObject(line_item, "taxes"));
                                        obj.put("amount_before_discount", amount_before_discount);
                                        obj.put("amount_after_discount", amount_after_discount);
                                        obj.put("amount_before_tax", amount_before_tax);
                                        break;
                                    }
                                }
                            }
                            // main package
                            else {
                                crm_product_service_packages.put("total_price_tmp", itemTotalAmount);
                                crm_product_service_packages.put("initial_price", initial_price);
                                crm_product_service_packages.put("total_discount", total_discount);
                                crm_product_service_packages.put("tax_amount", tax_amount);
                                crm_product_service_packages.put("discounts", JsonUtils.getJSONArrayFromJSONObject(line_item, "discounts"));
                                crm_product_service_packages.put("taxes", JsonUtils.getJSONArrayFromJSONObject(line_item, "taxes"));
                                crm_product_service_packages.put("amount_before_discount", amount_before_discount);
                                crm_product_service_packages.put("amount_after_discount", amount_after_discount);
                                crm_product_service_packages.put("amount_before_tax", amount_before_tax);
                                // The main view is refreshed each time a PRODUCT line is seen. The
                                // extras view is refreshed once after the loop, as long as the
                                // response had any lines.
                                viewPackageProduct.updateData(crm_product_service_packages);
                            }
                        }
                        viewPackageOther.updateData(listPackage);
                    }
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                DialogUtils.dismissCurrentDialog();
                Utils.checkError(context, call, error);
            }
        });
    }

    /**
     * Returns early when the company form is already showing, so a repeat tap or initCustomerView
     * does not replay the animation. Visibility here is also what isCompany reads.
     */
    @OnClick(R.id.fr_btn_company)
    void showCustomerCompany() {
        if (v.viewCreateCustomer.frCreateCustomerCompany.getVisibility() == View.VISIBLE) return;
        // The arguments run in the reverse order of showCustomerPersonal, with the same duration
        // of 300.
        Utils.showViewFadeAnimation(v.viewCreateCustomer.frCreateCustomerCompany, v.viewCreateCustomer.frCreateCustomerPersonal, 300);
        v.viewCreateCustomer.imgRadioCompany.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_radio_filled));
        v.viewCreateCustomer.imgRadioPersonal.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_radio));

        // The underline marks the selected tab. INVISIBLE rather than GONE keeps both underlines
        // taking space.
        v.viewCreateCustomer.lineCompany.setVisibility(View.VISIBLE);
        v.viewCreateCustomer.linePersonal.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.fr_btn_personal)
    void showCustomerPersonal() {
        if (v.viewCreateCustomer.frCreateCustomerPersonal.getVisibility() == View.VISIBLE)
            return;
        Utils.showViewFadeAnimation(v.viewCreateCustomer.frCreateCustomerPersonal, v.viewCreateCustomer.frCreateCustomerCompany, 300);
        v.viewCreateCustomer.imgRadioPersonal.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_radio_filled));
        v.viewCreateCustomer.imgRadioCompany.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_radio));
        v.viewCreateCustomer.linePersonal.setVisibility(View.VISIBLE);
        v.viewCreateCustomer.lineCompany.setVisibility(View.INVISIBLE);
    }

    /**
     * Validates step one in order and stops at the first failure, then moves to the customer step.
     * The website passes when it is all digits or contains a dot: "12345" and "shop.vn" pass,
     * while "shop" shows a toast. An empty value never reaches that test, because checkEmpty
     * rejects it first.
     */
    @OnClick(R.id.btn_next)
    void btnNext() {
        if (Utils.checkEmpty(context, v.viewCreateContract.tvPackageType))
            return;

        if (Utils.checkEmpty(context, v.viewCreateContract.tvPackageNumber))
            return;

        if (Utils.checkEmpty(context, v.viewCreateContract.tvServiceProduct))
            return;

        if (Utils.checkEmpty(context, v.viewCreateContract.tvWebsite))
            return;

        if (!TextUtils.isDigitsOnly(v.viewCreateContract.tvWebsite.getText()) && !v.viewCreateContract.tvWebsite.getText().contains(".")) {
            Utils.showToast(context, "Website/Mã FnB ID không đúng định dạng");
            return;
        }

        if (Utils.checkEmpty(context, v.viewCreateContract.tvBank))
            return;

        // The same fade used by onBackPressed is applied with its arguments swapped.
        Utils.showViewFadeAnimation(v.frCreateCustomer, v.frCreateContract, 300);
    }

    /**
     * The only record of the chosen customer kind. Both validation and Customer construction in
     * btnCreateContract follow it.
     */
    boolean isCompany() {
        return v.viewCreateCustomer.frCreateCustomerCompany.getVisibility() == View.VISIBLE;
    }

    /**
     * The company and personal draft buttons both end in btnCreateContract(true). Which customer
     * data is sent depends on isCompany, not on the button pressed.
     */
    @OnClick(R.id.btn_save_draft_company)
    void btnSaveDraftCompany() {
        btnSaveDraft();
    }

    @OnClick(R.id.btn_save_draft_personal)
    void btnSaveDraft() {
        btnCreateContract(true);
    }

    /**
     * The company and personal send buttons both end in btnCreateContract(false).
     */
    @OnClick(R.id.btn_create_contract_company)
    void btnCreateContractCompany() {
        btnCreateContract();
    }

    @OnClick(R.id.btn_create_contract_personal)
    void btnCreateContract() {
        btnCreateContract(false);
    }

    /**
     * Validates the visible customer form, stopping at the first empty or malformed field. The
     * company form requires a tax code and the personal form a private code, while the
     * representation fields are not checked. It then builds the Customer, the line items from the
     * priced JSON objects and the contract. In create mode it calls create, otherwise update, and
     * isDraft picks the action string.
     */
    void btnCreateContract(boolean isDraft) {
        if (isCompany()) {
            if (Utils.checkEmpty(context, v.viewCreateCustomer.viewCreateCustomerCompany.tvName))
                return;

            if (Utils.checkEmpty(context, v.viewCreateCustomer.viewCreateCustomerCompany.tvTaxCode))
                return;

            if (Utils.checkEmpty(context, v.viewCreateCustomer.viewCreateCustomerCompany.tvPhone))
                return;

            if (Utils.checkEmpty(context, v.viewCreateCustomer.viewCreateCustomerCompany.tvEmail))
                return;

            // Email format is checked only after the emptiness check, so an empty field shows
            // checkEmpty's message rather than this toast.
            if (!UtilLibs.validateEmail(v.viewCreateCustomer.viewCreateCustomerCompany.tvEmail.getText())) {
                Utils.showToast(context, "Email không đúng định dạng.");
                return;
            }

            if (Utils.checkEmpty(context, v.viewCreateCustomer.viewCreateCustomerCompany.tvAddress))
                return;

            if (Utils.checkEmpty(context, v.viewCreateCustomer.viewCreateCustomerCompany.tvCity))
                return;

            if (Utils.checkEmpty(context, v.viewCreateCustomer.viewCreateCustomerCompany.tvDistrict))
                return;

            if (Utils.checkEmpty(context, v.viewCreateCustomer.viewCreateCustomerCompany.tvWard))
                return;

            if (Utils.checkEmpty(context, v.viewCreateCustomer.viewCreateCustomerCompany.tvTrade))
                return;
        } else {
            if (Utils.checkEmpty(context, v.viewCreateCustomer.viewCreateCustomerPersonal.tvName))
                return;

            if (Utils.checkEmpty(context, v.viewCreateCustomer.viewCreateCustomerPersonal.tvPhone))
                return;

            if (Utils.checkEmpty(context, v.viewCreateCustomer.viewCreateCustomerPersonal.tvEmail))
                return;

            if (!UtilLibs.validateEmail(v.viewCreateCustomer.viewCreateCustomerPersonal.tvEmail.getText())) {
                Utils.showToast(context, "Email không đúng định dạng.");
                return;
            }

            if (Utils.checkEmpty(context, v.viewCreateCustomer.viewCreateCustomerPersonal.tvPrivateCode))
                return;

            if (Utils.checkEmpty(context, v.viewCreateCustomer.viewCreateCustomerPersonal.tvAddress))
                return;

            if (Utils.checkEmpty(context, v.viewCreateCustomer.viewCreateCustomerPersonal.tvCity))
                return;

            if (Utils.checkEmpty(context, v.viewCreateCustomer.viewCreateCustomerPersonal.tvDistrict))
                return;

            if (Utils.checkEmpty(context, v.viewCreateCustomer.viewCreateCustomerPersonal.tvWard))
                return;

            if (Utils.checkEmpty(context, v.viewCreateCustomer.viewCreateCustomerPersonal.tvTrade))
                return;
        }

        // Placed after validation, so a failed check leaves isClicked false and the form can be
        // resubmitted at once.
        if (isClicked) return;
        isClicked = true;
        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        Customer customer;
        if (isCompany()) {
            customer = new Customer(v.viewCreateCustomer.viewCreateCustomerCompany.tvName.getText(), v.viewCreateCustomer.viewCreateCustomerCompany.tvPhone.getText(),
                    v.viewCreateCustomer.viewCreateCustomerCompany.tvEmail.getText(), v.viewCreateCustomer.viewCreateCustomerCompany.tvAddress.getText(),
                    city_id, v.viewCreateCustomer.viewCreateCustomerCompany.tvCity.getText(), district_id, v.viewCreateCustomer.viewCreateCustomerCompany.tvDistrict.getText(),
                    ward_id, v.viewCreateCustomer.viewCreateCustomerCompany.tvWard.getText(), trade_id, v.viewCreateCustomer.viewCreateCustomerCompany.tvTrade.getText(),
                    v.viewCreateCustomer.viewCreateCustomerCompany.tvTaxCode.getText(), v.viewCreateCustomer.viewCreateCustomerCompany.tvRepresentationName.getText(),
                    v.viewCreateCustomer.viewCreateCustomerCompany.tvRepresentationPosition.getText(), v.viewCreateCustomer.viewCreateCustomerCompany.tvRepresentationPhone.getText(),
                    v.viewCreateCustomer.viewCreateCustomerCompany.tvRepresentationPrivateCode.getText());
        } else {
            // The personal Customer begins with the form-of-address id and its displayed title.
            // The company Customer has neither, but it adds the tax code and representation
            // fields.
            customer = new Customer(formal_name, v.viewCreateCustomer.viewCreateCustomerPersonal.tvFormalName.getText(),
                    v.viewCreateCustomer.viewCreateCustomerPersonal.tvName.getText(), v.viewCreateCustomer.viewCreateCustomerPersonal.tvPhone.getText(),
                    v.viewCreateCustomer.viewCreateCustomerPersonal.tvEmail.getText(), v.viewCreateCustomer.viewCreateCustomerPersonal.tvAddress.getText(),
                    city_id, v.viewCreateCustomer.viewCreateCustomerPersonal.tvCity.getText(), district_id, v.viewCreateCustomer.viewCreateCustomerPersonal.tvDistrict.getText(),
                    ward_id, v.viewCreateCustomer.viewCreateCustomerPersonal.tvWard.getText(), trade_id, v.viewCreateCustomer.viewCreateCustomerPersonal.tvTrade.getText(),
                    v.viewCreateCustomer.viewCreateCustomerPersonal.tvPrivateCode.getText());
        }

        // line items
        ArrayList<LineItem> line_items = new ArrayList<>();
        // The main line item repeats the calcTotalAmounts shape plus the title and the stored
        // price fields ("total_price_tmp", "initial_price" and the rest). Those fields are present
        // only after a pricing response has been handled.
        LineItem lineItem = new LineItem(JsonUtils.getStringInJsonObj(crm_product_service_packages, "id"),
                JsonUtils.getStringInJsonObj(crm_product_service_packages, "title"),
                JsonUtils.getStringInJsonObj(crm_product_service_packages, "line_item_type_code"),
                JsonUtils.getStringInJsonObj(crm_product_service_packages, "id"),
                JsonUtils.getStringInJsonObj(crm_product_service_packages, "price"),
                JsonUtils.getStringInJsonObj(crm_product_service_packages, "total_price_tmp"),
                JsonUtils.getStringInJsonObj(crm_product_service_packages, "initial_price"),
                JsonUtils.getStringInJsonObj(crm_product_service_packages, "total_discount"),
                JsonUtils.getStringInJsonObj(crm_product_service_packages, "tax_amount"),
                JsonUtils.getStringInJsonObj(crm_product_service_packages, "amount_before_discount"),
                JsonUtils.getStringInJsonObj(crm_product_service_packages, "amount_after_discount"),
                JsonUtils.getStringInJsonObj(crm_product_service_packages, "amount_before_tax"),
                packageNumber, "months", "", "",
                JsonUtils.getJSONArrayFromJSONObject(crm_product_service_packages, "discounts"),
                JsonUtils.getJSONArrayFromJSONObject(crm_product_service_packages, "taxes")
        );
        line_items.add(lineItem);
        for (JSONObject obj : listPackage) {
            String unit = JsonUtils.getStringInJsonObj(obj, "unit");
            String number = JsonUtils.getStringInJsonObj(obj, "number");
            String time_unit = JsonUtils.getStringInJsonObj(obj, "time_unit");
            String time_number = JsonUtils.getStringInJsonObj(obj, "time_number");
            String id = JsonUtils.getStringInJsonObj(obj, "id");
            String title = JsonUtils.getStringInJsonObj(obj, "title");
            String line_item_type_code = JsonUtils.getStringInJsonObj(obj, "line_item_type_code");
            String package_id = JsonUtils.getStringInJsonObj(obj, "package_id");
            String price = JsonUtils.getStringInJsonObj(obj, "price");
            String total_price_tmp = JsonUtils.getStringInJsonObj(obj, "total_price_tmp");
            String initial_price = JsonUtils.getStringInJsonObj(obj, "initial_price");
            String total_discount = JsonUtils.getStringInJsonObj(obj, "total_discount");
            String tax_amount = JsonUtils.getStringInJsonObj(obj, "tax_amount");
            String amount_before_discount = JsonUtils.getStringInJsonObj(obj, "amount_before_discount");
            String amount_after_discount = JsonUtils.getStringInJsonObj(obj, "amount_after_discount");
            String amount_before_tax = JsonUtils.getStringInJsonObj(obj, "amount_before_tax");
            // The same count defaults as in calcTotalAmounts, so the submitted quantities match
            // the ones that were priced.
            time_number = time_unit.isEmpty() ? "" : (time_number.isEmpty() ? "1" : time_number);
            number = unit.isEmpty() ? "" : (number.isEmpty() ? "1" : number);
            JSONArray discounts = JsonUtils.getJSONArrayFromJSONObject(obj, "discounts");
            JSONArray taxes = JsonUtils.getJSONArrayFromJSONObject(obj, "taxes");
            LineItem item = new LineItem(id, title, line_item_type_code, package_id, price, total_price_tmp, initial_price, total_discount, tax_amount,
                    amount_before_discount, amount_after_discount, amount_before_tax, time_number, time_unit, number, unit,
                    discounts,
                    taxes);
            line_items.add(item);
        }

        // The package id sent comes from the loaded package object, and the product title from the
        // field's text.
        CreateContract createContract = new CreateContract(
                packageType,
                packageNumber,
                JsonUtils.getStringInJsonObj(crm_product_service_packages, "id"),
                v.viewCreateContract.tvServiceProduct.getText(),
                totalPrice,
                v.viewCreateContract.tvWebsite.getText(),
                bank_id,
                v.viewCreateContract.tvBank.getText(),
                v.viewCreateContract.tvBankDescription.getText(),
                v.viewCreateContract.tvDescription.getText(),
                customer,
                line_items
        );

        // Mode is decided again by contract_id: empty creates a new contract, otherwise the loaded
        // one is updated.
        if (contract_id.isEmpty()) {
            // isDraft maps to "DRAFT", and anything else to "SAVE_AND_SEND".
            Network.call().createContract(!isDraft ? "SAVE_AND_SEND" : "DRAFT", createContract).enqueue(new JsonCallback<JsonElement>() {
                @Override
                public void onSuccess(int code, JSONObject json) {
                    // Reset before checking the code, so a non-201 reply still allows a retry.
                    isClicked = false;
                    DialogUtils.dismissCurrentDialog();
                    // Create counts as a success only on 201 Created. Any other code that reaches
                    // onSuccess is reported with the raw JSON.
                    if (code == HttpURLConnection.HTTP_CREATED) {
                        Utils.showToastPopup(context, isDraft ? "Tạo hợp đồng nháp thành công!" : "Tạo hợp đồng thành công!", new DialogUtils.OnDialogDismissListener() {
                            @Override
                            public void onTask(boolean success, Object object) {
                                if (success) {
                                    // The new id is put into CacheData before
                                    // ContractDetailsActivity is started, because the intent
                                    // itself carries no extras.
                                    CacheData.getInstant().setContractId(JsonUtils.getStringInJsonObj(json, "id"));
                                    context.startActivity(new Intent(context, ContractDetailsActivity.class));
                                    // Finishing removes the form from the back stack, so Back from
                                    // the details screen does not return to it.
                                    finish();
                                }
                            }
                        });
                    } else Utils.checkError(context, json.toString());
                }

                @Override
                public void onFailed(Call<JsonElement> call, ErrorR error) {
                    isClicked = false;
                    DialogUtils.dismissCurrentDialog();
                    Utils.checkError(context, call, error);
                }
            });
        } else {
            Network.call().updateContract(contract_id, !isDraft ? "SAVE_AND_SEND" : "DRAFT", createContract).enqueue(new JsonCallback<JsonElement>() {
                @Override
                public void onSuccess(int code, JSONObject json) {
                    isClicked = false;
                    DialogUtils.dismissCurrentDialog();
                    // Update counts as a success only on 200 OK, unlike create, which expects 201.
                    if (code == HttpURLConnection.HTTP_OK) {
                        Utils.showToastPopup(context, (isDraft ? "Lưu " : "Gửi ") + "hợp đồng thành công!", new DialogUtils.OnDialogDismissListener() {
                            @Override
                            public void onTask(boolean success, Object object) {
                                if (success) {
                                    // After an update, the activity simply closes instead of
                                    // opening the details screen.
                                    finish();
                                }
                            }
                        });
                    } else Utils.checkError(context, json.toString());
                }

                @Override
                public void onFailed(Call<JsonElement> call, ErrorR error) {
                    isClicked = false;
                    DialogUtils.dismissCurrentDialog();
                    Utils.checkError(context, call, error);
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept in the inherited menu field. The shared menu resource is inflated and
        // its settings item hidden.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_activity, menu);
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar back arrow goes through onBackPressed, so it follows the same two-step
            // back behaviour as the system back button.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // On the customer step, Back returns to the contract step with the reverse fade and keeps
        // what was entered. Only on the contract step does it close the activity.
        if (v.frCreateCustomer.getVisibility() == View.VISIBLE) {
            Utils.showViewFadeAnimation(v.frCreateContract, v.frCreateCustomer, 300);
        } else super.onBackPressed();
    }
}
