/*
 * Checks, under Robolectric, that each ClearActivity item clears one kind of stored album record
 * or the cache directory, and that clear-all empties both. Each test starts from one record each
 * of types 0, 1 and 2, stored through AlbumDao in storeOneRecordOfEachType. records() then reads
 * the remaining counts back as a single number.
 */
package com.garmerio.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garmerio.video.vod.db.Album;
import com.yhyingshi.vip.R;

import app.data.db.AlbumDao;
import app.util.LatestToast;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClearActivityTest {

    private AlbumDao albumDao;

    @Before
    public void storeOneRecordOfEachType() {
        albumDao = new AlbumDao(RuntimeEnvironment.getApplication());
        // Type ids 0 to 2 match the three digits records() packs, so every test starts at 111.
        for (int type = 0; type < 3; type++) {
            Album album = new Album();
            album.setAlbumId("title" + type);
            album.setTypeId(type);
            albumDao.addAlbum(album);
        }
    }

    /** Clicks the item and checks that it showed a toast of its own with text. */
    private static void clickWithToast(ClearActivity activity, int itemId) {
        // Counting toasts before and after the click proves that this click showed a new toast,
        // even if an earlier toast had the same text.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(itemId).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(LatestToast.text().isEmpty());
    }

    private int records() {
        // Packs the three counts as decimal digits: one record of type 0, none of type 1 and one
        // of type 2 give 1*100 + 0*10 + 1 = 101. This holds only while each count stays below ten.
        return albumDao.queryByType(0).size() * 100 + albumDao.queryByType(1).size() * 10 + albumDao.queryByType(2).size();
    }

    @Test
    public void eachRecordItemClearsItsOwnType() {
        ClearActivity activity = Robolectric.buildActivity(ClearActivity.class).setup().get();

        clickWithToast(activity, R.id.clear_setting_content_definition);
        // 101 means the definition item removed only the type 1 record.
        assertEquals(101, records());
        clickWithToast(activity, R.id.clear_setting_content_playratio);
        assertEquals(100, records());
        clickWithToast(activity, R.id.clear_setting_content_jump);
        assertEquals(0, records());
    }

    @Test
    public void cacheItemsClearTheCacheAndClearAllEmptiesEveryType() throws IOException {
        ClearActivity activity = Robolectric.buildActivity(ClearActivity.class).setup().get();
        File cached = new File(activity.getCacheDir(), "poster.jpg");

        assertTrue(cached.createNewFile());
        // The decode item shows its toast but leaves the cache file in place.
        clickWithToast(activity, R.id.clear_setting_content_decode);
        assertTrue(cached.exists());
        clickWithToast(activity, R.id.clear_setting_other);
        assertFalse(cached.exists());
        // The other item deleted the cache file yet kept all three records.
        assertEquals(111, records());

        // The file is recreated so that clear-all has a cache file to remove.
        assertTrue(cached.createNewFile());
        clickWithToast(activity, R.id.all_cache_clear_tv);
        assertFalse(cached.exists());
        assertEquals(0, records());
    }
}
