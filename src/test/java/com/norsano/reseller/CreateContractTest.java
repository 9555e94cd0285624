/*
 * Drives CreateContractActivity through its two steps, the contract form and then the customer
 * form. It checks the totals shown, the validation popups and what the server stores. Each test
 * builds the activity into the field a, which the helpers field, type and text read, so a must be
 * set first. pick taps a field, waits for its list dialog and clicks the row with the wanted
 * title; fillContractStep uses it to pick package type, months and product in that order. tapView
 * presses buttons, and popup returns the text of the AlertDialog that follows the progress dialog.
 */
package com.norsano.reseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.reseller.activity.ContractDetailsActivity;
import com.norsano.reseller.activity.CreateContractActivity;
import com.norsano.reseller.activity.MainActivity;
import com.norsano.reseller.common.CacheData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Creating and editing a contract, through CreateContractActivity against the stand-in. */
public class CreateContractTest extends StandInTest {
    /**
     * This holds the activity under test; each test assigns it before calling the helpers that
     * read from it.
     */
    Activity a;

    @Test
    public void createsAndSendsACompanyContractFromHome() {
        signIn();
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The create button on the home screen starts the activity, and waitForStarted returns
        // that intent so the activity is built from it.
        home.findViewById(R.id.btn_create_contract).performClick();
        a = Robolectric.buildActivity(CreateContractActivity.class, waitForStarted(home)).setup().get();
        fillContractStep("Website Cơ bản", "12 tháng");
        // 150000 × 12 less 10 % plus 10 % tax, and the bundled domain 450000 plus tax
        assertEquals("2.277.000đ", text(R.id.tv_total_price));
        // One tap sets the payment type to transfer, without any list to pick from.
        tap(field(R.id.tv_payment_type));
        assertEquals("Chuyển khoản", field(R.id.tv_payment_type).getText());
        // The fund type is picked before the bank, because changing the fund type afterwards
        // empties the bank field.
        pick(field(R.id.tv_type_fund), "Quỹ đại lý");
        pick(field(R.id.tv_bank), "BIDV");
        tap(field(R.id.tv_transfer_date));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, so month 2 shows as 03 in the field.
        date.updateDate(2025, 2, 14);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the date callback, so the field is updated before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("14/03/2025", field(R.id.tv_transfer_date).getText());
        type(R.id.tv_website, "hoa-sen.test");
        type(R.id.tv_bank_description, "TT hoa-sen.test");
        // Next moves to the customer step, where the company form is filled without switching
        // forms first.
        tapView(a.findViewById(R.id.btn_next));

        View company = a.findViewById(R.id.view_create_customer_company);
        type(company, R.id.tv_name, "Công ty TNHH Hoa Sen Mới");
        type(company, R.id.tv_tax_code, "0101999888");
        type(company, R.id.tv_phone, "0243111222");
        type(company, R.id.tv_email, "lienhe@hoasenmoi.test");
        type(company, R.id.tv_address, "1 Kim Mã");
        // City, district and ward are picked in that order, since the district picker refuses to
        // open until a city is chosen.
        pickPlace(company, "Hà Nội", "Ba Đình", "Kim Mã");
        pick(company.findViewById(R.id.tv_trade), "Bán lẻ");
        tapView(company.findViewById(R.id.btn_create_contract_company));

        // Success text comes before the newline, and validation text comes after it.
        assertEquals("Tạo hợp đồng thành công!\n", popup());
        pressOk();
        // OK opens the new contract's details and finishes this screen; CacheData then holds the
        // new contract's id.
        Intent details = waitForStarted(a);
        assertEquals(ContractDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(a.isFinishing());
        JsonObject stored = server.contract(Long.parseLong(CacheData.getInstant().getContractId()));
        JsonObject k = stored.getAsJsonObject("contract"), customer = stored.getAsJsonObject("customer");
        assertEquals("WAIT_ACCEPTED", k.get("status").getAsString());
        assertEquals("101", k.get("package_id").getAsString());
        assertEquals(12, k.get("package_time").getAsInt());
        // The stored amount equals the total shown on screen.
        assertEquals(2277000, k.get("amount").getAsLong());
        assertEquals("hoa-sen.test", k.get("website").getAsString());
        assertEquals("BIDV", k.get("bank_name").getAsString());
        assertEquals("TT hoa-sen.test", k.get("bank_id_desc").getAsString());
        // The two line items are the product and its bundled domain.
        assertEquals(2, stored.getAsJsonArray("lineItems").size());
        // Customer type is 1 for the company form and 0 for the personal form in the next test.
        assertEquals(1, customer.get("type").getAsInt());
        assertEquals("Công ty TNHH Hoa Sen Mới", customer.get("name").getAsString());
        assertEquals("10103", customer.get("ward_id").getAsString());
        assertEquals("Bán lẻ", customer.get("trade_title").getAsString());
    }

    @Test
    public void savesAPersonalDraftWithItsVocative() {
        signIn();
        a = Robolectric.buildActivity(CreateContractActivity.class).setup().get();
        fillContractStep("FnB Tiêu chuẩn", "6 tháng");
        // 200000 × 6 plus tax, and the bundled printer 1200000 plus tax
        assertEquals("2.640.000đ", text(R.id.tv_total_price));
        pick(field(R.id.tv_bank), "Vietcombank");
        // Here the website field takes a numeric id, which the format check accepts.
        type(R.id.tv_website, "100300");
        tapView(a.findViewById(R.id.btn_next));

        // The personal form is switched in, and 400 ms of looper time pass before its fields are
        // used.
        tapView(a.findViewById(R.id.fr_btn_personal));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View person = a.findViewById(R.id.view_create_customer_personal);
        pick(person.findViewById(R.id.tv_formal_name), "Chị");
        type(person, R.id.tv_name, "Đỗ Thị Hạnh");
        type(person, R.id.tv_private_code, "001190009999");
        type(person, R.id.tv_phone, "0988777666");
        type(person, R.id.tv_email, "hanh.do@mail.test");
        type(person, R.id.tv_address, "5 Láng Thượng");
        pickPlace(person, "Hà Nội", "Đống Đa", "Láng Thượng");
        pick(person.findViewById(R.id.tv_trade), "Ăn uống");
        tapView(person.findViewById(R.id.btn_save_draft_personal));

        assertEquals("Tạo hợp đồng nháp thành công!\n", popup());
        pressOk();
        // A saved draft also opens its details after OK; only the start itself is awaited here.
        waitForStarted(a);
        JsonObject stored = server.contract(Long.parseLong(CacheData.getInstant().getContractId()));
        assertEquals("DRAFT", stored.getAsJsonObject("contract").get("status").getAsString());
        JsonObject customer = stored.getAsJsonObject("customer");
        assertEquals(0, customer.get("type").getAsInt());
        // The vocative is stored as an id with its title stored beside it.
        assertEquals("2", customer.get("formal_name").getAsString());
        assertEquals("Chị", customer.get("formal_name_title").getAsString());
        assertEquals("Láng Thượng", customer.get("ward_name").getAsString());
    }

    @Test
    public void contractStepChecksItsFieldsInOrder() {
        signIn();
        a = Robolectric.buildActivity(CreateContractActivity.class).setup().get();
        // With nothing filled in, the package type is the first check that fails.
        tapView(a.findViewById(R.id.btn_next));
        assertEquals("\nLoại gói chưa được chọn!", popup());
        pressOk();
        // the products need the package type and months first
        tap(field(R.id.tv_service_product));
        assertEquals("\nLoại gói chưa được chọn!", popup());
        pressOk();
        fillContractStep("Website Cơ bản", "6 tháng");
        tapView(a.findViewById(R.id.btn_next));
        // Each popup names only the first missing or wrong field. The checks come in this order:
        // website, then the website's format, then the bank.
        assertEquals("\nWebsite/Mã FnB ID chưa được nhập!", popup());
        pressOk();
        type(R.id.tv_website, "hoasen");
        tapView(a.findViewById(R.id.btn_next));
        assertEquals("\nWebsite/Mã FnB ID không đúng định dạng", popup());
        pressOk();
        type(R.id.tv_website, "100301");
        tapView(a.findViewById(R.id.btn_next));
        assertEquals("\nNgân hàng chưa được chọn!", popup());
        pressOk();
        // a bank belongs to its fund type: choosing another fund type drops it
        pick(field(R.id.tv_bank), "BIDV");
        pick(field(R.id.tv_type_fund), "Quỹ công ty");
        assertEquals("", field(R.id.tv_bank).getText());
        pick(field(R.id.tv_bank), "BIDV");
        tapView(a.findViewById(R.id.btn_next));
        // Once every field is valid, Next shows the customer frame.
        assertEquals(View.VISIBLE, a.findViewById(R.id.fr_create_customer).getVisibility());
        // back from the customer step returns to the contract step
        a.onBackPressed();
        // Back returned to the contract frame instead of closing the screen.
        assertEquals(View.VISIBLE, a.findViewById(R.id.fr_create_contract).getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void changingThePackageTypeClearsTheProductAndTotal() {
        signIn();
        a = Robolectric.buildActivity(CreateContractActivity.class).setup().get();
        fillContractStep("Website Nâng cao", "24 tháng");
        assertNotEquals("0đ", text(R.id.tv_total_price));
        pick(field(R.id.tv_package_type), "Quản lý nhà hàng");
        assertEquals("", field(R.id.tv_service_product).getText());
        assertEquals("0đ", text(R.id.tv_total_price));
        // the FnB products for 24 months only
        tap(field(R.id.tv_service_product));
        // Only the products of the new type that are offered for 24 months are listed, in this
        // order.
        assertEquals("[FnB Tiêu chuẩn, FnB Chuỗi]", titles(waitForList()).toString());
    }

    @Test
    public void customerStepChecksRequiredFieldsAndEmail() {
        signIn();
        a = Robolectric.buildActivity(CreateContractActivity.class).setup().get();
        fillContractStep("Website Cơ bản", "6 tháng");
        pick(field(R.id.tv_bank), "BIDV");
        type(R.id.tv_website, "shop.test");
        tapView(a.findViewById(R.id.btn_next));
        View company = a.findViewById(R.id.view_create_customer_company);
        // The company name is the first field the customer step checks.
        tapView(company.findViewById(R.id.btn_create_contract_company));
        assertEquals("\nTên doanh nghiệp chưa được nhập!", popup());
        pressOk();
        type(company, R.id.tv_name, "Công ty A");
        type(company, R.id.tv_tax_code, "0101");
        type(company, R.id.tv_phone, "0243");
        // Saving a draft checks the email format too, so an address without @ is refused.
        type(company, R.id.tv_email, "lienhe.at.test");
        tapView(company.findViewById(R.id.btn_save_draft_company));
        assertEquals("\nEmail không đúng định dạng.", popup());
        pressOk();
        type(company, R.id.tv_email, "lienhe@a.test");
        type(company, R.id.tv_address, "1 Phố");
        // the district needs a city first
        tap(company.findViewById(R.id.tv_district));
        assertEquals("\nTỉnh/Thành phố chưa được chọn!", popup());
        pressOk();
        // Saving a draft also stops while the city is missing.
        tapView(company.findViewById(R.id.btn_save_draft_company));
        assertEquals("\nTỉnh/Thành phố chưa được chọn!", popup());
        pressOk();
        // No contract 34 exists after these taps, so neither refused save stored a new record.
        assertNull(server.contract(34));
    }

    @Test
    public void editsADraftFromItsDetails() {
        signIn();
        // The details screen reads the id from CacheData, and its edit action starts the create
        // screen for that contract.
        CacheData.getInstant().setContractId("6");
        Activity details = Robolectric.buildActivity(ContractDetailsActivity.class).setup().get();
        shadowOf(details).clickMenuItem(R.id.action_edit);
        a = Robolectric.buildActivity(CreateContractActivity.class, waitForStarted(details)).setup().get();
        // The form fills from the stored draft after loading, so the wait covers the bank, the
        // product and a total other than 0đ.
        waitFor(() -> field(R.id.tv_bank).getText().length() > 0 && field(R.id.tv_service_product).getText().length() > 0
                && !text(R.id.tv_total_price).equals("0đ"));
        assertEquals("Sửa hợp đồng", text(R.id.toolbar_title));
        assertEquals("Website bán hàng", field(R.id.tv_package_type).getText());
        assertEquals("24 tháng", field(R.id.tv_package_number).getText());
        assertEquals("Website Cơ bản", field(R.id.tv_service_product).getText());
        assertEquals("Techcombank", field(R.id.tv_bank).getText());
        assertEquals("phuc-spa.test", field(R.id.tv_website).getText());
        assertEquals("TT phuc-spa.test", field(R.id.tv_bank_description).getText());
        assertEquals("Gọi trước khi giao", field(R.id.tv_description).getText());
        // 150000 × 24 less 20 % plus tax, and the bundled domain plus tax
        assertEquals("3.663.000đ", text(R.id.tv_total_price));
        // A personal customer opens with the personal frame shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.fr_create_customer_personal).getVisibility());
        View person = a.findViewById(R.id.view_create_customer_personal);
        assertEquals("Ông", field(person, R.id.tv_formal_name).getText());
        assertEquals("Vũ Văn Phúc", field(person, R.id.tv_name).getText());
        assertEquals("Bình Thạnh", field(person, R.id.tv_district).getText());
        assertEquals("Dịch vụ", field(person, R.id.tv_trade).getText());

        type(R.id.tv_website, "phuc-spa2.test");
        tapView(a.findViewById(R.id.btn_next));
        type(person, R.id.tv_phone, "0918000111");
        tapView(person.findViewById(R.id.btn_save_draft_personal));
        assertEquals("Lưu hợp đồng thành công!\n", popup());
        // No progress dialog is still showing under the success popup.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        pressOk();
        // In edit mode, OK finishes the screen.
        assertTrue(a.isFinishing());
        JsonObject stored = server.contract(6);
        // Untouched fields keep their loaded values, including the description and ward. Only the
        // website and phone change, and the contract stays DRAFT.
        assertEquals("TT phuc-spa.test", stored.getAsJsonObject("contract").get("bank_id_desc").getAsString());
        assertEquals("Gọi trước khi giao", stored.getAsJsonObject("contract").get("description").getAsString());
        assertEquals("DRAFT", stored.getAsJsonObject("contract").get("status").getAsString());
        assertEquals("phuc-spa2.test", stored.getAsJsonObject("contract").get("website").getAsString());
        assertEquals("0918000111", stored.getAsJsonObject("customer").get("phone").getAsString());
        assertEquals("20301", stored.getAsJsonObject("customer").get("ward_id").getAsString());
        // The save appends a history entry, which last reads.
        assertEquals("Cập nhật hợp đồng", last(stored));
    }

    @Test
    public void sendsAnEditedCompanyDraftAndShowsTheServersRefusal() {
        signIn();
        // edit opens contract 33, a company draft, and its create button reads as a send button.
        a = edit("33");
        View company = a.findViewById(R.id.view_create_customer_company);
        assertEquals("Công ty TNHH Thương mại Hoa Sen", field(company, R.id.tv_name).getText());
        assertEquals("Kim Mã", field(company, R.id.tv_ward).getText());
        assertEquals("Gửi hợp đồng", ((TextView) company.findViewById(R.id.btn_create_contract_company)).getText().toString());
        tapView(a.findViewById(R.id.btn_next));
        tapView(company.findViewById(R.id.btn_create_contract_company));
        assertEquals("Gửi hợp đồng thành công!\n", popup());
        pressOk();
        JsonObject k = server.contract(33).getAsJsonObject("contract");
        assertEquals("WAIT_ACCEPTED", k.get("status").getAsString());
        assertEquals("HD2025-00033", k.get("dms_contract_code").getAsString());
        assertEquals("Cập nhật và gửi hợp đồng", last(server.contract(33)));

        // a contract no longer a draft: the server's message, the screen stays
        a = edit("33");
        // After the send, contract 33 is no longer a draft, so saving it again brings the server's
        // refusal as a popup.
        tapView(a.findViewById(R.id.btn_next));
        tapView(a.findViewById(R.id.view_create_customer_company).findViewById(R.id.btn_save_draft_company));
        assertEquals("\nChỉ hợp đồng nháp mới được sửa, gửi hoặc hủy", popup());
        assertFalse(a.isFinishing());
    }

    // Helpers: the pickers are DialogUtils bottom sheets holding a list (lstView) of {"id", "title"} rows.

    Activity edit(String id) {
        // The contract id goes in as a string extra. The wait covers the bank, the total and the
        // company name, all of which load after setup.
        Intent intent = new Intent(context, CreateContractActivity.class).putExtra("contract_id", id);
        a = Robolectric.buildActivity(CreateContractActivity.class, intent).setup().get();
        waitFor(() -> field(R.id.tv_bank).getText().length() > 0 && !text(R.id.tv_total_price).equals("0đ")
                && field(a.findViewById(R.id.view_create_customer_company), R.id.tv_name).getText().length() > 0);
        return a;
    }

    void fillContractStep(String product, String months) {
        // The package type comes from the product title: a title starting with FnB gets the
        // restaurant type, and any other gets the website type. Products are offered only once the
        // type and months are set, so the order matters.
        pick(field(R.id.tv_package_type), product.startsWith("FnB") ? "Quản lý nhà hàng" : "Website bán hàng");
        pick(field(R.id.tv_package_number), months);
        pick(field(R.id.tv_service_product), product);
        // This waits until the total has been computed, so that it is neither empty nor 0đ.
        waitFor(() -> !text(R.id.tv_total_price).isEmpty() && !text(R.id.tv_total_price).equals("0đ"));
    }

    void pickPlace(View form, String city, String district, String ward) {
        pick(form.findViewById(R.id.tv_city), city);
        pick(form.findViewById(R.id.tv_district), district);
        pick(form.findViewById(R.id.tv_ward), ward);
    }

    void pick(CustomMaterialTextView field, String title) {
        // Resetting clears earlier dialogs, so the latest dialog found next is the picker this tap
        // opens.
        ShadowDialog.reset();
        tap(field);
        ListView list = waitForList();
        // A missing title fails the test with the list of titles that were offered.
        int i = titles(list).indexOf(title);
        if (i < 0) throw new AssertionError(title + " not in " + titles(list));
        // A real row view from the adapter is passed, with the index as both position and id.
        // Idling then lets the field update before it is compared.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(title, field.getText());
    }

    /** The popup's title and message, once the progress dialog has given way to it. */
    static String popup() {
        // The progress dialog shows first, so this waits until the latest dialog is an AlertDialog
        // that is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return waitForDialog();
    }

    static ListView waitForList() {
        // A dialog counts as a picker only once it is showing and holds lstView.
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.lstView) != null;
        });
        return ShadowDialog.getLatestDialog().findViewById(R.id.lstView);
    }

