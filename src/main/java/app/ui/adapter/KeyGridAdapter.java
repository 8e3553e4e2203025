/*
 * Supplies a grid of text labels as a BaseAdapter; each getView call inflates a fresh
 * mv_details_key_grid_item row and writes the item text into it. The constructor runs the AppGuard
 * and EnvironmentChecker checks. It then obtains its LayoutInflater from a system service whose
 * name is rebuilt at run time by decode.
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

import java.util.List;

import app.security.AppGuard;
import app.security.EnvironmentChecker;

public class KeyGridAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final Context context;
    private List<String> items;

    /**
     * Character table read only by decode; its values mean nothing until they are XORed with the
     * key.
     */
    private static short[] encodedStrings = {
            1910,1915,1891,1909,1903,1902,1861,1907,1908,1916,1910,1915,1902,1919,1896};
    /**
     * Returns end - start chars, each the matching encodedStrings entry XORed with key.
     * decode(0,15,1818) reads all 15 entries, so encodedStrings and the key must be edited
     * together.
     */
    private static String decode(int start, int end, int key) {
        char[] chars=new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i]=(char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }
    public KeyGridAdapter(Context context, List<String> items) {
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
        // The decoded string is the service name, and the returned object is cast to
        // LayoutInflater; the table and the key must keep producing that name.
        inflater = (LayoutInflater) context.getSystemService(decode(0,15,1818));
    }

    @Override
    public int getCount() {
        // items must be non-null; there is no null check, and the count is simply the list size.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are the positions, so they change whenever the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // convertView is ignored, so every call inflates a new row; inflating with a null root
        // leaves the row without the parent's layout params.
        View row = inflater.inflate(R.layout.mv_details_key_grid_item, null);
        TextView textView = (TextView) row.findViewById(R.id.gv_text);
        textView.setText(items.get(position));

        return row;
    }
}
