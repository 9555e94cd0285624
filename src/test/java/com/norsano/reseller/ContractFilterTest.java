/*
 * Drives FilterContractActivity as started from ListContractActivity, and checks the query it
 * hands back and how the list reloads. openFilter taps the list's filter action and checks the
 * started intent and request code. The test builds the filter screen from that same intent and
 * fills it through setText and pick. filter then taps Filter, checks the OK result, feeds it to
 * the list through receiveResult and returns the filter extra. The query is a string of key=value
 * pairs joined by &, which is also saved in SharedPreference, and a reopened screen shows the
 * choices it holds.
 */
package com.norsano.reseller;

import static com.norsano.reseller.ContractListTest.contractId;
import static com.norsano.reseller.ContractListTest.page;
import static com.norsano.reseller.ContractListTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.reseller.activity.FilterContractActivity;
import com.norsano.reseller.activity.ListContractActivity;
import com.norsano.reseller.common.Common;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The filter screen from the contract list. */
public class ContractFilterTest extends StandInTest {

    /** Taps a picker field and picks the row with this title in the list dialog it opens. */
    static void pick(Activity a, int field, String title) {
        ((CustomMaterialTextView) a.findViewById(field)).editText.performClick();
        // The picker appears after the tap, so the test waits for a dialog that is showing and
        // then searches its lstView.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lstView);
        // Rows are matched on their title field. The first match is clicked with a null view and
        // the index as both position and id; a title that no row has fails the test.
        for (int i = 0; i < list.getCount(); i++) {
            if (((JSONObject) list.getItemAtPosition(i)).optString("title").equals(title)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + title);
    }

    static String text(Activity a, int field) {
        return ((CustomMaterialTextView) a.findViewById(field)).getText();
    }

    /** Opens the filter from the list's filter action, as a screen started for its result. */
    static ShadowActivity.IntentForResult openFilter(Activity list) {
        // clickMenuItem runs the list's options-item handler. The filter must be started for a
        // result with Common.FILTER_ACTIVITY, or receiveResult could not match it below.
        shadowOf(list).clickMenuItem(R.id.action_settings);
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(FilterContractActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(Common.FILTER_ACTIVITY, started.requestCode);
        return started;
    }

    /** Taps Filter and hands the result back to the list. */
    static String filter(Activity list, Activity filter) {
        filter.findViewById(R.id.btn_filter).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals(true, filter.isFinishing());
        // Activities built separately pass no results between themselves, so receiveResult hands
        // the filter's result to the list. It finds the request code through the filter's own
        // starting intent.
        shadowOf(list).receiveResult(filter.getIntent(), Activity.RESULT_OK, result);
        return result.getStringExtra("filter");
    }

    @Test
    public void filterReloadsEveryTabAndIsShownAgain() {
        signIn();
        Activity list = Robolectric.buildActivity(ListContractActivity.class).setup().get();
        // Unfiltered, the first page of the list holds 20 rows.
        assertEquals(20, rows(page(list)));

        Activity filter = Robolectric.buildActivity(FilterContractActivity.class, openFilter(list).intent).setup().get();
        ((CustomMaterialTextView) filter.findViewById(R.id.tv_query)).setText("hoa sen");
        pick(filter, R.id.tv_service, "Website bán hàng");
        pick(filter, R.id.tv_status, "Thành công");
        pick(filter, R.id.tv_city, "Hà Nội");
        String query = filter(list, filter);
        // Each chosen field adds one pair in field order: the keyword, then the service as
        // packageType, the status, and the city id. The empty website field adds nothing.
        assertEquals("keyword=hoa sen&packageType=WEB&status=SUCCESS&cityId=1", query);
        assertEquals(query, SharedPreference.get(context, Common.Keys.FILTER_LIST_CONTRACT, ""));

        // Customer "Hoa Sen", website packages, Hà Nội: contracts 33 (draft), 17 and 1; 9 and 25 are FnB.
        ListView all = page(list);
        waitFor(() -> rows(all) == 3);
        assertEquals("33", contractId(all, 0));
        ((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Selecting the drafts tab loads that tab under the same filter, and only contract 33 is
        // left.
        ListView drafts = page(list);
        waitFor(() -> rows(drafts) == 1);
        assertEquals("33", contractId(drafts, 0));

        // Reopened, the screen shows the last choices and keeps their ids.
        filter = Robolectric.buildActivity(FilterContractActivity.class, openFilter(list).intent).setup().get();
        // again, and cleared below, are copies because filter is reassigned, and a lambda can
        // capture only an effectively final variable.
        Activity again = filter;
        // The service and city titles fill in after the screen opens, so the test waits for them
        // before reading any field.
        waitFor(() -> !text(again, R.id.tv_service).isEmpty() && !text(again, R.id.tv_city).isEmpty());
        assertEquals("hoa sen", text(filter, R.id.tv_query));
        assertEquals("", text(filter, R.id.tv_website));
        assertEquals("Website bán hàng", text(filter, R.id.tv_service));
        assertEquals("Thành công", text(filter, R.id.tv_status));
        assertEquals("Hà Nội", text(filter, R.id.tv_city));
        // Filtering again without changes gives back the same query, which shows that the restored
        // fields kept their ids and not only their titles.
        assertEquals(query, filter(list, filter));

        // Clear empties every field; filtering then drops the saved query and the list shows all again.
        filter = Robolectric.buildActivity(FilterContractActivity.class, openFilter(list).intent).setup().get();
        Activity cleared = filter;
        waitFor(() -> !text(cleared, R.id.tv_city).isEmpty());
        shadowOf(filter).clickMenuItem(R.id.action_clear);
        for (int id : new int[]{R.id.tv_query, R.id.tv_website, R.id.tv_service, R.id.tv_status, R.id.tv_city}) assertEquals("", text(filter, id));
        assertEquals("", filter(list, filter));
        // The empty query replaces the saved one.
        assertEquals("", SharedPreference.get(context, Common.Keys.FILTER_LIST_CONTRACT, ""));
        ListView none = page(list);
        // The drafts tab is still the one selected, so the unfiltered count is its six rows.
        waitFor(() -> rows(none) == 6);
    }

    @Test
    public void websiteFilterAndToolbarSearchOverrideTheKeyword() {
        signIn();
        Activity list = Robolectric.buildActivity(ListContractActivity.class).setup().get();
        Activity filter = Robolectric.buildActivity(FilterContractActivity.class, openFilter(list).intent).setup().get();
        ((CustomMaterialTextView) filter.findViewById(R.id.tv_query)).setText("hoa sen");
        ((CustomMaterialTextView) filter.findViewById(R.id.tv_website)).setText("1002");
        // With a website set, the query holds only the keyword and the website.
        assertEquals("keyword=hoa sen&website=1002", filter(list, filter));
        ListView found = page(list);
        waitFor(() -> rows(found) == 2);
        assertEquals("25", contractId(found, 0));
        assertEquals("9", contractId(found, 1));

        // A search typed in the toolbar takes the keyword's place; the website still applies.
        CustomMaterialTextView search = list.findViewById(R.id.edt_search);
        // The toolbar search replaces the keyword, so contracts 20 and 4 show in place of 25 and
        // 9.
        search.setText("mây");
        search.editText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        ListView searched = page(list);
        waitFor(() -> rows(searched) == 2);
        assertEquals("20", contractId(searched, 0));
        assertEquals("4", contractId(searched, 1));
    }
}
