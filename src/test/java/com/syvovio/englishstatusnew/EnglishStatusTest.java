/*
 * Robolectric tests drive the app end to end: they start it from the manifest's launcher intent,
 * tap categories, drag lists, toggle favourites and press drawer items. The expected titles,
 * counts and texts come from the bundled status file as seeded by MyHelper. launch, openCategory
 * and next chain together: each tap records an intent on the shadow application, and next pops it
 * and starts the activity it names. Before each test the DatabaseAccess singleton is cleared, so
 * no test reuses a database handle from an earlier one.
 */
package com.syvovio.englishstatusnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pesonal.adsdk.AppManage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EnglishStatusTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshDatabase() throws Exception {
        // DatabaseAccess keeps its instance for the whole sandbox; each test starts on its own database
        Field instance = DatabaseAccess.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Starts the app as Android does: the manifest's application, then its launcher activity. */
    private MainActivity launch() throws Exception {
        // Confirms that the manifest's application class was created, so its startup work has
        // already run.
        assertTrue(app instanceof MyApplication);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the manifest, not from a hard-coded name, so the cast to
        // MainActivity also checks which activity launches first.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and its first layout, so list
        // rows exist afterwards.
        return (MainActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Starts the activity that the app asked for, as Android would. */
    private StatusListActivity next(Intent intent) {
        // Fails early if the app started some other activity than the status list.
        assertEquals(StatusListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StatusListActivity.class, intent).setup().get();
    }

    /**
     * Positions count list items, so position 4 would be the ad slot and not a category.
     */
    private StatusListActivity openCategory(int position) throws Exception {
        RecyclerView list = launch().findViewById(R.id.recyclerView_category);
        ((MainListAdapter.ContantViewHolder) list.findViewHolderForAdapterPosition(position)).cardView.performClick();
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // read only once.
        return next(shadowOf(app).getNextStartedActivity());
    }

    private StatusAdapter.StatusViewHolder row(StatusListActivity activity, int position) {
        return (StatusAdapter.StatusViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private List<String> shown(StatusListActivity activity) {
        List<String> statuses = new ArrayList<>();
        for (StatusModel status : activity.TempStatusListModel) {
            // Ad slots stay in the result as null, so the tests can check where the ads fall.
            statuses.add(status == null ? null : status.Status);
        }
        return statuses;
    }

    private Intent drawerItem(MainActivity activity, int id) {
        ((NavigationView) activity.findViewById(R.id.navigation_menu)).getMenu().performIdentifierAction(id, 0);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Drags the list up by a finger, as far as it goes. */
    private void dragToEnd(RecyclerView list) {
        // All events share one timestamp; the finger goes down at y 400 and then moves upward.
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 400, 0));
        // Roughly 100 moves of 200 pixels carry the finger far past the top, more than enough for
        // the list to reach its end.
        for (int y = 380; y > -20000; y -= 200) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10, -20000, 0));
        // Runs the queued main-thread work, such as scroll callbacks and layout, before the test
        // reads the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startListsEveryCategoryWithAnAdSlotAfterEveryFourth() throws Exception {
        MainActivity activity = launch();
        RecyclerView list = activity.findViewById(R.id.recyclerView_category);
        // Seven items: six categories with the ad slot at position 4, after the fourth category.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(0, list.getAdapter().getItemViewType(4));
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_view);
        assertEquals("Attitude", title.getText().toString());
        // The launch must also have registered this notification channel.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("MyNotificationsChannel"));
    }

    @Test
    public void tappingACategoryShowsItsStatusesThirtyAPage() throws Exception {
        StatusListActivity activity = openCategory(0);
        assertEquals("Attitude", activity.TvTittle.getText().toString());
        // The toast uses a custom layout, so its text is read from the inflated view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("Tap to change background color", toast.getText().toString());
        assertEquals(View.GONE, activity.progress.getVisibility());
        List<String> shown = shown(activity);
        // 30 statuses plus one ad slot after every fourth status: 30 / 4 gives 7 slots, so 37
        // entries.
        assertEquals(30 + 7, shown.size());
        // The first ad slot comes after the first four statuses.
        assertEquals(null, shown.get(4));
        assertEquals("I walk my own road, and the map is in my pocket.", shown.get(0));
    }

    @Test
    public void statusesWithTheFilteredWordAreLeftOut() throws Exception {
        SQLiteDatabase db = new MyHelper(app).getWritableDatabase();
        // CategoryId 2 is the second header row that MyHelper inserted, which shows at list
        // position 1.
        db.execSQL("insert into StatusMaster(CategoryId, Status) values (2, 'a fucking bad line')");
        db.close();
        List<String> shown = shown(openCategory(1));
        // The inserted line must not be among the four entries shown.
        assertEquals(4, shown.size());
        assertFalse(shown.contains("a fucking bad line"));
    }

    @Test
    public void scrollingToTheEndShowsTheNextPageUntilTheLast() throws Exception {
        StatusListActivity activity = openCategory(0);
        dragToEnd(activity.recyclerView);
        List<String> shown = shown(activity);
        // The drag loads one more page of 20 statuses with 4 ad slots, and the last entry is the
        // last status of the category.
        assertEquals(37 + 20 + 4, shown.size());
        assertEquals("Today I chose to be unstoppable.", shown.get(shown.size() - 1));
        dragToEnd(activity.recyclerView);
        // A second drag at the end adds nothing, so the count stays at 61.
        assertEquals(61, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void tappingAStatusChangesItsBackgroundColour() throws Exception {
        View status = row(openCategory(0), 0).li_status;
        status.performClick();
        // setBackgroundColor stores a ColorDrawable, so its colour can be read back.
        int first = ((ColorDrawable) status.getBackground()).getColor();
        status.performClick();
        // Each tap advances the shared index, so two taps in a row give different colours.
        assertNotEquals(first, ((ColorDrawable) status.getBackground()).getColor());
    }

    @Test
    public void favouritesAreToggledAndListedNewestFirst() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.img_fevorite).performClick();
        StatusListActivity none = next(shadowOf(app).getNextStartedActivity());
        // With no favourites yet the spinner is still hidden and the list is empty.
        assertEquals(View.GONE, none.progress.getVisibility());
        assertEquals(0, shown(none).size());

        StatusListActivity category = openCategory(0);
        row(category, 0).img_like.performClick();
        // Spaces the two taps out in time, so their stored favourite times differ and their
        // newest-first order is fixed.
        Thread.sleep(1100);
        row(category, 1).img_like.performClick();
        // The tap updates the model in memory as well as the database.
        assertEquals("1", category.TempStatusListModel.get(1).IsFevourite);

        main.findViewById(R.id.img_fevorite).performClick();
        StatusListActivity favorite = next(shadowOf(app).getNextStartedActivity());
        assertEquals("Favorite", favorite.TvTittle.getText().toString());
        // Status 1 was favourited last, so it comes first.
        assertEquals(List.of("My smile is my armour, and I wear it every day.",
                "I walk my own road, and the map is in my pocket."), shown(favorite));

        // Unfavouriting from the favourites list takes effect on the next opening of the list.
        row(favorite, 0).img_like.performClick();
        assertEquals(List.of("I walk my own road, and the map is in my pocket."), shown(next(drawerItem(main, R.id.nav_favorite))));
    }

    @Test
    public void quotesOfTheDayAreFourOfCategoryOneKeptForTheDay() throws Exception {
        MainActivity main = launch();
        StatusListActivity first = next(drawerItem(main, R.id.nav_quoteoftheday));
        assertEquals("Quotes of the day", first.TvTittle.getText().toString());
        List<String> quotes = shown(first);
        assertEquals(4, quotes.size());
        // Opening again the same day must give the same four quotes, not a new draw.
        assertEquals(quotes, shown(next(drawerItem(main, R.id.nav_quoteoftheday))));
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(app);
        databaseAccess.open();
        // The day's quotes are stored, and the check returns 1 for an existing record.
        assertEquals(1, databaseAccess.isRecordExistForQuotesOfTheDay());
        databaseAccess.close();
    }

    @Test
    public void drawerItemsCloseTheDrawerOrOpenTheirAddresses() throws Exception {
        MainActivity main = launch();
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        drawer.openDrawer(GravityCompat.START, false);
        drawerItem(main, R.id.nav_home);
        // Two seconds of main-looper time let the drawer's closing animation run; computeScroll
        // then applies its final position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        drawer.computeScroll();
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));

        // The store link is built from the package name; the share text must end with it.
        String store = "https://play.google.com/store/apps/details?id=com.syvovio.englishstatusnew";
        assertEquals(store, drawerItem(main, R.id.nav_rateapp).getDataString());
        Intent share = drawerItem(main, R.id.nav_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
        assertEquals(AppManage.app_accountLink, drawerItem(main, R.id.nav_moreapp).getDataString());
        assertEquals(AppManage.app_privacyPolicyLink, drawerItem(main, R.id.nav_privacypolicy).getDataString());
        assertEquals("https://status-app.example/p/about.html", drawerItem(main, R.id.nav_aboutus).getDataString());
    }

    @Test
    public void theStatusListsBackArrowGoesBack() throws Exception {
        StatusListActivity activity = openCategory(0);
        // The toolbar's back arrow has no id, so the test clicks every ImageButton child of the
        // toolbar.
        for (int i = 0; i < activity.toolbar_statusList.getChildCount(); i++) {
            View child = activity.toolbar_statusList.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        // Pressing back finishes the status list activity.
        assertTrue(activity.isFinishing());
    }
}
