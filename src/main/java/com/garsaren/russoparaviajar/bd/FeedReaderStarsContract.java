/*
 * Stores star counts per lesson category in a SQLite table reached through FeedReaderDbHelper, and
 * adds them up for one lesson type, one menu topic or the whole table. Each category key is a
 * topic name plus one of four skill suffixes, and the key text is written as-is into the category
 * column. getStringStar turns a menu string resource id into that topic's four keys in a fixed
 * order, and getAllStartsByCategory sums the rows matching them. insert works as an upsert by
 * calling alreadyExists and then either update or a plain insert. Every method gets its database
 * from the shared helper at call time, so the helper is the only state an instance keeps.
 */
package com.garsaren.russoparaviajar.bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garsaren.russoparaviajar.R;

import java.util.ArrayList;

/**
 * Data access class for the stars table, built on one FeedReaderDbHelper per instance, with the
 * category keys as public static strings.
 */
public final class FeedReaderStarsContract {

    /**
     * Made in the constructor and used by every query and write below to get a readable or
     * writable database.
     */
    private FeedReaderDbHelper dbHelper;

    /**
     * Static and not final, so a new value set by any caller is seen by every user of this class.
     */
    public static int totalStars = 12;
    /**
     * Also static and not final, so it is shared the same way as totalStars.
     */
    public static int totalStarsAlpha = 3;

    /**
     * The alpha topic has only this one key; getStringStar pads its list with three empty strings
     * so that callers can still read indexes 0 to 3.
     */
    public static String ALPHA_LISTENING = "ALPHA_LISTENING";

    /**
     * Each topic below has four keys ending in _LISTENING, _READING, _WRITING and _PHONEME, and
     * each value matches its field name. The values are stored as row keys, so changing one leaves
     * any row saved under the old text unreachable. getRateByLessonType matches on substrings of
     * these values, so the suffixes must stay consistent across topics.
     */
    public static String TRANSPORT_LISTENING = "TRANSPORT_LISTENING";
    public static String TRANSPORT_READING = "TRANSPORT_READING";
    public static String TRANSPORT_WRITING = "TRANSPORT_WRITING";
    public static String TRANSPORT_PHONEME = "TRANSPORT_PHONEME";

    public static String BEACH_LISTENING = "BEACH_LISTENING";
    public static String BEACH_READING = "BEACH_READING";
    public static String BEACH_WRITING = "BEACH_WRITING";
    public static String BEACH_PHONEME = "BEACH_PHONEME";

    public static String COSMETICS_LISTENING = "COSMETICS_LISTENING";
    public static String COSMETICS_READING = "COSMETICS_READING";
    public static String COSMETICS_WRITING = "COSMETICS_WRITING";
    public static String COSMETICS_PHONEME = "COSMETICS_PHONEME";

    public static String GREETINGS_LISTENING = "GREETINGS_LISTENING";
    public static String GREETINGS_READING = "GREETINGS_READING";
    public static String GREETINGS_WRITING = "GREETINGS_WRITING";
    public static String GREETINGS_PHONEME = "GREETINGS_PHONEME";

    public static String COLORS_LISTENING = "COLORS_LISTENING";
    public static String COLORS_READING = "COLORS_READING";
    public static String COLORS_WRITING = "COLORS_WRITING";
    public static String COLORS_PHONEME = "COLORS_PHONEME";

    public static String ANIMALS_LISTENING = "ANIMALS_LISTENING";
    public static String ANIMALS_READING = "ANIMALS_READING";
    public static String ANIMALS_WRITING = "ANIMALS_WRITING";
    public static String ANIMALS_PHONEME = "ANIMALS_PHONEME";

    public static String ART_LISTENING = "ART_LISTENING";
    public static String ART_READING = "ART_READING";
    public static String ART_WRITING = "ART_WRITING";
    public static String ART_PHONEME = "ART_PHONEME";

    public static String HOSPITAL_LISTENING = "HOSPITAL_LISTENING";
    public static String HOSPITAL_READING = "HOSPITAL_READING";
    public static String HOSPITAL_WRITING = "HOSPITAL_WRITING";
    public static String HOSPITAL_PHONEME = "HOSPITAL_PHONEME";

    public static String VEGETABLES_LISTENING = "VEGETABLES_LISTENING";
    public static String VEGETABLES_READING = "VEGETABLES_READING";
    public static String VEGETABLES_WRITING = "VEGETABLES_WRITING";
    public static String VEGETABLES_PHONEME = "VEGETABLES_PHONEME";

