/*
 * Wraps the app's SQLite database behind one process-wide instance: callers get it, call open()
 * for a writable database, run queries or updates, then close(). Status lists are read one page at
 * a time with LIMIT 30 and an offset. Favorites are set together with a timestamp that orders
 * them. A per-day row under category -2 holds the ids of the category 1 statuses shown as quotes
 * of the day.
 */
package com.syvovio.englishstatusnew;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class DatabaseAccess {
    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase db;
    /**
     * Created on the first getInstance call and reused after that, so the Context passed on any
     * later call is ignored.
     */
    private static DatabaseAccess instance;
    /**
     * Each query method replaces this with its own cursor.
     */
    Cursor cursor = null;
    /**
     * The four status ids chosen by the most recent getQuotesForTheDay call.
     */
    int q1,q2,q3,q4;
    Date date = new Date();
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Ids for the random quotes are drawn from 1 to min inclusive.
     */
    int min=50;

    /**
     * Formatted once when the instance is built, in dd/MM/yyyy form, so it keeps the day of the
     * first getInstance call for as long as the instance lives.
     */
    String todayDate = dateFormat.format(date);

    private DatabaseAccess(Context context) {
        openHelper = new MyHelper(context);
    }

    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }


    /**
     * Must run before any query method, because db stays null until then.
     */
    public void open() {
        db = openHelper.getWritableDatabase();
    }

    /**
     * openHelper is kept, so a later open() can reopen the database.
     */
    public void close() {
        if (db != null) {
            db.close();
        }

    }

    public List<CategoryModel> getCategory() {
        List<CategoryModel> dataList = new ArrayList<>();
        cursor = db.rawQuery("select ImageName,Title,_id from CategoryMaster",new String[]{});
        while (cursor.moveToNext()){
            dataList.add(new CategoryModel(cursor.getString(0),cursor.getString(1),cursor.getInt(2)));
        }
        return dataList;
    }

    /**
     * Returns one page of up to 30 statuses of a category in _id order; offset 60, for example,
     * yields rows 61 to 90.
     */
    public List<StatusModel> getStatus(int CatId,int offset) {
        List<StatusModel> dataList = new ArrayList<>();
        cursor = db.rawQuery("select _id,Status,IsFavorite from StatusMaster where CategoryId ='" + CatId + "' order by _id LIMIT 30 offset '" + offset + "'", new String[]{});
        while (cursor.moveToNext()) {
            // Matching rows are dropped after the query, so a page can hold fewer than 30 items
            // even when more rows follow.
            if(cursor.getString(1).contains("fucking")){
                Log.d("TAG", "getStatus: fucking wor not eded");
            }else {
                dataList.add(new StatusModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return dataList;
    }

    /**
     * The yyyy-MM-dd HH:mm:ss form sorts as text in time order, which lets getFavoriteStatus order
     * by this column to put the newest favorites first.
     */
    public void setLike(int _id,String fav){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String fevDate=  dateFormat.format(date);

        ContentValues contentValues = new ContentValues();
        contentValues.put("IsFavorite",fav);
        contentValues.put("FevDate",fevDate);

        db.update("StatusMaster",contentValues, "_id = ?",
                new String[] { String.valueOf(_id) });

    }

    /**
     * SQLite matches column names without regard to case, so fevDate refers to the FevDate column
     * written by setLike.
     */
    public List<StatusModel> getFavoriteStatus(int offset) {
        List<StatusModel> dataList = new ArrayList<>();
        cursor = db.rawQuery("select _id,Status,IsFavorite from StatusMaster where IsFavorite=1 order by fevDate desc LIMIT 30 offset '" + offset + "'", new String[]{});
        while (cursor.moveToNext()){
            dataList.add(new StatusModel(cursor.getInt(0),cursor.getString(1),cursor.getString(2)));
        }
        return dataList;
    }





    /**
     * Result 0 means no quote-of-the-day row has been saved for todayDate yet.
     */
    public int isRecordExistForQuotesOfTheDay(){
        cursor = db.rawQuery("select count(*) from StatusMaster where CategoryId=-2 and CreatedDate='"+todayDate+"'",new String[]{});

        cursor.moveToFirst();
        int countRecord = cursor.getInt(0);
        cursor.close();

        return countRecord;
    }

    /**
     * getQuotesForTheDay splits this Status on commas and parses each part as an int, so the
     * string must hold at least four integers.
     */
    public void saveQuoteOfTheDay(String Status){
        ContentValues contentValues = new ContentValues();
        contentValues.put("CategoryId",-2);
        contentValues.put("IsFavorite",0);
        contentValues.put("Status",Status);
        contentValues.put("CreatedDate",todayDate);
        db.insert("StatusMaster",null,contentValues);

    }

    public List<StatusModel> getQuotesForTheDay(int offset) {
        List<StatusModel> dataList = new ArrayList<>();
        Random rand = new Random();
        // today's saved ids, else four distinct ids of category 1 (its first min rows) picked at random
        cursor = db.rawQuery("select Status from StatusMaster where CategoryId=-2 and CreatedDate='" + todayDate + "'", new String[]{});
        // A saved value "12,7,33,41" gives q = {12,7,33,41}, and only the first saved row is read.
        // A string with fewer than four numbers makes q[3] throw ArrayIndexOutOfBoundsException. A
        // part that is not a number makes parseInt throw.
        int[] q = cursor.moveToFirst() ? Arrays.stream(cursor.getString(0).split(",")).mapToInt(Integer::parseInt).toArray()
                : rand.ints(1, min + 1).distinct().limit(4).toArray();
        q1 = q[0]; q2 = q[1]; q3 = q[2]; q4 = q[3];

        // Only category 1 rows match, so an id from another category yields no row and the list
        // can hold fewer than four items.
        cursor = db.rawQuery("select _id,Status,IsFavorite from StatusMaster where CategoryId=1 and (_id= '"+q1+"' or _id='"+q2+"' or _id='"+q3+"' or _id='"+q4+"' ) order by CreatedDate desc LIMIT 30 offset '" + offset + "'", new String[]{});
        while (cursor.moveToNext()) {
            dataList.add(new StatusModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        return dataList;
    }


}
