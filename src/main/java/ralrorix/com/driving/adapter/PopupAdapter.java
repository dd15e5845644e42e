/*
 * Feeds 26 one-letter rows, A to Z in order, and marks the row at index with the primary color and
 * white text. setIndex moves the mark and redraws the list. getStrings returns the same list the
 * rows read, so position 0 is A and position 25 is Z.
 */
package ralrorix.com.driving.adapter;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ralrorix.com.driving.R;

/**
 * The letters A to Z for the letter popup; the chosen one is marked.
 */
public class PopupAdapter extends BaseAdapter {
    private FragmentActivity activity;
    private List<String> strings = new ArrayList<>();
    /**
     * The value -1 matches no row, so nothing is marked until setIndex is called.
     */
    private int index = -1;

    public PopupAdapter(FragmentActivity activity) {
        this.activity = activity;
        for (char c = 'A'; c <= 'Z'; c++) {
            strings.add(String.valueOf(c));
        }
    }

    public List<String> getStrings() {
        return strings;
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return strings.size();
    }

    @Override
    public Object getItem(int position) {
        return strings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are. Every color is set again below, so a row that was
        // marked before is reset to the plain look.
        TextView textView = (TextView) (convertView != null ? convertView
                : activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false));
        textView.setGravity(Gravity.CENTER);
        textView.setText(strings.get(position));
        textView.setTextColor(position == index ? Color.WHITE : Color.DKGRAY);
        textView.setBackgroundColor(position == index ? ContextCompat.getColor(activity, R.color.colorPrimary) : Color.TRANSPARENT);
        return textView;
    }
}
