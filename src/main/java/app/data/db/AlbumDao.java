/*
 * Keeps records of titles in one SQLite table, one list per type id, through a helper that creates
 * the table when the database is first opened. addAlbum writes a row. Because (album_id, type_id)
 * is unique and conflicts replace, any earlier row of that title in that list is swapped out and
 * the replacement gets a fresh _id. The query methods share one private reader that selects all
 * columns in _id order and maps each row back into an Album, so lists come out in the order of
 * their last write. Deletes match by title and list, or clear a whole list.
 */
package app.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garmerio.video.vod.db.Album;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored records of titles, in one SQLite table. A record's type id names its list: 0 follow,
 * 1 favourite, 2 play record. A title has at most one record per list; adding it again replaces
 * the old record and makes it the newest. Every value reaches SQL as a bound parameter.
 */
public class AlbumDao {

    /**
     * The column names are used both by the CREATE TABLE in onCreate and by every query here, so
     * the two agree. An installed database keeps the columns it was made with, as onCreate runs
     * only once.
     */
    private static final String TABLE = "album";
    private static final String ALBUM_ID = "album_id";
    private static final String ALBUM_TYPE = "album_type";
    private static final String TYPE_ID = "type_id";
    private static final String STATE = "album_state";
    private static final String NEXT_LINK = "next_link";
    private static final String PIC = "album_pic";
    private static final String TITLE = "album_title";
    private static final String SOURCE_TYPE = "source_type";
    private static final String PLAY_INDEX = "play_index";
    private static final String COLLECTION_TIME = "collection_time";
    private static final String SPEED = "speed";
    private static final String JUMP_START = "jump_start";
    private static final String JUMP_END = "jump_end";
    private static final String JUMP_START_POS = "jump_start_pos";
    private static final String JUMP_END_POS = "jump_end_pos";

    private final AlbumDbHelper helper;

    public AlbumDao(Context context) {
        // Only the application context is kept, so a DAO made from an activity does not hold that
        // activity. The database itself opens on the first read or write.
        helper = new AlbumDbHelper(context.getApplicationContext());
    }