    public static String CAR_LISTENING = "CAR_LISTENING";
    public static String CAR_READING = "CAR_READING";
    public static String CAR_WRITING = "CAR_WRITING";
    public static String CAR_PHONEME = "CAR_PHONEME";

    public static String KIDS_LISTENING = "KIDS_LISTENING";
    public static String KIDS_READING = "KIDS_READING";
    public static String KIDS_WRITING = "KIDS_WRITING";
    public static String KIDS_PHONEME = "KIDS_PHONEME";

    public static String VERBS_LISTENING = "VERBS_LISTENING";
    public static String VERBS_READING = "VERBS_READING";
    public static String VERBS_WRITING = "VERBS_WRITING";
    public static String VERBS_PHONEME = "VERBS_PHONEME";

    public static String ADJECTIVES_LISTENING = "ADJECTIVES_LISTENING";
    public static String ADJECTIVES_READING = "ADJECTIVES_READING";
    public static String ADJECTIVES_WRITING = "ADJECTIVES_WRITING";
    public static String ADJECTIVES_PHONEME = "ADJECTIVES_PHONEME";

    public static String TOOLS_LISTENING = "TOOLS_LISTENING";
    public static String TOOLS_READING = "TOOLS_READING";
    public static String TOOLS_WRITING = "TOOLS_WRITING";
    public static String TOOLS_PHONEME = "TOOLS_PHONEME";

    public static String MATERIALS_LISTENING = "MATERIALS_LISTENING";
    public static String MATERIALS_READING = "MATERIALS_READING";
    public static String MATERIALS_WRITING = "MATERIALS_WRITING";
    public static String MATERIALS_PHONEME = "MATERIALS_PHONEME";

    public static String SHOPPING_LISTENING = "SHOPPING_LISTENING";
    public static String SHOPPING_READING = "SHOPPING_READING";
    public static String SHOPPING_WRITING = "SHOPPING_WRITING";
    public static String SHOPPING_PHONEME = "SHOPPING_PHONEME";

    public static String BODY_LISTENING = "BODY_LISTENING";
    public static String BODY_READING = "BODY_READING";
    public static String BODY_WRITING = "BODY_WRITING";
    public static String BODY_PHONEME = "BODY_PHONEME";

    public static String CAMPING_LISTENING = "CAMPING_LISTENING";
    public static String CAMPING_READING = "CAMPING_READING";
    public static String CAMPING_WRITING = "CAMPING_WRITING";
    public static String CAMPING_PHONEME = "CAMPING_PHONEME";

    public static String HOUSE_LISTENING = "HOUSE_LISTENING";
    public static String HOUSE_READING = "HOUSE_READING";
    public static String HOUSE_WRITING = "HOUSE_WRITING";
    public static String HOUSE_PHONEME = "HOUSE_PHONEME";

    public static String ORGANS_LISTENING = "ORGANS_LISTENING";
    public static String ORGANS_READING = "ORGANS_READING";
    public static String ORGANS_WRITING = "ORGANS_WRITING";
    public static String ORGANS_PHONEME = "ORGANS_PHONEME";

    public static String NATURE_LISTENING = "NATURE_LISTENING";
    public static String NATURE_READING = "NATURE_READING";
    public static String NATURE_WRITING = "NATURE_WRITING";
    public static String NATURE_PHONEME = "NATURE_PHONEME";

    public static String CLOTHING_LISTENING = "CLOTHING_LISTENING";
    public static String CLOTHING_READING = "CLOTHING_READING";
    public static String CLOTHING_WRITING = "CLOTHING_WRITING";
    public static String CLOTHING_PHONEME = "CLOTHING_PHONEME";

    public static String POLITIC_LISTENING = "POLITIC_LISTENING";
    public static String POLITIC_READING = "POLITIC_READING";
    public static String POLITIC_WRITING = "POLITIC_WRITING";
    public static String POLITIC_PHONEME = "POLITIC_PHONEME";

    public static String BEVERAGES_LISTENING = "BEVERAGES_LISTENING";
    public static String BEVERAGES_READING = "BEVERAGES_READING";
    public static String BEVERAGES_WRITING = "BEVERAGES_WRITING";
    public static String BEVERAGES_PHONEME = "BEVERAGES_PHONEME";

    public static String TRAVEL_ITEMS_LISTENING = "TRAVEL_ITEMS_LISTENING";
    public static String TRAVEL_ITEMS_READING = "TRAVEL_ITEMS_READING";
    public static String TRAVEL_ITEMS_WRITING = "TRAVEL_ITEMS_WRITING";
    public static String TRAVEL_ITEMS_PHONEME = "TRAVEL_ITEMS_PHONEME";

