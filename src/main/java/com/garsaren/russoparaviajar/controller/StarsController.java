/*
 * Manages star-based unlocking of lesson categories. getCategoriesOrder and getStars lazily build
 * two parallel static lists of 50 entries: the category at index i opens once the total star count
 * reaches stars.get(i), and the first six need 0. Other methods read the total from
 * FeedReaderStarsContract and compare it with the thresholds. They count opened categories, find
 * the first locked index, detect a freshly reached threshold, and build drawable and string id
 * pairs for dialogs. newStar raises a category's rating by one, up to 3.
 */
package com.garsaren.russoparaviajar.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.garsaren.russoparaviajar.R;
import com.garsaren.russoparaviajar.bd.FeedReaderStarsContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StarsController {

    /**
     * Built on first use and cached. Methods that read this field or stars directly call the
     * getter first, so neither is null there.
     */
    public static ArrayList<String> categories;
    public static ArrayList<Integer> stars;
    public static int totalStars = 591;
    /**
     * Index of the first locked category, matching the first nonzero entry in stars.
     */
    public static int indexStartClose = 6;

    /**
     * Positions must line up with getStars, since index i of one list is used with index i of the
     * other.
     */
    public static ArrayList<String> getCategoriesOrder(){

        if (categories == null) {
            categories = new ArrayList<>();

            categories.add("alpha");
            categories.add("greetings");
            categories.add("colors");
            categories.add("people");
            categories.add("number");
            categories.add("dates");
            // categories from here on are locked until enough stars are earned

            categories.add("clothing");
            categories.add("house");
            categories.add("beverages");
            categories.add("animals");
            categories.add("animals_2");
            categories.add("objects");
            categories.add("food");
            categories.add("place");
            categories.add("food_2");
            categories.add("sports");
            categories.add("objects_2");
            categories.add("transport");
            categories.add("body");
            categories.add("professions");
            categories.add("kids");
            categories.add("nature");
            categories.add("weather");
            categories.add("fruits");
            categories.add("verbs");
            categories.add("signs");
            categories.add("vegetables");
            categories.add("verbs_2");
            categories.add("adjectives");
            categories.add("feelings");
            categories.add("adjectives_2");
            categories.add("materials");
            categories.add("plants");
            categories.add("travel_items");
            categories.add("supermarket");
            categories.add("shopping");
            categories.add("art");
            categories.add("politic");
            categories.add("business");
            categories.add("organs");
            categories.add("hospital");
            categories.add("drugstore");
            categories.add("beach");
            categories.add("camping");
            categories.add("math");
            categories.add("space");
            categories.add("exercises");
            categories.add("cosmetics");
            categories.add("car");
            categories.add("tools");
        }

        return categories;
    }

    public static ArrayList<Integer> getStars() {

        // Thresholds rise by 9 up to 67, then by 12, ending at 523.
        if (stars == null) {

            stars = new ArrayList<>();

            stars.add(0);
            stars.add(0);
            stars.add(0);
            stars.add(0);
            stars.add(0);
            stars.add(0);

            stars.add(22);
            stars.add(31);
            stars.add(40);
            stars.add(49);
            stars.add(58);
            stars.add(67);
            stars.add(79);
            stars.add(91);
            stars.add(103);
            stars.add(115);
            stars.add(127);
            stars.add(139);
            stars.add(151);
            stars.add(163);
            stars.add(175);
            stars.add(187);
            stars.add(199);
            stars.add(211);
            stars.add(223);
            stars.add(235);
            stars.add(247);
            stars.add(259);
            stars.add(271);
            stars.add(283);
            stars.add(295);
            stars.add(307);
            stars.add(319);
            stars.add(331);
            stars.add(343);
            stars.add(355);
            stars.add(367);
            stars.add(379);
            stars.add(391);
            stars.add(403);
            stars.add(415);
            stars.add(427);
            stars.add(439);
            stars.add(451);
            stars.add(463);
            stars.add(475);
            stars.add(487);
            stars.add(499);
            stars.add(511);
            stars.add(523);
        }
        return stars;
    }

    /**
     * Walks the nonzero thresholds and counts those the total reaches, stopping at the first one
     * above it. With 35 stars, 22 and 31 are reached but 40 is not, giving 2. With 523 or more,
     * the last entry returns 44.
     */
    public static int howManyCategoriesOpened(Context context) {

        int categorias = 0;

        int allStars = new FeedReaderStarsContract(context).getAllStarts();

        getStars();

        for (int i = 0; i < stars.size(); i++){
            if (stars.get(i) != 0){
                if (allStars < stars.get(i)) {
                    return categorias;
                }
                else if(i == stars.size() - 1){
                    return ++categorias;
                }

                categorias++;
            }
        }

        return 0;
    }

    /**
     * Returns the index of the first still-locked category, which equals the number of open
     * categories including the six free ones. For example, 35 stars gives 8, and 523 or more gives
     * 50.
     */
    public static int layoutController(Context context){

        int controller = 0;

        int allStars = new FeedReaderStarsContract(context).getAllStarts();

        getStars();

        for (int i = indexStartClose; i < stars.size(); i++){

            if (allStars < stars.get(i)) {
                return i;
            }
            else if(i == stars.size() - 1){
                return i + 1;
            }
        }

        return controller;
    }

    /**
     * True once per reached threshold. The total must equal a threshold exactly, and it is then
     * saved in the "newCategory" file, so the same total gives false afterwards. A total of 0
     * matches the free entries but equals the default 0, so it gives false.
     */
    public static boolean openedNewCategory(Context context) {

        FeedReaderStarsContract contract = new FeedReaderStarsContract(context);

        SharedPreferences preferences = context.getSharedPreferences("newCategory", Context.MODE_PRIVATE);

        int allStars = contract.getAllStarts();

        getStars();

        if (stars.contains(allStars)){

            int get = preferences.getInt("newCategory", 0);

            if (get != allStars) {
                preferences.edit().putInt("newCategory", allStars).apply();
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Returns the full threshold of locked index i, not a difference from the current total.
     * Indexes below 6 or past the end give 0.
     */
    public static int howManyStarsMissing(int i) {

        int missing = 0;

        getStars();

        for (int index = indexStartClose; index < stars.size(); index++){

            if (i == index) {
                missing = stars.get(index);
            }

        }

        return missing;
    }

    /**
     * Takes the first category whose threshold equals the total, so 0 stars gives "alpha". When
     * none matches, it falls back to the first locked category.
     */
    public static List<Integer> newCategory(Context context) {

        int allStars = new FeedReaderStarsContract(context).getAllStarts();

        getCategoriesOrder();
        getStars();

        for (int i = 0; i < stars.size(); i++){

            if (allStars == stars.get(i)) {

                return setupDialogNewCategory(context, categories.get(i));

            }
        }

        return setupDialogNewCategory(context, categories.get(indexStartClose));
    }

    /**
     * Treats a negative rating as 0 and stores one more while the rating is below 3. The message
     * follows the rating before the increase, so 0 gives a first-star text picked at random from
     * three. A category already at 3 or more is not written, and it gets confetti and
     * congratulations instead.
     */
    public static List<Integer> newStar(Context context, String category) {

        FeedReaderStarsContract contract = new FeedReaderStarsContract(context);
        List<Integer> listMsgs = new ArrayList<>();
        int get = contract.getRate(category);

        if (get <= 0) get = 0;

        if (get < 3) contract.insert(category, get + 1);
        Random random = new Random();
        int index = random.nextInt(3);

        if(get == 0){

            listMsgs.add(R.drawable.star);
            List<Integer> integerList = new ArrayList<>();
            integerList.add(R.string.stars_1);
            integerList.add(R.string.stars_1_2);
            integerList.add(R.string.stars_1_3);

            listMsgs.add(integerList.get(index));

        } else if(get == 1) {

            listMsgs.add(R.drawable.star);
            List<Integer> integerList = new ArrayList<>();
            integerList.add(R.string.stars_2);
            integerList.add(R.string.stars_2_2);
            integerList.add(R.string.stars_2_3);

            listMsgs.add(integerList.get(index));

        } else if(get == 2) {

            listMsgs.add(R.drawable.star);
            List<Integer> integerList = new ArrayList<>();
            integerList.add(R.string.stars_3);
            integerList.add(R.string.stars_3_2);
            integerList.add(R.string.stars_3_3);

            listMsgs.add(integerList.get(index));

        } else {
            listMsgs.add(R.drawable.confetti);
            listMsgs.add(R.string.stars_congratulations);
        }

        return listMsgs;
    }

    /**
     * getIdentifier returns 0 when no drawable named like the category, or string named "menu_"
     * plus it, exists. That 0 goes into the list as is.
     */
    private static List<Integer> setupDialogNewCategory(Context context, String categoryName) {

        int drawable = context.getResources().getIdentifier(categoryName, "drawable", context.getPackageName());
        int text = context.getResources().getIdentifier("menu_" + categoryName, "string", context.getPackageName());

        List<Integer> listInte = new ArrayList<>();

        listInte.add(drawable);
        listInte.add(text);

        return listInte;
    }
}
