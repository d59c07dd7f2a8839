/*
 * Builds the achievements screen: four groups of six medal tiers (stars earned, activities
 * finished, categories opened and daily goals), plus a row of per-skill practice counts. onStart
 * reopens the achievement preferences and then fills each group from one progress number. Stars
 * come from the star database, categories from StarsController, and activities and daily goals
 * from integers in the achievement preferences. Each tier is shown as locked with a progress bar,
 * as reached with a claim button, or as claimed. Pressing a claim button runs setupButton, which
 * plays the confetti and medal animation, stores a boolean flag so the tier stays claimed on later
 * visits, and refreshes the menu's medal icon through changeIcon.
 */
package com.garsaren.russoparaviajar.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.garsaren.russoparaviajar.R;
import com.garsaren.russoparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.russoparaviajar.controller.MedalsController;
import com.garsaren.russoparaviajar.controller.PreferencesController;
import com.garsaren.russoparaviajar.controller.StarsController;
import com.garsaren.russoparaviajar.help.IOnBackPressed;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

/**
 * Fragment that draws the achievement tiers and lets the user claim reached ones. The achievements
 * field is set in onStart before any setup method runs, and the click handlers created in
 * setupButton write to that same preferences object later.
 */
public class AchievementFragment extends Fragment implements IOnBackPressed{

    /**
     * Suffix strings for the four lesson types. getTotal passes them to
     * FeedReaderStarsContract.getRateByLessonType as the type to query. They are public static and
     * not final, so they are shared by every instance and could be reassigned by other classes.
     */
    public static String READING = "_READING";
    public static String PHONEME = "_PHONEME";
    public static String LISTENING = "_LISTENING";
    public static String WRITINING = "_WRITING";

    /**
     * Inflates the achievement layout with attachToRoot false, so the fragment framework adds the
     * view itself. Every getView().findViewById call in the setup methods depends on this layout
     * defining the ids they look up.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance){
        return inflater.inflate(R.layout.fragment_menu_achievement, container, false);
    }

    /**
     * Preferences file named PreferencesController.achievements_activities, opened in onStart. It
     * holds the activities count, the daily count, the use-current-daily switch and one boolean
     * claim flag per tier key declared below.
     */
    private SharedPreferences achievements;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onStart() {
        // Runs every time the fragment becomes visible, so coming back to the screen rebuilds all
        // tiers from the latest stored counts and claim flags. Fragment lifecycle places onStart
        // after onCreateView, so getView() is already set when the setup methods run.
        super.onStart();

        // Must be assigned before the setup calls below, because each of them reads claim flags or
        // counts from this object. It is reopened on each start rather than cached across starts.
        achievements = getContext().getSharedPreferences(PreferencesController.achievements_activities, Context.MODE_PRIVATE);

        // The five setup calls are independent of one another: each reads its own counts and
        // touches only its own views. The only shared state is the achievements preferences and
        // the medal and confetti views used later by click handlers.
        setupMenuActivities();
        setupMenuStars();
        setupMenuCategories();
        setupMenuDaily();
        setupStatistics();
    }

    /**
     * Fills the five practice counters. Each of the four skill counters first reads its stored
     * statistic. If that value is zero, it falls back to a star-database figure from getTotal. The
     * review counter uses only the stored value.
     */
    private void setupStatistics() {
        TextView metric_listening = getView().findViewById(R.id.metric_listening);
        TextView metric_reading = getView().findViewById(R.id.metric_reading);
        TextView metric_writing = getView().findViewById(R.id.metric_writing);
        TextView metric_phoneme = getView().findViewById(R.id.metric_phoneme);
        TextView metric_review = getView().findViewById(R.id.metric_review);


        // The statistics live in a separate preferences file from the achievements. Each counter
        // reads its own key there, with 0 as the default when the key is missing.
        SharedPreferences shared = getContext().getSharedPreferences(PreferencesController.statistics, Context.MODE_PRIVATE);

        int reading = shared.getInt(PreferencesController.statistics_reading, 0);
        // A stored 0 is treated the same as a missing value. For example, if statistics_reading
        // holds 0, the screen shows getRateByLessonType(READING) instead, say 12. If it holds 7,
        // the screen shows 7 and the database is not queried for reading.
        if(reading == 0){
            reading = getTotal(READING);
        }
        // Appending an empty string turns the int into its decimal text for setText. Passing the
        // bare int would instead be taken as a string resource id.
        metric_reading.setText(reading + "");

        int writing = shared.getInt(PreferencesController.statistics_writing, 0);
        if(writing == 0){
            writing = getTotal(WRITINING);
        }
        metric_writing.setText(writing + "");

        int listening = shared.getInt(PreferencesController.statistics_listening, 0);
        if(listening == 0){
            listening = getTotal(LISTENING);
        }
        metric_listening.setText(listening + "");

        int phoneme = shared.getInt(PreferencesController.statistics_phoneme, 0);
        if(phoneme == 0){
            phoneme = getTotal(PHONEME);
        }
        metric_phoneme.setText(phoneme + "");

        // The review counter has no fallback: with no stored value, it shows 0.
        int review = shared.getInt(PreferencesController.statistics_review, 0);
        metric_review.setText(review + "");

    }

    /**
     * Maps a topic suffix to a star-database query for that lesson type. The comparisons use
     * equals on the string contents, so any topic string other than the reading, writing or
     * phoneme suffix falls through to the listening query.
     */
    private int getTotal(String topic) {

        // A new contract object is built for each call. setupStatistics can therefore create up to
        // four of them in one pass, one per skill whose stored statistic is zero.
        FeedReaderStarsContract stars = new FeedReaderStarsContract(getContext());
        if(topic.equals(READING)){
            return stars.getRateByLessonType(READING);
        }else if(topic.equals(WRITINING)){
            return stars.getRateByLessonType(WRITINING);
        }else if(topic.equals(PHONEME)){
            return stars.getRateByLessonType(PHONEME);
        }else{
            // The final else covers LISTENING and also any unrecognised topic.
            return stars.getRateByLessonType(LISTENING);
        }
    }

    /**
     * Keys of the boolean claim flags for the six star tiers, stored in the achievements
     * preferences. A flag is written as true only by the click handler built in setupButton. Each
     * setupMenuStars block reads its flag to choose between the done view and the claim button.
     */
    public static String achievements_stars_5 = "achievements_stars_5";
    public static String achievements_stars_25 = "achievements_stars_25";
    public static String achievements_stars_50 = "achievements_stars_50";
    public static String achievements_stars_100 = "achievements_stars_100";
    public static String achievements_stars_200 = "achievements_stars_200";
    public static String achievements_stars_450 = "achievements_stars_450";

    /**
     * Claim-flag keys for the six tiers of finished activities, read in setupMenuActivities and
     * written by setupButton when the matching card is pressed.
     */
    public static String achievements_activities_5 = "achievements_activities_5";
    public static String achievements_activities_25 = "achievements_activities_25";
    public static String achievements_activities_50 = "achievements_activities_50";
    public static String achievements_activities_100 = "achievements_activities_100";
    public static String achievements_activities_200 = "achievements_activities_200";
    public static String achievements_activities_450 = "achievements_activities_450";

