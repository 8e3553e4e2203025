/*
 * Tests AlbumDao on Robolectric's application, checking two things. Saving an album id again for
 * the same list (type id) replaces that list's record, and deleting touches only the record of the
 * list named.
 */
package app.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garmerio.video.vod.db.Album;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlbumDaoTest {

    private final AlbumDao dao = new AlbumDao(RuntimeEnvironment.getApplication());

    /**
     * Every album here has album type "T" and differs only by id and type id, so the tests work on
     * the id and list pair.
     */
    private static Album album(String id, int typeId) {
        Album album = new Album();
        album.setAlbumId(id);
        album.setAlbumType("T");
        album.setTypeId(typeId);
        return album;
    }

    @Test
    public void addingAgainReplacesTheRecordOfThatListAndMakesItNewest() {
        // Trace: a is saved with play index 3, then b, then a again with play index 7 and source
        // type 1, all in list 2.
        Album first = album("a", 2);
        first.setPlayIndex(3);
        dao.addAlbum(first);
        dao.addAlbum(album("b", 2));
        Album again = album("a", 2);
        again.setPlayIndex(7);
        again.setAlbumSourceType(1);
        dao.addAlbum(again);

        // Only one record remains for a in list 2, and it holds the values of the second save, not
        // the first.
        List<Album> records = dao.queryAlbums("a", 2);
        assertEquals(1, records.size());
        assertEquals(7, records.get(0).getPlayIndex());
        assertEquals(1, records.get(0).getAlbumSourceType());
        // Of the two records in list 2, b is at index 0 and the re-saved a at index 1. So
        // re-saving moves a behind b, and in this case the list runs from older to newer.
        assertEquals("a", dao.queryByType(2).get(1).getAlbumId());
    }

    @Test
    public void deleteRemovesOnlyTheRecordOfThatList() {
        dao.addAlbum(album("a", 0));
        dao.addAlbum(album("a", 1));

        // The same id exists in lists 0 and 1. Deleting with type id 1 must leave the list 0
        // record alone.
        dao.deleteAlbum("a", "T", 1);

        assertFalse(dao.isAlbumSaved("a", 1));
        assertTrue(dao.isAlbumSaved("a", 0));
        // An id that was never saved reads as not saved.
        assertFalse(dao.isAlbumSaved("b", 0));
    }
}
