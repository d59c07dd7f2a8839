/*
 * Keeps the learned word keys of each topic in the learn table. insert first deletes any matching
 * row, so through this class a category and item pair is stored at most once. getAll reads the
 * item column of every row of one category into a list. Each call asks the helper for a database
 * instead of holding one.
 */
package com.garsaren.russoparaviajar.bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garsaren.russoparaviajar.bd.FeedReaderDbHelper.FeedEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The words marked learned, stored per topic category under the key the list gives them.
 */
public final class FeedReaderLearnContract {

    /**
     * One helper per contract instance; the helper opens the database only on the first
     * getWritableDatabase or getReadableDatabase call.
     */
    private FeedReaderDbHelper dbHelper;

    public FeedReaderLearnContract(Context context) {
        dbHelper = new FeedReaderDbHelper(context);
    }

    public void insert(String category, String item) {
        // Removing the pair first makes insert idempotent: marking the same word twice still
        // leaves one row.
        delete(category, item);
        ContentValues values = new ContentValues();
        values.put(FeedEntry.COLUMN_CATEGORY_LEARN, category);
        values.put(FeedEntry.COLUMN_ITEM_LEARN, item);
        dbHelper.getWritableDatabase().insert(FeedEntry.TABLE_NAME_LEARN, null, values);
    }

    public void delete(String category, String item) {
        // The values are bound as ? parameters, so keys with quotes need no escaping; deleting a
        // pair that is not stored removes zero rows.
        dbHelper.getWritableDatabase().delete(FeedEntry.TABLE_NAME_LEARN,
                FeedEntry.COLUMN_CATEGORY_LEARN + " = ? AND " + FeedEntry.COLUMN_ITEM_LEARN + " = ?",
                new String[]{category, item});
    }

    /**
     * Every learned key of the category; an empty list when there is none.
     */
    public List<String> getAll(String category) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Only the item column is fetched, so c.getString(0) in the loop reads the key;
        // String.valueOf turns a null category into the text "null" rather than a null argument.
        Cursor c = db.query(FeedEntry.TABLE_NAME_LEARN, new String[]{FeedEntry.COLUMN_ITEM_LEARN},
                FeedEntry.COLUMN_CATEGORY_LEARN + " = ?", new String[]{String.valueOf(category)}, null, null, null);
        List<String> items = new ArrayList<>();
        while (c.moveToNext()) {
            items.add(c.getString(0));
        }
        // The cursor is closed after the list is filled and before it is returned.
        c.close();
        return items;
    }
}
