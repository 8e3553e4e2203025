/*
 * Checks that RecommendAdapter binds each row to the item at the position it is asked for, even
 * after setSelection moves the highlight and a row drawn for one position is reused for another.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garmerio.video.vod.domain.VodDataInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yhyingshi.vip.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recommendation row of the details screen. */
@RunWith(RobolectricTestRunner.class)
public class RecommendAdapterTest {

    /**
     * Reads the name text of a row the adapter returned.
     */
    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.details_recommend_name)).getText().toString();
    }

    @Test
    public void rowsDrawnAfterAHighlightMoveShowTheirOwnItem() {
        Context context = RuntimeEnvironment.getApplication();
        // Gson builds two items with only their titles, so the other fields stay null.
        ArrayList<VodDataInfo> items = new Gson().fromJson("[{\"title\":\"Harbor Lights\"},{\"title\":\"North Station\"}]",
                new TypeToken<ArrayList<VodDataInfo>>() {
                }.getType());
        RecommendAdapter adapter = new RecommendAdapter(context, items, ImageLoader.getInstance(), false);
        GridView parent = new GridView(context);
        // The row drawn for position 0 before the highlight moves is kept so it can be passed back
        // later as a recycled view.
        View first = adapter.getView(0, null, parent);

        // After the highlight moves, a fresh row and the recycled row, both drawn for position 1,
        // must show item 1. The same recycled row drawn again for position 0 must show item 0, not
        // keep its old content.
        adapter.setSelection(0, false);
        assertEquals("North Station", name(adapter.getView(1, null, parent)));
        assertEquals("North Station", name(adapter.getView(1, first, parent)));
        assertEquals("Harbor Lights", name(adapter.getView(0, first, parent)));
    }
}
