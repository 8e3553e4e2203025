/*
 * Shows hot-search terms as a RecyclerView list. Each title gets the hot_text_view background and
 * reports its position to an EpisodeSelectListener when clicked. The constructor first runs the
 * AppGuard and EnvironmentChecker checks, and ends the process if AppGuard says so; only then does
 * it keep the given activity and list. setListener has to be called before the first click.
 */
package app.ui.adapter;

import android.app.Activity;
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

// 显示热搜列表的RecyclerView适配器
public class HotSearchAdapter extends RecyclerView.Adapter<HotSearchAdapter.HotSearchViewHolder> {
    private List<String> items;
    private Activity activity;
    /**
     * Set only through setListener and null until then.
     */
    private EpisodeSelectListener listener;

    public HotSearchAdapter(Activity activity, List<String> items) {
        {
            // Runs before any field is assigned; killProcess ends the app's own process, so no
            // adapter is ever used after a positive result.
            if (AppGuard.shouldTerminate(activity)) {
                Process.killProcess(Process.myPid());
            }
        }
        {
            EnvironmentChecker.check();
        }
        this.items = items;
        this.activity = activity;

    }

    @Override
    public HotSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 为每一项Hot item加载布局
        View view = LayoutInflater.from(activity).inflate(R.layout.hotsearch_adapter, parent, false);
        return new HotSearchViewHolder(view);
    }

    class HotSearchViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public HotSearchViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.home_title_text); // Hot item title text
        }
    }
    /**
     * 把数据绑定到列表项，相当于BaseAdapter中的getView方法
     * holder.titleText获取hotsearch_adapter布局中的控件，设置标题
     * 设置点击事件
     */
    @Override
    public void onBindViewHolder(HotSearchViewHolder holder, final int position) {
        holder.titleText.setText(items.get(position));
        // The background is set on every bind, so a recycled holder always carries the same look.
        holder.titleText.setBackground(activity.getResources().getDrawable(R.drawable.hot_text_view));
        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position the row was bound with; the listener is called without a
                // null check.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor yields an empty list rather than an exception.
        if (items == null) {
            return 0;
        }
        return items.size();
    }
    public void setListener(EpisodeSelectListener listener) {
        this.listener = listener;
    }
}