    public static String SUPERMARKET_LISTENING = "SUPERMARKET_LISTENING";
    public static String SUPERMARKET_READING = "SUPERMARKET_READING";
    public static String SUPERMARKET_WRITING = "SUPERMARKET_WRITING";
    public static String SUPERMARKET_PHONEME = "SUPERMARKET_PHONEME";

    public static String DRUGSTORE_LISTENING = "DRUGSTORE_LISTENING";
    public static String DRUGSTORE_READING = "DRUGSTORE_READING";
    public static String DRUGSTORE_WRITING = "DRUGSTORE_WRITING";
    public static String DRUGSTORE_PHONEME = "DRUGSTORE_PHONEME";

    public static String NUMBER_LISTENING = "NUMBER_LISTENING";
    public static String NUMBER_READING = "NUMBER_READING";
    public static String NUMBER_WRITING = "NUMBER_WRITING";
    public static String NUMBER_PHONEME = "NUMBER_PHONEME";

    public static String PEOPLE_LISTENING = "PEOPLE_LISTENING";
    public static String PEOPLE_READING = "PEOPLE_READING";
    public static String PEOPLE_WRITING = "PEOPLE_WRITING";
    public static String PEOPLE_PHONEME = "PEOPLE_PHONEME";

    public static String PLACE_LISTENING = "PLACE_LISTENING";
    public static String PLACE_READING = "PLACE_READING";
    public static String PLACE_WRITING = "PLACE_WRITING";
    public static String PLACE_PHONEME = "PLACE_PHONEME";

    public static String FOOD_LISTENING = "FOOD_LISTENING";
    public static String FOOD_READING = "FOOD_READING";
    public static String FOOD_WRITING = "FOOD_WRITING";
    public static String FOOD_PHONEME = "FOOD_PHONEME";

    public static String FRUITS_LISTENING = "FRUITS_LISTENING";
    public static String FRUITS_READING = "FRUITS_READING";
    public static String FRUITS_WRITING = "FRUITS_WRITING";
    public static String FRUITS_PHONEME = "FRUITS_PHONEME";

    public static String FEELINGS_LISTENING = "FEELINGS_LISTENING";
    public static String FEELINGS_READING = "FEELINGS_READING";
    public static String FEELINGS_WRITING = "FEELINGS_WRITING";
    public static String FEELINGS_PHONEME = "FEELINGS_PHONEME";

    public static String SPACE_LISTENING = "SPACE_LISTENING";
    public static String SPACE_READING = "SPACE_READING";
    public static String SPACE_WRITING = "SPACE_WRITING";
    public static String SPACE_PHONEME = "SPACE_PHONEME";

    public static String PLANTS_LISTENING = "PLANTS_LISTENING";
    public static String PLANTS_READING = "PLANTS_READING";
    public static String PLANTS_WRITING = "PLANTS_WRITING";
    public static String PLANTS_PHONEME = "PLANTS_PHONEME";

    public static String PROFESSIONS_LISTENING = "PROFESSIONS_LISTENING";
    public static String PROFESSIONS_READING = "PROFESSIONS_READING";
    public static String PROFESSIONS_WRITING = "PROFESSIONS_WRITING";
    public static String PROFESSIONS_PHONEME = "PROFESSIONS_PHONEME";

    public static String WEATHER_LISTENING = "WEATHER_LISTENING";
    public static String WEATHER_READING = "WEATHER_READING";
    public static String WEATHER_WRITING = "WEATHER_WRITING";
    public static String WEATHER_PHONEME = "WEATHER_PHONEME";

    public static String SPORTS_LISTENING = "SPORTS_LISTENING";
    public static String SPORTS_READING = "SPORTS_READING";
    public static String SPORTS_WRITING = "SPORTS_WRITING";
    public static String SPORTS_PHONEME = "SPORTS_PHONEME";

    public static String BUSINESS_LISTENING = "BUSINESS_LISTENING";
    public static String BUSINESS_READING = "BUSINESS_READING";
    public static String BUSINESS_WRITING = "BUSINESS_WRITING";
    public static String BUSINESS_PHONEME = "BUSINESS_PHONEME";

