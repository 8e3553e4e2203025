/*
 * Lists playback sources by their show text in a RecyclerView. The selected row gets bg_selected
 * with black text; every other row gets hot_text_view with white text. The constructor runs the
 * AppGuard and EnvironmentChecker checks. setData then supplies the list and a selected index
 * limited to the list, and setListener supplies the EpisodeSelectListener that receives clicks and
 * focus. Binding, clicks and setSelectedPosition all share selectedPosition and selectedView, so
 * the old highlight can be cleared directly on the remembered view.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yhyingshi.vip.R;
import com.garmerio.video.vod.domain.VideoList;

import java.util.List;

import app.security.AppGuard;
import app.security.EnvironmentChecker;

public class SourceAdapter extends RecyclerView.Adapter<SourceAdapter.SourceViewHolder> {
    private List<VideoList> items;
    private Activity activity;
    private EpisodeSelectListener listener;
    /**
     * -1 until setData runs; setData always replaces it with an index inside the list, or with 0.
     */
    private int selectedPosition = -1;
    /**
     * The TextView last styled as selected; clicks and setSelectedPosition use it to clear the old
     * highlight without rebinding.
     */
    private TextView selectedView = null;

    public SourceAdapter(Activity activity) {
        {
            // Runs before the activity is stored; a positive result ends the process.
            if (AppGuard.shouldTerminate(activity)) {
                Process.killProcess(Process.myPid());
            }
        }
        {
            EnvironmentChecker.check();
        }
        this.activity = activity;

    }

    @Override
    public SourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 为每一项加载布局
        View view = LayoutInflater.from(activity).inflate(R.layout.source_adapter, parent, false);
        return new SourceViewHolder(view);
    }

    static class SourceViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public SourceViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_text);
        }
    }

    /**
     * 把数据绑定到列表项，相当于BaseAdapter中的getView方法
     * holder.titleText获取source_adapter布局中的控件，设置标题
     * 设置点击事件
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(SourceViewHolder holder, final int position) {
        holder.titleText.setText(items.get(position).getShow());

        // Background and text colour are set on every bind, because recycled holders keep their
        // previous style.
        if (selectedPosition == position) {
            holder.titleText.setBackgroundResource(R.drawable.bg_selected);
            holder.titleText.setTextColor(Color.BLACK);
            // Records this row's view so a later selection change can restyle it directly.
            selectedView = holder.titleText;
        } else {
            holder.titleText.setBackgroundResource(R.drawable.hot_text_view);
            holder.titleText.setTextColor(Color.WHITE);
        }

        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the selected row again leaves it styled. Example: with source 0
                // selected, clicking source 2 restyles row 0 as unselected and row 2 as selected.
                if (selectedView != null && selectedPosition != position) {
                    selectedView.setBackgroundResource(R.drawable.hot_text_view);
                    selectedView.setTextColor(Color.WHITE);
                }
                holder.titleText.setBackgroundResource(R.drawable.bg_selected);
                holder.titleText.setTextColor(Color.BLACK);

                // The listener runs before the fields change, so within the callback
                // selectedPosition is still the old index; the listener must already be set.
                listener.onItemClick(position);
                selectedView = holder.titleText;
                selectedPosition = position;
            }
        });

        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Focus reports onItemFocus only; the selection and the styling stay as they
                    // are.
                    listener.onItemFocus(position);
                }
            }
        });

    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<VideoList> chapters, int selectedPos) {
        items = chapters;
        // selectedPos is kept when it indexes a source; other values fall back to 0. With 5 items,
        // 4 is kept and 5 becomes 0. chapters must be non-null.
        if (selectedPos >= 0 && items.size() > selectedPos) {
            selectedPosition = selectedPos;
        } else {
            selectedPosition = 0;
        }
        notifyDataSetChanged();

    }

    public void setListener(EpisodeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData supplies a list.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPosition(int position) {
        // Clears the old highlight in place, then rebinds only the new row, which records itself
        // as selectedView. Example: with 1 selected, setSelectedPosition(3) restores row 1 to
        // hot_text_view and white, and row 3 is rebound as selected.
        if (selectedView != null && selectedPosition != position) {
            selectedView.setBackgroundResource(R.drawable.hot_text_view);
            selectedView.setTextColor(Color.WHITE);
        }
        this.selectedPosition = position;
        notifyItemChanged(position);
    }
}
