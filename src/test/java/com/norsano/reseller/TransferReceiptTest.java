package com.norsano.reseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.norsano.reseller.activity.ListTransferReceiptActivity;
import com.norsano.reseller.activity.TransferReceiptDetailsActivity;
import com.norsano.reseller.adapter.CustomPagerAdapter;
import com.norsano.reseller.common.CacheData;
import com.norsano.stub.ResellerApiServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

/** The transfer receipt list and its details, against the stand-in's seeded receipts. */
public class TransferReceiptTest extends StandInTest {
    Activity list;

    /** The real-view switches are static in the sandbox: set them back for later tests. */
    @After
    public void realViewsOff() {
        if (!ShadowView.useRealGraphics()) return;
        ShadowView.setUseRealViewAnimations(false);
        ShadowView.setUseRealDrawTraversals(false);
    }

    /** Opens the receipt list and waits for the first tab's rows. */
    ListView openList() {
        signIn();
        list = Robolectric.buildActivity(ListTransferReceiptActivity.class).setup().get();
        return loaded(0);
    }

    /** Selects tab i and waits until its page has answered; gives its list. */
    ListView loaded(int tab) {
        ((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        View page = ((CustomPagerAdapter) ((ViewPager) list.findViewById(R.id.view_pager)).getAdapter()).mCurrentView;
        ListView lst = page.findViewById(R.id.lst_view);
        waitFor(() -> lst.getAdapter().getCount() > 1 || page.findViewById(R.id.tvEmptyData).getVisibility() == View.VISIBLE);
        settle();
        return lst;
    }

    static View row(ListView lst, int pos) {
        return lst.getChildAt(pos - lst.getFirstVisiblePosition());
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Rows shown by the list, without its loading footer. */
    static int rows(ListView lst) {
        return lst.getAdapter().getCount() - lst.getFooterViewsCount();
    }

    static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            SystemClock.sleep(5);
        }
    }

    /** A finger drag over the view by dy pixels (up when negative), as a user scrolls or pulls. */
    static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = dy > 0 ? 5 : view.getHeight() - 5;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }

    /** Scrolls the list by finger until its last row has come into view. */
    static void scrollToEnd(ListView lst) {
        for (int i = 0; i < 30 && lst.getLastVisiblePosition() < lst.getCount() - 1; i++) drag(lst, -lst.getHeight() / 2);
    }

    /** Seeded receipts: the contracts holding one, newest receipt first, as the stand-in orders them. */
    List<JsonObject> receipts(String status) {
        List<JsonObject> out = new ArrayList<>();
        for (long id = 1; server.contract(id) != null; id++) {
            JsonObject r = server.contract(id).getAsJsonObject("receipt");
            if (r != null && (status.isEmpty() || r.get("status").getAsString().equals(status))) out.add(0, r);
        }
        return out;
    }