    /**
     * A LIKE search for the text FOOD matches both FOOD_* and FOOD_2_* keys, because one name is
     * contained in the other. ANIMALS, ADJECTIVES, VERBS and OBJECTS have the same overlap with
     * their _2 versions.
     */
    public static String FOOD_2_LISTENING = "FOOD_2_LISTENING";
    public static String FOOD_2_READING = "FOOD_2_READING";
    public static String FOOD_2_WRITING = "FOOD_2_WRITING";
    public static String FOOD_2_PHONEME = "FOOD_2_PHONEME";

    public static String ANIMALS_2_LISTENING = "ANIMALS_2_LISTENING";
    public static String ANIMALS_2_READING = "ANIMALS_2_READING";
    public static String ANIMALS_2_WRITING = "ANIMALS_2_WRITING";
    public static String ANIMALS_2_PHONEME = "ANIMALS_2_PHONEME";

    public static String ADJECTIVES_2_LISTENING = "ADJECTIVES_2_LISTENING";
    public static String ADJECTIVES_2_READING = "ADJECTIVES_2_READING";
    public static String ADJECTIVES_2_WRITING = "ADJECTIVES_2_WRITING";
    public static String ADJECTIVES_2_PHONEME = "ADJECTIVES_2_PHONEME";

    public static String VERBS_2_LISTENING = "VERBS_2_LISTENING";
    public static String VERBS_2_READING = "VERBS_2_READING";
    public static String VERBS_2_WRITING = "VERBS_2_WRITING";
    public static String VERBS_2_PHONEME = "VERBS_2_PHONEME";

    public static String OBJECTS_2_LISTENING = "OBJECTS_2_LISTENING";
    public static String OBJECTS_2_READING = "OBJECTS_2_READING";
    public static String OBJECTS_2_WRITING = "OBJECTS_2_WRITING";
    public static String OBJECTS_2_PHONEME = "OBJECTS_2_PHONEME";

    /**
     * OBJECTS_* keys are a prefix of the OBJECTS_2_* keys declared above, so a substring search
     * for OBJECTS returns rows for both topics.
     */
    public static String OBJECTS_LISTENING = "OBJECTS_LISTENING";
    public static String OBJECTS_READING = "OBJECTS_READING";
    public static String OBJECTS_WRITING = "OBJECTS_WRITING";
    public static String OBJECTS_PHONEME = "OBJECTS_PHONEME";

    public static String SIGNS_LISTENING = "SIGNS_LISTENING";
    public static String SIGNS_READING = "SIGNS_READING";
    public static String SIGNS_WRITING = "SIGNS_WRITING";
    public static String SIGNS_PHONEME = "SIGNS_PHONEME";

    public static String EXERCISES_LISTENING = "EXERCISES_LISTENING";
    public static String EXERCISES_READING = "EXERCISES_READING";
    public static String EXERCISES_WRITING = "EXERCISES_WRITING";
    public static String EXERCISES_PHONEME = "EXERCISES_PHONEME";

    public static String DATES_LISTENING = "DATES_LISTENING";
    public static String DATES_READING = "DATES_READING";
    public static String DATES_WRITING = "DATES_WRITING";
    public static String DATES_PHONEME = "DATES_PHONEME";

    public static String MATH_LISTENING = "MATH_LISTENING";
    public static String MATH_READING = "MATH_READING";
    public static String MATH_WRITING = "MATH_WRITING";
    public static String MATH_PHONEME = "MATH_PHONEME";

    /**
     * Passes the Context on to a new helper; no database is opened until a method below asks the
     * helper for one.
     */
    public FeedReaderStarsContract(Context context) {
        dbHelper = new FeedReaderDbHelper(context);
    }

    /**
     * Upsert keyed on the category text. If a row already exists, its quantity is replaced, not
     * added to. For example, insert("BEACH_READING", 3) on a row that holds 5 leaves 3. A new row
     * is added only when alreadyExists finds no match.
     */
    public void insert(String categoria, int quantidade) {
        if (alreadyExists(categoria)) {
            update(categoria, quantidade);
        } else {
            // Only the category and quantity columns are set here, so any other column in the
            // table gets its schema default.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(FeedReaderDbHelper.FeedEntry.COLUMN_CATEGORY_STARS, categoria);
            values.put(FeedReaderDbHelper.FeedEntry.COLUMN_QUATITY_STARS, quantidade);
            // The values are never empty, so no null-column hack is needed and null is passed.
            db.insert(FeedReaderDbHelper.FeedEntry.TABLE_NAME_STARS, null, values);
        }
    }

