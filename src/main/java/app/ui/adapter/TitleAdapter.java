package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yhyingshi.vip.R;
import com.garmerio.video.vod.domain.VodTypeBean;

import java.util.List;

/**
 * The home screen's row of category titles. Focus on a title reports onTitleSelected and marks it
 * as the selected one; a click reports onVodTypeClick.
 */
public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.TitleViewHolder> {
    private final Context context;
    private final TitleAdapterListener listener;
    private List<VodTypeBean> items;
    /**
     * An index into items, drawn in the selected colour. setItems sets it, and it follows focus
     * afterwards.
     */
    private int selectedPosition = 0;
    /**
     * This is the TextView last drawn as selected. It is kept so focus on another title can turn
     * it back to normal without a rebind.
     */
    private TextView selectedView = null;
    /**
     * Set by setItems when the list was not loaded before; the selected title then takes focus
     * once it has been laid out.
     */
    private boolean focusPending = false;

    public TitleAdapter(Context context, TitleAdapterListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface TitleAdapterListener {
        void onTitleSelected(int position);

        void onVodTypeClick(int position);
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        TitleViewHolder(TextView itemView) {
            super(itemView);
            titleText = itemView;
        }
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Built here: the sub-title item layout is taller than this row, whose height the title fills.
        TextView textView = new TextView(context);
        // 12dp in pixels for this screen's density, for example 18 px at density 1.5.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setPadding(padding, 0, padding, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setSingleLine(true);
        // Focusable so D-pad focus can land on a title. Selection follows focus, through the
        // listener set in onBindViewHolder.
        textView.setFocusable(true);
        textView.setBackgroundResource(R.drawable.hot_text_view);
        return new TitleViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(TitleViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // No bind happens before setItems, because getItemCount is 0 while items is null.
        holder.titleText.setText(items.get(position).getName());
        // Both branches set a colour because holders are reused.
        if (position == selectedPosition) {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.them_color1));
            // Recorded so that focus on another title can reset this one's colour.
            selectedView = holder.titleText;
            if (focusPending) {
                // Cleared before posting, so a second bind of the selected position does not
                // report it again.
                focusPending = false;
                // Posted so the title is attached and laid out when the listener scrolls to it.
                holder.itemView.post(() -> listener.onTitleSelected(position));
            }
        } else {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.color_CCFFFFFF));
        }
        // Listeners are set on every bind because a reused holder may now show a different
        // position. setItems rebinds everything, so a captured position is never left stale.
        holder.itemView.setOnClickListener(v -> listener.onVodTypeClick(position));
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (selectedView != null && selectedView != holder.titleText) {
                    selectedView.setTextColor(context.getResources().getColor(R.color.color_CCFFFFFF));
                }
                holder.titleText.setTextColor(context.getResources().getColor(R.color.them_color1));
                selectedView = holder.titleText;
                // Kept so that a later rebind draws this title as the selected one.
                selectedPosition = position;
                listener.onTitleSelected(position);
            }
        });
    }

    /**
     * selected is the title drawn as selected. When loaded is false, that title also takes focus;
     * when true, focus stays where it is.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<VodTypeBean> list, int selected, boolean loaded) {
        items = list;
        selectedPosition = selected;
        // After the rebind the old view may show another title. Binding the selected position
        // records the right view again.
        selectedView = null;
        focusPending = !loaded;
        // Rebinds every visible title, which applies the new selection and the pending focus.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }
}
