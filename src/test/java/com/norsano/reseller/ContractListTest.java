package com.norsano.reseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.reseller.activity.ContractDetailsActivity;
import com.norsano.reseller.activity.ListContractActivity;
import com.norsano.reseller.adapter.CustomPagerAdapter;
import com.norsano.reseller.common.CacheData;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The contract list, its tabs, paging, refresh, search and rows. */
public class ContractListTest extends StandInTest {

    /** The list of the tab shown, once its first answer has come. */
    static ListView page(Activity a) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        waitFor(() -> ((CustomPagerAdapter) pager.getAdapter()).mCurrentView != null);
        View page = ((CustomPagerAdapter) pager.getAdapter()).mCurrentView;
        SwipeRefreshLayout refresh = page.findViewById(R.id.swipe_refresh_layout);
        waitFor(() -> !refresh.isRefreshing());
        return page.findViewById(R.id.lst_view);
    }

    static int rows(ListView list) {
        return list.getCount() - list.getFooterViewsCount();
    }

    static String contractId(ListView list, int row) {
        return ((JSONObject) list.getItemAtPosition(row)).optJSONObject("contract").optString("id");
    }

    /** A finger drag over the view from y0 to y1, then a pause for the answers it asks for. */
    static void drag(View view, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y0 + i * (y1 - y0) / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Pulls the list down at its top. Robolectric runs the spinner's animation without the view's
     * onAnimationEnd, where the widget calls onRefresh, so that call is made here as the last frame would.
     */
    static void pullToRefresh(SwipeRefreshLayout refresh) throws Exception {
        drag(refresh, 20, 400);
        assertTrue(refresh.isRefreshing());
        Field circle = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
        circle.setAccessible(true);
        Method end = circle.getType().getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(circle.get(refresh));
    }

    static void scrollDown(ListView list) {
        drag(list, list.getHeight() - 10, 10);
    }

    @Test
    public void listPagesRefreshesAndOpensARow() throws Exception {
        signIn();
        Activity a = Robolectric.buildActivity(ListContractActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        String[] titles = {"Tất cả", "Nháp", "Chờ xác minh", "Chờ thanh toán", "Thành công", "Thất bại"};
        assertEquals(6, tabs.getTabCount());
        for (int i = 0; i < 6; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        ListView list = page(a);
        View empty = ((View) list.getParent().getParent()).findViewById(R.id.tvEmptyData);
        View fab = a.findViewById(R.id.fab_create);
        // The first page: 20 of the 33 contracts, newest first.
        assertEquals(20, rows(list));
        assertEquals("33", contractId(list, 0));

        // Scrolling down hides the create button; the next page comes only at the end of a full page.
        scrollDown(list);
        assertEquals(View.GONE, fab.getVisibility());
        // With no network the next page fails; it is asked for again at the next end once the network is back.
        offline();
        for (int i = 0; i < 8; i++) scrollDown(list);
        assertEquals(20, rows(list));
        online();
        drag(list, 10, list.getHeight() - 10);
        for (int i = 0; i < 8 && rows(list) == 20; i++) scrollDown(list);
        waitFor(() -> rows(list) == 33);
        assertEquals("1", contractId(list, 32));
        // A short page was the last: more scrolling asks for nothing (an empty page would show the empty text).
        for (int i = 0; i < 3; i++) scrollDown(list);
        assertEquals(33, rows(list));
        assertEquals(View.GONE, empty.getVisibility());
        drag(list, 10, list.getHeight() - 10);
        assertEquals(View.VISIBLE, fab.getVisibility());

        // Pulling down at the top reloads from the first page.
        for (int i = 0; i < 15 && list.getFirstVisiblePosition() > 0; i++) drag(list, 10, list.getHeight() - 10);
        // A refresh drops the rows at once, also when its request then fails.
        offline();
        pullToRefresh((SwipeRefreshLayout) list.getParent());
        waitFor(() -> !((SwipeRefreshLayout) list.getParent()).isRefreshing());
        assertEquals(0, rows(list));
        online();
        pullToRefresh((SwipeRefreshLayout) list.getParent());
        waitFor(() -> rows(list) == 20);

        list.performItemClick(list.getChildAt(0), list.getFirstVisiblePosition(), 0);
        Intent details = nextStarted(a);
        assertEquals(ContractDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(contractId(list, list.getFirstVisiblePosition()), CacheData.getInstant().getContractId());

        fab.performClick();
        assertEquals("com.norsano.reseller.activity.CreateContractActivity", nextStarted(a).getComponent().getClassName());

        // "1" finds exactly a full page: the empty page its end asks for leaves the empty text hidden.
        CustomMaterialTextView search = a.findViewById(R.id.edt_search);
        search.setText("1");
        search.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = page(a);
        waitFor(() -> rows(found) == 20);
        for (int i = 0; i < 8; i++) scrollDown(found);
        assertEquals(20, rows(found));
        assertEquals(View.GONE, ((View) found.getParent().getParent()).findViewById(R.id.tvEmptyData).getVisibility());
    }

    @Test
    public void currentPosPicksTheTabAndSearchFiltersIt() {
        signIn();
        Intent intent = new Intent(context, ListContractActivity.class).putExtra("current_pos", 4);
        Activity a = Robolectric.buildActivity(ListContractActivity.class, intent).setup().get();
        assertEquals(4, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(4, ((TabLayout) a.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        ListView list = page(a);
        assertEquals(10, rows(list));
        for (int i = 0; i < 10; i++) assertEquals("SUCCESS", server.contract(Long.parseLong(contractId(list, i))).getAsJsonObject("contract").get("status").getAsString());
        // A short first page: scrolling to its end asks for no more.
        scrollDown(list);
        assertEquals(10, rows(list));

        CustomMaterialTextView search = a.findViewById(R.id.edt_search);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setText("hoasen");
        search.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = page(a);
        waitFor(() -> rows(found) == 2);
        assertEquals("17", contractId(found, 0));
        assertEquals("1", contractId(found, 1));
        assertEquals(4, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("Thành công", ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(4).getText().toString());

        search.setText("khong-co-dau");
        search.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView none = page(a);
        View empty = ((View) none.getParent().getParent()).findViewById(R.id.tvEmptyData);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, rows(none));
    }

    @Test
    public void anExpiredSessionAsksToSignInAgain() {
        Activity a = Robolectric.buildActivity(ListContractActivity.class).setup().get();
        assertTrue(waitForDialog().contains("Phiên đăng nhập đã hết hạn"));
        SwipeRefreshLayout refresh = ((CustomPagerAdapter) ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter()).mCurrentView.findViewById(R.id.swipe_refresh_layout);
        waitFor(() -> !refresh.isRefreshing());
    }
}
