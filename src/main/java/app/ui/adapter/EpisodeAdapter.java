/*
 * Shows episode labels in a RecyclerView and reports each pick to the EpisodeClickListener given
 * at construction. setItems swaps the whole list and redraws every row; before it is called
 * getItemCount returns 0. Each bound row reports its position both when clicked and when it gains
 * focus. On focus it also scrolls the list one step past the focused row, so a neighbouring row
 * comes into view.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yhyingshi.vip.R;

import java.util.List;

public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder> {
    private List<String> items;
    private Activity activity;
    private boolean enabled=true;
    /**
     * Gets the bound position on every click and every focus gain; it is called without a null
     * check, so the constructor must receive a non-null listener.
     */
    EpisodeClickListener listener;

    public EpisodeAdapter(Activity activity, EpisodeClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public interface EpisodeClickListener {
        void onEpisodeClick(int position);
    }

    class EpisodeViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        EpisodeViewHolder(View itemView) {
            super(itemView);
            titleText=itemView.findViewById(R.id.fenji_item);
        }
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without adding it there, since RecyclerView attaches rows itself.
        View view= LayoutInflater.from(activity).inflate(R.layout.video_detail_item_fenji_part, parent, false);
        return new EpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EpisodeViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // items is non-null here, because getItemCount returns 0 until setItems has run, so no
        // bind happens before then.
        holder.titleText.setText(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEpisodeClick(position);
            }
        });
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    // Gaining focus counts as a pick, so moving focus across rows calls the
                    // listener once for each row reached.
                    listener.onEpisodeClick(position);
                    // 焦点项在可见范围前半部分时滚到前一项，否则滚到后一项
                    RecyclerView recyclerView = (RecyclerView) v.getParent();
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int idx = manager.getPosition(v);
                    // Compares against the middle of the visible range. With rows 10 to 16 visible
                    // the middle is 13: focus on 11 scrolls to 10, and focus on 13 or 15 scrolls
                    // to 14 or 16. Focus on row 0 stays at 0.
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
    public void setItems(List<String> chapters) {
        items = chapters;
        // No per-item change is computed, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }
}
