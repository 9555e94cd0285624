/*
 * Drives ContractDetailsActivity for stored contracts and checks what it shows and does. open
 * signs in, puts the contract id into CacheData before the activity is built, and waits until the
 * payment section holds at least three rows. rows, menu and draftMenuShown then read the screen's
 * sections and toolbar, and status reads a contract's state back from the server's stored record.
 * The first test covers a finished company contract: its sections, copying and mailing the
 * transfer syntax, and its paged history. The other two cover a draft's send, edit and cancel
 * actions.
 */
package com.norsano.reseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norsano.reseller.activity.ContractDetailsActivity;
import com.norsano.reseller.activity.CreateContractActivity;
import com.norsano.reseller.adapter.CustomPagerAdapter;
import com.norsano.reseller.common.CacheData;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** One contract's details and history, its transfer syntax, and the draft's menu. */
public class ContractDetailsTest extends StandInTest {

    /**
     * The id must be in CacheData before buildActivity, because setup runs the activity's create
     * step at once. The wait for three payment rows lets the first answers arrive before any test
     * reads the sections.
     */
    Activity open(long id) {
        signIn();
        CacheData.getInstant().setContractId(String.valueOf(id));
        Activity a = Robolectric.buildActivity(ContractDetailsActivity.class).setup().get();
        waitFor(() -> ((ViewGroup) a.findViewById(R.id.ln_content_payment)).getChildCount() >= 3);
        return a;
    }

    /** Label to shown text of each row in a section. */
    static Map<String, String> rows(Activity a, int section) {
        // A LinkedHashMap keeps the rows in screen order. If two rows share a label, the later
        // row's text replaces the earlier one's.
        Map<String, String> rows = new LinkedHashMap<>();
        ViewGroup group = a.findViewById(section);
        for (int i = 0; i < group.getChildCount(); i++) {
            View row = group.getChildAt(i);
            // Each child must hold both a tvLabel and a tvContent view; a row without either one
            // fails here with a NullPointerException.
            rows.put(((TextView) row.findViewById(R.id.tvLabel)).getText().toString(), ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
        }
        return rows;
    }

    static Menu menu(Activity a) {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
    }

    /**
     * The send, edit and cancel items must share one visibility, or the test fails here, so the
     * returned flag stands for all three.
     */
    static boolean draftMenuShown(Activity a) {
        Menu m = menu(a);
        boolean send = m.findItem(R.id.action_send).isVisible();
        assertEquals(send, m.findItem(R.id.action_edit).isVisible());
        assertEquals(send, m.findItem(R.id.action_cancel).isVisible());
        return send;
    }

    static String status(StandInTest t, long id) {
        // This reads contract.status from the server's record rather than from the screen, so it
        // shows what the last request really changed.
        return t.server.contract(id).getAsJsonObject("contract").get("status").getAsString();
    }

    @Test
    public void detailsShowBothTabsAndCopyOrMailTheTransferSyntax() throws Exception {
        Activity a = open(1);
        JsonObject receipt = server.contract(1).getAsJsonObject("receipt");
        String syntax = receipt.get("transaction_description").getAsString();
        // The payment section's status row arrives later than the three rows open waited for, so
        // the test waits again before reading any section.
        waitFor(() -> rows(a, R.id.ln_content_payment).containsKey("Trạng thái"));
        assertEquals("HD2024-00001", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        assertFalse(draftMenuShown(a));

        Map<String, String> summary = rows(a, R.id.ln_content_summary);
        assertEquals("Thành công", summary.get("Trạng thái"));
        assertEquals("Chưa thu bản cứng", summary.get("Tình trạng"));
        // A company: tax code and the representative's rows.
        Map<String, String> customer = rows(a, R.id.ln_content_customer);
        assertEquals("Công ty TNHH Thương mại Hoa Sen", customer.get("Khách hàng"));
        assertEquals("0101234567", customer.get("Mã số thuế"));
        assertEquals("Phạm Minh Đức", customer.get("Tên người đại diện"));
        assertEquals("Hà Nội", customer.get("Tỉnh thành"));
        Map<String, String> payment = rows(a, R.id.ln_content_payment);
        assertEquals(syntax, payment.get("Cú pháp chuyển khoản"));
        // Locale.GERMANY groups thousands with dots, so a total of 2277000 formats as 2.277.000đ,
        // the form the screen uses.
        assertEquals(String.format(Locale.GERMANY, "%,dđ", receipt.get("total_price").getAsLong()), payment.get("Tổng tiền biên lai"));
        assertEquals("Hoàn thành", payment.get("Trạng thái"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_content_internal).getVisibility());
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.ln_content_internal)).getChildCount());

        // The product package expands on a tap.
        ViewGroup product = ((ViewGroup) a.findViewById(R.id.fr_package_product)).findViewById(R.id.lnView);
        // Child 1 of the package list is the detail hidden under the header at child 0; tapping
        // the header's viewMain shows it.
        assertEquals(View.GONE, product.getChildAt(1).getVisibility());
        product.getChildAt(0).findViewById(R.id.viewMain).performClick();
        assertEquals(View.VISIBLE, product.getChildAt(1).getVisibility());

