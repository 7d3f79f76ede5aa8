/*
 * Binds a list of AppItem to grid cells: each cell shows the app's name, its icon loaded from a
 * URL, and a tap opens the app's link. The list is held by reference, so changes made to it by the
 * caller appear when the grid next rebinds. Cells are recycled, so every bind sets the text, the
 * icon and the click listener again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import destiny.mirrorcamera.R;

/**
 * The home screen's grid of promoted apps: name and icon; a tap opens the app's link.
 */
public class AppGridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<AppItem> apps;

    public AppGridAdapter(Context context, ArrayList<AppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false so the parent's layout params apply while the grid itself adds
            // the view.
            convertView = LayoutInflater.from(context).inflate(R.layout.splash_adview_listitem, parent, false);
        }
        final AppItem app = apps.get(position);
        ((TextView) convertView.findViewById(R.id.appname)).setText(app.getName());
        // Picasso loads the icon off the main thread and cancels any earlier request on the same
        // ImageView, so a recycled cell does not end up showing an older icon.
        Picasso.with(context).load(app.getIconUrl()).into((ImageView) convertView.findViewById(R.id.appicon));
        // The listener is replaced on every bind, so a recycled cell opens the current app's link,
        // not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getLink()));
                // Needed because the context may not be an Activity, and starting an activity from
                // a context that is not one requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