    static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        // Titles are read from the adapter rather than the list's children, so rows not yet laid
        // out are counted too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((JSONObject) list.getAdapter().getItem(i)).optString("title"));
        return out;
    }

    static String last(JsonObject contract) {
        // The last entry is the newest action; an empty history array throws here.
        JsonArray h = contract.getAsJsonArray("histories");
        return h.get(h.size() - 1).getAsJsonObject().get("action").getAsString();
    }

    void tap(CustomMaterialTextView field) {
        // Dialogs are reset before the tap, so the waits that follow see only what this tap
        // opened.
        ShadowDialog.reset();
        field.editText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button; ButterKnife's debouncing listener lets the next tap through once the looper has run. */
    void tapView(View view) {
        // This does the same as tap, but works on any view instead of a picker field's editText.
        ShadowDialog.reset();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    CustomMaterialTextView field(int id) {
        return a.findViewById(id);
    }

    /**
     * The same ids appear in both the company and the personal customer form, so this overload
     * searches inside a given form view.
     */
    static CustomMaterialTextView field(View form, int id) {
        return form.findViewById(id);
    }

    void type(int id, String text) {
        // This writes into a field of the activity's own layout, found through a.
        field(id).setText(text);
    }

    static void type(View form, int id, String text) {
        field(form, id).setText(text);
    }

    String text(int id) {
        // This reads a plain TextView by id, such as the toolbar title or the total.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
