/*
 * Shows one picture for each file path. Each view first reads only the image's size, then picks a
 * power-of-two sample so that the longer side is at most 512 px, then decodes at that sample. The
 * layout passed in must have an ImageView as its root.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * My Album's pictures: one file path an entry, shown scaled down.
 */
public class CreationAdapter extends ArrayAdapter<String> {
    private static final int MAX_SIDE = 512;
    private final int layoutId;

    public CreationAdapter(Context context, int layoutId, ArrayList<String> paths) {
        super(context, layoutId, paths);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView picture = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutId, parent, false));
        String path = getItem(position);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no bitmap is
        // built.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For a 3000 x 2000 image: 3000, 1500 and 750 are above 512, while 375 is not, so the
        // sample is 8 and the bitmap is about 375 x 250. For 1024, 1024/2 = 512 stops the loop at
        // 2.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        picture.setImageBitmap(BitmapFactory.decodeFile(path, options));
        return picture;
    }
}
