/*
 * Robolectric tests that run MainActivity through its lifecycle against a shadow package manager.
 * Before each test, setUp installs two launcher apps, Alpha and Beta, gives the shadow wallpaper
 * an 8x8 bitmap, grants storage access and makes AsyncTask background work run inline. The helpers
 * lay the grid out at a fixed size so its cells exist, then read titles, fetch one cell's view and
 * pop the intents that were started. The tests cover the home-screen intent, the dimmed wallpaper,
 * the storage-permission flow, the app grid and its taps, long-press uninstall, search, the
 * shortcuts, Back, screen-view hits and PermissionActivity.
 */
package com.bridavel.energylauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannedString;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The class-level Config applies ShadowWallpaper to every test, so each WallpaperManager call
 * reaches the static bitmap below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowWallpaper.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The tests check the background with assertSame, so this exact bitmap object has to come back
     * out.
     */
    private final Bitmap wallpaper = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

    /** The phone's wallpaper: Robolectric's own gives no drawable back. */
    @Implements(WallpaperManager.class)
    public static class ShadowWallpaper {
        /**
         * The field is static so a value stored through one WallpaperManager instance can be read
         * through another; each setUp overwrites it, so a test never sees an earlier test's
         * bitmap.
         */
        private static Bitmap bitmap;

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            ShadowWallpaper.bitmap = bitmap;
        }

        @Implementation
        protected Drawable getDrawable() {
            // A new drawable is made on every call, so tests compare the bitmap it wraps, not the
            // drawable itself.
            return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
        }
    }

    @Before
    public void setUp() throws Exception {
        // The scan's background work now runs synchronously on the calling thread instead of a
        // pool; appsRemovedDuringOrAfterAScanStartNothingElse swaps this for a list to hold scans
        // back.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Granted by default so the activity can read the wallpaper; the permission test denies it
        // again before building the activity.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WallpaperManager.getInstance(app).setBitmap(wallpaper);
        // The grid tests expect these two, in this order, as the baseline list.
        install("com.example.alpha", "Alpha");
        install("com.example.beta", "Beta");
    }

    /**
     * The label is a CharSequence so a test can pass a SpannedString and check that non-String
     * labels still show as text.
     */
    private void install(String packageName, CharSequence label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        // The icon's colour int is the label length, for example 5 for "Alpha" and 4 for "Beta",
        // so a cell's icon shows which app it belongs to.
        shadowOf(app.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(label.length()));
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without the MAIN plus LAUNCHER filter, a query for launchable activities would not
        // return this app.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /**
     * Removing both the activity and the package means neither a launcher query nor a package
     * lookup finds the app any more.
     */
    private void uninstall(String packageName) {
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName(packageName, packageName + ".Main"));
        shadowOf(app.getPackageManager()).removePackage(packageName);
    }

    /**
     * RecyclerView only creates child views during layout, so without this exact 1080x1920 measure
     * and layout, getChildCount would be 0; each call lays out again so fresh adapter data shows.
     */
    private RecyclerView grid(MainActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.apprecyclerview);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    /**
     * Only laid-out children are read, which covers every app here because three cells fit on one
     * screen.
     */
    private List<String> titles(MainActivity activity) {
        RecyclerView grid = grid(activity);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.app_title)).getText().toString());
        }
        return titles;
    }

    /**
     * The position is a child index among laid-out views, which matches the adapter position while
     * the list is scrolled to the top.
     */
    private View cell(MainActivity activity, int position, int id) {
        return grid(activity).getChildAt(position).findViewById(id);
    }

    private Intent nextStarted() {
        // Each call removes the oldest started intent and gives null when none is left, which the
        // tests use to prove nothing was launched.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startsAsHomeScreenWithActionBarHidden() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(app instanceof App);
        assertFalse(activity.getSupportActionBar().isShowing());
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolving a HOME intent inside this package must land on MainActivity, which shows the
        // manifest offers it as a home screen.
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().resolveActivity(home, 0).activityInfo.name);
    }

    @Test
    public void showsDimmedWallpaperBehindTemplate() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        BitmapDrawable background = (BitmapDrawable) activity.findViewById(R.id.template).getBackground();
        assertSame(wallpaper, background.getBitmap());
        // Alpha 150 of 255 in black with SRC_ATOP darkens the wallpaper to roughly 59 percent
        // without changing its transparent areas.
        assertEquals(new PorterDuffColorFilter(Color.argb(150, 0, 0, 0), PorterDuff.Mode.SRC_ATOP),
                background.getColorFilter());
    }

    @Test
    public void withoutStorageAccessAsksAndKeepsRunningThenGrantSetsWallpaper() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Request code 1 is what the results below must carry to be handled.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(activity.findViewById(R.id.template).getBackground());
        // The grid and the shortcuts work while the permission request is still pending.
        assertEquals(Arrays.asList("Alpha", "Beta"), titles(activity));
        activity.findViewById(R.id.call).performClick();
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());

        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
        // A denial shows the toast and leaves the template with no background.
        assertNull(activity.findViewById(R.id.template).getBackground());

        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertSame(wallpaper, ((BitmapDrawable) activity.findViewById(R.id.template).getBackground()).getBitmap());
    }

    @Test
    public void gridShowsEachLauncherAppOnceAfterRescans() {
        // Gamma gets a SpannedString label, so the sorted list of three also checks how styled
        // labels are turned to text.
        install("com.example.gamma", new SpannedString("Gamma"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RecyclerView grid = grid(activity);

        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), titles(activity));
        // Colour 4 ("Beta".length()) at position 1 shows the icon is bound to the same app as its
        // title.
        assertEquals(new ColorDrawable("Beta".length()).getColor(),
                ((ColorDrawable) ((ImageView) cell(activity, 1, R.id.app_icon)).getDrawable()).getColor());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh)).isRefreshing());

        // Pausing and resuming, then the HOME key, may start more scans; idling the main looper
        // delivers their results, and the list must still hold each app once.
        controller.pause().resume();
        activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), titles(activity));
        cell(activity, 1, R.id.app_icon).performClick();
        assertEquals("com.example.beta", nextStarted().getComponent().getPackageName());
    }

    @Test
    public void tappingIconOrTitleLaunchesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        cell(activity, 0, R.id.app_icon).performClick();
        assertEquals(new ComponentName("com.example.alpha", "com.example.alpha.Main"), nextStarted().getComponent());
        cell(activity, 1, R.id.app_title).performClick();
        assertEquals("com.example.beta", nextStarted().getComponent().getPackageName());
    }

    @Test
    public void appsRemovedDuringOrAfterAScanStartNothingElse() {
        List<Runnable> scans = new ArrayList<>();
        // Scans are queued instead of run, so the test decides when the first scan's background
        // work happens.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        scans.get(0).run();
        // Alpha is removed after the scan read the list but before its result reaches the main
        // thread; the grid is still expected to show only Beta.
        uninstall("com.example.alpha");
        shadowOf(activity.getMainLooper()).idle();

        assertEquals(Arrays.asList("Beta"), titles(activity));
        cell(activity, 0, R.id.app_icon).performClick();
        assertEquals("com.example.beta", nextStarted().getComponent().getPackageName());
        // Beta is uninstalled after its cell is shown, and a tap must then start nothing.
        uninstall("com.example.beta");
        cell(activity, 0, R.id.app_title).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void longPressOnIconOrTitleAsksToUninstall() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        View icon = cell(activity, 0, R.id.app_icon);
        long down = SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Holding for a second passes the long-press timeout before the finger is lifted.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        icon.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(activity.getMainLooper()).idle();
        Intent uninstall = nextStarted();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.alpha", uninstall.getDataString());
        // Exactly one intent was started, so lifting the finger after the long press did not also
        // launch Alpha.
        assertNull(nextStarted());
        cell(activity, 1, R.id.app_title).performLongClick();
        assertEquals("package:com.example.beta", nextStarted().getDataString());
    }

    @Test
    public void confirmedSearchOpensGoogle() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText field = (EditText) ((ViewGroup) activity.findViewById(R.id.searchBar)).getChildAt(0);

        // The expected URL shows the encoding: spaces become "+" and "&" becomes "%26", after
        // "#q=".
        field.setText("cats & dogs");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = nextStarted();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals("http://www.google.com/#q=cats+%26+dogs", search.getDataString());
    }

    @Test
    public void shortcutsStartCameraBrowserDialerAndMessages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.cmr).performClick();
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, nextStarted().getAction());
        activity.findViewById(R.id.brws).performClick();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("about:blank", browser.getDataString());
        activity.findViewById(R.id.call).performClick();
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());

        activity.findViewById(R.id.msg).performClick();
        // With no default SMS app set, the messages shortcut starts nothing.
        assertNull(nextStarted());
        Settings.Secure.putString(app.getContentResolver(), "sms_default_application", "com.example.nolauncher");
        activity.findViewById(R.id.msg).performClick();
        // A default SMS package with no launcher activity also starts nothing.
        assertNull(nextStarted());
        Settings.Secure.putString(app.getContentResolver(), "sms_default_application", "com.example.beta");
        activity.findViewById(R.id.msg).performClick();
        // Once the default SMS app is a launchable package, its launcher activity is started.
        assertEquals("com.example.beta", nextStarted().getComponent().getPackageName());
    }

    @Test
    public void backDoesNotCloseTheLauncher() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.onBackPressed();
        // Back leaves the launcher running instead of finishing it.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void eachResumeSendsOneScreenView() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        // The tracker records each hit it sends: one after setup's first resume, and a second
        // after pause and resume, whose "&t" field is "screenview".
        assertEquals(1, ((App) app).getDefaultTracker().getSentHits().size());
        controller.pause().resume();
        assertEquals(2, ((App) app).getDefaultTracker().getSentHits().size());
        assertEquals("screenview", ((App) app).getDefaultTracker().getSentHits().get(1).get("&t"));
    }

    @Test
    public void permissionActivityShowsItsLayout() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content frame holding exactly one child shows the activity set its layout.
        assertEquals(1, content.getChildCount());
    }
}
