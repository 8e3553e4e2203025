/*
 * Lists VodUrl parts in a RecyclerView and tracks one selected part, whose title is drawn in
 * them_color1 while the others are white. setData sets the list and the selected index together.
 * When a row is bound, its colour follows selectedPosition, and the selected row's TextView is
 * kept in selectedView, so a later click can repaint the old selection white without rebinding it.
 * A click updates both fields and calls the PartClickListener; gaining focus only scrolls the
 * list.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yhyingshi.vip.R;
import com.garmerio.video.vod.domain.VodUrl;

import java.util.List;

public class PartAdapter extends RecyclerView.Adapter<PartAdapter.PartViewHolder> {
    private List<VodUrl> items;
    private Activity activity;
    /**
     * Starts at 0, so the first part is highlighted until setData passes another index.
     */
    private int selectedPosition = 0;
    /**
     * The TextView last painted as selected; a click uses it to clear the old highlight in place.
     */
    private TextView selectedView = null;
    PartClickListener listener;

    public PartAdapter(Activity activity, PartClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public interface PartClickListener {
        void onPartClick(int position);
    }

    @Override
    public PartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.video_detail_item_part, parent, false);
        return new PartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PartViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.titleText.setText(items.get(position).getTitle());
        // The colour is set on every bind because a recycled holder keeps the colour of the row it
        // showed before.
        if (position == selectedPosition) {
            holder.titleText.setTextColor(activity.getResources().getColor(R.color.them_color1));
            selectedView = holder.titleText;
        }else {
            holder.titleText.setTextColor(Color.WHITE);
        }
        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the selected row again skips the repaint, so that row stays
                // highlighted. Example: with part 2 selected, clicking part 5 turns row 2 white
                // and row 5 them_color1, then both fields point at 5.
                if (selectedView != null && selectedPosition != position) {
                    selectedView.setTextColor(Color.WHITE);
                }
                holder.titleText.setTextColor(activity.getResources().getColor(R.color.them_color1));
                // The listener runs before the fields are updated, so during the callback
                // selectedPosition still holds the previous index.
                listener.onPartClick(position);

                selectedView = holder.titleText;
                selectedPosition = position;
            }
        });
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Unlike a click, focus changes neither the selection nor the listener; it only
                // scrolls.
                if(hasFocus) {
                    // 焦点项在可见范围前半部分时滚到前一项，否则滚到后一项
                    RecyclerView recyclerView = (RecyclerView) v.getParent();
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int idx = manager.getPosition(v);
                    // The row is compared against the middle of the visible range: with rows 0 to
                    // 8 visible the middle is 4, so focus on 2 scrolls to 1, focus on 6 scrolls to
                    // 7, and focus on 0 stays at 0.
                    if (idx < (manager.findFirstVisibleItemPosition() + manager.findLastVisibleItemPosition()) / 2) {
                        if (idx > 0) {
                            idx--;
                        }
                    } else {
                        idx++;
                    }
                    recyclerView.smoothScrollToPosition(idx);
                }
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<VodUrl> playlist, int position) {
        items = playlist;
        // The index is not range-checked; a value outside the list leaves every row white.
        selectedPosition=position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData supplies a list.
        if (items == null) return 0;
        return items.size();
    }

    class PartViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public PartViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.list_item);
        }
    }
}
