/*
 * Builds the home screen: logs an analytics event, loads ads and a banner, and registers a
 * notification channel. It then reads all categories through DatabaseAccess and shows them in a
 * RecyclerView with native ad slots mixed in. A navigation drawer, wired in setupToolbar, and a
 * favorite icon open StatusListActivity with a CategoryModel extra: -1 for favorites and -2 for
 * quotes of the day. Each of these launches runs inside an interstitial-ad callback. Other drawer
 * items open external pages for rating, sharing, more apps, the privacy policy and the about page.
 */
package com.syvovio.englishstatusnew;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pesonal.adsdk.AppManage;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    private final String TAG = MainActivity.class.getSimpleName();
    RecyclerView recyclerView_category;
    MainListAdapter adapter;
    List<CategoryModel> dataList, list;
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle actionBarDrawerToggle;
    View view_header;
    NavigationView navigationView;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Main Activity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        AppManage.getInstance(this).loadintertialads(this, AppManage.ADMOB_I1, AppManage.FACEBOOK_I1);
        AppManage.getInstance(MainActivity.this).show_BANNER(findViewById(R.id.ad_view2), AppManage.ADMOB_B1, AppManage.FACEBOOK_B1);
        // Notification channels exist only from Android 8.0 (API 26). Creating a channel whose id
        // already exists adds no second channel, so repeating this on each onCreate leaves one
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);

            String channelId = "MyNotificationsChannel";
            String channelName = "MyNotificationsChannel";

            NotificationChannel notificationChannel =
                    new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(notificationChannel);
        }
        dataList = new ArrayList<>();
        list = new ArrayList<>();
        view_header = getLayoutInflater().inflate(R.layout.head_item_category, null);
        recyclerView_category = findViewById(R.id.recyclerView_category);
        recyclerView_category.setLayoutManager(new LinearLayoutManager(this));

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        // The database stays open only around getCategory, which returns a fully built list, so
        // closing right after does not affect the data.
        databaseAccess.open();

        list = databaseAccess.getCategory();
        // With ten categories c0 to c9, nulls go in before c4 and c8: c0 c1 c2 c3 null c4 c5 c6 c7
        // null c8 c9, twelve entries. With exactly four categories no slot is added, because a
        // null only precedes a category.
        for (int i = 0; i < list.size(); i++) {

            // a null entry marks a native ad slot after every fourth category
            if (i % 4 == 0 && i != 0) {
                dataList.add(null);
            }
            dataList.add(list.get(i));
        }

        databaseAccess.close();


        // With no categories the adapter is never set and the list stays empty.
        if (dataList.size() > 0) {
            adapter = new MainListAdapter(this, dataList);
            recyclerView_category.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        setupToolbar();

        navigationView = findViewById(R.id.navigation_menu);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                drawerLayout = findViewById(R.id.drawerLayout);
                switch (menuItem.getItemId()) {
                    case R.id.nav_home:
                        Intent inthome = new Intent(MainActivity.this, MainActivity.class);
                        break;
                    case R.id.nav_quoteoftheday:
                        // The Intent is built and started only inside callbackCall, so opening
                        // quotes of the day waits until AppManage calls back.
                        AppManage.getInstance(MainActivity.this).show_INTERSTIAL(MainActivity.this, new AppManage.MyCallback() {
                            @Override
                            public void callbackCall() {
                                // -2 is the CategoryId that DatabaseAccess uses for saved
                                // quote-of-the-day rows. CategoryModel being Serializable is what
                                // lets putExtra carry it.
                                CategoryModel passDataModel = new CategoryModel("F", "Quotes of the day", -2);
                                Intent intent = new Intent(MainActivity.this, StatusListActivity.class);
                                intent.putExtra("passDataModel", passDataModel);
                                startActivity(intent);
                            }
                        });

                        break;
                    case R.id.nav_favorite:
                        AppManage.getInstance(MainActivity.this).show_INTERSTIAL(MainActivity.this, new AppManage.MyCallback() {
                            @Override
                            public void callbackCall() {
                                // The favorite icon below builds the same model, so both entry
                                // points send identical extras.
                                CategoryModel passDataModel = new CategoryModel("F", "Favorite", -1);
                                Intent intent = new Intent(MainActivity.this, StatusListActivity.class);
                                intent.putExtra("passDataModel", passDataModel);
                                startActivity(intent);
                            }
                        });

                        break;
                    case R.id.nav_rateapp:
                        // Uses getPackageName, so the store link follows the installed application
                        // id.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        break;
                    case R.id.nav_share:
                        // ACTION_SEND with text/plain lets the user pick any app that accepts
                        // plain text.
                        Intent shareintent = new Intent(Intent.ACTION_SEND);
                        shareintent.setType("text/plain");
                        shareintent.putExtra(Intent.EXTRA_TEXT, "Enjoy the huge English Status collection with Daily updating Quotes and lots of categories.Get it from Play Store: https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(shareintent);
                        break;
                    case R.id.nav_moreapp:
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppManage.app_accountLink)));
                        break;
                    case R.id.nav_privacypolicy:
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppManage.app_privacyPolicyLink)));
                        break;
                    case R.id.nav_aboutus:
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://status-app.example/p/about.html")));
                        break;
                }
                // Runs after every item, including items that start nothing. Returning false
                // leaves the tapped item not shown as selected.
                MainActivity.this.drawerLayout.closeDrawers();
                return false;
            }
        });

        ImageView img_fevorite;
        img_fevorite = findViewById(R.id.img_fevorite);
        // The same favorites entry as the drawer's nav_favorite item, reachable from the toolbar
        // icon.
        img_fevorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManage.getInstance(MainActivity.this).show_INTERSTIAL(MainActivity.this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                        CategoryModel passDataModel = new CategoryModel("F", "Favorite", -1);
                        Intent intent = new Intent(MainActivity.this, StatusListActivity.class);
                        intent.putExtra("passDataModel", passDataModel);
                        startActivity(intent);
                    }
                });

            }
        });
    }

    /**
     * Adds the toggle as a drawer listener so the toolbar's navigation icon follows the drawer as
     * it slides, and syncState sets the icon's starting state.
     */
    private void setupToolbar() {
        drawerLayout = findViewById(R.id.drawerLayout);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBarDrawerToggle =
                new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        actionBarDrawerToggle.getDrawerArrowDrawable()
                .setColor(getResources().getColor(R.color.colorBlack));
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        // This second setColor comes after syncState and is the one that stays, so the icon ends
        // white, not black.
        actionBarDrawerToggle.getDrawerArrowDrawable()
                .setColor(getResources().getColor(R.color.colorWhite));
        // A null title keeps the app name off the action bar.
        getSupportActionBar().setTitle(null);
    }
}
