/*
 * Shows a scrolling list of status texts for the category passed in the launching intent, where id
 * -1 reads favourites and -2 reads quotes of the day. onCreate reads the first page from
 * DatabaseAccess and copies it into TempStatusListModel, adding a null entry before every fourth
 * row after the first. It then hands that list to StatusAdapter. A scroll listener watches for the
 * last entry coming into view after a touch drag, raises offset by 30 and appends the next page to
 * the same list, so the loaders and the adapter share TempStatusListModel and offset. Each
 * database helper opens DatabaseAccess, makes one call and closes it.
 */
package com.syvovio.englishstatusnew;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.pesonal.adsdk.AppManage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StatusListActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    TextView TvTittle;
    Toolbar toolbar_statusList;
    SpinKitView progress;
    /**
     * Only TempStatusListModel is created here, and StatusListModel is assigned from the first
     * fetch in onCreate. TempStatusListModel is the list the adapter shows, and every later page
     * is appended to it.
     */
    List<StatusModel> StatusListModel , TempStatusListModel=new ArrayList<>();
    public final String TAG = StatusListActivity.class.getSimpleName();
    int statusCategoryId;
    String statusCategoryName;
    /**
     * Scratch values refreshed on each scroll event: visible child count, adapter item count and
     * first visible position.
     */
    int currentItems, totalItems, scrollOutItems;
    LinearLayoutManager manager;
    StatusAdapter adapter;
    Date date = new Date();
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Set on a touch drag and cleared as soon as a page load starts, so one drag that reaches the
     * end asks for at most one page.
     */
    Boolean isScrolling = false;
    /**
     * Row offset of the latest requested page, starting at 0 for the first fetch.
     */
    int offset = 0;
    /**
     * Formatted once, when the activity object is built, as two-digit day and month and a
     * four-digit year.
     */
    String todayDate = dateFormat.format(date);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_list);
        TvTittle = findViewById(R.id.TvTittle);

        AppManage.getInstance(this).show_BANNER(findViewById(R.id.ad_view2), AppManage.ADMOB_B1, AppManage.FACEBOOK_B1);



        // Asks for write access to external storage at start, with request code 1.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        toolbar_statusList = findViewById(R.id.toolbar_statusList);
        progress = findViewById(R.id.spin_kit);
        progress.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar_statusList);

        // If the extra is missing, statusCategoryId stays 0 and statusCategoryName stays null, so
        // category 0 is queried and the title shows empty.
        CategoryModel model = (CategoryModel) getIntent().getSerializableExtra("passDataModel");

        if (model != null) {
            statusCategoryId = model.CategoryId;
            statusCategoryName = model.Title;
        }

        if (getSupportActionBar() != null) {
            TvTittle.setText(statusCategoryName);

        }

        toolbar_statusList.setNavigationIcon(getResources().getDrawable(R.drawable.ic_round_arrow_back_ios_24));
        toolbar_statusList.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        showToast("Tap to change background color");
        recyclerView = findViewById(R.id.statusList_RecyclerView);
        manager = new LinearLayoutManager(this);

        // -1 and -2 pick the favourites and quote-of-the-day queries, and any other id, including
        // 0, goes straight to getStatus.
        if (statusCategoryId==-1)
        {
            StatusListModel = fetchFavoriteData(0);
        }
        else if (statusCategoryId==-2)
        {
            StatusListModel = fetchQuoteOfTheDayData(0);
        }
        else {
            StatusListModel = fetchData(statusCategoryId,0);

        }


        // A null goes in before rows 4, 8, 12 and so on. With 9 rows the result is s0 s1 s2 s3
        // null s4 s5 s6 s7 null s8, which is 11 entries.
        for (int i = 0; i < StatusListModel.size(); i++) {
            if (i % 4 == 0&&i!=0) {
                TempStatusListModel.add(null);
            }
            TempStatusListModel.add(StatusListModel.get(i));
        }
        // The adapter is only created when the first fetch gave at least one entry.
        if (TempStatusListModel.size() > 0) {
            // Create a new Adapter
            adapter = new StatusAdapter(TempStatusListModel, this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        progress.setVisibility(View.GONE);
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // AbsListView's touch-scroll constant has the same value as RecyclerView's
                // dragging state, so this fires when the user starts dragging.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItems = manager.getChildCount();
                totalItems = manager.getItemCount();
                scrollOutItems = manager.findFirstVisibleItemPosition();
                // The end is reached when visible count plus first visible position equals the
                // item count. For example, 6 children visible from position 5 in 11 entries gives
                // 6 + 5 = 11.
                if (isScrolling && (currentItems + scrollOutItems == totalItems)) {
                    isScrolling = false;
                    // Grows by 30 per trigger, whatever number of rows the previous page returned.
                    offset=offset+30;
                    // Only favourites and normal categories load another page, while -2 just
                    // advances offset.
                    if(statusCategoryId==-1)
                    {
                        loadMoreFavoriteData(offset);
                    }
                    // Quotes of the day are not paged
                    else if(statusCategoryId!=-2)
                    {
                        loadMoreData(statusCategoryId, offset);
                    }
                }
            }
        });

    }

    /**
     * Shows a Toast
     * @param msg Message to be displayed
     */
    public void showToast(String msg) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_layout,
                findViewById(R.id.toast_root));
        TextView text = layout.findViewById(R.id.toast_text);
        text.setText(msg);

        // A Toast built from the application context that uses the inflated layout as its view and
        // shows for the long duration.
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();

    }
    /**
     * Fetches the Status Data
     * @return List of Status
     */
    private List<StatusModel> fetchData(int categoryId,int offset) {
        // The list is returned after close, so it must not depend on the connection staying open.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();
        List<StatusModel> list = databaseAccess.getStatus(categoryId,offset);
        databaseAccess.close();
        return list;
    }
    /**
     * Appends the page at offset using the same null pattern, with the count restarting at this
     * page's first row, so a page never begins with a null. An empty page changes nothing and
     * sends no notification.
     */
    public void loadMoreData(int categoryId, int offset) {
        List<StatusModel> newList = fetchData(categoryId,offset);
        if (newList.size() > 0) {
            for (int i = 0; i < newList.size(); i++) {
                if (i % 4 == 0&&i!=0) {
                    TempStatusListModel.add(null);
                }
                // Each row is copied into a new StatusModel with the same id, text and favourite
                // flag before it is added.
                StatusModel statusModel = new StatusModel(newList.get(i).id,
                        newList.get(i).Status, newList.get(i).IsFevourite);
                TempStatusListModel.add(statusModel);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private List<StatusModel> fetchFavoriteData(int offset) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();
        List<StatusModel> list = databaseAccess.getFavoriteStatus(offset);
        databaseAccess.close();
        return list;
    }
    /**
     * Works like loadMoreData but reads the favourites page at offset.
     */
    public void loadMoreFavoriteData(int offset) {
        List<StatusModel> newList = fetchFavoriteData(offset);
        if (newList.size() > 0) {
            for (int i = 0; i < newList.size(); i++) {
                if (i % 4 == 0&&i!=0) {
                    TempStatusListModel.add(null);
                }
                StatusModel statusModel = new StatusModel(newList.get(i).id,
                        newList.get(i).Status, newList.get(i).IsFevourite);
                TempStatusListModel.add(statusModel);
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * The stored record is checked before the day's query runs, so the count shows the state
     * before this call. When the count is 0, the q1 to q4 fields of DatabaseAccess are read after
     * getQuotesForTheDay returns, joined with commas and saved.
     */
    private List<StatusModel> fetchQuoteOfTheDayData(int offset) {
        int saved = isRecordExistForQuotesOfTheDay();
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
                databaseAccess.open();
        List<StatusModel> list = databaseAccess.getQuotesForTheDay(offset);
                databaseAccess.close();
        if (saved == 0) {
            saveQuotesOfTheDay(databaseAccess.q1 + "," + databaseAccess.q2 + "," + databaseAccess.q3 + "," + databaseAccess.q4);
        }
        return list;
    }
    /**
     * Checks whether quotes of the day are already stored
     * @return Count reported by the database
     */
    private int isRecordExistForQuotesOfTheDay() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();
        // The count is passed back as is, and fetchQuoteOfTheDayData only checks it against 0.
        int count = databaseAccess.isRecordExistForQuotesOfTheDay();
        databaseAccess.close();
        return count;
    }

    /**
     * Saves the given quotes as quotes of the day
     */
    private void saveQuotesOfTheDay(String numbers) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();
        // numbers is the comma-joined string built in fetchQuoteOfTheDayData.
        databaseAccess.saveQuoteOfTheDay(numbers);
        databaseAccess.close();
    }


    @Override
    public void onBackPressed() {
        // The toolbar's navigation click also comes here, so both paths use the default back
        // handling.
        super.onBackPressed();
    }
}
