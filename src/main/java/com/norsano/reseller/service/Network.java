/*
 * Declares the reseller back-end's REST endpoints as a Retrofit interface and hands out
 * implementations that send the stored access token. All state is static. call() builds one
 * Retrofit instance on first use from BaseUrl and access_token_cache, then reuses it.
 * setAccessToken discards that instance and reloads the token, so the next call() rebuilds it with
 * the new header. Calls made before any token has been read send a Bearer header with an empty
 * token.
 */
package com.norsano.reseller.service;

import android.content.Context;

import com.google.gson.JsonElement;
import com.nmd.utility.DebugLog;
import com.nmd.utility.NetworkService;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.norsano.reseller.common.Common;
import com.norsano.reseller.model.CalcTotalAmount;
import com.norsano.reseller.model.CreateContract;
import com.norsano.reseller.model.Login;
import com.norsano.reseller.model.Password;
import com.norsano.reseller.model.UpdateProfile;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class Network {

    /**
     * Both values are read only when the Retrofit instance is built. Assigning BaseUrl later has
     * no effect until retrofit is set back to null, for example through setAccessToken.
     */
    public static String BaseUrl = Common.domain_live, access_token_cache = "";
    public static Retrofit retrofit;

    public interface NetworkCall {

        //Login
        @POST("api/reseller/authenticate")
        Call<ResponseBody> login(@Body Login login);

        //logout
        @POST("api/reseller/logout")
        Call<JsonElement> logout(@Query("pushToken") String push_token);

        //getNotifications
        @GET("api/reseller/notifications")
        Call<JsonElement> getListNotification(@Query("page") Integer page, @Query("size") Integer size, @Query("sort") String sort);

        //GetAR receipt
        @GET("api/reseller/arReceipts")
        Call<JsonElement> getTransferReceipts(@Query("financeReceiptPage") Integer page, @Query("financeReceiptLimit") Integer size
                , @Query("dmsContractCode") String dmsContractCode, @Query("customerCode") String customerCode
                , @Query("transactionDescription") String transactionDescription, @Query("customerName") String customerName
                , @Query("financeReceiptStatus") String financeReceiptStatus);

        //GetAR receipt theo id
        @GET("api/reseller/arReceipts/{ar_receipt_id}")
        Call<JsonElement> getReceipt(@Path("ar_receipt_id") String ar_receipt_id);

        //gửi mail
        @GET("api/reseller/arReceipts/{contract_reseller_id}/emails")
        Call<JsonElement> sendEmail(@Path("contract_reseller_id") String contract_reseller_id);

        @GET("api/reseller/vocatives")
        Call<JsonElement> getVocatives();

        @GET("api/reseller/trades")
        Call<JsonElement> getTrades();

        @GET("api/reseller/typeFunds")
        Call<JsonElement> getTypeFunds();

        @GET("api/reseller/banks")
        Call<JsonElement> getBanks();

        //get list contract
        @GET("api/reseller/contracts")
        Call<JsonElement> getContracts(@Query("page") Integer page, @Query("size") Integer size, @Query("sort") String sort,
                                       @Query("cityId") String cityId, @Query("packageType") String packageType
                , @Query("keyword") String keyword, @Query("website") String website, @Query("status") String status);

        @GET("api/reseller/contracts/numbers")
        Call<JsonElement> countContract();

        //get CutomerById
        @GET("api/reseller/customers/{customer_id}")
        Call<JsonElement> getCustomer(@Path("customer_id") String customer_id);

        @GET("api/reseller/cities")
        Call<JsonElement> getCities();

        @GET("api/reseller/districts")
        Call<JsonElement> getDistricts(@Query("provinceId") String provinceId);

        @GET("api/reseller/wards")
        Call<JsonElement> getWards(@Query("districtId") String district_id);

        @GET("api/reseller/servicePackages")
        Call<JsonElement> getServicePackageDetails(@Query("servicePackageId") String servicePackageId);

        @GET("api/reseller/defaultMonths")
        Call<JsonElement> getDefaultMonths();

        @GET("api/reseller/packageTypes")
        Call<JsonElement> getPackageTypes();

        @GET("api/reseller/serviceProducts")
        Call<JsonElement> getServiceProducts(@Query("packageNumber") String packageNumber, @Query("packageType") String packageType);


        @GET("api/reseller/paymentTypes")
        Call<JsonElement> getPaymentTypes();

        @GET("api/reseller/paymentDurations")
        Call<JsonElement> getPaymentDurations();

        ////API TÍNH TOÁN TỔNG GIÁ TRỊ HỢP ĐỒNG ĐÃ BAO GỒM GTGT
        @POST("api/reseller/totalAmounts")
        Call<JsonElement> calcTotalAmounts(@Body CalcTotalAmount info);

        /**
         * createContract and updateContract send the same CreateContract body and differ only in
         * verb and path; the type query value is passed through exactly as the caller gives it.
         */
        @POST("api/reseller/contracts")
        Call<JsonElement> createContract(@Query("type") String type, @Body CreateContract contract);

        @PUT("api/reseller/contracts/{contract_id}/app")
        Call<JsonElement> updateContract(@Path("contract_id") String contract_id, @Query("type") String type, @Body CreateContract contract);

        /**
         * Sends no body; the contract is identified only by the id in the path.
         */
        @PUT("api/reseller/contracts/{contract_id}/draft")
        Call<JsonElement> sendDraft(@Path("contract_id") String contract_id);

        //HỦY HỢP ĐỒNG
        @DELETE("api/reseller/contracts/{contract_id}")
        Call<JsonElement> cancelContract(@Path("contract_id") String contract_id);

        //get contract by id
        @GET("api/reseller/contracts/{contract_id}/app")
        Call<JsonElement> getContract(@Path("contract_id") String contract_id);

        //get contract history
        @GET("api/reseller/contracts/{contract_id}/histories")
        Call<JsonElement> getContractHistory(@Path("contract_id") String contract_id, @Query("page") Integer page, @Query("size") Integer size, @Query("sort") String sort);

        //    THU NHẬP CỦA ĐẠI LÝ
        @GET("api/reseller/contracts/incomes")
        Call<JsonElement> getIncomes();

        /**
         * changePassword and forgotPassword share one path and are told apart only by the verb.
         * One is a PUT with a Password body, the other a POST with the email as a query parameter.
         */
        @PUT("api/reseller/accounts/passwords")
        Call<JsonElement> changePassword(@Body Password password);

        @POST("api/reseller/accounts/passwords")
        Call<JsonElement> forgotPassword(@Query("email") String email);


        //Update profile
        @PUT("api/reseller/accounts")
        Call<JsonElement> updateProfile(@Body UpdateProfile update_profile);

        @POST("api/reseller/tracking_links")
        Call<JsonElement> genTrialLink();

    }

    /**
     * Must run whenever the stored token changes, such as right after login. Otherwise call()
     * keeps reusing the instance it already built, with the old Authorization header.
     */
    public static void setAccessToken(Context ctx) {
        retrofit = null;
        access_token_cache = SharedPreference.get(ctx, Common.Keys.APP_ACCESS_TOKEN, "");
    }

    /**
     * Builds the Retrofit instance only when retrofit is null, with a JSON content type and a
     * Bearer header from the cached token. It then creates a new interface proxy on every call,
     * while the headers stay fixed until the instance is reset.
     */
    public static NetworkCall call() {
        if (retrofit == null) {
            DebugLog.loge("init retrofit");
            JSONObject headers = new JSONObject();
            UtilLibs.putObject(headers, "Content-Type", "application/json");
            UtilLibs.putObject(headers, "Authorization", "Bearer " + access_token_cache);
            retrofit = NetworkService.retrofit(BaseUrl, headers);
        }
        return retrofit.create(NetworkCall.class);
    }

}
