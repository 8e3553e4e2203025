/*
 * Fills a grid with VodDataInfo posters, titles and state text, loading each poster through
 * Universal Image Loader. The constructor runs the AppGuard and EnvironmentChecker checks, gets
 * its LayoutInflater through a decoded service name, and builds one DisplayImageOptions that every
 * image load reuses. getView reuses convertView together with a PosterViewHolder kept in its tag,
 * so on recycling only the data is rebound. setData swaps the list, turning null into an empty
 * list, and redraws.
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

/**
 * 网格布局海报
 */

public class PosterGridAdapter extends BaseAdapter {
	
	private final Context context;
	private final ImageLoader imageLoader;
	private final DisplayImageOptions displayOptions;
	private final LayoutInflater inflater;
	/**
	 * A single field reused by every getView call; it is valid only while the current call runs.
	 */
	private PosterViewHolder holder;
	/**
	 * Each adapter shows its own list; setData replaces it.
	 */
	public List<VodDataInfo> items;

	/**
	 * Encoded characters read only by decode; they are not usable until XORed with the key.
	 */
	private static short[] encodedStrings = {
			6992,7005,6981,6995,6985,6984,7011,6997,6994,7002,6992,7005,6984,7001,6990};
	/**
	 * Returns end - start chars, each being the matching table entry XORed with key; the
	 * constructor reads all 15 entries, so the table and the key change together.
	 */
	private static String decode(int start, int end, int key) {
		char[] chars=new char[end - start];
		for (int i = 0; i < end - start; i++) {
			chars[i]=(char) (encodedStrings[start + i] ^ key);
		}
		return new String(chars);
	}
	public PosterGridAdapter(final Context context, ArrayList<VodDataInfo> items, ImageLoader imageLoader) {
		{
			if (AppGuard.shouldTerminate(context)) {
				Process.killProcess(Process.myPid());
			}
		}
		{
			EnvironmentChecker.check();
		}
		this.context=context;
		this.items = items;
		this.imageLoader = imageLoader;
		// The decoded text is passed as a service name and the result is cast to LayoutInflater.
		this.inflater = (LayoutInflater) context.getSystemService(decode(0,15,6972));
		// default_film_img is shown while loading, for an empty URI and on failure.
		// resetViewBeforeLoading clears a recycled poster first. Images are cached in memory and
		// on disk, decoded as RGB_565 at 2 bytes per pixel instead of 4, and faded in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_film_img)
				.showImageForEmptyUri(R.drawable.default_film_img).showImageOnFail(R.drawable.default_film_img)
				.resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
	}

	private void replaceItems(ArrayList<VodDataInfo> vodDataInfos) {
		// Turns null into an empty list, so getCount returns 0 instead of failing.
		items = vodDataInfos != null ? vodDataInfos : new ArrayList<>();
	}

	public void setData(ArrayList<VodDataInfo> vodDataInfos) {
		replaceItems(vodDataInfos);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The constructor can store a null list, so this check is still needed.
		if (items == null) {
			return 0;
		}
        return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		// A new view gets a holder stored in its tag; a recycled view returns its holder, which
		// skips the findViewById lookups.
		if (view == null) {
			view = inflater.inflate(R.layout.mv_type_details_item, null);

			holder = new PosterViewHolder();
			holder.poster = (ImageView) view.findViewById(R.id.video_poster);
			holder.stateText = (TextView) view.findViewById(R.id.video_state);
			holder.nameText = (TextView) view.findViewById(R.id.video_name);

			view.setTag(holder);
		} else {
			holder = (PosterViewHolder) view.getTag();
		}

		VodDataInfo vodDataInfo = items.get(i);

		// Called on every bind, so a recycled poster is reloaded for the item it now shows.
		imageLoader.displayImage(vodDataInfo.getPic(), holder.poster, displayOptions);
		holder.nameText.setText(vodDataInfo.getTitle());
		holder.stateText.setText(vodDataInfo.getState());

		return view;
	}

	// 使用ViewHolder提高ListView、GridView的性能
	class PosterViewHolder {
		private ImageView poster;
		private TextView stateText;
		private TextView nameText;
	}
}
