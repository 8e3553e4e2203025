/*
 * Opens VodTypeActivity the way the home screen does. openMovies() starts HomeActivity, clicks its
 * first category title and builds the category screen from the intent that click started, so the
 * screen gets the same extras. Tests drive paging through the grid's scroll listener and count
 * recorded list requests to show that no extra page is asked for. Clicks, long clicks and the menu
 * key check what a user without login or VIP gets. Failure cases switch vod.server to a local
 * port, or wrap a scroll in answering() with an encoded non-JSON reply.
 */
package com.garmerio.video.vod.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerio.video.activity.HomeActivity;
import com.garmerio.video.activity.UserActivity;
import com.garmerio.video.view.LoadingDialog;
import com.garmerio.video.vod.domain.VodDataInfo;
import com.yhyingshi.vip.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAbsListView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.security.AppGuard;
import app.util.LatestToast;
import server.RecordingServerRule;
import server.StandInServerRule;

/**
 * The category screen as the home screen opens it, against the stand-in server (Movies: five
 * titles, pages of four, so two pages).
 */
@RunWith(RobolectricTestRunner.class)
public class VodTypeActivityTest {

    /**
     * Records every request; tests filter its lines by route prefix to count list requests.
     */
    @Rule
    public final RecordingServerRule server = new RecordingServerRule();

    /** The Movies titles, its sub-classes' included, in catalogue order. */
    private static final List<String> MOVIES = Arrays.asList("Harbor Lights", "The Long Summer", "Paper Moon Run",
            "Iron Valley", "Quiet Rooms");

    private VodTypeActivity screen;
    private GridView grid;

    /** Clicks the first category title (Movies) on the home screen and opens the started intent. */
    private void openMovies() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Settled so the category titles are laid out before the first one is clicked.
        StandInServerRule.settle();
        ((RecyclerView) home.findViewById(R.id.title_recycler_view)).getChildAt(0).performClick();
        // Takes the intent the click started, and the category screen is built from it with the
        // same extras.
        Intent started = shadowOf(home).getNextStartedActivity();
        screen = Robolectric.buildActivity(VodTypeActivity.class, started).setup().get();
        StandInServerRule.settle();
        // Settled first, so the grid already holds the first page when tests read it.
        grid = screen.findViewById(R.id.type_details_grid);
    }

    /** Scrolls the grid to its end as the user does, through the screen's scroll listener. */
    private void scrollToEnd() {
        AbsListView.OnScrollListener listener = ((ShadowAbsListView) Shadow.extract(grid)).getOnScrollListener();
        // First visible = count - 2 with 2 visible puts the last row on screen; with the first
        // page of four this is onScroll(grid, 2, 2, 4).
        listener.onScroll(grid, grid.getCount() - 2, 2, grid.getCount());
        StandInServerRule.settle();
    }

    private void clickRow(int list, int position) {
        ((RecyclerView) screen.findViewById(list)).getChildAt(position)
                .findViewById(R.id.video_scree_item_title).performClick();
        StandInServerRule.settle();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCategoryGridAndCount() {
        openMovies();
        assertEquals("Movies", text(R.id.type_details_type));
        // Only the first page of four is loaded, although the category has five titles.
        assertEquals(4, grid.getCount());
        assertEquals("Harbor Lights", ((VodDataInfo) grid.getItemAtPosition(0)).getTitle());
        // Non-digits are stripped so the label text around the count does not matter; the total is
        // 5 while only 4 show.
        assertEquals("5", text(R.id.type_details_sum).replaceAll("\\D", ""));
    }

    @Test
    public void nextPageAppendsUntilTheLastPage() {
        openMovies();
        AbsListView.OnScrollListener listener = ((ShadowAbsListView) Shadow.extract(grid)).getOnScrollListener();
        // First visible 0 plus 2 visible is 2, short of the total 4, so the end is not reached and
        // no page is added.
        listener.onScroll(grid, 0, 2, 4);
        StandInServerRule.settle();
        assertEquals(4, grid.getCount());
        scrollToEnd();
        assertEquals(MOVIES, StandInServerRule.titles(grid));
        // Taken after the last page is in, so the next scroll can be shown to send no further list
        // request.
        long asked = server.requests.stream().filter(r -> r.startsWith("POST /api/vod/list")).count();
        scrollToEnd();
        assertEquals(MOVIES, StandInServerRule.titles(grid));
        assertEquals(asked, server.requests.stream().filter(r -> r.startsWith("POST /api/vod/list")).count());
    }

    @Test
    public void failedNextPageShowsTheErrorAndIsAskedAgain() throws Exception {
        openMovies();
        String setting = System.setProperty("vod.server", "http://127.0.0.1:1");
        try {
            // The next-page request fails here, and the grid keeps the four titles it already had.
            scrollToEnd();
        } finally {
            System.setProperty("vod.server", setting);
        }
        assertEquals(4, grid.getCount());
        assertEquals(screen.getString(R.string.str_data_loading_error), LatestToast.text());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        // A reply that is not the expected JSON keeps the page loaded so far, and is asked again.
        StandInServerRule.answering(AppGuard.encode("busy"), this::scrollToEnd);
        assertEquals(4, grid.getCount());
        // With the normal server back, the same scroll loads the fifth title.
        scrollToEnd();
        assertEquals(MOVIES, StandInServerRule.titles(grid));
    }

    @Test
    public void withoutLoginTitleClickAndMenuKeyOpenTheUserScreen() {
        openMovies();
        // Without a login, clicking a title is expected to start UserActivity.
        grid.performItemClick(grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
        StandInServerRule.settle();
        assertEquals(UserActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The menu key also leads to UserActivity, and the filter menu must stay hidden.
        screen.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        StandInServerRule.settle();
        assertEquals(UserActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, screen.findViewById(R.id.type_details_menulayout).getVisibility());
    }

    @Test
    public void filterRowWithoutVipSendsOnlyItsFailingAccessCheck() throws Exception {
        openMovies();
        // A long click on the first title opens the filter menu layout that holds the filter
        // lists.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        StandInServerRule.settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.type_details_menulayout).getVisibility());
        int toasts = ShadowToast.shownToastCount();
        Thread.sleep(1000); // the same toast within a second of the start's is not shown again
        // Clicks the second row of the class filter list.
        clickRow(R.id.filter_list_class, 1);
        // Exactly one new toast appears and the grid still holds four titles, so the filter row
        // changed nothing.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(4, grid.getCount());
    }
}
