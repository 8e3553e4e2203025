/*
 * Lists subtitle names in a RecyclerView. Each click is passed, with the clicked TextView and its
 * position, to the SubTitleClickListener fixed at construction. The constructor runs the AppGuard
 * and EnvironmentChecker checks before storing the context, the list and the listener.
 * selectedPosition records the last clicked index, but no row styling depends on it here.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yhyingshi.vip.R;

import java.util.List;

import app.security.AppGuard;
import app.security.EnvironmentChecker;

public class SubTitleAdapter extends RecyclerView.Adapter<SubTitleAdapter.SubTitleViewHolder> {
    private Context context;
    private List<String> items;
    private SubTitleClickListener listener;
    /**
     * The last clicked index; 0 before any click.
     */
    private int selectedPosition;

    public SubTitleAdapter(Context context, List<String> items, SubTitleClickListener listener) {
        {
            // Checked before any field is set; a positive result ends the process.
            if (AppGuard.shouldTerminate(context)) {
                Process.killProcess(Process.myPid());
            }
        }
        {
            EnvironmentChecker.check();
        }
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public SubTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 为每一项加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_screen_sub_title, parent, false);
        return new SubTitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubTitleViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // 设置点击相应事件
        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // The listener receives the clicked TextView itself along with the position the
                // row was bound with.
                listener.onSubTitleClick(holder.titleText, position);
            }
        });
        // items must hold at least position + 1 entries; RecyclerView only binds positions below
        // getItemCount.
        holder.titleText.setText(items.get(position));
    }

    @Override
    /**
     * 返回当前列表项数量
     */
    public int getItemCount() {
        // items must be non-null from construction on; unlike the other RecyclerView adapters
        // here, there is no null check.
        return items.size();
    }

    static class SubTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;

        SubTitleViewHolder(View itemView) {
            super(itemView);
            titleText=itemView.findViewById(R.id.video_scree_item_title);
        }
    }

    public interface SubTitleClickListener {
        void onSubTitleClick(TextView v, int position);
    }
}