    @Test
    public void listTabsCopyMailAndOpen() {
        ListView all = openList();
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        String[] titles = {"Tất cả", "Chờ thanh toán", "Chờ xử lý", "Hoàn thành", "Đã hủy"};
        for (int i = 0; i < 5; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        JsonObject newest = receipts("").get(0);
        assertEquals(20, rows(all));
        assertEquals(newest.get("transaction_description").getAsString(), text(row(all, 0), R.id.tv_code));
        assertEquals(newest.get("contract_code").getAsString(), text(row(all, 0), R.id.tv_content));

        String[] statuses = {"DRAFT", "PENDING", "COMPLETED", "CANCEL"};
        for (int t = 1; t < 5; t++) {
            ListView lst = loaded(t);
            List<JsonObject> expected = receipts(statuses[t - 1]);
            assertEquals(statuses[t - 1], expected.size(), rows(lst));
            for (int i = 0; i <= lst.getLastVisiblePosition() && i < expected.size(); i++) {
                assertEquals(expected.get(i).get("contract_code").getAsString(), text(row(lst, i), R.id.tv_content));
                assertEquals(titles[t], text(row(lst, i), R.id.tv_status));
            }
        }

        ListView pending = loaded(2);
        JsonObject receipt = receipts("PENDING").get(0);
        row(pending, 0).findViewById(R.id.ic_btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(receipt.get("transaction_description").getAsString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row(pending, 0).findViewById(R.id.ic_btn_mail).performClick();
        assertEquals("Gửi cú pháp chuyển khoản qua email?\n", waitForDialog());
        assertTrue(server.mails().isEmpty());
        pressOk();
        waitFor(() -> !server.mails().isEmpty());
        long contractId = receipt.get("contract_reseller_id").getAsLong();
        ResellerApiServer.Mail mail = server.mails().get(0);
        assertEquals(server.contract(contractId).getAsJsonObject("customer").get("email").getAsString(), mail.to());
        assertTrue(mail.body().contains(receipt.get("transaction_description").getAsString()));
        waitFor(() -> waitForDialog().equals("\nGửi email thành công!"));

        ShadowDialog.getLatestDialog().dismiss();
        pending.performItemClick(row(pending, 0), 0, 0);
        assertEquals(TransferReceiptDetailsActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        assertEquals(String.valueOf(contractId), CacheData.getInstant().getArReceiptId());
    }

    @Test
    public void mailCancelledSendsNothing() {
        ListView all = openList();
        row(all, 0).findViewById(R.id.ic_btn_mail).performClick();
        waitForDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(server.mails().isEmpty());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void nextPageOnlyAfterFullPageAndRefreshStartsOver() throws Exception {
        // SwipeRefreshLayout calls onRefresh when its spinner's view animation ends, which only drawn frames report.
        ShadowView.setUseRealViewAnimations(true);
        ShadowView.setUseRealDrawTraversals(true);
        ListView all = openList();
        List<JsonObject> expected = receipts("");
        assertEquals(21, expected.size());
        View page = (View) all.getParent().getParent();
        assertEquals(20, rows(all));

        // Page 1 was full: reaching its end asks for page 2, which holds the oldest receipt. With no network
        // that fails, and it is asked for again at the next end once the network is back.
        offline();
        scrollToEnd(all);
        settle();
        assertEquals(20, rows(all));
        online();
        drag(all, all.getHeight() / 2);
        scrollToEnd(all);
        waitFor(() -> rows(all) == 21);
        scrollToEnd(all);
        assertEquals(expected.get(20).get("contract_code").getAsString(), text(row(all, 20), R.id.tv_content));

        // Page 2 was not full: reaching the end again asks for nothing (a third page would answer empty).
        drag(all, all.getHeight());
        scrollToEnd(all);
        settle();
        assertEquals(21, rows(all));
        assertEquals(View.GONE, page.findViewById(R.id.tvEmptyData).getVisibility());

        // Pull to refresh reloads from page 1, replacing the rows. It drops them at once, also when its
        // request then fails.
        all.setSelection(0);
        settle();
        offline();
        drag(page.findViewById(R.id.swipe_refresh_layout), 600);
        settle();
        assertEquals(0, all.getCount() - all.getFooterViewsCount());
        online();
        drag(page.findViewById(R.id.swipe_refresh_layout), 600);
        waitFor(() -> rows(all) == 20);

        // Exactly a full page: the empty page 2 that its end asks for leaves the empty text hidden.
        removeReceipts(1);
        scrollToEnd(all);
        settle();
        assertEquals(20, rows(all));
        assertEquals(View.GONE, page.findViewById(R.id.tvEmptyData).getVisibility());

        // With no receipts left on the stand-in, a refresh shows the empty text.
        removeReceipts(20);
        all.setSelection(0);
        settle();
        drag(page.findViewById(R.id.swipe_refresh_layout), 600);
        waitFor(() -> page.findViewById(R.id.tvEmptyData).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(all));
    }

    @Test
    public void detailsShowRowsAndInternalItems() {
        openList();
        ListView completed = loaded(3);
        JsonObject receipt = receipts("COMPLETED").get(0);
        completed.performItemClick(row(completed, 0), 0, 0);
        Activity details = Robolectric.buildActivity(TransferReceiptDetailsActivity.class, nextStarted(list)).setup().get();
        ViewGroup summary = details.findViewById(R.id.ln_content_summary), internal = details.findViewById(R.id.ln_content_internal);
        waitFor(() -> summary.getChildCount() > 0);
        String[][] rowsShown = {
                {"Tổng tiền biên lai", String.format(Locale.GERMANY, "%,dđ", receipt.get("total_price").getAsLong())},
                {"Hình thức chuyển khoản", receipt.get("transaction_type").getAsString()},
                {"Cú pháp chuyển khoản", receipt.get("transaction_description").getAsString()},
                {"Thời gian tạo", reformat(receipt.get("created").getAsString())},
                {"Người tạo", receipt.get("created_by").getAsString()},
                {"Trạng thái", "Hoàn thành"}};
        assertEquals(rowsShown.length, summary.getChildCount());
        for (int i = 0; i < rowsShown.length; i++) {
            assertEquals(rowsShown[i][0], text(summary.getChildAt(i), R.id.tvLabel));
            assertEquals(rowsShown[i][1], text(summary.getChildAt(i), R.id.tvContent));
        }
        JsonObject item = receipt.getAsJsonArray("internals").get(0).getAsJsonObject();
        assertEquals(1, internal.getChildCount());
        assertEquals(item.get("internal_code").getAsString(), text(internal.getChildAt(0), R.id.tvLabel));
        assertTrue(text(internal.getChildAt(0), R.id.tvContent).endsWith("đ"));
    }

    /** "yyyy-MM-dd HH:mm:ss" as "dd/MM/yyyy HH:mm:ss". */
    static String reformat(String time) {
        return time.substring(8, 10) + "/" + time.substring(5, 7) + "/" + time.substring(0, 4) + time.substring(10);
    }

    /** Takes n receipts off the stand-in's contracts (it has no call that does so). */
    void removeReceipts(int n) throws Exception {
        synchronized (server) {
            storedContracts().values().stream().filter(rec -> rec.has("receipt")).limit(n).forEach(rec -> rec.remove("receipt"));
        }
    }
}
