/*
 * Package-private base for the effect, mirror and shape lists. Each entry is its name written in
 * white on a 56 dp square of one fixed colour. The item id is the position, so a selected index
 * lines up with the callers' switch order.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

/**
 * The editor's option lists: one placeholder thumbnail an entry, a coloured square with the
 * entry's name.
 */
class OptionAdapter extends BaseAdapter {
    private final Context context;
    private final String[] names;
    private final int color;

    OptionAdapter(Context context, String[] names, int color) {
        this.context = context;
        this.names = names;
        this.color = color;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on every call, so convertView is never reused.
        TextView thumbnail = new TextView(context);
        // 56 dp in pixels; on a density of 2.0 this is 112 px.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        thumbnail.setLayoutParams(new Gallery.LayoutParams(size, size));
        thumbnail.setGravity(Gravity.CENTER);
        thumbnail.setBackgroundColor(color);
        thumbnail.setTextColor(Color.WHITE);
        thumbnail.setText(names[position]);
        return thumbnail;
    }
}
