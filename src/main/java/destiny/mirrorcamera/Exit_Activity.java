/*
 * Shows an exit confirmation screen with a grid of other apps. onCreate fills the grid from
 * Splash.extraAppList, or from the list stored under Splash.gridBackPrefKey when the in-memory one
 * is empty, and a tapped entry opens its link in a viewer. The more button opens the account link
 * of the first in-memory entry when a network is available. Yes closes the app's task with
 * finishAffinity, and no returns to Splash. The back key is swallowed, so back does not leave this
 * screen.
 */
package destiny.mirrorcamera;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppItem;

public class Exit_Activity extends Activity {

    AppListAdapter appAdapter;
    GridView appGrid;
    RelativeLayout moreLayout;
    CardView yesCard, noCard;
    TextView titleText;

    /**
     * Adapter over a list of AppItem that shows each entry's name and its icon loaded from a URL
     * with Picasso. The list reference is kept so that the item-click listener can read links by
     * position.
     */
    public class AppListAdapter extends BaseAdapter {

        LayoutInflater inflater;
        Context context;
        ArrayList<AppItem> apps;

        public AppListAdapter(Context context, ArrayList<AppItem> apps) {
            this.context = context;
            this.apps = apps;

            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the AppItem, so callers read entries through apps
            // instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its holder in its tag, while a new row is inflated
            // and tagged. The views are looked up again on every call, so the holder only saves
            // creating a new holder object.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.splash_adview_listitem, null);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.icon = (ImageView) convertView.findViewById(R.id.appicon);
            holder.nameText = (TextView) convertView.findViewById(R.id.appname);
            holder.nameText.setText(apps.get(position).getName());
            // Picasso loads the icon asynchronously into the reused ImageView and replaces any
            // earlier request for that same view.
            Picasso.with(context).load(apps.get(position).getIconUrl()).into(holder.icon);
            return convertView;
        }

        class ViewHolder {
            TextView nameText;
            ImageView icon;

            private ViewHolder() {
            }
        }
    }

    /**
     * True only when an active network exists and is connected or connecting. Any exception while
     * querying yields false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Left empty so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @TargetApi(23)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_layout);

        yesCard = (CardView) findViewById(R.id.btnyes);
        noCard = (CardView) findViewById(R.id.btnno);
        moreLayout = (RelativeLayout) findViewById(R.id.btnmore);
        titleText = (TextView) findViewById(R.id.imageView1);
        appGrid = (GridView) findViewById(R.id.list_exit);

        try {
            if (Splash.extraAppList.size() >= 1) {
                appAdapter = new AppListAdapter(Exit_Activity.this, Splash.extraAppList);
                appGrid.setAdapter(appAdapter);
                // The adapter holds this same list object, so shuffling it after setAdapter
                // reorders the entries the grid serves.
                Collections.shuffle(Splash.extraAppList);
            } else {
                // Fallback used only when the in-memory list is empty. If the stored list is also
                // null or empty, no adapter is set and appAdapter stays null.
                if (Splash.loadAppList(getApplicationContext(), Splash.gridBackPrefKey) != null && Splash.loadAppList(getApplicationContext(), Splash.gridBackPrefKey).size() > 0) {
                    appAdapter = new AppListAdapter(Exit_Activity.this, Splash.loadAppList(getApplicationContext(), Splash.gridBackPrefKey));
                    appGrid.setAdapter(appAdapter);
                }
            }
        } catch (Exception ignored) {
        }

        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Any exception while parsing or launching is ignored, including a null appAdapter
                // or no activity to handle the link.
                try {
                    // Looks up the link in the list that the grid shows, the in-memory one or
                    // the stored fallback.
                    Uri uri = Uri.parse(appAdapter.apps.get(position).getLink());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network a toast is shown instead. The link always comes from the first
                // in-memory entry, so when that list is empty get(0) throws and the catch leaves
                // the tap with no effect.
                if (isNetworkAvailable()) {
                    try {
                        Uri uri = Uri.parse(Splash.extraAppList.get(0).getAccountLink());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_SHORT).show();
                }
            }
        });

        yesCard.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                try {
                    // Finishes this activity and the ones below it in the task that share its
                    // affinity.
                    finishAffinity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        noCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If Splash is already in the task, CLEAR_TOP closes the activities above it,
                    // this one included, instead of stacking a new copy on top.
                    Intent intent = new Intent(Exit_Activity.this, Splash.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