    /**
     * Claim-flag keys for the six tiers of opened categories. Their thresholds of 5, 10, 15, 20,
     * 30 and 40 differ from the star and activity tiers.
     */
    public static String achievements_category_5 = "achievements_category_5";
    public static String achievements_category_10 = "achievements_category_10";
    public static String achievements_category_15 = "achievements_category_15";
    public static String achievements_category_20 = "achievements_category_20";
    public static String achievements_category_30 = "achievements_category_30";
    public static String achievements_category_40 = "achievements_category_40";

    /**
     * Claim-flag keys for the six daily-goal tiers. Each field's value is the preferences key that
     * is actually stored, so the stored flag name is whatever string is assigned here, not the
     * field name.
     */
    public static String achievement_daily_1 = "achievements_daily_1";
    public static String achievement_daily_7 = "achievements_daily_7";
    public static String achievement_daily_15 = "achievements_daily_15";
    public static String achievement_daily_30 = "achievements_daily_30";
    public static String achievement_daily_60 = "achievements_daily_6";
    public static String achievement_daily_90 = "achievements_daily_90";

    /**
     * Wires one reached but unclaimed tier card so that pressing it claims the medal. The four
     * arguments are captured by the anonymous listener: the card to disable, the claim-flag key to
     * store, the medal drawable to show, and the tier's done layout to reveal afterwards. It is
     * called only from the unclaimed branch of each tier block.
     */
    private void setupButton(final CardView button, final String stringKey, final int imageLevel, final LinearLayout linearDone){

        // The confetti view is looked up once, when the listener is set up, and the same instance
        // is reused on every click.
        final KonfettiView konfettiView = getView().findViewById(R.id.viewKonfetti);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bursts 150 particles in red, green and yellow, squares and circles, spread over
                // directions from 5 to 359 degrees at speeds 1 to 5, with fade-out on. They start
                // at the horizontal centre of the confetti view and one third down from its top,
                // computed from its x, y, width and height at click time.
                konfettiView.build()
                        .addColors(getResources().getColor(R.color.colorRed), getResources().getColor(R.color.colorGreen), getResources().getColor(R.color.colorYellow))
                        .setDirection(5.0, 359.0)
                        .setSpeed(1f, 5f)
                        .setFadeOutEnabled(true)
                        .addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE)
                        .addSizes(new Size(12, 5f))
                        .setPosition(konfettiView.getX() + konfettiView.getWidth() / 2, konfettiView.getY() + konfettiView.getHeight() / 3)
                        .burst(150);

                // All tiers share the single medalImage view, so any earlier animation is cleared
                // and alpha is reset to 1 before the new drawable is shown. Otherwise a second
                // claim could start from a half-faded image.
                final ImageView medalImage = getView().findViewById(R.id.medalImage);
                medalImage.clearAnimation();
                medalImage.setImageResource(imageLevel);
                medalImage.setAlpha(1f);

                // Disabling the card right away stops a second press from replaying the burst and
                // animation while the first one is still running.
                button.setClickable(false);

                // Persists the claim. apply() updates the in-memory preferences at once and writes
                // to disk later. The next onStart therefore finds the flag true and shows the done
                // layout without the button.
                achievements.edit().putBoolean(stringKey, true).apply();

                // Runs after the flag is stored, so the menu icon is recomputed with this claim
                // already in the preferences.
                changeIcon();

