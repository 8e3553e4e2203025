/*
 * Shows one picture per wallpaper entry, loading its skinpath through the Universal Image Loader
 * singleton. Unlike the other adapters here, it runs no integrity checks and passes no display
 * options, so the loader's configured defaults decide placeholders and caching. The list is held
 * by reference and must not be null, because getCount reads its size directly.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yhyingshi.vip.R;
import com.garmerio.video.domain.WallpaperInfo;

import java.util.List;

public class WallpaperAdapter extends BaseAdapter {
    private final Context context;
    private List<WallpaperInfo> wallpapers;
    private WallpaperViewHolder holder;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public WallpaperAdapter(Context context, List<WallpaperInfo> wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
    }

    @Override
    public int getCount() {
        return wallpapers.size();
    }

    @Override
    public Object getItem(int position) {
        return wallpapers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated with a null parent, so layout params on the root of the row layout
        // are not applied; recycled rows reuse the holder kept in their tag.
        if (convertView == null) {
            holder = new WallpaperViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tvstation_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.tvs_item_img_iv);
            convertView.setTag(holder);
        } else {
            holder = (WallpaperViewHolder) convertView.getTag();
        }
        imageLoader.displayImage(wallpapers.get(position).getSkinpath(), holder.image);
        return convertView;
    }

    private static class WallpaperViewHolder {
        public ImageView image;
    }
}
