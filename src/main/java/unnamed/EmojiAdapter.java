/*
 * Sticker gallery adapter: each entry is a drawable id and is shown as a square ImageView. getItem
 * returns that id boxed as an Integer, and the id of an item is its position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * The sticker gallery: one entry a drawable id.
 */
public class EmojiAdapter extends BaseAdapter {
    private final Context context;
    private final int[] drawableIds;

    public EmojiAdapter(Context context, int[] drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        return drawableIds.length;
    }

    @Override
    public Object getItem(int position) {
        return drawableIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on every call and convertView is not reused.
        ImageView sticker = new ImageView(context);
        // 56 dp in pixels; on a density of 3.0 this is 168 px.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        sticker.setLayoutParams(new Gallery.LayoutParams(size, size));
        sticker.setImageResource(drawableIds[position]);
        return sticker;
    }
}
