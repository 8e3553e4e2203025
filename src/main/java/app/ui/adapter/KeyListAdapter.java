/*
 * Supplies a list of VodUrl titles as a BaseAdapter; each getView call inflates a fresh
 * mv_details_key_list_item row and writes the title into it. The constructor runs the AppGuard and
 * EnvironmentChecker checks, then gets its LayoutInflater from a system service whose name is
 * rebuilt by decode. setData replaces the list and notifies observers, so the attached view
 * redraws.
 */
package app.ui.adapter;

import android.content.Context;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yhyingshi.vip.R;
import com.garmerio.video.vod.domain.VodUrl;

import java.util.List;

import app.security.AppGuard;
import app.security.EnvironmentChecker;

public class KeyListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Context context;
    private List<VodUrl> items;

    /**
     * Encoded characters read only by decode; they are not usable text until XORed with the key.
     */
    private static short[] encodedStrings = {
            3695,3682,3706,3692,3702,3703,3676,3690,3693,3685,3695,3682,3703,3686,3697};
    /**
     * Returns end - start chars, each the matching encodedStrings entry XORed with key.
     * decode(0,15,3587) reads all 15 entries, so the table and key change together.
     */
    private static String decode(int start, int end, int key) {
        char[] chars=new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i]=(char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }
    public KeyListAdapter(Context context, List<VodUrl> items) {
        {
            // Runs before any field is set; a positive result ends the process.
            if (AppGuard.shouldTerminate(context)) {
                Process.killProcess(Process.myPid());
            }
        }
        {
            EnvironmentChecker.check();
        }
        this.context = context;
        this.items = items;
        // The decoded text names the service, and the result is cast to LayoutInflater, so the
        // table and the key must keep producing that name.
        inflater = (LayoutInflater) context.getSystemService(decode(0,15,3587));
    }

    /**
     * playlist must be non-null, because getCount reads its size without checking.
     */
    public void setData(List<VodUrl> playlist) {
        items = playlist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids shift whenever setData changes the list.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // convertView is not reused; each call inflates a new row with no parent.
        View row = inflater.inflate(R.layout.mv_details_key_list_item, null);
        TextView textView = (TextView) row.findViewById(R.id.lv_text);

        // getTitle of the VodUrl at this position supplies the row text.
        textView.setText(items.get(position).getTitle());
        return row;
    }
}
