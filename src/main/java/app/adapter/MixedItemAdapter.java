/*
 * Backs a list whose rows take one of two forms, picked by the appMode flag given at construction.
 * In app mode each row shows an AppInfo's icon, name and pack flag; otherwise it shows an Album's
 * poster, loaded through the passed-in ImageLoader, with the album's title and state. The
 * constructor runs the integrity and environment checks, copies the items into its own ArrayList
 * so clear and removeItem change only that copy, and obtains a LayoutInflater. Items are cast by
 * mode inside getView, so every element must match the mode or a ClassCastException follows.
 */
package app.adapter;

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
import com.garmerio.video.application.AppInfo;
import com.garmerio.video.vod.db.Album;

import app.security.AppGuard;
import app.security.EnvironmentChecker;

import java.util.ArrayList;
import java.util.List;

public class MixedItemAdapter<T> extends BaseAdapter {
	private Context context;
	private List<T> items;
	/**
	 * Boxed flag unboxed in getView, so it must be non-null by then.
	 */
	private Boolean appMode;
	private LayoutInflater inflater;
	private ItemViewHolder holder;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	
	public MixedItemAdapter(Context context, List<T> items,ImageLoader imageLoader,Boolean appMode) {
        AppGuard.verifyAppName(context.getString(R.string.app_name));
        if (AppGuard.isTampered(context)){
            Process.killProcess(Process.myPid());
        }
        EnvironmentChecker.runChecks();
        this.context = context;
		this.items = new ArrayList<T>();
		// The copy means later changes to the caller's list are not seen here; a null argument
		// throws on addAll.
		this.items.addAll(items);
		this.imageLoader = imageLoader;
		this.appMode = appMode;
		// The cast holds only if the service name produced by decodeString refers to a
		// LayoutInflater; otherwise a ClassCastException is thrown here.
		inflater = (LayoutInflater)context.getSystemService(decodeString(0,15,6115));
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
	
	/**
	 * Empties only the private copy, and neither this nor removeItem calls notifyDataSetChanged,
	 * so the caller must do that to refresh the list.
	 */
	public void clear() {
		if(items != null && items.size() > 0) {
			items.clear();
		}
	}
	
	public void removeItem(int position) {
		// Positions at or beyond the size are ignored. For example, with 3 items a call with 3
		// does nothing and a call with 2 removes the last item.
		if(items != null && items.size() > position) {
			items.remove(position);
		}
	}
	
	@Override
	public int getCount() {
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
		// Both branches share one holder class. A recycled view's tag therefore always comes from
		// the same mode, because appMode is fixed for the life of the adapter.
		if(appMode){
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.my_app_item,null);
				holder = new ItemViewHolder();
				holder.iconView = (ImageView) convertView.findViewById(R.id.app_icon);
				holder.titleView = (TextView) convertView.findViewById(R.id.app_title);
				holder.packFlagView = (TextView) convertView.findViewById(R.id.packflag);
				convertView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
			}
			AppInfo itemInfo = (AppInfo) items.get(position);  
			holder.iconView.setImageDrawable(itemInfo.getIcon());
			holder.titleView.setText(itemInfo.getName());
			holder.packFlagView.setText(itemInfo.getPackFlag());
		}else{
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.user_type_details_item,null);
				holder = new ItemViewHolder();
				holder.posterView = (ImageView) convertView.findViewById(R.id.user_video_poster);
				holder.checkedView = (ImageView) convertView.findViewById(R.id.user_video_checked);
				holder.stateView = (TextView) convertView.findViewById(R.id.user_video_state);
				holder.nameView = (TextView) convertView.findViewById(R.id.user_video_name);
				convertView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
			}
			Album info = (Album) items.get(position);
			// A null poster address shows the default film image through showImageForEmptyUri.
			imageLoader.displayImage(info.getAlbumPic(), holder.posterView, displayOptions);  
			holder.nameView.setText(info.getAlbumTitle());
			holder.stateView.setText(info.getAlbumState());
		}
		return convertView;
	}

	class ItemViewHolder {
		private ImageView posterView;
		private ImageView checkedView;
		private TextView stateView;
		private TextView nameView;
        private ImageView iconView;
        private TextView titleView;
        private TextView packFlagView;
    }
    private static short [] cipherTable = {6031,6018,6042,6028,6038,6039,6076,6026,6029,6021,6031,6018,6039,6022,6033};
    //按异或因子解码字符串表中的一段
    private static String decodeString(int start, int end, int factor)
    {
        // Builds end - start chars, each one the table entry at start + i XORed with factor and
        // cut to 16 bits. For example, entry 5 with factor 3 gives char 6. A start past end throws
        // NegativeArraySizeException, and an end past the table throws
        // ArrayIndexOutOfBoundsException.
        char[] resultCharArray = new char[end - start];
        for(int i = 0; i < end - start; i ++)
        {
            resultCharArray[i] = (char) (cipherTable[start + i] ^ factor);
        }
        return new String(resultCharArray);
    }
}