    /**
     * Reports whether at least one row has exactly this category text. The value is sent as a
     * bound ? argument, so it is compared as plain text and never read as SQL.
     */
    public boolean alreadyExists(String categoria) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] projection = {FeedReaderDbHelper.FeedEntry.COLUMN_CATEGORY_STARS};
        String selection = FeedReaderDbHelper.FeedEntry.COLUMN_CATEGORY_STARS + " = ?";
        // String.valueOf on a null String returns the four letters null, so a null category is
        // looked up as that text.
        String[] selectionArgs = {String.valueOf(categoria)};
        Cursor c = db.query(
                FeedReaderDbHelper.FeedEntry.TABLE_NAME_STARS,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                null
        );
        // The body returns on the first row, so this loop runs at most once and acts as an if. The
        // cursor is closed on both the found and the not-found path.
        while (c.moveToNext()) {
            c.close();
            return true;
        }
        c.close();
        return false;
    }

    /**
     * Overwrites the quantity for an exact category match. If no row has that category, zero rows
     * change and nothing is inserted. Use insert when the row may not exist yet.
     */
    public void update(String categoria, int quant) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Only the quantity column is in the values, so the category key of a matched row is left
        // unchanged.
        values.put(FeedReaderDbHelper.FeedEntry.COLUMN_QUATITY_STARS, quant);
        String[] args = new String[] {categoria};
        db.update(FeedReaderDbHelper.FeedEntry.TABLE_NAME_STARS, values, FeedReaderDbHelper.FeedEntry.COLUMN_CATEGORY_STARS + " = ?", args);
    }

    /**
     * Removes every row whose category equals the given text exactly. After that, getRate returns
     * -1 for it, and the sums below no longer count it.
     */
    public void delete(String categoria) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String[] selectionArgs = { categoria };
        String selection = FeedReaderDbHelper.FeedEntry.COLUMN_CATEGORY_STARS + " = ?";
        db.delete(FeedReaderDbHelper.FeedEntry.TABLE_NAME_STARS, selection, selectionArgs);
    }

    /**
     * Returns the stored quantity for an exact category match. If several rows share the category,
     * the loop keeps overwriting quant, so the last row the cursor returns wins.
     */
    public int getRate(String categoria) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] projection = {
                FeedReaderDbHelper.FeedEntry.COLUMN_QUATITY_STARS
        };
        String selection = FeedReaderDbHelper.FeedEntry.COLUMN_CATEGORY_STARS + " = ?";
        String[] selectionArgs = {String.valueOf(categoria)};
        Cursor c = db.query(
                FeedReaderDbHelper.FeedEntry.TABLE_NAME_STARS,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                null
        );
        // Starts at -1 so a missing category can be told apart from one stored with 0 stars.
        int quant = -1;
        while (c.moveToNext()) {
            quant = c.getInt(c.getColumnIndex(FeedReaderDbHelper.FeedEntry.COLUMN_QUATITY_STARS));
        }
        c.close();
        return quant;
    }

    /**
     * Sums the quantities of every row whose category contains lessonType anywhere in it. For
     * example, READING adds up every *_READING row across all topics. With rows BEACH_READING=2
     * and ART_READING=3, the result is 5.
     */
    public int getRateByLessonType(String lessonType) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] projection = {
                FeedReaderDbHelper.FeedEntry.COLUMN_QUATITY_STARS
        };

        // SQLite LIKE is case-insensitive for ASCII letters by default. In the pattern, an
        // underscore matches any single character, so an underscore in lessonType is a wildcard
        // and not a literal.
        String selection = FeedReaderDbHelper.FeedEntry.COLUMN_CATEGORY_STARS + " Like ?";
        // The % on both sides makes this a contains match, so any topic whose key includes the
        // text is counted, including the overlapping _2 topics.
        String[] selectionArgs = {"%" + lessonType + "%"};
        Cursor c = db.query(
                FeedReaderDbHelper.FeedEntry.TABLE_NAME_STARS,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                null
        );
        // Starts at 0, so when no row matches, the result is 0 and not the -1 sentinel that
        // getRate uses.
        int quant = 0;
        while (c.moveToNext()) {
            quant += c.getInt(c.getColumnIndex(FeedReaderDbHelper.FeedEntry.COLUMN_QUATITY_STARS));
        }
        c.close();
        return quant;
    }

    /**
     * Takes a menu string resource id, gets that topic's four keys from getStringStar, and returns
     * the sum of their quantities. For the transport menu with rows TRANSPORT_LISTENING=1 and
     * TRANSPORT_WRITING=2 and no others, the result is 3.
     */
    public int getAllStartsByCategory(int key) {
        // For an id that getStringStar does not handle, the list is empty, and the get(0) below
        // throws IndexOutOfBoundsException before any query runs.
        ArrayList<String> array = getStringStar(key);

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] projection = {
                FeedReaderDbHelper.FeedEntry.COLUMN_QUATITY_STARS
        };
        // Four exact-match conditions joined by OR, one per list entry. The placeholder count must
        // stay equal to the four entries that getStringStar always returns for a known menu.
        String selection = FeedReaderDbHelper.FeedEntry.COLUMN_CATEGORY_STARS + " = ? OR "
                + FeedReaderDbHelper.FeedEntry.COLUMN_CATEGORY_STARS + " = ? OR "
                + FeedReaderDbHelper.FeedEntry.COLUMN_CATEGORY_STARS + " = ? OR "
                + FeedReaderDbHelper.FeedEntry.COLUMN_CATEGORY_STARS + " = ?";
        // For the alpha menu, three of these arguments are empty strings, so only ALPHA_LISTENING
        // adds to the sum unless a row was stored with an empty category.
        String[] selectionArgs = {array.get(0), array.get(1), array.get(2), array.get(3)};
        Cursor c = db.query(
                FeedReaderDbHelper.FeedEntry.TABLE_NAME_STARS,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                null
        );
        // Keys with no row add nothing, so a topic with no stars sums to 0.
        int quant = 0;
        while (c.moveToNext()) {
            quant += c.getInt(c.getColumnIndex(FeedReaderDbHelper.FeedEntry.COLUMN_QUATITY_STARS));
        }
        c.close();
        return quant;
    }

    /**
     * Sums the quantity column over every row in the table, across all topics and skills.
     */
    public int getAllStarts() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The category column is fetched, but only the quantity column is read from the cursor.
        String[] projection = {
                FeedReaderDbHelper.FeedEntry.COLUMN_QUATITY_STARS,
                FeedReaderDbHelper.FeedEntry.COLUMN_CATEGORY_STARS
        };
        Cursor c = db.query(
                FeedReaderDbHelper.FeedEntry.TABLE_NAME_STARS,
                projection,
                null,
                null,
                null,
                null,
                null
        );
        // Starts at 0, so an empty table returns 0.
        int quant = 0;
        while (c.moveToNext()) {
            quant += c.getInt(c.getColumnIndex(FeedReaderDbHelper.FeedEntry.COLUMN_QUATITY_STARS));
        }
        c.close();
        return quant;
    }

    /**
     * Maps a menu string resource id to the category keys of that topic, in the order listening,
     * reading, writing, phoneme. Every handled id gives a list of four entries, which
     * getAllStartsByCategory needs for its four placeholders.
     */
    public ArrayList<String> getStringStar(int keyMenu) {
        ArrayList<String> array = new ArrayList<>();

        // The cases compare against R.string ids used as int constants. An id with no case falls
        // through to the empty list made above.
        switch (keyMenu) {
            // The alpha topic has only a listening key. The three empty strings keep the list at
            // four entries, so index-based callers do not go out of bounds.
            case R.string.menu_alpha:
                array = new ArrayList<>();
                array.add(ALPHA_LISTENING);
                array.add("");
                array.add("");
                array.add("");
                break;
            case R.string.menu_transport:
                // Each case below builds its list through getArrayStrings, so the skill order is
                // the same for every topic.
                array = getArrayStrings(TRANSPORT_LISTENING, TRANSPORT_READING, TRANSPORT_WRITING, TRANSPORT_PHONEME);
                break;
            case R.string.menu_beach:
                array = getArrayStrings(BEACH_LISTENING, BEACH_READING, BEACH_WRITING, BEACH_PHONEME);
                break;
            case R.string.menu_cosmetics:
                array = getArrayStrings(COSMETICS_LISTENING, COSMETICS_READING, COSMETICS_WRITING, COSMETICS_PHONEME);
                break;
            case R.string.menu_greetings:
                array = getArrayStrings(GREETINGS_LISTENING, GREETINGS_READING, GREETINGS_WRITING, GREETINGS_PHONEME);
                break;
            case R.string.menu_colors:
                array = getArrayStrings(COLORS_LISTENING, COLORS_READING, COLORS_WRITING, COLORS_PHONEME);
                break;
            case R.string.menu_animals:
                array = getArrayStrings(ANIMALS_LISTENING, ANIMALS_READING, ANIMALS_WRITING, ANIMALS_PHONEME);
                break;
            case R.string.menu_art:
                array = getArrayStrings(ART_LISTENING, ART_READING, ART_WRITING, ART_PHONEME);
                break;
            case R.string.menu_hospital:
                array = getArrayStrings(HOSPITAL_LISTENING, HOSPITAL_READING, HOSPITAL_WRITING, HOSPITAL_PHONEME);
                break;
            case R.string.menu_vegetables:
                array = getArrayStrings(VEGETABLES_LISTENING, VEGETABLES_READING, VEGETABLES_WRITING, VEGETABLES_PHONEME);
                break;
            case R.string.menu_car:
                array = getArrayStrings(CAR_LISTENING, CAR_READING, CAR_WRITING, CAR_PHONEME);
                break;
            case R.string.menu_kids:
                array = getArrayStrings(KIDS_LISTENING, KIDS_READING, KIDS_WRITING, KIDS_PHONEME);
                break;
            case R.string.menu_verbs:
                array = getArrayStrings(VERBS_LISTENING, VERBS_READING, VERBS_WRITING, VERBS_PHONEME);
                break;
            case R.string.menu_adjectives:
                array = getArrayStrings(ADJECTIVES_LISTENING, ADJECTIVES_READING, ADJECTIVES_WRITING, ADJECTIVES_PHONEME);
                break;
            case R.string.menu_tools:
                array = getArrayStrings(TOOLS_LISTENING, TOOLS_READING, TOOLS_WRITING, TOOLS_PHONEME);
                break;
            case R.string.menu_materials:
                array = getArrayStrings(MATERIALS_LISTENING, MATERIALS_READING, MATERIALS_WRITING, MATERIALS_PHONEME);
                break;
            case R.string.menu_shopping:
                array = getArrayStrings(SHOPPING_LISTENING, SHOPPING_READING, SHOPPING_WRITING, SHOPPING_PHONEME);
                break;
            case R.string.menu_body:
                array = getArrayStrings(BODY_LISTENING, BODY_READING, BODY_WRITING, BODY_PHONEME);
                break;
            case R.string.menu_camping:
                array = getArrayStrings(CAMPING_LISTENING, CAMPING_READING, CAMPING_WRITING, CAMPING_PHONEME);
                break;
            case R.string.menu_house:
                array = getArrayStrings(HOUSE_LISTENING, HOUSE_READING, HOUSE_WRITING, HOUSE_PHONEME);
                break;
            case R.string.menu_organs:
                array = getArrayStrings(ORGANS_LISTENING, ORGANS_READING, ORGANS_WRITING, ORGANS_PHONEME);
                break;
            case R.string.menu_nature:
                array = getArrayStrings(NATURE_LISTENING, NATURE_READING, NATURE_WRITING, NATURE_PHONEME);
                break;
            case R.string.menu_clothing:
                array = getArrayStrings(CLOTHING_LISTENING, CLOTHING_READING, CLOTHING_WRITING, CLOTHING_PHONEME);
                break;
            case R.string.menu_politic:
                array = getArrayStrings(POLITIC_LISTENING, POLITIC_READING, POLITIC_WRITING, POLITIC_PHONEME);
                break;
            case R.string.menu_beverages:
                array = getArrayStrings(BEVERAGES_LISTENING, BEVERAGES_READING, BEVERAGES_WRITING, BEVERAGES_PHONEME);
                break;
            case R.string.menu_travel_items:
                array = getArrayStrings(TRAVEL_ITEMS_LISTENING, TRAVEL_ITEMS_READING, TRAVEL_ITEMS_WRITING, TRAVEL_ITEMS_PHONEME);
                break;
            case R.string.menu_supermarket:
                array = getArrayStrings(SUPERMARKET_LISTENING, SUPERMARKET_READING, SUPERMARKET_WRITING, SUPERMARKET_PHONEME);
                break;
            case R.string.menu_drugstore:
                array = getArrayStrings(DRUGSTORE_LISTENING, DRUGSTORE_READING, DRUGSTORE_WRITING, DRUGSTORE_PHONEME);
                break;
            case R.string.menu_number:
                array = getArrayStrings(NUMBER_LISTENING, NUMBER_READING, NUMBER_WRITING, NUMBER_PHONEME);
                break;
            case R.string.menu_people:
                array = getArrayStrings(PEOPLE_LISTENING, PEOPLE_READING, PEOPLE_WRITING, PEOPLE_PHONEME);
                break;
            case R.string.menu_place:
                array = getArrayStrings(PLACE_LISTENING, PLACE_READING, PLACE_WRITING, PLACE_PHONEME);
                break;
            case R.string.menu_food:
                array = getArrayStrings(FOOD_LISTENING, FOOD_READING, FOOD_WRITING, FOOD_PHONEME);
                break;
            case R.string.menu_fruits:
                array = getArrayStrings(FRUITS_LISTENING, FRUITS_READING, FRUITS_WRITING, FRUITS_PHONEME);
                break;
            case R.string.menu_feelings:
                array = getArrayStrings(FEELINGS_LISTENING, FEELINGS_READING, FEELINGS_WRITING, FEELINGS_PHONEME);
                break;
            case R.string.menu_space:
                array = getArrayStrings(SPACE_LISTENING, SPACE_READING, SPACE_WRITING, SPACE_PHONEME);
                break;
            case R.string.menu_plants:
                array = getArrayStrings(PLANTS_LISTENING, PLANTS_READING, PLANTS_WRITING, PLANTS_PHONEME);
                break;
            case R.string.menu_professions:
                array = getArrayStrings(PROFESSIONS_LISTENING, PROFESSIONS_READING, PROFESSIONS_WRITING, PROFESSIONS_PHONEME);
                break;
            case R.string.menu_weather:
                array = getArrayStrings(WEATHER_LISTENING, WEATHER_READING, WEATHER_WRITING, WEATHER_PHONEME);
                break;
            case R.string.menu_sports:
                array = getArrayStrings(SPORTS_LISTENING, SPORTS_READING, SPORTS_WRITING, SPORTS_PHONEME);
                break;
            case R.string.menu_business:
                array = getArrayStrings(BUSINESS_LISTENING, BUSINESS_READING, BUSINESS_WRITING, BUSINESS_PHONEME);
                break;
            // Each id maps to its own topic, so the order of the cases does not change which keys
            // are returned.
            case R.string.menu_animals_2:
                array = getArrayStrings(ANIMALS_2_LISTENING, ANIMALS_2_READING, ANIMALS_2_WRITING, ANIMALS_2_PHONEME);
                break;
            case R.string.menu_adjectives_2:
                array = getArrayStrings(ADJECTIVES_2_LISTENING, ADJECTIVES_2_READING, ADJECTIVES_2_WRITING, ADJECTIVES_2_PHONEME);
                break;
            case R.string.menu_verbs_2:
                array = getArrayStrings(VERBS_2_LISTENING, VERBS_2_READING, VERBS_2_WRITING, VERBS_2_PHONEME);
                break;
            case R.string.menu_food_2:
                array = getArrayStrings(FOOD_2_LISTENING, FOOD_2_READING, FOOD_2_WRITING, FOOD_2_PHONEME);
                break;
            case R.string.menu_objects:
                array = getArrayStrings(OBJECTS_LISTENING, OBJECTS_READING, OBJECTS_WRITING, OBJECTS_PHONEME);
                break;
            case R.string.menu_objects_2:
                array = getArrayStrings(OBJECTS_2_LISTENING, OBJECTS_2_READING, OBJECTS_2_WRITING, OBJECTS_2_PHONEME);
                break;
            case R.string.menu_exercises:
                array = getArrayStrings(EXERCISES_LISTENING, EXERCISES_READING, EXERCISES_WRITING, EXERCISES_PHONEME);
                break;
            case R.string.menu_signs:
                array = getArrayStrings(SIGNS_LISTENING, SIGNS_READING, SIGNS_WRITING, SIGNS_PHONEME);
                break;
            case R.string.menu_dates:
                array = getArrayStrings(DATES_LISTENING, DATES_READING, DATES_WRITING, DATES_PHONEME);
                break;
            case R.string.menu_math:
                array = getArrayStrings(MATH_LISTENING, MATH_READING, MATH_WRITING, MATH_PHONEME);
                break;
        }

        // Returns an empty list when keyMenu matched none of the cases, and callers must check for
        // that before reading entries.
        return array;
    }

    /**
     * Puts the four keys into a new list in a fixed order: index 0 listening, 1 reading, 2
     * writing, 3 phoneme. Callers that read by index depend on this order.
     */
    public ArrayList<String> getArrayStrings(String listening, String reading, String writing, String phoneme) {
        ArrayList<String> array = new ArrayList<>();
        array.add(listening);
        array.add(reading);
        array.add(writing);
        array.add(phoneme);

        return array;
    }
}
