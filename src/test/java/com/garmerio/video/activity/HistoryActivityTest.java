/*
 * Checks that HistoryActivity's grid lists only stored albums of type 2. Each poster shows the
 * album's title and state text.
 */
package com.garmerio.video.activity;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.garmerio.video.vod.db.Album;
import com.yhyingshi.vip.R;

import app.data.db.AlbumDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /**
     * Builds an album with the given id, type and title, plus a fixed state so the poster's state
     * line can be checked.
     */
    private static Album record(String id, int typeId, String title) {
        Album album = new Album();
        album.setAlbumId(id);
        album.setTypeId(typeId);
        album.setAlbumTitle(title);
        album.setAlbumState("EP 3");
        return album;
    }

    @Test
    public void showsOnlyStoredPlayRecords() {
        AlbumDao albumDao = new AlbumDao(RuntimeEnvironment.getApplication());
        // The type 2 record should appear in the grid, and the type 1 record added next must stay
        // out.
        albumDao.addAlbum(record("1", 2, "Watched"));
        albumDao.addAlbum(record("2", 1, "Favourite"));

        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();

        GridView grid = activity.findViewById(R.id.grid);
        // One cell only: the type 1 record was filtered out.
        assertEquals(1, grid.getCount());
        ViewGroup poster = (ViewGroup) grid.getChildAt(0);
        assertEquals("Watched", ((TextView) poster.findViewById(R.id.user_video_name)).getText().toString());
        assertEquals("EP 3", ((TextView) poster.findViewById(R.id.user_video_state)).getText().toString());
    }
}
