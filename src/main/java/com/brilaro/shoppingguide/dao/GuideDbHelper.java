/*
 * Opens one SQLite database file with two tables and hands out a writable handle through a static
 * method.
 */
package com.brilaro.shoppingguide.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brilaro.shoppingguide.GuideApplication;

/**
 * The app's database: the like state of the editor's posts and the search history.
 */
public class GuideDbHelper extends SQLiteOpenHelper {
    /**
     * The shared helper is made again when the application instance it was built with is no longer
     * the current one.
     */
    private static GuideDbHelper helper;
    private final Context context;

    private GuideDbHelper(Context context) {
        super(context, "guide.db", null, 1);
        this.context = context;
    }

    /**
     * The database of the running application.
     */
    public static synchronized SQLiteDatabase database() {
        // Needs GuideApplication.onCreate to have run, since the helper is built on getInstance.
        if (helper == null || helper.context != GuideApplication.getInstance()) {
            helper = new GuideDbHelper(GuideApplication.getInstance());
        }
        // On the first open, getWritableDatabase creates the tables through onCreate.
        return helper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE xbtj_like (rid TEXT PRIMARY KEY, is_like INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE search_history (name TEXT PRIMARY KEY, describe TEXT, act INTEGER, time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