    /**
     * Stores the record in the list of its type id.
     */
    public void addAlbum(Album album) {
        ContentValues values = new ContentValues();
        values.put(ALBUM_ID, album.getAlbumId());
        values.put(ALBUM_TYPE, album.getAlbumType());
        values.put(TYPE_ID, album.getTypeId());
        values.put(STATE, album.getAlbumState());
        values.put(NEXT_LINK, album.getNextLink());
        values.put(PIC, album.getAlbumPic());
        values.put(TITLE, album.getAlbumTitle());
        values.put(SOURCE_TYPE, album.getAlbumSourceType());
        values.put(PLAY_INDEX, album.getPlayIndex());
        values.put(COLLECTION_TIME, album.getCollectionTime());
        values.put(SPEED, album.getAlbumSpeed());
        values.put(JUMP_START, album.getAlbumjumpstart());
        values.put(JUMP_END, album.getAlbumjumpend());
        values.put(JUMP_START_POS, album.getAlbumjumpstartpos());
        values.put(JUMP_END_POS, album.getAlbumjumpendpos());
        // With CONFLICT_REPLACE, SQLite first deletes the row that has the same album id and type
        // id and then inserts, so the new row takes a higher _id and moves to the end of
        // queryByType. A null album id breaks NOT NULL; insertWithOnConflict then returns -1
        // without throwing, and nothing is stored.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Removes the title's record of that album type from the list of typeId.
     */
    public void deleteAlbum(String albumId, String albumType, int typeId) {
        // All three values must match, so a record of the same title and list stored under another
        // album type stays.
        helper.getWritableDatabase().delete(TABLE,
                ALBUM_ID + " = ? AND " + ALBUM_TYPE + " = ? AND " + TYPE_ID + " = ?",
                new String[]{albumId, albumType, String.valueOf(typeId)});
    }

    public boolean isAlbumSaved(String albumId, int typeId) {
        // Counts the title's rows in that list whatever their album type; the UNIQUE key keeps the
        // count at 0 or 1.
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), TABLE,
                ALBUM_ID + " = ? AND " + TYPE_ID + " = ?",
                new String[]{albumId, String.valueOf(typeId)}) > 0;
    }

    /**
     * The title's records in the list of typeId: none or one.
     */
    public List<Album> queryAlbums(String albumId, int typeId) {
        return query(ALBUM_ID + " = ? AND " + TYPE_ID + " = ?",
                new String[]{albumId, String.valueOf(typeId)});
    }

    /**
     * Every record in the list of typeId, oldest first.
     */
    public List<Album> queryByType(int typeId) {
        return query(TYPE_ID + " = ?", new String[]{String.valueOf(typeId)});
    }

    public void clearByType(int typeId) {
        helper.getWritableDatabase().delete(TABLE, TYPE_ID + " = ?",
                new String[]{String.valueOf(typeId)});
    }

    private List<Album> query(String selection, String[] args) {
        List<Album> albums = new ArrayList<>();
        // A null column list reads every column. Ordering by _id, which AUTOINCREMENT never
        // reuses, gives records in the order they were last written.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, selection, args, null,
                null, "_id ASC");
        try {
            while (cursor.moveToNext()) {
                Album album = new Album();
                // Columns are looked up by name, so their order in the table does not matter. An
                // integer column stored as NULL reads back as 0.
                album.setAlbumId(cursor.getString(cursor.getColumnIndexOrThrow(ALBUM_ID)));
                album.setAlbumType(cursor.getString(cursor.getColumnIndexOrThrow(ALBUM_TYPE)));
                album.setTypeId(cursor.getInt(cursor.getColumnIndexOrThrow(TYPE_ID)));
                album.setAlbumState(cursor.getString(cursor.getColumnIndexOrThrow(STATE)));
                album.setNextLink(cursor.getString(cursor.getColumnIndexOrThrow(NEXT_LINK)));
                album.setAlbumPic(cursor.getString(cursor.getColumnIndexOrThrow(PIC)));
                album.setAlbumTitle(cursor.getString(cursor.getColumnIndexOrThrow(TITLE)));
                album.setAlbumSourceType(cursor.getInt(cursor.getColumnIndexOrThrow(SOURCE_TYPE)));
                album.setPlayIndex(cursor.getInt(cursor.getColumnIndexOrThrow(PLAY_INDEX)));
                album.setCollectionTime(cursor.getInt(cursor.getColumnIndexOrThrow(COLLECTION_TIME)));
                album.setAlbumSpeed(cursor.getInt(cursor.getColumnIndexOrThrow(SPEED)));
                album.setAlbumjumpstart(cursor.getInt(cursor.getColumnIndexOrThrow(JUMP_START)));
                album.setAlbumjumpend(cursor.getInt(cursor.getColumnIndexOrThrow(JUMP_END)));
                album.setAlbumjumpstartpos(cursor.getInt(cursor.getColumnIndexOrThrow(JUMP_START_POS)));
                album.setAlbumjumpendpos(cursor.getInt(cursor.getColumnIndexOrThrow(JUMP_END_POS)));
                albums.add(album);
            }
        } finally {
            // Closed in finally so that a missing column, which makes getColumnIndexOrThrow throw,
            // does not leave the cursor open.
            cursor.close();
        }
        return albums;
    }

    /**
     * Opens the record database and makes its table on first use.
     */
    private static class AlbumDbHelper extends SQLiteOpenHelper {

        private static final String NAME = "album.db";
        private static final int VERSION = 1;

        AlbumDbHelper(Context context) {
            super(context, NAME, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The UNIQUE pair is what makes addAlbum replace a title's record in a list instead of
            // adding a second one.
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + ALBUM_ID + " TEXT NOT NULL, " + ALBUM_TYPE + " TEXT, "
                    + TYPE_ID + " INTEGER NOT NULL, " + STATE + " TEXT, " + NEXT_LINK + " TEXT, "
                    + PIC + " TEXT, " + TITLE + " TEXT, " + SOURCE_TYPE + " INTEGER, "
                    + PLAY_INDEX + " INTEGER, " + COLLECTION_TIME + " INTEGER, "
                    + SPEED + " INTEGER, " + JUMP_START + " INTEGER, " + JUMP_END + " INTEGER, "
                    + JUMP_START_POS + " INTEGER, " + JUMP_END_POS + " INTEGER, "
                    + "UNIQUE (" + ALBUM_ID + ", " + TYPE_ID + "))");
        }

        /**
         * Called only when VERSION rises above the version stored on the device; the table is then
         * left as it was.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
