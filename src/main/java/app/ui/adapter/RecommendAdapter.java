/*
 * Shows recommended titles as a poster plus a name, highlighting the row at selectedPosition with
 * a selected frame and name background. RecommendViewHolder remembers which VodDataInfo a row last
 * drew, so getView can skip reloading the poster and title when only the highlight moves.
 * setSelection sets the position and the refreshCovers flag, then redraws. newLayout is fixed at
 * construction and chooses between two row layouts; initialLoad stays true until the first
 * setSelection.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Process;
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

import app.security.AppGuard;
import app.security.EnvironmentChecker;

public class RecommendAdapter extends BaseAdapter {

	private final Context context;
	private final List<VodDataInfo> items;
	private final ImageLoader imageLoader;
	private final DisplayImageOptions displayOptions;
	/**
	 * A single field reused across getView calls and valid only during the current call.
	 */
	private RecommendViewHolder holder;
	/**
	 * -1 leaves every row unhighlighted until setSelection is called.
	 */
	private int selectedPosition = -1;
	/**
	 * When false, getView updates only the selection styling of rows that already show their item,
	 * and leaves poster and title as they were last drawn.
	 */
	private boolean refreshCovers = false;
	/**
	 * Chooses mv_video_new_details_recommend_item when true, and mv_video_details_recommend_item
	 * otherwise.
	 */
	private boolean newLayout = false;
	private boolean reloadPending = false;
	private boolean initialLoad = true;

	public RecommendAdapter(final Context context, ArrayList<VodDataInfo> items, ImageLoader imageLoader, boolean newLayout) {
		{
			if (AppGuard.shouldTerminate(context)) {
				Process.killProcess(Process.myPid());
			}
		}
		{
			EnvironmentChecker.check();
		}
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;
		// Set to true so that the first draw loads every poster and title.
		refreshCovers = true;
		this.newLayout = newLayout;
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_film_img)
                .showImageForEmptyUri(R.drawable.default_film_img).showImageOnFail(R.drawable.default_film_img)
                .resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300)).build();
	}

	/**
	 * Pass refreshCovers as false when just the highlight moves; a new or recycled row is still
	 * filled with its own item.
	 */
	public void setSelection(int position, boolean refreshCovers) {
		selectedPosition = position;
		this.refreshCovers = refreshCovers;
		notifyDataSetChanged();
		// Cleared only after the redraw has been requested; from then on the block guarded by
		// reloadPending and initialLoad no longer runs.
		initialLoad = false;
	}

	@Override
	public int getCount() {
		if (items == null) {
			return 0;
		}
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 加载布局为一个视图
		if (convertView == null) {
			// The layout is chosen only when a view is inflated; recycled views keep whichever
			// layout they were created with.
			if (newLayout) {
				convertView = LayoutInflater.from(context).inflate(R.layout.mv_video_new_details_recommend_item, parent, false);
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.mv_video_details_recommend_item, parent, false);
			}

			// 在一个item布局中，存在两个控件：ImageView和TextView
			holder = new RecommendViewHolder();
			holder.poster = (ImageView) convertView.findViewById(R.id.details_recommend_poster);
			holder.nameText = (TextView) convertView.findViewById(R.id.details_recommend_name);

			// 通过setTag将convertView与holder绑定在一起
			convertView.setTag(holder);
		}else {
			// 通过getTag取出与convertView绑定的holder
			holder = (RecommendViewHolder) convertView.getTag();
		}

		VodDataInfo playResultListBean = items.get(position);

		// Poster and title are written under these flags, and whenever the row shows another
		// item (or none yet), so a recycled convertView never keeps what it showed before.
		if (refreshCovers || holder.item != playResultListBean) {
			imageLoader.displayImage(playResultListBean.getPic(), holder.poster,
                    displayOptions);
			holder.nameText.setText(playResultListBean.getTitle());
			holder.item = playResultListBean;
		}

		// Draws the poster and title again regardless of holder.item, but only while both flags
		// hold.
		if (reloadPending && initialLoad) {
			imageLoader.displayImage(playResultListBean.getPic(), holder.poster,
                    displayOptions);
			holder.nameText.setText(playResultListBean.getTitle());
		}

		// Both branches set the backgrounds and the selected state, so a recycled row never keeps
		// its earlier highlight.
		if (position == selectedPosition) {
			convertView.setBackgroundResource(R.drawable.film_item_selected);
			holder.nameText.setBackgroundResource(R.drawable.film_name_bg_h);
			holder.nameText.setSelected(true);
		} else {
			convertView.setBackgroundResource(R.drawable.empty_frame_bg);
			holder.nameText.setBackgroundResource(R.drawable.film_name_bg_n);
			holder.nameText.setSelected(false);
		}
		return convertView;
	}

	// 使用ViewHolder 提高性能，其实就是将convertView与数据组成一个类
	static class RecommendViewHolder {
		private ImageView poster;
		private TextView nameText;
		/**
		 * Compared by reference in getView to tell whether the row already shows this item.
		 */
		private VodDataInfo item;
	}

}
