/*
 * Acts as a home screen: it shows a four-column grid of launchable apps, a search bar that opens a
 * Google query in a browser, and shortcut icons for camera, browser, dialer and the default SMS
 * app. Each onResume, each swipe-to-refresh and each Home key event starts a new ScanRunningApp
 * task. That task queries launcher activities on a background thread, then on the main thread
 * rebuilds the shared data list and installs a fresh AppAdapter. The dimmed wallpaper becomes the
 * background once storage read permission is held, either at creation or in the permission
 * callback.
 */
package com.bridavel.energylauncher;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bridavel.energylauncher.adapter.AppAdapter;
import com.bridavel.energylauncher.adapter.AppHolder;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    private RecyclerView mAppRecyclerView;
    /**
     * Filled only by ScanRunningApp.onPostExecute, which clears it first, and handed to each new
     * AppAdapter.
     */
    private ArrayList<AppHolder> data;
    /**
     * Its spinner is switched on in the task's onPreExecute and off at the end of onPostExecute.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // From KitKat on, the window may lay out beyond the screen limits, under the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        getSupportActionBar().hide();

        mAppRecyclerView = findViewById(R.id.apprecyclerview);
        data = new ArrayList<>();
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        // Each pull starts a new scan; the task itself shows and hides the refresh spinner around
        // its work.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new ScanRunningApp().execute();
            }
        });

        //Search.....
        final MaterialSearchBar searchBar = findViewById(R.id.searchBar);
        searchBar.setHint("Search Google");
        searchBar.setTextHintColor(Color.parseColor("#212121"));
        searchBar.setOnSearchActionListener(new MaterialSearchBar.OnSearchActionListener() {
            @Override
            public void onSearchStateChanged(boolean enabled) {
            }

            @Override
            public void onSearchConfirmed(CharSequence text) {
                String query = null;
                try {
                    query = URLEncoder.encode(searchBar.getText().toString(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Uri uri = Uri.parse("http://www.google.com/#q=" + query);

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            @Override
            public void onButtonClicked(int buttonCode) {
            }
        });

        //shortcuts...
        ImageView camera = findViewById(R.id.cmr);
        final ImageView browser = findViewById(R.id.brws);
        ImageView message = findViewById(R.id.msg);
        ImageView call = findViewById(R.id.call);

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent cameraintent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                startActivity(cameraintent);
            }
        });

        browser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Viewing about:blank asks the system for an app that handles this URI, normally a
                // browser, and opens it on an empty page.
                Intent browserintent = new Intent(Intent.ACTION_VIEW, Uri.parse("about:blank"));
                startActivity(browserintent);
            }
        });

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL with no number opens the dialer without placing a call, so no call
                // permission is needed.
                Intent dialintent = new Intent(Intent.ACTION_DIAL, null);
                startActivity(dialintent);
            }
        });

        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This secure setting holds the default SMS app's package name. If none is set, or
                // that package has no launch intent, the tap does nothing.
                String smspkg = Settings.Secure.getString(MainActivity.this.getContentResolver(), "sms_default_application");
                Intent msgIntent = smspkg == null ? null : getPackageManager().getLaunchIntentForPackage(smspkg);

                if (msgIntent != null) {
                    startActivity(msgIntent);
                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 must match the case handled in onRequestPermissionsResult. The
                // return skips only the wallpaper below, which the grant callback sets.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return;
            }
        }

        // Reached only when the permission is already held or the device is below M; otherwise
        // onRequestPermissionsResult runs these same steps after a grant.
        LinearLayout mLayout = findViewById(R.id.template);
        Drawable mwallpaper = WallpaperManager.getInstance(this).getDrawable();
        // Black at alpha 150 of 255, drawn SRC_ATOP, darkens the wallpaper by about 59 percent,
        // and only where the wallpaper itself is opaque.
        mwallpaper.setColorFilter(Color.argb(150, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        mLayout.setBackground(mwallpaper);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled. A grant in the first result repeats the wallpaper steps
        // of onCreate; anything else, including empty arrays, shows a toast.
        switch (requestCode) {
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    LinearLayout mLayout = findViewById(R.id.template);
                    Drawable mwallpaper = WallpaperManager.getInstance(MainActivity.this).getDrawable();
                    mwallpaper.setColorFilter(Color.argb(150, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
                    mLayout.setBackground(mwallpaper);

                } else {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    //applist
    @SuppressLint("StaticFieldLeak")
    private class ScanRunningApp extends AsyncTask<Void, String, Void> {
        /**
         * Written in doInBackground off the main thread and read in onPostExecute. A fresh task,
         * and so a fresh list, is made for every scan, since an AsyncTask can execute only once.
         */
        private List<String> appPackages = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            swipeRefreshLayout.setRefreshing(true);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            // The query returns one ResolveInfo per launcher activity, so an app with two launcher
            // activities adds its package twice.
            List<ResolveInfo> pkgAppsList = getPackageManager().queryIntentActivities(mainIntent, 0);
            for (ResolveInfo info : pkgAppsList) {
                ActivityInfo activityInfo = info.activityInfo;
                appPackages.add(activityInfo.applicationInfo.packageName);
                isSystemPackage(info);
            }
            appPackages.add("package name");
            return null;
        }

        @Override
        protected void onProgressUpdate(String... val) {
            super.onProgressUpdate(val);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Parallel lists: position i in each refers to the same app, because all four are
            // appended together inside one try block.
            List<String> mName = new ArrayList<>();
            List<String> mPackageName = new ArrayList<>();
            List<String> mDescription = new ArrayList<>();
            List<Drawable> appsIcons = new ArrayList<>();
            // Cleared before refilling, so repeated scans from resume, refresh or Home do not
            // stack entries from earlier scans.
            data.clear();

            for (String str : appPackages) {
                // Leaves out this launcher's own package. The contains check matches substrings,
                // so any package name that includes this one, such as
                // com.bridavel.energylauncher.extra, is also skipped.
                if (!str.contains(getPackageName())) {
                    // A package removed since the scan throws NameNotFoundException here, before
                    // any list is added to, so it is left out and the error is only logged.
                    try {
                        String appName = getPackageManager().getApplicationLabel(
                                getPackageManager().getApplicationInfo(str,
                                        PackageManager.GET_META_DATA)).toString();
                        appsIcons.add(getPackageManager().getApplicationIcon(str));
                        mPackageName.add(str);
                        mName.add(appName);

                        mDescription.add("");

                        data.add(new AppHolder(mPackageName, mName, appsIcons, mDescription));

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Four items per row: for example, 10 apps fill rows of 4, 4 and 2. A new layout
            // manager and adapter are built on every scan.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 4);//4 for grid_layout
            mAppRecyclerView.setHasFixedSize(false);
            mAppRecyclerView.setLayoutManager(mLayoutManager);
            AppAdapter mAppAdapter = new AppAdapter(MainActivity.this, data);
            mAppRecyclerView.setAdapter(mAppAdapter);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rescanning on every resume picks up apps installed or removed while the launcher was in
        // the background.
        new ScanRunningApp().execute();
        // The cast requires the application class to be App. Each resume sends one screen-view hit
        // with the screen name "--".
        Tracker t = ((App) getApplication()).getDefaultTracker();
        t.setScreenName("--");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Rescans when a Home key event reaches this activity, then still passes the event on to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            new ScanRunningApp().execute();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        //Disable backpressed....
    }

    /**
     * True when the app carries the FLAG_SYSTEM bit; the bitwise AND tests only that flag and
     * ignores all others.
     */
    public boolean isSystemPackage(ResolveInfo resolveInfo) {
        return ((resolveInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }
}
