/*
 * Drives SearchActivity's on-screen keyboard, hot-word list and result grid, settling after each
 * action so replies are applied before any assertion. Letter keys are found by view tag, other
 * keys by id. Each test presses the search-by-initial key first because, per the class comment, a
 * search needs the type it sets. Paging is driven by calling the grid's own scroll listener, and
 * searches() counts the recorded search requests so a test can show that no further page was asked
 * for. Failure cases point the vod.server property at a local port, or wrap a press in answering()
 * with an encoded non-JSON reply.
 */
package com.garmerio.video.vod.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerio.video.activity.UserActivity;
import com.garmerio.video.view.LoadingDialog;
import com.garmerio.video.vod.domain.VodDataInfo;
import com.yhyingshi.vip.R;

import org.junit.Before;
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

import server.RecordingServerRule;
import server.StandInServerRule;

/**
 * The search screen against the stand-in server (twelve titles, six hot words, pages of four). The
 * home screen's search button needs a login, so the
 * screen is started directly; without its caller's type extra the first key is the search-by-initial
 * key, which sets the search type that a search needs.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public final RecordingServerRule server = new RecordingServerRule();

    private SearchActivity screen;
    private GridView grid;
    private RecyclerView hotWords;

    @Before
    public void open() {
        // Settling right after setup lets the hot words from the opening request fill in before
        // tests read them; the first test expects six.
        screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        StandInServerRule.settle();
        grid = screen.findViewById(R.id.search_result);
        hotWords = screen.findViewById(R.id.search_recycler_view);
    }

    private void press(String letter) {
        // Letter keys are found from the content root by tag, so each key's tag must equal the
        // letter string passed in.
        screen.findViewById(android.R.id.content).findViewWithTag(letter).performClick();
        StandInServerRule.settle();
    }

    private void press(int key) {
        screen.findViewById(key).performClick();
        StandInServerRule.settle();
    }

    private long searches() {
        // Counts by prefix, so searches with any keyword or page count, while other routes are
        // ignored.
        return server.requests.stream().filter(r -> r.startsWith("GET /api/vod/search")).count();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void typedLettersSearchAndNarrowTheHotWords() {
        assertEquals(6, hotWords.getAdapter().getItemCount());
        press(R.id.search_keybord_sj);
        press("H");
        press("A");
        assertEquals("HA", text(R.id.search_keybord_input));
        assertTrue(text(R.id.search_title).startsWith("HA"));
        // "HA" matches one of the twelve titles, and the hot words narrow to that one as well.
        assertEquals(1, grid.getCount());
        assertEquals("Harbor Lights", ((VodDataInfo) grid.getItemAtPosition(0)).getTitle());
        assertEquals(1, hotWords.getAdapter().getItemCount());
    }

    @Test
    public void hotWordClickSearchesItAndResultClickWithoutLoginOpensTheUserScreen() {
        press(R.id.search_keybord_sj);
        // Clicks the title of the second laid-out hot-word row; child index 1 is the second row on
        // screen.
        hotWords.getChildAt(1).findViewById(R.id.home_title_text).performClick();
        StandInServerRule.settle();
        assertTrue(text(R.id.search_title).startsWith("North Station"));
        assertEquals("North Station", ((VodDataInfo) grid.getItemAtPosition(0)).getTitle());
        // Without a login, clicking the first result is expected to start UserActivity rather than
        // play the title.
        grid.performItemClick(grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
        StandInServerRule.settle();
        assertEquals(UserActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextPagesLoadUntilTheLastPageAndANewWordStartsAfresh() {
        press(R.id.search_keybord_sj);
        AbsListView.OnScrollListener listener = ((ShadowAbsListView) Shadow.extract(grid)).getOnScrollListener();
        // Passing first visible = count - 2 with 2 visible makes first + visible equal the total,
        // the end of the list; for four items this is onScroll(grid, 2, 2, 4).
        listener.onScroll(grid, grid.getCount() - 2, 2, grid.getCount());
        StandInServerRule.settle();
        assertEquals(Arrays.asList("Harbor Lights", "The Long Summer", "Paper Moon Run", "Iron Valley", "Quiet Rooms",
                "North Station", "Kitchen Table", "Cold Files", "Sky Lantern", "Orbit Kids", "Moss Garden",
                "Deep Blue Planet"), StandInServerRule.titles(grid));
        long asked = searches();
        // The full list of twelve is already at its end, and the search count must not grow
        // because the last page is in.
        listener.onScroll(grid, 10, 2, 12);
        StandInServerRule.settle();
        assertEquals(asked, searches());
        // Two pages that all fit on screen, then a second letter while they show: one page.
        int toasts = ShadowToast.shownToastCount();
        // "L" replaces the grid with the seven matching titles instead of appending them to the
        // paged list.
        press("L");
        assertEquals(Arrays.asList("Harbor Lights", "The Long Summer", "Iron Valley", "Kitchen Table", "Cold Files",
                "Sky Lantern", "Deep Blue Planet"), StandInServerRule.titles(grid));
        press("E");
        assertEquals(Arrays.asList("Iron Valley", "Kitchen Table", "Cold Files"), StandInServerRule.titles(grid));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void lettersTypedBeforeTheRepliesComeBackShowTheLastWordOnly() {
        press(R.id.search_keybord_sj);
        // "L" is clicked without settling, so its reply is still pending when "E" is pressed; only
        // the "LE" results may show.
        screen.findViewById(android.R.id.content).findViewWithTag("L").performClick();
        press("E");
        assertEquals(Arrays.asList("Iron Valley", "Kitchen Table", "Cold Files"), StandInServerRule.titles(grid));
    }

    @Test
    public void aSecondSearchScreenLeavesTheFirstOnesResults() {
        press(R.id.search_keybord_sj);
        List<String> shown = StandInServerRule.titles(grid);
        // A second instance searches "X" and gets nothing, while the first screen's grid must keep
        // exactly the titles it showed.
        SearchActivity other = Robolectric.buildActivity(SearchActivity.class).setup().get();
        other.findViewById(R.id.search_keybord_sj).performClick();
        StandInServerRule.settle();
        other.findViewById(android.R.id.content).findViewWithTag("X").performClick();
        StandInServerRule.settle();
        assertEquals(0, ((GridView) other.findViewById(R.id.search_result)).getCount());
        assertEquals(shown, StandInServerRule.titles(grid));
    }

    @Test
    public void deleteKeyDownToTheEmptyKeywordSearchesEverything() {
        press(R.id.search_keybord_sj);
        press("X");
        assertEquals(0, grid.getCount());
        // Full delete empties the keyword, sets the title to search_allline and searches with an
        // empty keyword, which returns all twelve titles.
        press(R.id.search_keybord_full_del);
        assertEquals("", text(R.id.search_keybord_input));
        assertEquals(screen.getString(R.string.search_allline), text(R.id.search_title));
        assertEquals(12, grid.getCount());
        // Pressing full delete again on an empty keyword keeps the input empty and the grid at
        // twelve.
        press(R.id.search_keybord_full_del);
        assertEquals("", text(R.id.search_keybord_input));
        assertEquals(12, grid.getCount());
    }

    @Test
    public void failedSearchShowsTheErrorAndClosesTheLoadingDialog() throws Exception {
        // setProperty returns the previous value, and the finally block restores it so later
        // requests go to the normal server again.
        String setting = System.setProperty("vod.server", "http://127.0.0.1:1");
        try {
            press(R.id.search_keybord_sj);
        } finally {
            System.setProperty("vod.server", setting);
        }
        boolean shown = false;
        // Each shown toast's own view is searched for the error text in tv_smtv_toast; any one
        // match sets shown.
        for (Toast toast : shadowOf(screen.getApplication()).getShownToasts()) {
            shown |= screen.getString(R.string.str_data_loading_error)
                    .equals(((TextView) toast.getView().findViewById(R.id.tv_smtv_toast)).getText().toString());
        }
        assertTrue(shown);
        // The most recently shown dialog must no longer be showing once the failed search is
        // handled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, grid.getCount());

        // A reply that is not the expected JSON is taken as no results.
        press("H");
        // press("A") runs inside answering(), whose reply is the encoded string "busy"; the grid
        // then stays empty.
        StandInServerRule.answering(AppGuard.encode("busy"), () -> press("A"));
        assertEquals(0, grid.getCount());
        // No LoadingDialog may remain showing after the unreadable reply.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog && d.isShowing()));
    }
}
