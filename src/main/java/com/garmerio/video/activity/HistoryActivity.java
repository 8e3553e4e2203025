package com.garmerio.video.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.garmerio.video.vod.db.Album;
import com.garmerio.video.vod.domain.VodDataInfo;
import com.yhyingshi.vip.R;

import app.data.db.AlbumDao;
import app.ui.adapter.PosterGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The play records that AlbumDao keeps, newest first, as posters in a grid; with none it shows the
 * no-data text. A poster opens nothing: the detail screen takes its input only under extra names
 * that the code hides.
 */
public class HistoryActivity extends BaseActivity {

    /**
     * AlbumDao's type id of a play record.
     */
    private static final int PLAY_RECORD = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundResource(R.drawable.video_details_bg);
        root.setPadding(padding, padding, padding, padding);

        GridView historyGrid = new GridView(this);
        historyGrid.setNumColumns(6);
        root.addView(historyGrid);
        TextView emptyText = new TextView(this, null, 0, R.style.TvText);
        emptyText.setText(R.string.no_data);
        root.addView(emptyText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        historyGrid.setEmptyView(emptyText);
        setContentView(root);

        // queryByType gives the oldest first, and a record played again is stored anew as the
        // newest, so the reversed list starts with the latest one watched.
        List<Album> records = new AlbumDao(this).queryByType(PLAY_RECORD);
        ArrayList<VodDataInfo> posters = new ArrayList<>();
        for (int index = records.size() - 1; index >= 0; index--) {
            Album record = records.get(index);
            VodDataInfo poster = new VodDataInfo();
            poster.setTitle(record.getAlbumTitle());
            poster.setPic(record.getAlbumPic());
            poster.setState(record.getAlbumState());
            posters.add(poster);
        }
        historyGrid.setAdapter(new PosterGridAdapter(this, posters, imageLoader));
    }
}
