/*
 * Creates and seeds the app's SQLite database, in which CategoryMaster holds each category and
 * StatusMaster holds its statuses, linked by CategoryId. SQLiteOpenHelper calls onCreate only when
 * the database file does not exist yet. onCreate makes both tables and then loads them in one pass
 * over the bundled text file. A status line always attaches to the most recently inserted
 * category.
 */
package com.syvovio.englishstatusnew;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class MyHelper extends SQLiteOpenHelper {
    private final Context context;

    public MyHelper(Context context) {
        // The file name and version 1 fix which database is opened; onUpgrade runs only when this
        // number rises above the stored one.
        super(context, "EnglishStatus.db", null, 1);
        this.context = context;
    }

    /**
     * Creates the tables and fills them from assets/status.txt: a line "#ImageName|Title" starts a
     * category, every other line is one status of that category
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table CategoryMaster(_id integer primary key autoincrement, ImageName text, Title text)");
        db.execSQL("create table StatusMaster(_id integer primary key autoincrement, CategoryId integer, Status text,"
                + " IsFavorite integer default 0, FevDate text, CreatedDate text)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("status.txt"), "UTF-8"))) {
            // Starts at 0, so any status lines before the first header get CategoryId 0.
            long categoryId = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                ContentValues values = new ContentValues();
                if (line.startsWith("#")) {
                    // The pipe is escaped because split takes a regex; a header with no pipe has
                    // no category[1] and throws.
                    String[] category = line.substring(1).split("\\|");
                    values.put("ImageName", category[0]);
                    values.put("Title", category[1]);
                    // insert returns the new row id, and the status lines that follow store it as
                    // their CategoryId.
                    categoryId = db.insert("CategoryMaster", null, values);
                } else if (!line.isEmpty()) {
                    values.put("CategoryId", categoryId);
                    values.put("Status", line);
                    db.insert("StatusMaster", null, values);
                }
            }
        } catch (IOException e) {
            // Rethrown unchecked, so onCreate fails and the helper's transaction rolls back
            // instead of leaving half-filled tables.
            throw new IllegalStateException("status.txt can't be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