                medalImage.setVisibility(View.VISIBLE);
                // The medal fades to alpha 0 over 4000 ms, but the delayed task below hides it
                // after 3000 ms. The last part of the fade is therefore cut short by the switch to
                // GONE.
                medalImage.animate().alpha(0f).setDuration(4000);
                medalImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After the medal disappears, the tier's done layout replaces it. The
                        // button layout itself is not hidden here, only made unclickable above,
                        // until the next onStart rebuilds the tier.
                        medalImage.setVisibility(View.GONE);
                        linearDone.setVisibility(View.VISIBLE);
                    }
                }, 3000);
            }
        });
    }

    //check if unlocked more
    private void changeIcon() {
        // Compares two medal counts from MedalsController and writes the result into the image
        // view held in MenuFragment's static achievement field. Equal counts select the
        // achievement drawable, and any difference selects achievement2.
        if(MedalsController.quantityMedals(getContext()) == MedalsController.quantityMedalsShouldHave(getContext())){
            MenuFragment.achievement.setImageResource(R.drawable.achievement);
        }else{
            MenuFragment.achievement.setImageResource(R.drawable.achievement2);
        }
    }

    /**
     * Lays out the six star tiers at 5, 25, 50, 100, 200 and 450 from one total. Each block picks
     * locked or reached by comparing the total with its threshold. Reached tiers then split into
     * claimed or unclaimed by their flag. For example, with 60 stars, tiers 5, 25 and 50 are
     * reached and 100, 200 and 450 show 60/100, 60/200 and 60/450.
     */
    private void setupMenuStars() {

        FeedReaderStarsContract starsContract = new FeedReaderStarsContract(getContext());
        // Total star count across all lessons, read once and compared against every threshold
        // below. The same value feeds both the progress bars and the fraction texts.
        int measure = starsContract.getAllStarts();

        LinearLayout achievement_stars_5 = getView().findViewById(R.id.achievement_stars_5);
        // Locked branch: the card is dimmed to half opacity, only the not-done section is visible,
        // and the progress bar and text show how far the total is from 5. For example, 3 stars
        // gives a bar at 3 of 5 and the text "3/5".
        if(measure < 5){
            achievement_stars_5.setAlpha(0.5f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_stars_5_notDone);
            linearNotDone.setVisibility(View.VISIBLE);
            LinearLayout linearDone = getView().findViewById(R.id.achievement_stars_5_done);
            linearDone.setVisibility(View.GONE);
            LinearLayout linearButton = getView().findViewById(R.id.achievement_stars_5_button);
            linearButton.setVisibility(View.GONE);
            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_stars_5);
            // Max is set before progress, so the bar's scale is the tier threshold when the value
            // is applied. With max 5 and progress 3, the bar is 60 percent full.
            progressBar.setMax(5);
            progressBar.setProgress(measure);
            TextView textPercent = getView().findViewById(R.id.text_achievement_stars_5);
            textPercent.setText(measure + "/5");
        }else{
            // Reached branch: full opacity and no not-done section. The done and button layouts
            // are final locals so the unclaimed path can pass the done layout into setupButton's
            // listener.
            achievement_stars_5.setAlpha(1f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_stars_5_notDone);
            linearNotDone.setVisibility(View.GONE);
            final LinearLayout linearDone = getView().findViewById(R.id.achievement_stars_5_done);
            final LinearLayout linearButton = getView().findViewById(R.id.achievement_stars_5_button);

            // Flag true means the medal was claimed on an earlier visit: only the done layout
            // shows. A missing flag defaults to false, so a newly reached tier always starts with
            // the claim button.
            if(achievements.getBoolean(achievements_stars_5, false)){
                linearButton.setVisibility(View.GONE);
                linearDone.setVisibility(View.VISIBLE);
            }else {
                linearButton.setVisibility(View.VISIBLE);

                CardView button = getView().findViewById(R.id.stars_5_button);
                // Unclaimed: the card gets the claim handler with the orange medal. The done
                // layout stays hidden until the handler reveals it after the animation.
                setupButton(button, achievements_stars_5, R.drawable.medal_orange, linearDone);
                linearDone.setVisibility(View.GONE);
            }
        }

        // Same pattern with threshold 25 and the green medal. Example: 12 stars leaves this tier
        // locked at "12/25", while the 5-star tier above is already reached.
        LinearLayout achievement_stars_25 = getView().findViewById(R.id.achievement_stars_25);
        if(measure < 25){
            achievement_stars_25.setAlpha(0.5f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_stars_25_notDone);
            linearNotDone.setVisibility(View.VISIBLE);
            LinearLayout linearDone = getView().findViewById(R.id.achievement_stars_25_done);
            linearDone.setVisibility(View.GONE);
            LinearLayout linearButton = getView().findViewById(R.id.achievement_stars_25_button);
            linearButton.setVisibility(View.GONE);
            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_stars_25);
            progressBar.setMax(25);
            progressBar.setProgress(measure);
            TextView textPercent = getView().findViewById(R.id.text_achievement_stars_25);
            textPercent.setText(measure + "/25");
        }else{
            achievement_stars_25.setAlpha(1f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_stars_25_notDone);
            linearNotDone.setVisibility(View.GONE);
            final LinearLayout linearDone = getView().findViewById(R.id.achievement_stars_25_done);
            final LinearLayout linearButton = getView().findViewById(R.id.achievement_stars_25_button);

            if(achievements.getBoolean(achievements_stars_25, false)){

                linearButton.setVisibility(View.GONE);
                linearDone.setVisibility(View.VISIBLE);
            }else {
                linearButton.setVisibility(View.VISIBLE);

                CardView button = getView().findViewById(R.id.stars_25_button);
                setupButton(button, achievements_stars_25, R.drawable.medal_green, linearDone);
                linearDone.setVisibility(View.GONE);
            }
        }

        // Threshold 50 with the blue medal. A total of exactly 50 is not less than 50, so it
        // counts as reached; 49 shows "49/50".
        LinearLayout achievement_stars_50 = getView().findViewById(R.id.achievement_stars_50);
        if(measure < 50){
            achievement_stars_50.setAlpha(0.5f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_stars_50_notDone);
            linearNotDone.setVisibility(View.VISIBLE);
            LinearLayout linearDone = getView().findViewById(R.id.achievement_stars_50_done);
            linearDone.setVisibility(View.GONE);
            LinearLayout linearButton = getView().findViewById(R.id.achievement_stars_50_button);
            linearButton.setVisibility(View.GONE);
            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_stars_50);
            progressBar.setMax(50);
            progressBar.setProgress(measure);
            TextView textPercent = getView().findViewById(R.id.text_achievement_stars_50);
            textPercent.setText(measure + "/50");
        }else{
            achievement_stars_50.setAlpha(1f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_stars_50_notDone);
            linearNotDone.setVisibility(View.GONE);
            final LinearLayout linearDone = getView().findViewById(R.id.achievement_stars_50_done);
            final LinearLayout linearButton = getView().findViewById(R.id.achievement_stars_50_button);

            if(achievements.getBoolean(achievements_stars_50, false)){
                linearButton.setVisibility(View.GONE);
                linearDone.setVisibility(View.VISIBLE);
            }else {
                linearButton.setVisibility(View.VISIBLE);

                CardView button = getView().findViewById(R.id.stars_50_button);
                setupButton(button, achievements_stars_50,R.drawable.medal_blue, linearDone);
                linearDone.setVisibility(View.GONE);
            }
        }

        // Threshold 100 with the purple medal. Example: 150 stars makes this tier reached, and it
        // shows either the claim button or the done layout depending on achievements_stars_100.
        LinearLayout achievement_stars_100 = getView().findViewById(R.id.achievement_stars_100);
        if(measure < 100){
            achievement_stars_100.setAlpha(0.5f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_stars_100_notDone);
            linearNotDone.setVisibility(View.VISIBLE);
            LinearLayout linearDone = getView().findViewById(R.id.achievement_stars_100_done);
            linearDone.setVisibility(View.GONE);
            LinearLayout linearButton = getView().findViewById(R.id.achievement_stars_100_button);
            linearButton.setVisibility(View.GONE);
            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_stars_100);
            progressBar.setMax(100);
            progressBar.setProgress(measure);
            TextView textPercent = getView().findViewById(R.id.text_achievement_stars_100);
            textPercent.setText(measure + "/100");
        }else{
            achievement_stars_100.setAlpha(1f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_stars_100_notDone);
            linearNotDone.setVisibility(View.GONE);
            final LinearLayout linearDone = getView().findViewById(R.id.achievement_stars_100_done);
            final LinearLayout linearButton = getView().findViewById(R.id.achievement_stars_100_button);

            if(achievements.getBoolean(achievements_stars_100, false)){
                linearButton.setVisibility(View.GONE);
                linearDone.setVisibility(View.VISIBLE);
            }else {
                linearButton.setVisibility(View.VISIBLE);

                CardView button = getView().findViewById(R.id.stars_100_button);
                setupButton(button, achievements_stars_100, R.drawable.medal_purple, linearDone);
                linearDone.setVisibility(View.GONE);
            }
        }

        // Threshold 200 with the brown medal. Example: 150 stars shows a bar at 150 of 200 and the
        // text "150/200".
        LinearLayout achievement_stars_200 = getView().findViewById(R.id.achievement_stars_200);
        if(measure < 200){
            achievement_stars_200.setAlpha(0.5f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_stars_200_notDone);
            linearNotDone.setVisibility(View.VISIBLE);
            LinearLayout linearDone = getView().findViewById(R.id.achievement_stars_200_done);
            linearDone.setVisibility(View.GONE);
            LinearLayout linearButton = getView().findViewById(R.id.achievement_stars_200_button);
            linearButton.setVisibility(View.GONE);
            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_stars_200);
            progressBar.setMax(200);
            progressBar.setProgress(measure);
            TextView textPercent = getView().findViewById(R.id.text_achievement_stars_200);
            textPercent.setText(measure + "/200");
        }else{
            achievement_stars_200.setAlpha(1f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_stars_200_notDone);
            linearNotDone.setVisibility(View.GONE);
            final LinearLayout linearDone = getView().findViewById(R.id.achievement_stars_200_done);
            final LinearLayout linearButton = getView().findViewById(R.id.achievement_stars_200_button);

            if(achievements.getBoolean(achievements_stars_200, false)){
                linearButton.setVisibility(View.GONE);
                linearDone.setVisibility(View.VISIBLE);
            }else {
                linearButton.setVisibility(View.VISIBLE);

                CardView button = getView().findViewById(R.id.stars_200_button);
                setupButton(button, achievements_stars_200, R.drawable.medal_brown, linearDone);
                linearDone.setVisibility(View.GONE);
            }
        }

        // Highest star tier, threshold 450, with the red medal. The tiers do not depend on one
        // another, so this one can be claimed even if lower reached tiers are still unclaimed.
        LinearLayout achievement_stars_450 = getView().findViewById(R.id.achievement_stars_450);
        if(measure < 450){
            achievement_stars_450.setAlpha(0.5f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_stars_450_notDone);
            linearNotDone.setVisibility(View.VISIBLE);
            LinearLayout linearDone = getView().findViewById(R.id.achievement_stars_450_done);
            linearDone.setVisibility(View.GONE);
            LinearLayout linearButton = getView().findViewById(R.id.achievement_stars_450_button);
            linearButton.setVisibility(View.GONE);
            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_stars_450);
            progressBar.setMax(450);
            progressBar.setProgress(measure);
            TextView textPercent = getView().findViewById(R.id.text_achievement_stars_450);
            textPercent.setText(measure + "/450");
        }else{
            achievement_stars_450.setAlpha(1f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_stars_450_notDone);
            linearNotDone.setVisibility(View.GONE);
            final LinearLayout linearDone = getView().findViewById(R.id.achievement_stars_450_done);
            final LinearLayout linearButton = getView().findViewById(R.id.achievement_stars_450_button);

            if(achievements.getBoolean(achievements_stars_450, false)){
                linearButton.setVisibility(View.GONE);
                linearDone.setVisibility(View.VISIBLE);
            }else {
                linearButton.setVisibility(View.VISIBLE);

                CardView button = getView().findViewById(R.id.stars_450_button);
                setupButton(button, achievements_stars_450, R.drawable.medal_red, linearDone);
                linearDone.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lays out the six activity tiers at 5, 25, 50, 100, 200 and 450, using the same locked,
     * reached and claimed states as the star tiers and the same medal colour order from orange to
     * red. Only the source of the count differs.
     */
    private void setupMenuActivities() {
        // The count is an int in the achievements preferences, missing means 0. The constant used
        // for this key is the same one used as the preferences file name in onStart.
        int measure = this.achievements.getInt(PreferencesController.achievements_activities, 0);

        LinearLayout achievement_activities_5 = getView().findViewById(R.id.achievement_activities_5);

        // Locked when fewer than 5 activities are counted. With a count of 0, every tier in this
        // group is locked, and this one shows "0/5".
        if(measure < 5){
            achievement_activities_5.setAlpha(0.5f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_activities_5_notDone);
            linearNotDone.setVisibility(View.VISIBLE);

            LinearLayout linearDone = getView().findViewById(R.id.achievement_activities_5_done);
            linearDone.setVisibility(View.GONE);

            LinearLayout linearButton = getView().findViewById(R.id.achievement_activities_5_button);
            linearButton.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_activities_5);
            progressBar.setMax(5);
            progressBar.setProgress(measure);

            TextView textPercent = getView().findViewById(R.id.text_achievement_activities_5);
            textPercent.setText(measure + "/5");
        }else{
            achievement_activities_5.setAlpha(1f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_activities_5_notDone);
            linearNotDone.setVisibility(View.GONE);

            final LinearLayout linearDone = getView().findViewById(R.id.achievement_activities_5_done);
            final LinearLayout linearButton = getView().findViewById(R.id.achievement_activities_5_button);

            // A reached tier whose flag is already true shows only the done layout. This keeps a
            // claimed medal from being claimed again after the screen is reopened.
            if(achievements.getBoolean(achievements_activities_5, false)){
                linearButton.setVisibility(View.GONE);
                linearDone.setVisibility(View.VISIBLE);
            }else {
                linearButton.setVisibility(View.VISIBLE);

                CardView button = getView().findViewById(R.id.activities_5_button);
                setupButton(button, achievements_activities_5, R.drawable.medal_orange, linearDone);
                linearDone.setVisibility(View.GONE);
            }

        }

        // Threshold 25 with the green medal. Example: 30 activities reaches this tier but leaves
        // the 50 tier at "30/50".
        LinearLayout achievement_activities_25 = getView().findViewById(R.id.achievement_activities_25);
        if(measure < 25){
            achievement_activities_25.setAlpha(0.5f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_activities_25_notDone);
            linearNotDone.setVisibility(View.VISIBLE);

            LinearLayout linearDone = getView().findViewById(R.id.achievement_activities_25_done);
            linearDone.setVisibility(View.GONE);

            LinearLayout linearButton = getView().findViewById(R.id.achievement_activities_25_button);
            linearButton.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_activities_25);
            progressBar.setMax(25);
            progressBar.setProgress(measure);

            TextView textPercent = getView().findViewById(R.id.text_achievement_activities_25);
            textPercent.setText(measure + "/25");
        }else{
            achievement_activities_25.setAlpha(1f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_activities_25_notDone);
            linearNotDone.setVisibility(View.GONE);

            final LinearLayout linearDone = getView().findViewById(R.id.achievement_activities_25_done);
            final LinearLayout linearButton = getView().findViewById(R.id.achievement_activities_25_button);

            if(achievements.getBoolean(achievements_activities_25, false)){
                linearButton.setVisibility(View.GONE);
                linearDone.setVisibility(View.VISIBLE);
            }else {
                linearButton.setVisibility(View.VISIBLE);

                CardView button = getView().findViewById(R.id.activities_25_button);
                setupButton(button, achievements_activities_25, R.drawable.medal_green, linearDone);
                linearDone.setVisibility(View.GONE);
            }

        }

        // Threshold 50 with the blue medal, following the same three-way layout as the tiers
        // above.
        LinearLayout achievement_activities_50 = getView().findViewById(R.id.achievement_activities_50);
        if(measure < 50){
            achievement_activities_50.setAlpha(0.5f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_activities_50_notDone);
            linearNotDone.setVisibility(View.VISIBLE);

            LinearLayout linearDone = getView().findViewById(R.id.achievement_activities_50_done);
            linearDone.setVisibility(View.GONE);

            LinearLayout linearButton = getView().findViewById(R.id.achievement_activities_50_button);
            linearButton.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_activities_50);
            progressBar.setMax(50);
            progressBar.setProgress(measure);

            TextView textPercent = getView().findViewById(R.id.text_achievement_activities_50);
            textPercent.setText(measure + "/50");
        }else{
            achievement_activities_50.setAlpha(1f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_activities_50_notDone);
            linearNotDone.setVisibility(View.GONE);

            final LinearLayout linearDone = getView().findViewById(R.id.achievement_activities_50_done);
            final LinearLayout linearButton = getView().findViewById(R.id.achievement_activities_50_button);

            if(achievements.getBoolean(achievements_activities_50, false)){
                linearButton.setVisibility(View.GONE);
                linearDone.setVisibility(View.VISIBLE);
            }else {
                linearButton.setVisibility(View.VISIBLE);

                CardView button = getView().findViewById(R.id.activities_50_button);
                setupButton(button, achievements_activities_50, R.drawable.medal_blue, linearDone);
                linearDone.setVisibility(View.GONE);
            }
        }

        // Threshold 100 with the purple medal. Example: 99 activities shows "99/100" with the bar
        // one step short of full.
        LinearLayout achievement_activities_100 = getView().findViewById(R.id.achievement_activities_100);
        if(measure < 100){
            achievement_activities_100.setAlpha(0.5f);

            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_activities_100_notDone);
            linearNotDone.setVisibility(View.VISIBLE);

            LinearLayout linearDone = getView().findViewById(R.id.achievement_activities_100_done);
            linearDone.setVisibility(View.GONE);

            LinearLayout linearButton = getView().findViewById(R.id.achievement_activities_100_button);
            linearButton.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_activities_100);
            progressBar.setMax(100);
            progressBar.setProgress(measure);

            TextView textPercent = getView().findViewById(R.id.text_achievement_activities_100);
            textPercent.setText(measure + "/100");
        }else{
            achievement_activities_100.setAlpha(1f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_activities_100_notDone);
            linearNotDone.setVisibility(View.GONE);

            final LinearLayout linearDone = getView().findViewById(R.id.achievement_activities_100_done);
            final LinearLayout linearButton = getView().findViewById(R.id.achievement_activities_100_button);

            if(achievements.getBoolean(achievements_activities_100, false)){
                linearButton.setVisibility(View.GONE);
                linearDone.setVisibility(View.VISIBLE);
            }else {
                linearButton.setVisibility(View.VISIBLE);

                CardView button = getView().findViewById(R.id.activities_100_button);
                setupButton(button, achievements_activities_100, R.drawable.medal_purple, linearDone);
                linearDone.setVisibility(View.GONE);
            }
        }

        // Threshold 200 with the brown medal. Its claim flag is independent of every other tier's
        // flag.
        LinearLayout achievement_activities_200 = getView().findViewById(R.id.achievement_activities_200);
        if(measure < 200){
            achievement_activities_200.setAlpha(0.5f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_activities_200_notDone);
            linearNotDone.setVisibility(View.VISIBLE);

            LinearLayout linearDone = getView().findViewById(R.id.achievement_activities_200_done);
            linearDone.setVisibility(View.GONE);

            LinearLayout linearButton = getView().findViewById(R.id.achievement_activities_200_button);
            linearButton.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_activities_200);
            progressBar.setMax(200);
            progressBar.setProgress(measure);

            TextView textPercent = getView().findViewById(R.id.text_achievement_activities_200);
            textPercent.setText(measure + "/200");
        }else{
            achievement_activities_200.setAlpha(1f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_activities_200_notDone);
            linearNotDone.setVisibility(View.GONE);

            final LinearLayout linearDone = getView().findViewById(R.id.achievement_activities_200_done);
            final LinearLayout linearButton = getView().findViewById(R.id.achievement_activities_200_button);

            if(achievements.getBoolean(achievements_activities_200, false)){
                linearButton.setVisibility(View.GONE);
                linearDone.setVisibility(View.VISIBLE);
            }else {
                linearButton.setVisibility(View.VISIBLE);

                CardView button = getView().findViewById(R.id.activities_200_button);
                setupButton(button, achievements_activities_200, R.drawable.medal_brown, linearDone);
                linearDone.setVisibility(View.GONE);
            }
        }

        // Top activity tier, threshold 450, with the red medal. Counts above 450 leave every tier
        // in this group reached.
        LinearLayout achievement_activities_450 = getView().findViewById(R.id.achievement_activities_450);
        if(measure < 450){
            achievement_activities_450.setAlpha(0.5f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_activities_450_notDone);
            linearNotDone.setVisibility(View.VISIBLE);

            LinearLayout linearDone = getView().findViewById(R.id.achievement_activities_450_done);
            linearDone.setVisibility(View.GONE);

            LinearLayout linearButton = getView().findViewById(R.id.achievement_activities_450_button);
            linearButton.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_activities_450);
            progressBar.setMax(450);
            progressBar.setProgress(measure);

            TextView textPercent = getView().findViewById(R.id.text_achievement_activities_450);
            textPercent.setText(measure + "/450");
        }else{
            achievement_activities_450.setAlpha(1f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_activities_450_notDone);
            linearNotDone.setVisibility(View.GONE);

            final LinearLayout linearDone = getView().findViewById(R.id.achievement_activities_450_done);
            final LinearLayout linearButton = getView().findViewById(R.id.achievement_activities_450_button);

            if(achievements.getBoolean(achievements_activities_450, false)){
                linearButton.setVisibility(View.GONE);
                linearDone.setVisibility(View.VISIBLE);
            }else {
                linearButton.setVisibility(View.VISIBLE);

                CardView button = getView().findViewById(R.id.activities_450_button);
                setupButton(button, achievements_activities_450, R.drawable.medal_red, linearDone);
                linearDone.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lays out six category tiers with thresholds 5, 10, 15, 20, 30 and 40, from the number of
     * opened categories that StarsController reports. The colour order runs from orange to red as
     * in the other groups.
     */
    private void setupMenuCategories() {

        // Read once and reused for all six comparisons. Example: 12 opened categories reaches
        // tiers 5 and 10, and leaves 15, 20, 30 and 40 locked at "12/15", "12/20", "12/30" and
        // "12/40".
        int measure = StarsController.howManyCategoriesOpened(getContext());

        LinearLayout linearCategory5 = getView().findViewById(R.id.achievements_category_5);
        // Locked branch for 5 categories: the card is dimmed, the bar's max is 5 and the text
        // shows the count over 5.
        if(measure < 5){
            linearCategory5.setAlpha(0.5f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievements_category_5_notDone);
            linearNotDone.setVisibility(View.VISIBLE);
            LinearLayout linearDone = getView().findViewById(R.id.achievements_category_5_done);
            linearDone.setVisibility(View.GONE);
            LinearLayout linearButton = getView().findViewById(R.id.achievements_category_5_button);
            linearButton.setVisibility(View.GONE);
            ProgressBar progressBar = getView().findViewById(R.id.progress_achievements_category_5);
            progressBar.setMax(5);
            progressBar.setProgress(measure);
            TextView textPercent = getView().findViewById(R.id.text_achievements_category_5);
            textPercent.setText(measure + "/5");
        }else{
            linearCategory5.setAlpha(1f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievements_category_5_notDone);
            linearNotDone.setVisibility(View.GONE);
            final LinearLayout linearDone = getView().findViewById(R.id.achievements_category_5_done);
            final LinearLayout linearButton = getView().findViewById(R.id.achievements_category_5_button);

            if(achievements.getBoolean(achievements_category_5, false)){
                linearButton.setVisibility(View.GONE);
                linearDone.setVisibility(View.VISIBLE);
            }else {
                linearButton.setVisibility(View.VISIBLE);

                CardView button = getView().findViewById(R.id.category_5_button);
                setupButton(button, achievements_category_5, R.drawable.medal_orange, linearDone);
                linearDone.setVisibility(View.GONE);
            }
        }

        // Threshold 10 with the green medal, same layout as the 5-category tier.
        LinearLayout linearCategory10 = getView().findViewById(R.id.achievements_category_10);
        if(measure < 10){
            linearCategory10.setAlpha(0.5f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievements_category_10_notDone);
            linearNotDone.setVisibility(View.VISIBLE);
            LinearLayout linearDone = getView().findViewById(R.id.achievements_category_10_done);
            linearDone.setVisibility(View.GONE);
            LinearLayout linearButton = getView().findViewById(R.id.achievements_category_10_button);
            linearButton.setVisibility(View.GONE);
            ProgressBar progressBar = getView().findViewById(R.id.progress_achievements_category_10);
            progressBar.setMax(10);
            progressBar.setProgress(measure);
            TextView textPercent = getView().findViewById(R.id.text_achievements_category_10);
            textPercent.setText(measure + "/10");
        }else{
            linearCategory10.setAlpha(1f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievements_category_10_notDone);
            linearNotDone.setVisibility(View.GONE);
            final LinearLayout linearDone = getView().findViewById(R.id.achievements_category_10_done);
            final LinearLayout linearButton = getView().findViewById(R.id.achievements_category_10_button);

            if(achievements.getBoolean(achievements_category_10, false)){
                linearButton.setVisibility(View.GONE);
                linearDone.setVisibility(View.VISIBLE);
            }else {
                linearButton.setVisibility(View.VISIBLE);

                CardView button = getView().findViewById(R.id.category_10_button);
                setupButton(button, achievements_category_10, R.drawable.medal_green, linearDone);
                linearDone.setVisibility(View.GONE);
            }
        }

        // Threshold 15 with the blue medal. The comparison is strict less-than, so exactly 15
        // categories counts as reached.
        LinearLayout linearCategory15 = getView().findViewById(R.id.achievements_category_15);
        if(measure < 15){
            linearCategory15.setAlpha(0.5f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievements_category_15_notDone);
            linearNotDone.setVisibility(View.VISIBLE);
            LinearLayout linearDone = getView().findViewById(R.id.achievements_category_15_done);
            linearDone.setVisibility(View.GONE);
            LinearLayout linearButton = getView().findViewById(R.id.achievements_category_15_button);
            linearButton.setVisibility(View.GONE);
            ProgressBar progressBar = getView().findViewById(R.id.progress_achievements_category_15);
            progressBar.setMax(15);
            progressBar.setProgress(measure);
            TextView textPercent = getView().findViewById(R.id.text_achievements_category_15);
            textPercent.setText(measure + "/15");
        }else{
            linearCategory15.setAlpha(1f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievements_category_15_notDone);
            linearNotDone.setVisibility(View.GONE);
            final LinearLayout linearDone = getView().findViewById(R.id.achievements_category_15_done);
            final LinearLayout linearButton = getView().findViewById(R.id.achievements_category_15_button);

            if(achievements.getBoolean(achievements_category_15, false)){
                linearButton.setVisibility(View.GONE);
                linearDone.setVisibility(View.VISIBLE);
            }else {
                linearButton.setVisibility(View.VISIBLE);

                CardView button = getView().findViewById(R.id.category_15_button);
                setupButton(button, achievements_category_15, R.drawable.medal_blue, linearDone);
                linearDone.setVisibility(View.GONE);
            }
        }

        // Threshold 20 with the purple medal.
        LinearLayout linearCategory20 = getView().findViewById(R.id.achievements_category_20);
        if(measure < 20){
            linearCategory20.setAlpha(0.5f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievements_category_20_notDone);
            linearNotDone.setVisibility(View.VISIBLE);
            LinearLayout linearDone = getView().findViewById(R.id.achievements_category_20_done);
            linearDone.setVisibility(View.GONE);
            LinearLayout linearButton = getView().findViewById(R.id.achievements_category_20_button);
            linearButton.setVisibility(View.GONE);
            ProgressBar progressBar = getView().findViewById(R.id.progress_achievements_category_20);
            progressBar.setMax(20);
            progressBar.setProgress(measure);
            TextView textPercent = getView().findViewById(R.id.text_achievements_category_20);
            textPercent.setText(measure + "/20");
        }else{
            linearCategory20.setAlpha(1f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievements_category_20_notDone);
            linearNotDone.setVisibility(View.GONE);
            final LinearLayout linearDone = getView().findViewById(R.id.achievements_category_20_done);
            final LinearLayout linearButton = getView().findViewById(R.id.achievements_category_20_button);

            if(achievements.getBoolean(achievements_category_20, false)){
                linearButton.setVisibility(View.GONE);
                linearDone.setVisibility(View.VISIBLE);
            }else {
                linearButton.setVisibility(View.VISIBLE);

                CardView button = getView().findViewById(R.id.category_20_button);
                setupButton(button, achievements_category_20, R.drawable.medal_purple, linearDone);
                linearDone.setVisibility(View.GONE);
            }
        }

        // Threshold 30 with the brown medal. Example: 25 categories shows a bar at 25 of 30.
        LinearLayout linearCategory30 = getView().findViewById(R.id.achievements_category_30);
        if(measure < 30){
            linearCategory30.setAlpha(0.5f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievements_category_30_notDone);
            linearNotDone.setVisibility(View.VISIBLE);
            LinearLayout linearDone = getView().findViewById(R.id.achievements_category_30_done);
            linearDone.setVisibility(View.GONE);
            LinearLayout linearButton = getView().findViewById(R.id.achievements_category_30_button);
            linearButton.setVisibility(View.GONE);
            ProgressBar progressBar = getView().findViewById(R.id.progress_achievements_category_30);
            progressBar.setMax(30);
            progressBar.setProgress(measure);
            TextView textPercent = getView().findViewById(R.id.text_achievements_category_30);
            textPercent.setText(measure + "/30");
        }else{
            linearCategory30.setAlpha(1f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievements_category_30_notDone);
            linearNotDone.setVisibility(View.GONE);
            final LinearLayout linearDone = getView().findViewById(R.id.achievements_category_30_done);
            final LinearLayout linearButton = getView().findViewById(R.id.achievements_category_30_button);

            if(achievements.getBoolean(achievements_category_30, false)){
                linearButton.setVisibility(View.GONE);
                linearDone.setVisibility(View.VISIBLE);
            }else {
                linearButton.setVisibility(View.VISIBLE);

                CardView button = getView().findViewById(R.id.category_30_button);
                setupButton(button, achievements_category_30, R.drawable.medal_brown, linearDone);
                linearDone.setVisibility(View.GONE);
            }
        }

        // Last category tier, threshold 40, with the red medal. As in the other groups, it can be
        // claimed independently of the lower tiers.
        LinearLayout linearCategory40 = getView().findViewById(R.id.achievements_category_40);
        if(measure < 40){
            linearCategory40.setAlpha(0.5f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievements_category_40_notDone);
            linearNotDone.setVisibility(View.VISIBLE);
            LinearLayout linearDone = getView().findViewById(R.id.achievements_category_40_done);
            linearDone.setVisibility(View.GONE);
            LinearLayout linearButton = getView().findViewById(R.id.achievements_category_40_button);
            linearButton.setVisibility(View.GONE);
            ProgressBar progressBar = getView().findViewById(R.id.progress_achievements_category_40);
            progressBar.setMax(40);
            progressBar.setProgress(measure);
            TextView textPercent = getView().findViewById(R.id.text_achievements_category_40);
            textPercent.setText(measure + "/40");
        }else{
            linearCategory40.setAlpha(1f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievements_category_40_notDone);
            linearNotDone.setVisibility(View.GONE);
            final LinearLayout linearDone = getView().findViewById(R.id.achievements_category_40_done);
            final LinearLayout linearButton = getView().findViewById(R.id.achievements_category_40_button);

            if(achievements.getBoolean(achievements_category_40, false)){
                linearButton.setVisibility(View.GONE);
                linearDone.setVisibility(View.VISIBLE);
            }else {
                linearButton.setVisibility(View.VISIBLE);

                CardView button = getView().findViewById(R.id.category_40_button);
                setupButton(button, achievements_category_40, R.drawable.medal_red, linearDone);
                linearDone.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Lays out six daily-goal tiers at 1, 7, 15, 30, 60 and 90 from a stored daily count. Locked
     * tiers can show a different number, taken from the daily goal preferences, when the
     * achievements_use_current_daily switch is on.
     */
    private void setupMenuDaily() {
        // Starting count from the achievements preferences, 0 when missing. This local variable
        // can be overwritten inside any locked block below.
        int measure = achievements.getInt(PreferencesController.achievements_daily, 0);

        LinearLayout linearDaily1 = getView().findViewById(R.id.achievement_daily_1);
        // With the switch off, a stored 0 locks this tier and shows "0/1". A stored 1 or more
        // makes it reached.
        if(measure < 1){
            linearDaily1.setAlpha(0.5f);

            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_daily_1_notDone);
            linearNotDone.setVisibility(View.VISIBLE);

            LinearLayout linearDone = getView().findViewById(R.id.achievement_daily_1_done);
            linearDone.setVisibility(View.GONE);

            LinearLayout linearButton = getView().findViewById(R.id.achievement_daily_1_button);
            linearButton.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_daily_1);
            progressBar.setMax(1);

            // The switch is read from the achievements preferences, default false. It is read
            // again in every locked daily block, not once for the whole method.
            boolean use_current = achievements.getBoolean(PreferencesController.achievements_use_current_daily, false);
            if(use_current){
                // With the switch on, measure is replaced by daily_goal_count from the daily goal
                // preferences. Because measure is a method-level local, the replaced value is also
                // the one compared against the later tier thresholds, not the count read at the
                // top.
                measure = getContext().getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE).getInt(PreferencesController.daily_goal_count, 0);
            }

            // The bar and text use measure after the possible replacement. For example, a stored 0
            // with the switch off gives a bar at 0 of 1.
            progressBar.setProgress(measure);

            TextView textPercent = getView().findViewById(R.id.text_achievement_daily_1);
            textPercent.setText(measure + "/1");
        }else{
            linearDaily1.setAlpha(1f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_daily_1_notDone);
            linearNotDone.setVisibility(View.GONE);
            final LinearLayout linearDone = getView().findViewById(R.id.achievement_daily_1_done);
            final LinearLayout linearButton = getView().findViewById(R.id.achievement_daily_1_button);

            if(achievements.getBoolean(achievement_daily_1, false)){
                linearButton.setVisibility(View.GONE);
                linearDone.setVisibility(View.VISIBLE);
            }else {
                linearButton.setVisibility(View.VISIBLE);

                CardView button = getView().findViewById(R.id.daily_1_button);
                setupButton(button, achievement_daily_1,R.drawable.medal_orange, linearDone);
                linearDone.setVisibility(View.GONE);
            }
        }

        // Threshold 7 with the green medal. Example with the switch off: a stored count of 4 shows
        // "4/7". With the switch on and a goal count of 5, this block shows "5/7" instead.
        LinearLayout linearDaily7 = getView().findViewById(R.id.achievement_daily_7);
        if(measure < 7){
            linearDaily7.setAlpha(0.5f);

            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_daily_7_notDone);
            linearNotDone.setVisibility(View.VISIBLE);

            LinearLayout linearDone = getView().findViewById(R.id.achievement_daily_7_done);
            linearDone.setVisibility(View.GONE);

            LinearLayout linearButton = getView().findViewById(R.id.achievement_daily_7_button);
            linearButton.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_daily_7);
            progressBar.setMax(7);
            boolean use_current = achievements.getBoolean(PreferencesController.achievements_use_current_daily, false);
            if(use_current){
                measure = getContext().getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE).getInt(PreferencesController.daily_goal_count, 0);
            }
            progressBar.setProgress(measure);

            TextView textPercent = getView().findViewById(R.id.text_achievement_daily_7);
            textPercent.setText(measure + "/7");
        }else{
            linearDaily7.setAlpha(1f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_daily_7_notDone);
            linearNotDone.setVisibility(View.GONE);
            final LinearLayout linearDone = getView().findViewById(R.id.achievement_daily_7_done);
            final LinearLayout linearButton = getView().findViewById(R.id.achievement_daily_7_button);

            if(achievements.getBoolean(achievement_daily_7, false)){
                linearButton.setVisibility(View.GONE);
                linearDone.setVisibility(View.VISIBLE);
            }else {
                linearButton.setVisibility(View.VISIBLE);

                CardView button = getView().findViewById(R.id.daily_7_button);
                setupButton(button, achievement_daily_7,R.drawable.medal_green, linearDone);
                linearDone.setVisibility(View.GONE);
            }
        }

        LinearLayout linearDaily15 = getView().findViewById(R.id.achievement_daily_15);
        // Threshold 15 with the blue medal. Its comparison uses measure as left by the earlier
        // blocks, so a replacement made in a locked block above carries into this check.
        if(measure < 15){
            linearDaily15.setAlpha(0.5f);

            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_daily_15_notDone);
            linearNotDone.setVisibility(View.VISIBLE);

            LinearLayout linearDone = getView().findViewById(R.id.achievement_daily_15_done);
            linearDone.setVisibility(View.GONE);

            LinearLayout linearButton = getView().findViewById(R.id.achievement_daily_15_button);
            linearButton.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_daily_15);
            progressBar.setMax(15);
            boolean use_current = achievements.getBoolean(PreferencesController.achievements_use_current_daily, false);
            if(use_current){
                measure = getContext().getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE).getInt(PreferencesController.daily_goal_count, 0);
            }
            progressBar.setProgress(measure);

            TextView textPercent = getView().findViewById(R.id.text_achievement_daily_15);
            textPercent.setText(measure + "/15");
        }else{
            linearDaily15.setAlpha(1f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_daily_15_notDone);
            linearNotDone.setVisibility(View.GONE);
            final LinearLayout linearDone = getView().findViewById(R.id.achievement_daily_15_done);
            final LinearLayout linearButton = getView().findViewById(R.id.achievement_daily_15_button);

            if(achievements.getBoolean(achievement_daily_15, false)){
                linearButton.setVisibility(View.GONE);
                linearDone.setVisibility(View.VISIBLE);
            }else {
                linearButton.setVisibility(View.VISIBLE);

                CardView button = getView().findViewById(R.id.daily_15_button);
                setupButton(button, achievement_daily_15,R.drawable.medal_blue, linearDone);
                linearDone.setVisibility(View.GONE);
            }
        }

        // Threshold 30 with the purple medal, same locked, reached and claimed handling as the
        // tiers above.
        LinearLayout linearDaily30 = getView().findViewById(R.id.achievement_daily_30);
        if(measure < 30){
            linearDaily30.setAlpha(0.5f);

            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_daily_30_notDone);
            linearNotDone.setVisibility(View.VISIBLE);

            LinearLayout linearDone = getView().findViewById(R.id.achievement_daily_30_done);
            linearDone.setVisibility(View.GONE);

            LinearLayout linearButton = getView().findViewById(R.id.achievement_daily_30_button);
            linearButton.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_daily_30);
            progressBar.setMax(30);
            boolean use_current = achievements.getBoolean(PreferencesController.achievements_use_current_daily, false);
            if(use_current){
                measure = getContext().getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE).getInt(PreferencesController.daily_goal_count, 0);
            }
            progressBar.setProgress(measure);

            TextView textPercent = getView().findViewById(R.id.text_achievement_daily_30);
            textPercent.setText(measure + "/30");
        }else{
            linearDaily30.setAlpha(1f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_daily_30_notDone);
            linearNotDone.setVisibility(View.GONE);
            final LinearLayout linearDone = getView().findViewById(R.id.achievement_daily_30_done);
            final LinearLayout linearButton = getView().findViewById(R.id.achievement_daily_30_button);

            if(achievements.getBoolean(achievement_daily_30, false)){
                linearButton.setVisibility(View.GONE);
                linearDone.setVisibility(View.VISIBLE);
            }else {
                linearButton.setVisibility(View.VISIBLE);

                CardView button = getView().findViewById(R.id.daily_30_button);
                setupButton(button, achievement_daily_30,R.drawable.medal_purple, linearDone);
                linearDone.setVisibility(View.GONE);
            }
        }

        LinearLayout linearDaily60 = getView().findViewById(R.id.achievement_daily_60);
        // Threshold 60 with the brown medal. The claim flag read and written for this tier is the
        // key stored in achievement_daily_60.
        if(measure < 60){
            linearDaily60.setAlpha(0.5f);

            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_daily_60_notDone);
            linearNotDone.setVisibility(View.VISIBLE);

            LinearLayout linearDone = getView().findViewById(R.id.achievement_daily_60_done);
            linearDone.setVisibility(View.GONE);

            LinearLayout linearButton = getView().findViewById(R.id.achievement_daily_60_button);
            linearButton.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_daily_60);
            progressBar.setMax(60);
            boolean use_current = achievements.getBoolean(PreferencesController.achievements_use_current_daily, false);
            if(use_current){
                measure = getContext().getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE).getInt(PreferencesController.daily_goal_count, 0);
            }
            progressBar.setProgress(measure);

            TextView textPercent = getView().findViewById(R.id.text_achievement_daily_60);
            textPercent.setText(measure + "/60");
        }else{
            linearDaily60.setAlpha(1f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_daily_60_notDone);
            linearNotDone.setVisibility(View.GONE);
            final LinearLayout linearDone = getView().findViewById(R.id.achievement_daily_60_done);
            final LinearLayout linearButton = getView().findViewById(R.id.achievement_daily_60_button);

            if(achievements.getBoolean(achievement_daily_60, false)){
                linearButton.setVisibility(View.GONE);
                linearDone.setVisibility(View.VISIBLE);
            }else {
                linearButton.setVisibility(View.VISIBLE);

                CardView button = getView().findViewById(R.id.daily_60_button);
                setupButton(button, achievement_daily_60,R.drawable.medal_brown, linearDone);
                linearDone.setVisibility(View.GONE);
            }
        }

        LinearLayout linearDaily90 = getView().findViewById(R.id.achievement_daily_90);
        // Top daily tier, threshold 90, with the red medal. A count of 90 or more reaches every
        // daily tier. Each one then shows either its claim button or its done layout, depending on
        // its own flag.
        if(measure < 90){
            linearDaily90.setAlpha(0.5f);

            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_daily_90_notDone);
            linearNotDone.setVisibility(View.VISIBLE);

            LinearLayout linearDone = getView().findViewById(R.id.achievement_daily_90_done);
            linearDone.setVisibility(View.GONE);

            LinearLayout linearButton = getView().findViewById(R.id.achievement_daily_90_button);
            linearButton.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_daily_90);
            progressBar.setMax(90);
            boolean use_current = achievements.getBoolean(PreferencesController.achievements_use_current_daily, false);
            if(use_current){
                measure = getContext().getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE).getInt(PreferencesController.daily_goal_count, 0);
            }
            progressBar.setProgress(measure);

            TextView textPercent = getView().findViewById(R.id.text_achievement_daily_90);
            textPercent.setText(measure + "/90");
        }else{
            linearDaily90.setAlpha(1f);
            LinearLayout linearNotDone = getView().findViewById(R.id.achievement_daily_90_notDone);
            linearNotDone.setVisibility(View.GONE);
            final LinearLayout linearDone = getView().findViewById(R.id.achievement_daily_90_done);
            final LinearLayout linearButton = getView().findViewById(R.id.achievement_daily_90_button);

            if(achievements.getBoolean(achievement_daily_90, false)){
                linearButton.setVisibility(View.GONE);
                linearDone.setVisibility(View.VISIBLE);
            }else {
                linearButton.setVisibility(View.VISIBLE);

                CardView button = getView().findViewById(R.id.daily_90_button);
                setupButton(button, achievement_daily_90,R.drawable.medal_red, linearDone);
                linearDone.setVisibility(View.GONE);
            }
        }

    }
}
