/*
 * Binds VIP package offers to RecyclerView rows, each showing a title, a per-unit price line and a
 * total price. A tap on a row is forwarded to the caller's listener by position. The constructor
 * runs the integrity and environment checks and keeps the given list by reference.
 * onCreateViewHolder inflates the row layout, the holder caches its four views, and
 * onBindViewHolder fills them.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yhyingshi.vip.R;
import com.garmerio.video.domain.VipMsgBean;

import app.security.AppGuard;
import app.security.EnvironmentChecker;

import java.util.List;

public class VipMessageAdapter extends RecyclerView.Adapter<VipMessageAdapter.VipViewHolder> {

    private List<VipMsgBean> messages;
    private Activity activity;
    private OnItemClickListener listener;
    private static short [] cipherTable = {2530,2537,2549,2465};
    //按异或因子解码字符串表中的一段
    private static String decodeString(int start, int end, int factor)
    {
        // Produces end - start chars, each one the table entry at start + i XORed with factor and
        // narrowed to a char; the range must lie within the 4-entry table.
        char[] resultCharArray = new char[end - start];
        for(int i = 0; i < end - start; i ++)
        {
            resultCharArray[i] = (char) (cipherTable[start + i] ^ factor);
        }
        return new String(resultCharArray);
    }
    public VipMessageAdapter(Activity activity, List<VipMsgBean> list, OnItemClickListener listener) {
        AppGuard.verifyAppName(activity.getString(R.string.app_name));
        if (AppGuard.isTampered(activity)){
            Process.killProcess(Process.myPid());
        }
        EnvironmentChecker.runChecks();
        this.messages = list;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(final VipViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.titleView.setText(messages.get(position).getGname());
        // An obtain of 9999 selects a fixed label. Otherwise gmoney divided by obtain is formatted
        // with a pattern from decodeString and placed between two labels; for example, gmoney 30
        // and obtain 3 give 10.
        String switch_text = messages.get(position).getObtain() == 9999 ?
        activity.getString(R.string.tv_title_name_20) :
        activity.getString(R.string.tv_title_name_209) + String.format(decodeString(0,4,2503),
                (messages.get(position).getGmoney() / messages.get(position).getObtain())) +
        activity.getString(R.string.tv_title_name_210);
        holder.messageView.setText(switch_text);
        // A gmoney of exactly 0.0 shows its own label. Any other amount is printed followed by the
        // same unit label the per-unit line ends with.
        String switch_m = messages.get(position).getGmoney() == 0.0f ?
                activity.getString(R.string.tv_title_name_214) :
                messages.get(position).getGmoney() +
                        activity.getString(R.string.tv_title_name_210);
        holder.priceView.setText(switch_m);
        // A new click listener is set on each bind and captures the bound position, so the
        // position reported is the one from the last bind of this row.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public VipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params without adding it to the parent; RecyclerView attaches it itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.vip_adapter, parent, false);
        return new VipViewHolder(view);
    }

    static class VipViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        TextView priceView;
        TextView titleView;
        TextView messageView;

        VipViewHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout) view.findViewById(R.id.vip_root);
            priceView = (TextView) view.findViewById(R.id.vip_tv_price);
            titleView = (TextView) view.findViewById(R.id.vip_tv_title);
            messageView = (TextView) view.findViewById(R.id.vip_tv_message);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
