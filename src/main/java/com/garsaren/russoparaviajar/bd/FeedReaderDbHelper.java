/*
 * Creates and opens the app's SQLite database with two tables: one row per star record (a category
 * text and an integer quantity) and one per learned word (a category text and an item text). The
 * contract classes reach it through getWritableDatabase or getReadableDatabase, and
 * SQLiteOpenHelper runs onCreate the first time the database file does not exist yet.
 */
package com.garsaren.russoparaviajar.bd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one database: the stars per category and skill, and the learned words per topic.
 */
public class FeedReaderDbHelper extends SQLiteOpenHelper {
    /**
     * Passed to SQLiteOpenHelper; raising it makes the helper call onUpgrade on an existing
     * database file instead of onCreate.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "FeedReader.db";

    /**
     * Table and column names shared by the helper and the contracts; both tables name their topic
     * column "category".
     */
    public static class FeedEntry {
        public static final String TABLE_NAME_STARS = "stars";
        public static final String COLUMN_CATEGORY_STARS = "category";
        public static final String COLUMN_QUATITY_STARS = "quantity";
        public static final String TABLE_NAME_LEARN = "learn";
        public static final String COLUMN_CATEGORY_LEARN = "category";
        public static final String COLUMN_ITEM_LEARN = "item";
    }

    public FeedReaderDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each table gets an INTEGER PRIMARY KEY _id, so SQLite assigns the row id and the schema
        // itself accepts repeated category and item values.
        db.execSQL("CREATE TABLE " + FeedEntry.TABLE_NAME_STARS + " (_id INTEGER PRIMARY KEY, "
                + FeedEntry.COLUMN_CATEGORY_STARS + " TEXT, " + FeedEntry.COLUMN_QUATITY_STARS + " INTEGER)");
        db.execSQL("CREATE TABLE " + FeedEntry.TABLE_NAME_LEARN + " (_id INTEGER PRIMARY KEY, "
                + FeedEntry.COLUMN_CATEGORY_LEARN + " TEXT, " + FeedEntry.COLUMN_ITEM_LEARN + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
