/*
 * Shows a grid of posters from the static item list. Each poster is loaded through the given
 * Universal Image Loader with one set of display options built in the constructor. The grid reads
 * its count and items straight from that list, so updateData only swaps the reference and asks the
 * grid to redraw.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.yhyingshi.vip.R;
import com.garmerio.video.vod.domain.VodDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The category screen's grid of posters, each with its name and state.
 */
public class VodGridAdapter extends BaseAdapter {

    private final Context context;
    private final ImageLoader imageLoader;
    private final DisplayImageOptions displayOptions;
    /**
     * This is static, so every instance shares one list: the one last given to the constructor or
     * updateData.
     */
    public static List<VodDataInfo> cachedItems;

    public VodGridAdapter(Context context, ArrayList<VodDataInfo> items, ImageLoader imageLoader) {
        this.context = context;
        cachedItems = items;
        this.imageLoader = imageLoader;
        // The default film image stands in while loading, for an empty address and on failure.
        // Resetting the view first keeps a reused cell from showing the previous poster, and
        // RGB_565 halves memory against ARGB_8888 at the cost of transparency.
        displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_film_img)
                .showImageForEmptyUri(R.drawable.default_film_img).showImageOnFail(R.drawable.default_film_img)
                .resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300)).build();
    }

    /**
     * Shows items, which may be the list already shown after more pages were added to it.
     */
    public void updateData(ArrayList<VodDataInfo> items) {
        cachedItems = items;
        // Needed even when items is the same list grown longer, as the grid only re-reads getCount
        // after this call.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cachedItems.size();
    }

    @Override
    public Object getItem(int position) {
        return cachedItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items are inserted before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PosterViewHolder holder;
        if (convertView == null) {
            // Inflated with parent for its layout params but not attached, because the grid adds
            // the view itself. The holder kept in the tag spares findViewById when the view is
            // reused.
            convertView = LayoutInflater.from(context).inflate(R.layout.mv_type_details_item, parent, false);
            holder = new PosterViewHolder();
            holder.poster = (ImageView) convertView.findViewById(R.id.video_poster);
            holder.stateText = (TextView) convertView.findViewById(R.id.video_state);
            holder.nameText = (TextView) convertView.findViewById(R.id.video_name);
            convertView.setTag(holder);
        } else {
            holder = (PosterViewHolder) convertView.getTag();
        }

        VodDataInfo vodDataInfo = cachedItems.get(position);
        imageLoader.displayImage(vodDataInfo.getPic(), holder.poster, displayOptions);
        holder.nameText.setText(vodDataInfo.getTitle());
        holder.stateText.setText(vodDataInfo.getState());
        return convertView;
    }

    static class PosterViewHolder {
        private ImageView poster;
        private TextView stateText;
        private TextView nameText;
    }
}
