package com.garmerio.video.activity;

import android.os.Bundle;
import android.widget.GridView;

import com.garmerio.video.vod.db.Album;
import com.yhyingshi.vip.R;

import app.adapter.MixedItemAdapter;
import app.data.db.AlbumDao;

import java.util.Collections;
import java.util.List;

/**
 * The play records that AlbumDao keeps, newest first, as poster rows of MixedItemAdapter; with none
 * it shows the no-data text. A poster opens nothing: the detail screen takes its input only under
 * extra names that the code hides.
 */
public class HistoryActivity extends BaseActivity {

    /**
     * AlbumDao's type id of a play record.
     */
    private static final int PLAY_RECORD = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        GridView historyGrid = findViewById(R.id.grid);
        historyGrid.setEmptyView(findViewById(R.id.tv_no_data));

        // queryByType gives the oldest first, and a record played again is stored anew as the
        // newest, so the reversed list starts with the latest one watched.
        List<Album> records = new AlbumDao(this).queryByType(PLAY_RECORD);
        Collections.reverse(records);
        historyGrid.setAdapter(new MixedItemAdapter<>(this, records, imageLoader, false));
    }
}
