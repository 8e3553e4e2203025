/*
 * Shows one image row per list entry, loading each picture asynchronously through the shared
 * Universal Image Loader singleton. The constructor first runs the app's integrity and environment
 * checks and ends the process if tampering is reported. It then stores both lists by reference and
 * builds one display-options object that every row reuses. The row count comes from urls, while
 * getView reads each image address from titles at the same position, so titles must be at least as
 * long as urls.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.yhyingshi.vip.R;

import app.security.AppGuard;
import app.security.EnvironmentChecker;

import java.util.List;

public class ImageUrlAdapter extends BaseAdapter {
    private Context context;
    private List<String> urls;
    private List<String> titles;
    private UrlViewHolder holder;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;

    public ImageUrlAdapter(Context context, List<String> urls, List<String> titles) {
        AppGuard.verifyAppName(context.getString(R.string.app_name));
        // Killing the app's own process ends it at once, so the fields below are only set when the
        // check passes.
        if (AppGuard.isTampered(context)){
            Process.killProcess(Process.myPid());
        }
        EnvironmentChecker.runChecks();
        this.context = context;
        this.urls = urls;
        this.titles = titles;
        // One placeholder drawable covers loading, an empty address and failure. Resetting before
        // loading keeps a recycled row from flashing its old bitmap, RGB_565 uses 2 bytes per
        // pixel instead of 4 for ARGB_8888, and images fade in over 300 ms.
        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_film_img)
                .showImageForEmptyUri(R.drawable.default_film_img)
                .showImageOnFail(R.drawable.default_film_img)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list shows nothing instead of throwing.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls == null ? null : urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its holder stored as the tag only on first use. Later calls
        // get the holder back from the tag and skip findViewById.
        if (convertView == null) {
            holder = new UrlViewHolder();
            convertView = View.inflate(context, R.layout.topic_item_type, null);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.topic_item_image);
            convertView.setTag(holder);
        } else {
            holder = (UrlViewHolder) convertView.getTag();
        }
        // A null or empty entry shows the empty-address image instead of what the view last showed.
        if (!TextUtils.isEmpty(titles.get(position))) {
            // trim drops surrounding whitespace so stray spaces don't become part of the requested
            // address.
            imageLoader.displayImage(titles.get(position).trim(),
                    holder.image, displayOptions);
        } else {
            imageLoader.displayImage(null, holder.image, displayOptions);
        }

        return convertView;
    }

    private class UrlViewHolder {
        public ImageView image;
    }
}
