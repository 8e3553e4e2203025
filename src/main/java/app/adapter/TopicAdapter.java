/*
 * Shows one image row per topic entry, loading each entry's picture address through the shared
 * Universal Image Loader singleton. The constructor runs the integrity and environment checks and
 * kills the process if tampering is reported. It then keeps a direct reference to the caller's
 * list and builds the display options that every row reuses.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.yhyingshi.vip.R;
import com.garmerio.video.domain.TopicBean;

import app.security.AppGuard;
import app.security.EnvironmentChecker;

import java.util.List;

public class TopicAdapter extends BaseAdapter {
    private Context context;
    private List<TopicBean.DataBean> topics;
    private TopicViewHolder holder;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;

    public TopicAdapter(Context context, List<TopicBean.DataBean> topics) {
        AppGuard.verifyAppName(context.getString(R.string.app_name));
        if (AppGuard.isTampered(context)){
            Process.killProcess(Process.myPid());
        }
        EnvironmentChecker.runChecks();
        this.context = context;
        this.topics = topics;
        // The same drawable covers loading, an empty address and failure. Views are reset before
        // loading so recycled rows don't show an old poster, and bitmaps are cached both in memory
        // and on disk.
        displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_film_img)
                .showImageForEmptyUri(R.drawable.default_film_img).showImageOnFail(R.drawable.default_film_img)
                .resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300)).build();
    }

    @Override
    public int getCount() {
        // Because the list is held by reference, the caller's changes appear only after
        // notifyDataSetChanged; a null list gives zero rows.
        return topics == null ? 0 : topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics == null ? null : topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder field is overwritten on each call and used only within it; the holder for
        // each view lives in that view's tag.
        if (convertView == null) {
            holder = new TopicViewHolder();
            convertView = View.inflate(context, R.layout.topic_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.topic_item_image);
            convertView.setTag(holder);
        } else {
            holder = (TopicViewHolder) convertView.getTag();
        }
        // Entries are read from the live list at bind time, so the position must still be in range
        // when this runs.
        imageLoader.displayImage(topics.get(position).getPic(), holder.image, displayOptions);
        return convertView;
    }

    private class TopicViewHolder {
        public ImageView image;
    }
}