        // The transfer syntax: copy, then mail.
        View syntaxRow = ((ViewGroup) a.findViewById(R.id.ln_content_payment)).getChildAt(5).findViewById(R.id.tvContent);
        // The sixth payment row holds the transfer syntax, and tapping its content opens a dialog
        // that quotes it.
        syntaxRow.performClick();
        assertTrue(waitForDialog().contains(syntax));
        // OK copies the syntax, as the clipboard check below confirms.
        pressOk();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(syntax, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        syntaxRow.performClick();
        waitForDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The neutral button asks for the syntax to be mailed. Idling the main looper runs the
        // work that tap posts before the result dialog is awaited.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waitForDialog().contains("Gửi email thành công!"));
        // Exactly one mail goes out, to the customer's address on file, and its body carries the
        // syntax.
        assertEquals(1, server.mails().size());
        assertEquals("lienhe@hoasen.test", server.mails().get(0).to());
        assertTrue(server.mails().get(0).body().contains(syntax));

        // The history tab: draft created, sent, then successful.
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
        ListView histories = ((CustomPagerAdapter) ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter()).viewContractHistory.findViewById(R.id.lst_view);
        // Footer views are left out of the count, here and below. The three rows are the entries
        // for created, sent and successful.
        waitFor(() -> histories.getCount() - histories.getFooterViewsCount() == 3);
        assertEquals("Chuyển trạng thái: Thành công", ((JSONObject) histories.getItemAtPosition(0)).optString("action"));
        // A refresh drops the rows at once, also when its request then fails.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) histories.getParent();
        // Going offline before the pull makes the refresh request fail. A count of zero then shows
        // that the rows were dropped before any answer came, not replaced by one.
        offline();
        ContractListTest.pullToRefresh(refresh);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(0, histories.getCount() - histories.getFooterViewsCount());
        online();
        ContractListTest.pullToRefresh(refresh);
        waitFor(() -> histories.getCount() - histories.getFooterViewsCount() == 3);

        // A longer history pages; with no network its next page fails and is asked for again once it is back.
        synchronized (server) {
            // Twenty copies of the first entry are appended while the server object's monitor is
            // held. That makes 23 stored entries: a full first page of 20 and a second page of 3.
            JsonArray stored = storedContracts().get(1L).getAsJsonArray("histories");
            for (int i = 0; i < 20; i++) stored.add(stored.get(0).deepCopy());
        }
        ContractListTest.pullToRefresh(refresh);
        waitFor(() -> histories.getCount() - histories.getFooterViewsCount() == 20);
        offline();
        // With the network off, each scroll to the end asks for page two and fails, so the count
        // stays at 20.
        for (int i = 0; i < 8; i++) ContractListTest.scrollDown(histories);
        assertEquals(20, histories.getCount() - histories.getFooterViewsCount());
        online();
        // Dragging back up first means the scrolls after it reach the end again, and that is what
        // asks for the page once more. The loop stops as soon as more than 20 rows show.
        ContractListTest.drag(histories, 10, histories.getHeight() - 10);
        for (int i = 0; i < 8 && histories.getCount() - histories.getFooterViewsCount() == 20; i++) ContractListTest.scrollDown(histories);
        waitFor(() -> histories.getCount() - histories.getFooterViewsCount() == 23);
    }

    @Test
    public void aDraftIsSentFromTheMenuWhichThenHides() {
        // A person's draft without a receipt: the receipt's 500 is passed over silently.
        Activity a = open(6);
        // The test waits for the menu items. A null latest dialog afterwards confirms that no
        // error popup was shown.
        waitFor(() -> draftMenuShown(a));
        assertNull(ShadowDialog.getLatestDialog());
        Map<String, String> payment = rows(a, R.id.ln_content_payment);
        // Without a receipt, the payment section keeps only the three rows that open waited for. A
        // person's customer section has an ID-card row and no representative row.
        assertEquals(3, payment.size());
        Map<String, String> customer = rows(a, R.id.ln_content_customer);
        assertTrue(customer.containsKey("Số CMT/Hộ chiếu"));
        assertFalse(customer.containsKey("Tên người đại diện"));
        assertEquals("Nháp", rows(a, R.id.ln_content_summary).get("Trạng thái"));

        // performIdentifierAction runs the item as a tap would. The first dialog asks for
        // confirmation, and OK sends the draft.
        menu(a).performIdentifierAction(R.id.action_send, 0);
        assertTrue(waitForDialog().startsWith("Gửi hợp đồng"));
        pressOk();
        assertTrue(waitForDialog().contains("Gửi hợp đồng thành công!"));
        // After a successful send, all three draft actions hide and the stored status reads
        // WAIT_ACCEPTED.
        assertFalse(draftMenuShown(a));
        assertEquals("WAIT_ACCEPTED", status(this, 6));
    }

    @Test
    public void aDraftIsEditedOrCancelled() {
        Activity a = open(13);
        waitFor(() -> draftMenuShown(a));
        menu(a).performIdentifierAction(R.id.action_edit, 0);
        // The edit action starts CreateContractActivity with the contract id as a string extra
        // named contract_id.
        Intent edit = nextStarted(a);
        assertEquals(CreateContractActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("13", edit.getStringExtra("contract_id"));

        menu(a).performIdentifierAction(R.id.action_cancel, 0);
        assertTrue(waitForDialog().startsWith("Hủy hợp đồng"));
        pressOk();
        // The success dialog follows the confirmation, and the stored status becomes FAILED.
        assertTrue(waitForDialog().startsWith("Hủy hợp đồng nháp thành công!"));
        assertEquals("FAILED", status(this, 13));
        // The screen closes only when the success dialog's OK is pressed, not as soon as the
        // cancel succeeds.
        assertFalse(a.isFinishing());
        pressOk();
        assertTrue(a.isFinishing());
    }
}
