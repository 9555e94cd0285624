/*
 * Robolectric tests of the notification list for a signed-in account. The first test loads a page
 * of 20 and checks the first row. It pages once to 25 by scrolling to the end, shows that a
 * further scroll adds nothing, then fires pull-to-refresh and expects the list to empty and
 * reload. The second clears the server's notifications and expects only the empty-data text.
 */
package com.norsano.reseller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsano.reseller.activity.ListNotificationActivity;
import com.norsano.reseller.view.LoadMoreListView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The notification list. */
public class NotificationTest extends StandInTest {

    @Test
    public void notificationsPageNewestFirstAndRefresh() throws Exception {
        signIn();
        Activity screen = Robolectric.buildActivity(ListNotificationActivity.class).setup().get();
        LoadMoreListView list = screen.findViewById(R.id.lst_view);
        // 20 rows is one full first page.
        waitFor(() -> rows(list) == 20);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Chúc mừng", text(first, R.id.tv_name));
        assertEquals("Bạn đã đạt mốc 10 hợp đồng thành công!", text(first, R.id.tv_content));
        assertEquals("Ngày gửi: 13/07/2025", text(first, R.id.tv_content_2));
        assertEquals(View.GONE, screen.findViewById(R.id.tvEmptyData).getVisibility());

        // The end of a full page brings the next one; the end of the short last page adds nothing.
        scrollToEnd(list);
        // 25 rows means the second page held only 5, fewer than a full page, so it is the last
        // one.
        waitFor(() -> rows(list) == 25);
        assertEquals("Chào mừng đại lý mới", text(list.getAdapter().getView(24, null, list), R.id.tv_name));
        scrollToEnd(list);
        // Idles, sleeps, then idles again so any request fired by the scroll can answer on its own
        // thread and post back before the count is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(25, rows(list));

        // Pull to refresh starts again from the first page.
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh_layout);
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The rows are cleared at once, before the first page comes back.
        assertEquals(0, rows(list));
        waitFor(() -> rows(list) == 20 && !swipe.isRefreshing());
    }

    @Test
    public void noNotificationsShowsTheEmptyText() {
        server.clearNotifications();
        signIn();
        Activity screen = Robolectric.buildActivity(ListNotificationActivity.class).setup().get();
        TextView empty = screen.findViewById(R.id.tvEmptyData);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("Không có dữ liệu", empty.getText().toString());
        assertEquals(0, rows(screen.findViewById(R.id.lst_view)));
    }

    /** The rows shown, without the loading footer. */
    static int rows(LoadMoreListView list) {
        ListAdapter adapter = list.getAdapter();
        // Once footers are added, the list's adapter counts them too, so they are subtracted to
        // leave real rows only.
        return adapter.getCount() - list.getFooterViewsCount();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Flings the list to its last row, as a user does. */
    static void scrollToEnd(LoadMoreListView list) {
        list.smoothScrollToPosition(list.getAdapter().getCount() - 1);
        // Two seconds of looper time let the smooth scroll run to its end.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
