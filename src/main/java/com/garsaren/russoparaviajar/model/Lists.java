/*
 * Holds a fixed vocabulary of identifier strings such as transport_car, grouped by topic, and
 * hands it out as lists of SubCategory objects. Each getX builder allocates fresh lists on every
 * call and returns one or more SubCategory entries, each pairing a label string (empty for an
 * unlabeled group) with an ordered list of item strings. getOnlyItems flattens any such list into
 * a single ArrayList of items, keeping subcategory order and skipping groups whose item list is
 * null or empty. The getXCategory methods return constant topic names that match the leading part
 * of each topic's item strings, for example transport for transport_car. No field or state is
 * shared, so the methods can be called in any order and any number of times.
 */
package com.garsaren.russoparaviajar.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields and only static methods, so there is nothing to construct or initialise before
 * calling any of them.
 */
public class Lists {

    /**
     * Builds one unlabeled group of 21 transport keys, so the returned list has size 1 and
     * getOnlyItems on it yields the same 21 keys in the order added. A new ArrayList is built on
     * each call, so a caller that edits the result does not change what the next call returns.
     */
    public static List<SubCategory> getTransport() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();
        items.add("transport_car");
        items.add("transport_rented_car");
        items.add("transport_ambulance");
        items.add("transport_bus");
        items.add("transport_taxi");
        items.add("transport_subway");
        items.add("transport_train");
        items.add("transport_bullet_train");
        items.add("transport_truck");
        items.add("transport_motorcycle");
        items.add("transport_bicycle");
        items.add("transport_boat");
        items.add("transport_ship");
        items.add("transport_speedboat");
        items.add("transport_yacht");
        items.add("transport_airplane");
        items.add("transport_helicopter");
        items.add("transport_jet");
        items.add("transport_rocket");
        items.add("transport_spaceship");
        items.add("transport_hot_air_balloon");
        // The empty label is the form each single-group builder in this class uses; the builders
        // that split a topic into several groups give all but at most one of them a non-empty
        // label key.
        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns two groups in add order: an unlabeled group of 9 general health keys, then 25
     * symptom and disease keys. Flattening with getOnlyItems gives 34 keys with the 9 general ones
     * first, because groups are appended in exactly the order they are added here.
     */
    public static List<SubCategory> getHospital() {
        List<SubCategory> subCateg = new ArrayList<>();

        ArrayList<String> items0 = new ArrayList<>();
        items0.add("hospital_health");
        items0.add("hospital_illness");
        items0.add("hospital_sick");
        items0.add("hospital_pregnancy");
        items0.add("hospital_injection");
        items0.add("hospital_surgery");
        items0.add("hospital_wheelchair");
        items0.add("hospital_crutch");
        items0.add("hospital_stretcher");
        subCateg.add(new SubCategory("", items0));

        ArrayList<String> items1 = new ArrayList<>();
        items1.add("hospital_pain");
        items1.add("hospital_stomachache");
        items1.add("hospital_headache");
        items1.add("hospital_earache");
        items1.add("hospital_toothache");
        items1.add("hospital_sore_throat");
        items1.add("hospital_cough");
        items1.add("hospital_fever");
        items1.add("hospital_vomit");
        items1.add("hospital_fainting");
        items1.add("hospital_infection");
        items1.add("hospital_burn");
        items1.add("hospital_wound");
        items1.add("hospital_fracture");
        items1.add("hospital_colic");
        items1.add("hospital_flu");
        items1.add("hospital_cold");
        items1.add("hospital_allergy");
        items1.add("hospital_food_poisoning");
        items1.add("hospital_asthma");
        items1.add("hospital_diabetes");
        items1.add("hospital_aneurism");
        items1.add("hospital_appendicitis");
        items1.add("hospital_pneumonia");
        items1.add("hospital_cancer");
        // The label does not start with the hospital prefix that getHospitalCategory returns, so a
        // prefix test against the topic name matches the item keys of this group but not its
        // label.
        subCateg.add(new SubCategory("symptoms_and_diseases", items1));

        return subCateg;
    }

    /**
     * Returns a single unlabeled group of 11 drugstore keys; getOnlyItems on the result gives back
     * the same 11 in this order.
     */
    public static List<SubCategory> getDrugstore() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();
        items.add("drugstore_medication");
        items.add("drugstore_aspirin");
        items.add("drugstore_tablet");
        items.add("drugstore_capsule");
        items.add("drugstore_cough_syrup");
        items.add("drugstore_vitamins");
        items.add("drugstore_band_aid");
        items.add("drugstore_nasal_spray");
        items.add("drugstore_ointment");
        items.add("drugstore_mask");
        items.add("drugstore_serum");
        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns a single unlabeled group of 17 keys, each beginning with politic_, which matches the
     * value of getPoliticCategory followed by an underscore.
     */
    public static List<SubCategory> getPolitic() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();
        items.add("politic_mayor");
        items.add("politic_governor");
        items.add("politic_president");
        items.add("politic_prime_minister");
        items.add("politic_king");
        items.add("politic_queen");
        items.add("politic_prince");
        items.add("politic_princess");
        items.add("politic_election");
        items.add("politic_vote");
        items.add("politic_law");
        items.add("politic_government");
        items.add("politic_legislation");
        items.add("politic_constitution");
        items.add("politic_congress");
        items.add("politic_judge");
        items.add("politic_society");
        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Puts 33 keys covering film, visual art, theater and music into one unlabeled group, so there
     * is no label separating these themes; only the order of the adds groups related keys next to
     * each other.
     */
    public static List<SubCategory> getArt() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();
        items.add("art_movie");
        items.add("art_clapperboard");
        items.add("art_megaphone");
        items.add("art_thriller");
        items.add("art_comedy");
        items.add("art_romance");
        items.add("art_painting");
        items.add("art_easel");
        items.add("art_drawing");
        items.add("art_sketch");
        items.add("art_sculpture");
        items.add("art_photography");
        items.add("art_camera");
        items.add("art_lens");
        items.add("art_theater_play");
        items.add("art_stage");
        items.add("art_cast");
        items.add("art_audience");
        items.add("art_applause");
        items.add("art_music");
        items.add("art_microphone");
        items.add("art_orchestra");
        items.add("art_conductor");
        items.add("art_piano");
        items.add("art_guitar");
        items.add("art_violin");
        items.add("art_cello");
        items.add("art_saxophone");
        items.add("art_trumpet");
        items.add("art_flute");
        items.add("art_drums");
        items.add("art_accordion");
        items.add("art_circus");
        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Builds one unlabeled group of 30 keys laid out as adjacent contrasting pairs, for example
     * good and bad at indexes 0 and 1 and small and big at 8 and 9. Inserting or removing a single
     * key shifts every later pair by one position, so pairs should be added or removed two at a
     * time to keep that layout.
     */
    public static List<SubCategory> getAdjectives() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();
        items.add("adjectives_good");
        items.add("adjectives_bad");
        items.add("adjectives_beautiful");
        items.add("adjectives_ugly");
        items.add("adjectives_nice");
        items.add("adjectives_boring");
        items.add("adjectives_expensive");
        items.add("adjectives_cheap");
        items.add("adjectives_small");
        items.add("adjectives_big");
        items.add("adjectives_dry");
        items.add("adjectives_wet");
        items.add("adjectives_new");
        items.add("adjectives_old");
        items.add("adjectives_happy");
        items.add("adjectives_sad");
        items.add("adjectives_clean");
        items.add("adjectives_dirty");
        items.add("adjectives_easy");
        items.add("adjectives_hard");
        items.add("adjectives_fat");
        items.add("adjectives_skinny");
        items.add("adjectives_light");
        items.add("adjectives_heavy");
        items.add("adjectives_poor");
        items.add("adjectives_rich");
        items.add("adjectives_weak");
        items.add("adjectives_strong");
        items.add("adjectives_slow");
        items.add("adjectives_fast");
        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 32 keys prefixed adjectives_2_, kept apart from
     * getAdjectives. A plain prefix test on adjectives_ also matches these keys (adjectives_2_lazy
     * starts with adjectives_), so telling the two sets apart needs the longer adjectives_2_
     * prefix.
     */
    public static List<SubCategory> getAdjectives2() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();
        items.add("adjectives_2_hard_working");
        items.add("adjectives_2_lazy");
        items.add("adjectives_2_adorable");
        items.add("adjectives_2_awful");
        items.add("adjectives_2_honest");
        items.add("adjectives_2_dishonest");
        items.add("adjectives_2_charming");
        items.add("adjectives_2_mean");
        items.add("adjectives_2_calm");
        items.add("adjectives_2_anxious");
        items.add("adjectives_2_nervous");
        items.add("adjectives_2_gorgeous");
        items.add("adjectives_2_disgusting");
        items.add("adjectives_2_funny");
        items.add("adjectives_2_silly");
        items.add("adjectives_2_smart");
        items.add("adjectives_2_stubborn");
        items.add("adjectives_2_optimistic");
        items.add("adjectives_2_pessimistic");
        items.add("adjectives_2_curious");
        items.add("adjectives_2_confused");
        items.add("adjectives_2_friendly");
        items.add("adjectives_2_envious");
        items.add("adjectives_2_daring");
        items.add("adjectives_2_shy");
        items.add("adjectives_2_fancy");
        items.add("adjectives_2_useful");
        items.add("adjectives_2_sleepy");
        items.add("adjectives_2_tired");
        items.add("adjectives_2_excited");
        items.add("adjectives_2_noisy");
        items.add("adjectives_2_silent");
        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 30 keys; the final five nut keys sit in the same group as the
     * fruits, since no second label separates them.
     */
    public static List<SubCategory> getFruits() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();
        items.add("fruits_apple");
        items.add("fruits_banana");
        items.add("fruits_grape");
        items.add("fruits_avocado");
        items.add("fruits_lemon");
        items.add("fruits_orange");
        items.add("fruits_peach");
        items.add("fruits_pear");
        items.add("fruits_pineapple");
        items.add("fruits_watermelon");
        items.add("fruits_strawberry");
        items.add("fruits_blackberry");
        items.add("fruits_blueberry");
        items.add("fruits_raspberry");
        items.add("fruits_passion");
        items.add("fruits_coconut");
        items.add("fruits_kiwi");
        items.add("fruits_guava");
        items.add("fruits_honeydew_melon");
        items.add("fruits_papaya");
        items.add("fruits_tangerine");
        items.add("fruits_mango");
        items.add("fruits_plum");
        items.add("fruits_fig");
        items.add("fruits_cherry");
        items.add("fruits_cashew");
        items.add("fruits_pistachio");
        items.add("fruits_walnut");
        items.add("fruits_hazelnut");
        items.add("fruits_peanut");

        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 28 vegetable keys in the order shown; getOnlyItems returns
     * them unchanged.
     */
    public static List<SubCategory> getVegetables() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();
        items.add("vegetables_onion");
        items.add("vegetables_garlic");
        items.add("vegetables_ginger");
        items.add("vegetables_tomato");
        items.add("vegetables_carrot");
        items.add("vegetables_chayote");
        items.add("vegetables_potato");
        items.add("vegetables_beet");
        items.add("vegetables_cucumber");
        items.add("vegetables_eggplant");
        items.add("vegetables_pea");
        items.add("vegetables_corn");
        items.add("vegetables_lettuce");
        items.add("vegetables_arugula");
        items.add("vegetables_cabbage");
        items.add("vegetables_broccoli");
        items.add("vegetables_cauliflower");
        items.add("vegetables_green_beans");
        items.add("vegetables_chickpeas");
        items.add("vegetables_zucchini");
        items.add("vegetables_pumpkin");
        items.add("vegetables_okra");
        items.add("vegetables_mushroom");
        items.add("vegetables_artichoke");
        items.add("vegetables_asparagus");
        items.add("vegetables_celery");
        items.add("vegetables_watercress");
        items.add("vegetables_spinach");

        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns three groups in add order: 5 unlabeled meal and diet keys, 14 under food_breakfast
     * and 19 under food_meat. getOnlyItems on the result yields 38 keys, starting with
     * food_breakfast and ending with food_oyster.
     */
    public static List<SubCategory> getFood() {
        List<SubCategory> subCateg = new ArrayList<>();

        ArrayList<String> items0 = new ArrayList<>();
        items0.add("food_breakfast");
        items0.add("food_lunch");
        items0.add("food_dinner");
        items0.add("food_vegetarian");
        items0.add("food_vegan");
        subCateg.add(new SubCategory("", items0));

        ArrayList<String> items1 = new ArrayList<>();
        items1.add("food_bread");
        items1.add("food_toast");
        items1.add("food_pancake");
        items1.add("food_cheese");
        items1.add("food_ham");
        items1.add("food_butter");
        items1.add("food_egg");
        items1.add("food_jam");
        items1.add("food_peanut_butter");
        items1.add("food_cereal");
        items1.add("food_oats");
        items1.add("food_porridge");
        items1.add("food_fruits");
        items1.add("food_yogurt");
        // The label string food_breakfast is the same as an item key in the first group, so the
        // same string can appear both as an item and as a label in one result.
        subCateg.add(new SubCategory("food_breakfast", items1));

        ArrayList<String> items2 = new ArrayList<>();
        items2.add("food_barbecue");
        items2.add("food_ground_beef");
        items2.add("food_hamburger");
        items2.add("food_meatball");
        items2.add("food_rib_cuts");
        items2.add("food_steak");
        items2.add("food_chicken_breast");
        items2.add("food_chicken_legs");
        items2.add("food_chicken_wings");
        items2.add("food_roast_chicken");
        items2.add("food_pork");
        items2.add("food_bacon");
        items2.add("food_sausage");
        items2.add("food_seafood");
        items2.add("food_grilled_fish");
        items2.add("food_shrimp");
        items2.add("food_lobster");
        items2.add("food_octopus");
        items2.add("food_oyster");
        subCateg.add(new SubCategory("food_meat", items2));

        return subCateg;
    }

    /**
     * Returns five labeled groups and no unlabeled one. Flattening with getOnlyItems gives 13
     * desserts plus 9 pasta dishes plus 5 meal keys plus 5 snack keys plus 9 condiments, 41 keys
     * in all, in that group order.
     */
    public static List<SubCategory> getFood2() {
        List<SubCategory> subCateg = new ArrayList<>();

        ArrayList<String> items0 = new ArrayList<>();
        items0.add("food_2_cake");
        items0.add("food_2_chocolate");
        items0.add("food_2_cookie");
        items0.add("food_2_fruit_salad");
        items0.add("food_2_ice_cream");
        items0.add("food_2_jello");
        items0.add("food_2_popsicle");
        items0.add("food_2_pie");
        items0.add("food_2_cheesecake");
        items0.add("foods_2_donut");
        items0.add("food_2_candies");
        items0.add("foods_2_marshmallow");
        items0.add("foods_2_lollipop");
        subCateg.add(new SubCategory("food_2_dessert", items0));

        ArrayList<String> items1 = new ArrayList<>();
        items1.add("food_2_pizza");
        items1.add("food_2_lasagna");
        items1.add("food_2_mac_and_cheese");
        items1.add("food_2_pasta");
        items1.add("food_2_spaghetti");
        items1.add("food_2_gnocchi");
        items1.add("food_2_cannelloni");
        items1.add("food_2_tagliatelle");
        items1.add("food_2_ravioli");
        subCateg.add(new SubCategory("food_2_pasta", items1));

        ArrayList<String> items2 = new ArrayList<>();
        items2.add("food_2_bean");
        items2.add("food_2_mashed_potatoes");

        items2.add("food_2_rice");
        items2.add("food_2_soup");
        items2.add("food_2_salad");
        // The label is a separate string from the item keys above it; none of the five items in
        // this group equals food_2_meal.
        subCateg.add(new SubCategory("food_2_meal", items2));

        ArrayList<String> items3 = new ArrayList<>();
        items3.add("food_2_cereal_bar");
        items3.add("food_2_french_fries");
        items3.add("food_2_snack");
        items3.add("food_2_sandwich");
        items3.add("food_2_hot_dog");
        subCateg.add(new SubCategory("food_2_snack", items3));

        ArrayList<String> items4 = new ArrayList<>();
        items4.add("foods_2_pepper");
        items4.add("foods_2_salt");
        items4.add("foods_2_sugar");
        items4.add("foods_2_olive_oil");
        items4.add("foods_2_vinegar");
        items4.add("foods_2_sauce");
        items4.add("foods_2_ketchup");
        items4.add("foods_2_mustard");
        items4.add("foods_2_mayonnaise");
        subCateg.add(new SubCategory("food_2_condiments", items4));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 14 beverage keys; the list order is the add order, not
     * alphabetical.
     */
    public static List<SubCategory> getBeverages() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();
        items.add("beverages_water");
        items.add("beverages_coffee");
        items.add("beverages_tea");
        items.add("beverages_milk");
        items.add("beverages_juice");
        items.add("beverages_lemonade");
        items.add("beverages_soda");
        items.add("beverages_hot_chocolate");
        items.add("beverages_milkshake");
        items.add("beverages_energetic_drink");
        items.add("beverages_beer");
        items.add("beverages_wine");
        items.add("beverages_sparkling");
        items.add("beverages_cocktail");

        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns two groups: 34 unlabeled place keys first, then 8 direction and distance keys under
     * place_localization. The variable named items1 is added before items0, and the result follows
     * the order of the add calls, not the variable names, so getOnlyItems yields place_pub first
     * and place_east last.
     */
    public static List<SubCategory> getPlace() {
        List<SubCategory> subCateg = new ArrayList<>();

        ArrayList<String> items1 = new ArrayList<>();
        items1.add("place_pub");
        items1.add("place_hospital");
        items1.add("place_drugstore");
        items1.add("place_bank");
        items1.add("place_park");
        items1.add("place_museum");
        items1.add("place_city_hall");
        items1.add("place_restaurant");
        items1.add("place_hotel");
        items1.add("place_beach");
        items1.add("place_church");
        items1.add("place_airport");
        items1.add("place_square");
        items1.add("place_library");
        items1.add("place_zoo");
        items1.add("place_castle");
        items1.add("place_police_station");
        items1.add("place_gas_station");
        items1.add("place_supermarket");
        items1.add("place_bookstore");
        items1.add("place_movie_theater");
        items1.add("place_gym");
        items1.add("place_university");
        items1.add("place_school");
        items1.add("place_factory");
        items1.add("place_cemetery");
        items1.add("place_house");
        items1.add("place_building");
        items1.add("place_bridge");
        items1.add("place_city");
        items1.add("place_state");
        items1.add("place_country");
        items1.add("place_street");
        items1.add("place_corner");

        subCateg.add(new SubCategory("", items1));

        ArrayList<String> items0 = new ArrayList<>();
        items0.add("place_right");
        items0.add("place_left");
        items0.add("place_far");
        items0.add("place_near");
        items0.add("place_north");
        items0.add("place_south");
        items0.add("place_west");
        items0.add("place_east");

        // This labeled group comes second; moving it above the unlabeled group would also move its
        // 8 keys to the front of any flattened list.
        subCateg.add(new SubCategory("place_localization", items0));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 29 keys; getOnlyItems gives nature_river first and
     * nature_lightning last.
     */
    public static List<SubCategory> getNature() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();
        items.add("nature_river");
        items.add("nature_lake");
        items.add("nature_ocean");
        items.add("nature_waterfall");
        items.add("nature_sky");
        items.add("nature_sun");
        items.add("nature_moon");
        items.add("nature_star");
        items.add("nature_cloud");
        items.add("nature_rainbow");
        items.add("nature_mountain");
        items.add("nature_desert");
        items.add("nature_forest");
        items.add("nature_island");
        items.add("nature_cliff");
        items.add("nature_water");
        items.add("nature_sand");
        items.add("nature_fire");
        items.add("nature_air");
        items.add("nature_wind");
        items.add("nature_stone");
        items.add("nature_ice");
        items.add("nature_rain");
        items.add("nature_snow");
        items.add("nature_volcano");
        items.add("nature_earthquake");
        items.add("nature_hurricane");
        items.add("nature_thunder");
        items.add("nature_lightning");

        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 12 weather keys, starting with weather_sunny.
     */
    public static List<SubCategory> getWeather() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();
        items.add("weather_sunny");
        items.add("weather_cloudy");
        items.add("weather_rainy");
        items.add("weather_snowy");
        items.add("weather_foggy");
        items.add("weather_windy");
        items.add("weather_dry");
        items.add("weather_hot");
        items.add("weather_cold");
        items.add("weather_humid");
        items.add("weather_warm");
        items.add("weather_temperature");

        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 36 keys. The keys use the professions_ prefix, which matches
     * getProfissionCategory, even though the method name spells the topic differently.
     */
    public static List<SubCategory> getProfission() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();
        items.add("professions_doctor");
        items.add("professions_lawyer");
        items.add("professions_nurse");
        items.add("professions_dentist");
        items.add("professions_engineer");
        items.add("professions_bank_officer");
        items.add("professions_teacher");
        items.add("professions_architect");
        items.add("professions_programmer");
        items.add("professions_astronaut");
        items.add("professions_gardener");
        items.add("professions_electrician");
        items.add("professions_plumber");
        items.add("professions_concierge");
        items.add("professions_receptionist");
        items.add("professions_driver");
        items.add("professions_pilot");
        items.add("professions_salesman");
        items.add("professions_photographer");
        items.add("professions_bricklayer");
        items.add("professions_painter");
        items.add("professions_veterinary");
        items.add("professions_secretary");
        items.add("professions_waiter");
        items.add("professions_manager");
        items.add("professions_actor");
        items.add("professions_reporter");
        items.add("professions_baby_sitter");
        items.add("professions_cook");
        items.add("professions_barber");
        items.add("professions_policeman");
        items.add("professions_firefighter");
        items.add("professions_dancer");
        items.add("professions_singer");
        items.add("professions_magician");
        items.add("professions_clown");

        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns four groups in add order: 7 unlabeled keys, 6 under people_pronouns, 27 under
     * people_family_friends, and a last unlabeled group whose item list stays empty. The returned
     * list therefore has size 4, while getOnlyItems yields 40 keys, because its size check drops
     * the empty group.
     */
    public static List<SubCategory> getPeople() {
        List<SubCategory> subCateg = new ArrayList<>();

        ArrayList<String> items0 = new ArrayList<>();
        items0.add("people_girl");
        items0.add("people_boy");
        items0.add("people_kids");
        items0.add("people_woman");
        items0.add("people_man");
        items0.add("people_women");
        items0.add("people_men");
        subCateg.add(new SubCategory("", items0));

        ArrayList<String> items1 = new ArrayList<>();
        items1.add("people_i");
        items1.add("people_you");
        items1.add("people_he");
        items1.add("people_she");
        items1.add("people_we");
        items1.add("people_they");
        subCateg.add(new SubCategory("people_pronouns", items1));

        ArrayList<String> items2 = new ArrayList<>();
        items2.add("people_husband");
        items2.add("people_wife");
        items2.add("people_son");
        items2.add("people_daughter");
        items2.add("people_father");
        items2.add("people_mother");
        items2.add("people_brother");
        items2.add("people_sister");
        items2.add("people_grandfather");
        items2.add("people_grandmother");
        items2.add("people_grandson");
        items2.add("people_granddaughter");
        items2.add("people_uncle");
        items2.add("people_aunt");
        items2.add("people_cousin");
        items2.add("people_nephew");
        items2.add("people_niece");
        items2.add("people_father_law");
        items2.add("people_mother_law");
        items2.add("people_brother_law");
        items2.add("people_sister_law");
        items2.add("people_son_law");
        items2.add("people_daughter_law");
        items2.add("people_stepfather");
        items2.add("people_stepmother");
        items2.add("people_friend");
        items2.add("people_neighbor");

        subCateg.add(new SubCategory("people_family_friends", items2));

        ArrayList<String> items3 = new ArrayList<>();
        subCateg.add(new SubCategory("", items3));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 42 keys in ascending numeric order: 1 to 30, then tens up to
     * 100, then 115, 500, 1000, 5000 and 1000000. This is add order; sorting the strings lexically
     * would put number_10 before number_2.
     */
    public static List<SubCategory> getNumbers() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();

        items.add("number_1");
        items.add("number_2");
        items.add("number_3");
        items.add("number_4");
        items.add("number_5");
        items.add("number_6");
        items.add("number_7");
        items.add("number_8");
        items.add("number_9");
        items.add("number_10");
        items.add("number_11");
        items.add("number_12");
        items.add("number_13");
        items.add("number_14");
        items.add("number_15");
        items.add("number_16");
        items.add("number_17");
        items.add("number_18");
        items.add("number_19");
        items.add("number_20");
        items.add("number_21");
        items.add("number_22");
        items.add("number_23");
        items.add("number_24");
        items.add("number_25");
        items.add("number_26");
        items.add("number_27");
        items.add("number_28");
        items.add("number_29");
        items.add("number_30");
        items.add("number_40");
        items.add("number_50");
        items.add("number_60");
        items.add("number_70");
        items.add("number_80");
        items.add("number_90");
        items.add("number_100");
        items.add("number_115");
        items.add("number_500");
        items.add("number_1000");
        items.add("number_5000");
        items.add("number_1000000");

        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 19 color keys; the last two, colors_light and colors_dark,
     * share the group with the plain colors.
     */
    public static List<SubCategory> getColors() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();
        items.add("colors_white");
        items.add("colors_black");
        items.add("colors_yellow");
        items.add("colors_green");
        items.add("colors_red");
        items.add("colors_blue");
        items.add("colors_pink");
        items.add("colors_purple");
        items.add("colors_orange");
        items.add("colors_lilac");
        items.add("colors_grey");
        items.add("colors_brown");
        items.add("colors_beige");
        items.add("colors_navy");
        items.add("colors_turquoise");
        items.add("colors_golden");
        items.add("colors_silver");
        items.add("colors_light");
        items.add("colors_dark");

        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns two groups: 20 unlabeled garment and footwear keys, then 14 under
     * clothing_accessories, which flatten to 34 keys with the garments first.
     */
    public static List<SubCategory> getClothing() {
        List<SubCategory> subCateg = new ArrayList<>();

        ArrayList<String> items0 = new ArrayList<>();
        items0.add("clothing_blouse");
        items0.add("clothing_shirt");
        items0.add("clothing_pants");
        items0.add("clothing_skirt");
        items0.add("clothing_shorts");
        items0.add("clothing_dress");
        items0.add("clothing_suit");
        items0.add("clothing_tie");
        items0.add("clothing_jacket");
        items0.add("clothing_coat");
        items0.add("clothing_sweater");
        items0.add("clothing_pajamas");
        items0.add("clothing_bra");
        items0.add("clothing_panties");
        items0.add("clothing_underpants");
        items0.add("clothing_bikini");
        items0.add("clothing_socks");
        items0.add("clothing_shoe");
        items0.add("clothing_boots");
        items0.add("clothing_sandals");

        subCateg.add(new SubCategory("", items0));

        ArrayList<String> items1 = new ArrayList<>();
        items1.add("clothing_belt");
        items1.add("clothing_hat");
        items1.add("clothing_scarf");
        items1.add("clothing_gloves");
        items1.add("clothing_beanie");
        items1.add("clothing_glasses");
        items1.add("clothing_handbags");
        items1.add("clothing_briefcase");
        items1.add("clothing_earrings");
        items1.add("clothing_bracelet");
        items1.add("clothing_ring");
        items1.add("clothing_necklace");
        items1.add("clothing_watch");
        items1.add("clothing_wallet");

        subCateg.add(new SubCategory(
                "clothing_accessories", items1));

        return subCateg;
    }

    /**
     * Returns five groups in add order: 3 unlabeled relative-day keys, 7 under menu_days, 12 under
     * menu_month, 4 under menu_seasons and 5 under dates_holidays, 31 keys when flattened. The
     * variable numbers (items3, items0, items1, items6, items2) do not follow that order; only the
     * add calls set it.
     */
    public static List<SubCategory> getDates() {
        List<SubCategory> subCateg = new ArrayList<>();

        ArrayList<String> items3 = new ArrayList<>();
        items3.add("dates_yesterday");
        items3.add("dates_today");
        items3.add("dates_tomorrow");
        subCateg.add(new SubCategory("", items3));

        ArrayList<String> items0 = new ArrayList<>();
        items0.add("dates_sunday");
        items0.add("dates_monday");
        items0.add("dates_tuesday");
        items0.add("dates_wednesday");
        items0.add("dates_thursday");
        items0.add("dates_friday");
        items0.add("dates_saturday");
        // The menu_ labels do not share the dates prefix of their items or of getDaysCategory, so
        // a label prefix test on dates finds only the holiday group.
        subCateg.add(new SubCategory("menu_days", items0));

        ArrayList<String> items1 = new ArrayList<>();
        items1.add("dates_jan");
        items1.add("dates_feb");
        items1.add("dates_mar");
        items1.add("dates_apr");
        items1.add("dates_may");
        items1.add("dates_jun");
        items1.add("dates_jul");
        items1.add("dates_aug");
        items1.add("dates_sep");
        items1.add("dates_oct");
        items1.add("dates_nov");
        items1.add("dates_dec");
        subCateg.add(new SubCategory("menu_month", items1));

        ArrayList<String> items6 = new ArrayList<>();
        items6.add("dates_summer");
        items6.add("dates_fall");
        items6.add("dates_winter");
        items6.add("dates_spring");
        subCateg.add(new SubCategory("menu_seasons", items6));

        ArrayList<String> items2 = new ArrayList<>();
        items2.add("dates_easter");
        items2.add("dates_thanksgiving");
        items2.add("dates_halloween");
        items2.add("dates_christmas");
        items2.add("dates_new_year");
        subCateg.add(new SubCategory("dates_holidays", items2));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 16 keys, all beginning travel_items_, the value of
     * getTravelItemsCategory plus an underscore.
     */
    public static List<SubCategory> getTravelItems() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();
        items.add("travel_items_plug");
        items.add("travel_items_charger");
        items.add("travel_items_pillow");
        items.add("travel_items_airfare");
        items.add("travel_items_passport");
        items.add("travel_items_visa");
        items.add("travel_items_headphones");
        items.add("travel_items_suitcase");
        items.add("travel_items_luggage");
        items.add("travel_items_lock");
        items.add("travel_items_scale");
        items.add("travel_items_camera");
        items.add("travel_items_case");
        items.add("travel_items_clothes");
        items.add("travel_items_health_insurance");
        items.add("travel_items_medicines");
        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 11 sign keys in the order shown.
     */
    public static List<SubCategory> getSigns() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();
        items.add("signs_open");
        items.add("signs_closed");
        items.add("signs_entrance");
        items.add("signs_exit");
        items.add("signs_arrivals");
        items.add("signs_departures");
        items.add("signs_cashier");
        items.add("signs_fitting_room");
        items.add("signs_washrooms");
        items.add("signs_elevators");
        items.add("signs_food_court");
        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 35 verb keys; the single list is named items0 but is the only
     * group added.
     */
    public static List<SubCategory> getVerbs() {
        List<SubCategory> subCateg = new ArrayList<>();

        ArrayList<String> items0 = new ArrayList<>();
        items0.add("verbs_eat");
        items0.add("verbs_drink");
        items0.add("verbs_sleep");
        items0.add("verbs_wake_up");
        items0.add("verbs_shower");
        items0.add("verbs_sit");
        items0.add("verbs_walk");
        items0.add("verbs_go");
        items0.add("verbs_come_back");
        items0.add("verbs_arrive");
        items0.add("verbs_leave");
        items0.add("verbs_have");
        items0.add("verbs_buy");
        items0.add("verbs_pay");
        items0.add("verbs_sell");
        items0.add("verbs_travel");
        items0.add("verbs_drive");
        items0.add("verbs_speak");
        items0.add("verbs_listen");
        items0.add("verbs_ask");
        items0.add("verbs_answer");
        items0.add("verbs_help");
        items0.add("verbs_want");
        items0.add("verbs_give");
        items0.add("verbs_receive");
        items0.add("verbs_write");
        items0.add("verbs_read");
        items0.add("verbs_find");
        items0.add("verbs_lose");
        items0.add("verbs_win");
        items0.add("verbs_show");
        items0.add("verbs_look");
        items0.add("verbs_like");
        items0.add("verbs_need");
        items0.add("verbs_feel");
        subCateg.add(new SubCategory("", items0));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 35 keys prefixed verbs_2_. A prefix test on verbs_ also
     * matches these keys, so only the longer verbs_2_ prefix separates them from getVerbs.
     */
    public static List<SubCategory> getVerbs2() {
        List<SubCategory> subCateg = new ArrayList<>();

        ArrayList<String> items0 = new ArrayList<>();
        items0.add("verbs_2_teach");
        items0.add("verbs_2_learn");
        items0.add("verbs_2_study");
        items0.add("verbs_2_know");
        items0.add("verbs_2_remember");
        items0.add("verbs_2_think");
        items0.add("verbs_2_believe");
        items0.add("verbs_2_keep");
        items0.add("verbs_2_throw");
        items0.add("verbs_2_kill");
        items0.add("verbs_2_die");
        items0.add("verbs_2_live");
        items0.add("verbs_2_jump");
        items0.add("verbs_2_fall");
        items0.add("verbs_2_run");
        items0.add("verbs_2_start");
        items0.add("verbs_2_stop");
        items0.add("verbs_2_sing");
        items0.add("verbs_2_dance");
        items0.add("verbs_2_open");
        items0.add("verbs_2_close");
        items0.add("verbs_2_use");
        items0.add("verbs_2_change");
        items0.add("verbs_2_understand");
        items0.add("verbs_2_agree");
        items0.add("verbs_2_put");
        items0.add("verbs_2_remove");
        items0.add("verbs_2_try");
        items0.add("verbs_2_give_up");
        items0.add("verbs_2_move");
        items0.add("verbs_2_turn");
        items0.add("verbs_2_call");
        items0.add("verbs_2_appear");
        items0.add("verbs_2_cut");
        items0.add("verbs_2_draw");
        subCateg.add(new SubCategory("", items0));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 22 material keys, from materials_leather to materials_clay.
     */
    public static List<SubCategory> getMaterials() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();
        items.add("materials_leather");
        items.add("materials_cotton");
        items.add("materials_silk");
        items.add("materials_wool");
        items.add("materials_metal");
        items.add("materials_iron");
        items.add("materials_steel");
        items.add("materials_copper");
        items.add("materials_aluminium");
        items.add("materials_gold");
        items.add("materials_diamond");
        items.add("materials_paper");
        items.add("materials_plastic");
        items.add("materials_rubber");
        items.add("materials_wood");
        items.add("materials_stone");
        items.add("materials_porcelain");
        items.add("materials_glass");
        items.add("materials_styrofoam");
        items.add("materials_foam");
        items.add("materials_cement");
        items.add("materials_clay");

        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 20 room and structure keys. Five of them, house_bedroom,
     * house_kitchen, house_bathroom, house_living_room and house_study_room, are reused as group
     * labels in getObjects and getObjects2.
     */
    public static List<SubCategory> getHouse() {
        List<SubCategory> subCateg = new ArrayList<>();

        ArrayList<String> items0 = new ArrayList<>();
        items0.add("house_living_room");
        items0.add("house_kitchen");
        items0.add("house_dining_room");
        items0.add("house_bathroom");
        items0.add("house_bedroom");
        items0.add("house_yard");
        items0.add("house_backyard");
        items0.add("house_balcony");
        items0.add("house_garage");
        items0.add("house_study_room");
        items0.add("house_laundry");
        items0.add("house_roof");
        items0.add("house_basement");
        items0.add("house_attic");
        items0.add("house_ceiling");
        items0.add("house_floor");
        items0.add("house_wall");
        items0.add("house_door");
        items0.add("house_door_handle");
        items0.add("house_window");
        subCateg.add(new SubCategory("", items0));

        return subCateg;
    }

    /**
     * Returns three groups labeled with room keys from getHouse: 12 bedroom, 22 kitchen and 18
     * bathroom keys, 52 when flattened. The bedroom group, held in items3, is added first, so it
     * leads the result.
     */
    public static List<SubCategory> getObjects() {
        List<SubCategory> subCateg = new ArrayList<>();

        ArrayList<String> items3 = new ArrayList<>();
        items3.add("objects_alarm_clock");
        items3.add("objects_bed");
        items3.add("objects_bedside_table");
        items3.add("objects_blanket");
        items3.add("objects_mattress");
        items3.add("objects_pillow");
        items3.add("objects_pillowcase");
        items3.add("objects_bed_sheet");
        items3.add("objects_wardrobe");
        items3.add("objects_bedside_lamp");
        items3.add("objects_headboard");
        items3.add("objects_fan");
        subCateg.add(new SubCategory("house_bedroom", items3));

        ArrayList<String> items1 = new ArrayList<>();
        items1.add("objects_stove");
        items1.add("objects_fridge");
        items1.add("objects_oven");
        items1.add("objects_microwave");
        items1.add("objects_blender");
        items1.add("objects_toaster");
        items1.add("objects_coffee_machine");
        items1.add("objects_bowl");
        items1.add("objects_glass");
        items1.add("objects_cup");
        items1.add("objects_plate");
        items1.add("objects_fork");
        items1.add("objects_spoon");
        items1.add("objects_knife");
        items1.add("objects_pan");
        items1.add("objects_lid");
        items1.add("objects_bottle");
        items1.add("objects_sink");
        items1.add("objects_dishwasher");
        items1.add("objects_bottle_opener");
        items1.add("objects_sieve");
        items1.add("objects_napkin");
        subCateg.add(new SubCategory("house_kitchen", items1));

        ArrayList<String> items2 = new ArrayList<>();
        items2.add("objects_bathtub");
        items2.add("objects_shower");
        items2.add("objects_toilet");
        items2.add("objects_hairbrush");
        items2.add("objects_toothbrush");
        items2.add("objects_mirror");
        items2.add("objects_soap");
        items2.add("objects_toothpaste");
        items2.add("objects_shampoo");
        items2.add("objects_conditioner");
        items2.add("objects_toilet_paper");
        items2.add("objects_hand_towel");
        items2.add("objects_tampons");
        items2.add("objects_razor_blade");
        items2.add("objects_towel");
        items2.add("objects_perfume");
        items2.add("objects_deodorant");
        items2.add("objects_hair_dryer");
        subCateg.add(new SubCategory("house_bathroom", items2));

        return subCateg;
    }

    /**
     * Returns three labeled groups of 16, 22 and 11 keys, 49 when flattened. All keys are prefixed
     * objects_2_, which a prefix test on objects_ also matches, so separating them from getObjects
     * needs the objects_2_ prefix.
     */
    public static List<SubCategory> getObjects2() {
        List<SubCategory> subCateg = new ArrayList<>();

        ArrayList<String> items0 = new ArrayList<>();
        items0.add("objects_2_tv");
        items0.add("objects_2_sofa");
        items0.add("objects_2_armchair");
        items0.add("objects_2_rug");
        items0.add("objects_2_table");
        items0.add("objects_2_chair");
        items0.add("objects_2_curtains");
        items0.add("objects_2_cushions");
        items0.add("objects_2_painting");
        items0.add("objects_2_frame");
        items0.add("objects_2_fireplace");
        items0.add("objects_2_vase");
        items0.add("objects_2_stool");
        items0.add("objects_2_shelf");
        items0.add("objects_2_keys");
        items0.add("objects_2_remote_control");
        subCateg.add(new SubCategory("house_living_room", items0));

        ArrayList<String> items1 = new ArrayList<>();
        items1.add("objects_2_desk");
        items1.add("objects_2_drawer");
        items1.add("objects_2_lamp");
        items1.add("objects_2_computer");
        items1.add("objects_2_screen");
        items1.add("objects_2_printer");
        items1.add("objects_2_cell_phone");
        items1.add("objects_2_keyboard");
        items1.add("objects_2_book");
        items1.add("objects_2_pen");
        items1.add("objects_2_pencil");
        items1.add("objects_2_backpack");
        items1.add("objects_2_scissors");
        items1.add("objects_2_eraser");
        items1.add("objects_2_stapler");
        items1.add("objects_2_calendar");
        items1.add("objects_2_calculator");
        items1.add("objects_2_map");
        items1.add("objects_2_ruler");
        items1.add("objects_2_folder");
        items1.add("objects_2_paintbrush");
        items1.add("objects_2_ink");
        subCateg.add(new SubCategory("house_study_room", items1));

        ArrayList<String> items2 = new ArrayList<>();
        items2.add("objects_2_broom");
        items2.add("objects_2_bucket");
        items2.add("objects_2_squeegee");
        items2.add("objects_2_dustpan");
        items2.add("objects_2_washing_machine");
        items2.add("objects_2_laundry_detergent");
        items2.add("objects_2_vacuum_cleaner");
        items2.add("objects_2_iron");
        items2.add("objects_2_plunger");
        items2.add("objects_2_garbage_can");
        items2.add("objects_2_stepladder");
        subCateg.add(new SubCategory("house_laundry_room", items2));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 30 body-part keys, running roughly from head to foot and then
     * hair.
     */
    public static List<SubCategory> getBody() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();
        items.add("body_head");
        items.add("body_forehead");
        items.add("body_eyes");
        items.add("body_ear");
        items.add("body_nose");
        items.add("body_mouth");
        items.add("body_teeth");
        items.add("body_chin");
        items.add("body_lips");
        items.add("body_tongue");
        items.add("body_neck");
        items.add("body_shoulder");
        items.add("body_arms");
        items.add("body_elbow");
        items.add("body_chest");
        items.add("body_belly");
        items.add("body_navel");
        items.add("body_hand");
        items.add("body_leg");
        items.add("body_knee");
        items.add("body_ass");
        items.add("body_back");
        items.add("body_foot");
        items.add("body_finger");
        items.add("body_toe");
        items.add("body_nail");
        items.add("body_hair");
        items.add("body_eyebrow");
        items.add("body_mustache");
        items.add("body_beard");

        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 18 sport keys; getOnlyItems yields sports_baseball first and
     * sports_chess last.
     */
    public static List<SubCategory> getSports() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();
        items.add("sports_baseball");
        items.add("sports_boxing");
        items.add("sports_cycling");
        items.add("sports_running");
        items.add("sports_soccer");
        items.add("sports_football");
        items.add("sports_golf");
        items.add("sports_handball");
        items.add("sports_equestrianism");
        items.add("sports_judo");
        items.add("sports_marathon");
        items.add("sports_swimming");
        items.add("sports_skating");
        items.add("sports_rowing");
        items.add("sports_hockey");
        items.add("sports_tennis");
        items.add("sports_volleyball");
        items.add("sports_chess");

        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 25 animal keys in the order shown.
     */
    public static List<SubCategory> getAnimals() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();
        items.add("animals_dog");
        items.add("animals_cat");
        items.add("animals_mouse");
        items.add("animals_horse");
        items.add("animals_donkey");
        items.add("animals_cow");
        items.add("animals_sheep");
        items.add("animals_pig");
        items.add("animals_giraffe");
        items.add("animals_tiger");
        items.add("animals_lion");
        items.add("animals_jaguar");
        items.add("animals_elephant");
        items.add("animals_zebra");
        items.add("animals_monkey");
        items.add("animals_bear");
        items.add("animals_hippopotamus");
        items.add("animals_kangaroo");
        items.add("animals_wolf");
        items.add("animals_rabbit");
        items.add("animals_squirrel");
        items.add("animals_bat");
        items.add("animals_frog");
        items.add("animals_snake");
        items.add("animals_crocodile");
        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns three labeled groups and no unlabeled one: 8 aquatic animals, 11 birds and 9
     * insects, 28 keys when flattened. The keys are prefixed animals_2_, which a prefix test on
     * animals_ also matches.
     */
    public static List<SubCategory> getAnimals2() {
        List<SubCategory> subCateg = new ArrayList<>();

        ArrayList<String> items1 = new ArrayList<>();
        items1.add("animals_2_fish");
        items1.add("animals_2_turtle");
        items1.add("animals_2_whale");
        items1.add("animals_2_shark");
        items1.add("animals_2_dolphin");
        items1.add("animals_2_ray");
        items1.add("animals_2_jellyfish");
        items1.add("animals_2_seahorse");
        subCateg.add(new SubCategory("animals_2_aquatic_animals", items1));

        ArrayList<String> items2 = new ArrayList<>();
        items2.add("animals_2_bird");
        items2.add("animals_2_chicken");
        items2.add("animals_2_rooster");
        items2.add("animals_2_duck");
        items2.add("animals_2_turkey");
        items2.add("animals_2_parrot");
        items2.add("animals_2_eagle");
        items2.add("animals_2_owl");
        items2.add("animals_2_goose");
        items2.add("animals_2_swan");
        items2.add("animals_2_penguin");
        subCateg.add(new SubCategory("animals_2_birds", items2));

        ArrayList<String> items3 = new ArrayList<>();
        items3.add("animals_2_bee");
        items3.add("animals_2_beetle");
        items3.add("animals_2_butterfly");
        items3.add("animals_2_spider");
        items3.add("animals_2_ant");
        items3.add("animals_2_cockroach");
        items3.add("animals_2_scorpion");
        items3.add("animals_2_flea");
        items3.add("animals_2_ladybug");
        subCateg.add(new SubCategory("animals_2_insects", items3));

        return subCateg;
    }

    /**
     * Returns 11 unlabeled general keys followed by 9 planet keys under space_planets, 20 when
     * flattened.
     */
    public static List<SubCategory> getSpace() {
        List<SubCategory> subCateg = new ArrayList<>();

        ArrayList<String> items0 = new ArrayList<>();
        items0.add("space_galaxy");
        items0.add("space_comet");
        items0.add("space_meteor");
        items0.add("space_asteroid");
        items0.add("space_constellation");
        items0.add("space_eclipse");
        items0.add("space_satellite");
        items0.add("space_universe");
        items0.add("space_world");
        items0.add("space_infinite");
        items0.add("space_planet");
        subCateg.add(new SubCategory("", items0));

        ArrayList<String> items1 = new ArrayList<>();
        items1.add("space_mercury");
        items1.add("space_venus");
        items1.add("space_earth");
        items1.add("space_mars");
        items1.add("space_jupiter");
        items1.add("space_saturn");
        items1.add("space_uranus");
        items1.add("space_neptune");
        items1.add("space_pluto");
        subCateg.add(new SubCategory("space_planets", items1));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 14 tool keys in the order shown.
     */
    public static List<SubCategory> getTools() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();
        items.add("tools_saw");
        items.add("tools_extension_cord");
        items.add("tools_wrench");
        items.add("tools_hammer");
        items.add("tools_scraper");
        items.add("tools_hatchet");
        items.add("tools_pliers");
        items.add("tools_tape_measure");
        items.add("tools_screwdriver");
        items.add("tools_screw");
        items.add("tools_wire");
        items.add("tools_screw_nut");
        items.add("tools_electric_drill");
        items.add("tools_sandpaper");

        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 17 keys covering operations, dimensions and shapes, with no
     * labels between those themes.
     */
    public static List<SubCategory> getMath() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();

        items.add("math_plus");
        items.add("math_minus");
        items.add("math_addition");
        items.add("math_subtraction");
        items.add("math_division");
        items.add("math_multiplication");
        items.add("math_height");
        items.add("math_width");
        items.add("math_depth");
        items.add("math_triangle");
        items.add("math_square");
        items.add("math_circle");
        items.add("math_rectangle");
        items.add("math_cylinder");
        items.add("math_cube");
        items.add("math_cone");
        items.add("math_angle");

        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 17 keys starting with organs_brain.
     */
    public static List<SubCategory> getOrgans() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();

        items.add("organs_brain");
        items.add("organs_skull");
        items.add("organs_heart");
        items.add("organs_lung");
        items.add("organs_stomach");
        items.add("organs_liver");
        items.add("organs_pancreas");
        items.add("organs_intestine");
        items.add("organs_kidney");
        items.add("organs_bladder");
        items.add("organs_uterus");
        items.add("organs_ovary");
        items.add("organs_skeleton");
        items.add("organs_muscle");
        items.add("organs_skin");
        items.add("organs_artery");
        items.add("organs_vein");

        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 26 car-part keys; getOnlyItems yields car_trunk first and
     * car_rear_view_mirror last.
     */
    public static List<SubCategory> getCar() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();
        items.add("car_trunk");
        items.add("car_brake");
        items.add("car_hand_brake");
        items.add("car_accelerator");
        items.add("car_clutch");
        items.add("car_wheel");
        items.add("car_steering_wheel");
        items.add("car_tire");
        items.add("car_spare_tire");
        items.add("car_sunroof");
        items.add("car_gas_cap");
        items.add("car_windshield");
        items.add("car_windshield_wiper");
        items.add("car_bumper");
        items.add("car_wheel_cover");
        items.add("car_hood");
        items.add("car_mudflap");
        items.add("car_headlight");
        items.add("car_tail_light");
        items.add("car_gas_tank");
        items.add("car_seat");
        items.add("car_battery");
        items.add("car_horn");
        items.add("car_gearshift");
        items.add("car_engine");
        items.add("car_rear_view_mirror");

        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 23 keys. Several keys repeat the topic word, as in
     * beach_beach_umbrella: removing the beach_ prefix once leaves beach_umbrella, not umbrella.
     */
    public static List<SubCategory> getBeach() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();

        items.add("beach_beach_umbrella");
        items.add("beach_beach_ball");
        items.add("beach_beach_chair");
        items.add("beach_beach_towel");
        items.add("beach_cooler");
        items.add("beach_binoculars");
        items.add("beach_swimfins");
        items.add("beach_frisbee");
        items.add("beach_sandcastle");
        items.add("beach_shell");
        items.add("beach_diving_glasses");
        items.add("beach_sunscreen");
        items.add("beach_sunglasses");
        items.add("beach_surfboard");
        items.add("beach_pool_float");
        items.add("beach_wave");
        items.add("beach_wetsuit");
        items.add("beach_starfish");
        items.add("beach_lifeguard");
        items.add("beach_lifeguard_chair");
        items.add("beach_kite");
        items.add("beach_kick_board");
        items.add("beach_air_mattress");

        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 16 greeting and courtesy keys, ending with greetings_yes and
     * greetings_no.
     */
    public static List<SubCategory> getGreetings() {
        List<SubCategory> subCateg = new ArrayList<>();

        ArrayList<String> items = new ArrayList<>();

        items.add("greetings_hi");
        items.add("greetings_good_morning");
        items.add("greetings_good_afternoon");
        items.add("greetings_good_evening");
        items.add("greetings_how_are_you");
        items.add("greetings_fine");
        items.add("greetings_what_your_name");
        items.add("greetings_my_name");
        items.add("greetings_nice_meet_you");
        items.add("greetings_bye");
        items.add("greetings_thank_you");
        items.add("greetings_excuse");
        items.add("greetings_please");
        items.add("greetings_sorry");
        items.add("greetings_yes");
        items.add("greetings_no");

        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 19 keys for baby items and toys in one list.
     */
    public static List<SubCategory> getKids() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();

        items.add("kids_baby_crib");
        items.add("kids_baby_stroller");
        items.add("kids_diaper");
        items.add("kids_baby_powder");
        items.add("kids_wet_wipes");
        items.add("kids_baby_bottle");
        items.add("kids_rattle");
        items.add("kids_pacifier");
        items.add("kids_playground");
        items.add("kids_toys");
        items.add("kids_doll");
        items.add("kids_toy_car");
        items.add("kids_water_gun");
        items.add("kids_teddy_bear");
        items.add("kids_building_blocks");
        items.add("kids_crayons");
        items.add("kids_modeling_clay");
        items.add("kids_puzzle");
        items.add("kids_childrens_games");

        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 20 keys, the last two being feelings_hunger and
     * feelings_thirst.
     */
    public static List<SubCategory> getFeelings() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();

        items.add("feelings_love");
        items.add("feelings_happiness");
        items.add("feelings_dream");
        items.add("feelings_success");
        items.add("feelings_beauty");
        items.add("feelings_wisdom");
        items.add("feelings_kindness");
        items.add("feelings_peace");
        items.add("feelings_hope");
        items.add("feelings_luck");
        items.add("feelings_life");
        items.add("feelings_friendship");
        items.add("feelings_family");
        items.add("feelings_anger");
        items.add("feelings_fear");
        items.add("feelings_envy");
        items.add("feelings_sadness");
        items.add("feelings_anxiety");
        items.add("feelings_hunger");
        items.add("feelings_thirst");

        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns three groups: 9 unlabeled keys, then 7 under plants_tree and 7 under plants_flower,
     * 23 when flattened. Both labels equal keys in the first group, so those strings appear as
     * both items and labels.
     */
    public static List<SubCategory> getPlants() {
        List<SubCategory> subCateg = new ArrayList<>();

        ArrayList<String> items0 = new ArrayList<>();
        items0.add("plants_tree");
        items0.add("plants_flower");
        items0.add("plants_grass");
        items0.add("plants_herbs");
        items0.add("plants_leaf");
        items0.add("plants_trunk");
        items0.add("plants_branch");
        items0.add("plants_seed");
        items0.add("plants_root");
        subCateg.add(new SubCategory("", items0));

        ArrayList<String> items1 = new ArrayList<>();
        items1.add("plants_bamboo");
        items1.add("plants_palm_tree");
        items1.add("plants_pine");
        items1.add("plants_cactus");
        items1.add("plants_coconut_tree");
        items1.add("plants_eucalyptus");
        items1.add("plants_bush");
        subCateg.add(new SubCategory("plants_tree", items1));

        ArrayList<String> items2 = new ArrayList<>();
        items2.add("plants_rose");
        items2.add("plants_lily");
        items2.add("plants_daisy");
        items2.add("plants_sunflower");
        items2.add("plants_tulip");
        items2.add("plants_carnation");
        items2.add("plants_orchid");
        subCateg.add(new SubCategory("plants_flower", items2));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 19 supermarket keys in the order shown.
     */
    public static List<SubCategory> getSupermarket() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();

        items.add("supermarket_shopping_basket");
        items.add("supermarket_shopping_cart");
        items.add("supermarket_shelf");
        items.add("supermarket_paper_bag");
        items.add("supermarket_plastic_bag");
        items.add("supermarket_debit_card");
        items.add("supermarket_credit_card");
        items.add("supermarket_cash");
        items.add("supermarket_receipt");
        items.add("supermarket_scale");
        items.add("supermarket_aisle");
        items.add("supermarket_produce");
        items.add("supermarket_baked_goods");
        items.add("supermarket_canned_goods");
        items.add("supermarket_dairy_products");
        items.add("supermarket_frozen_food");
        items.add("supermarket_snacks");
        items.add("supermarket_beverage");
        items.add("supermarket_household_items");

        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 23 keys. shopping_food_court and shopping_fitting_room are
     * separate strings from signs_food_court and signs_fitting_room in getSigns, so the two lists
     * share no exact key.
     */
    public static List<SubCategory> getShopping() {
        List<SubCategory> subCateg = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();

        items.add("shopping_childrenswear");
        items.add("shopping_womenswear");
        items.add("shopping_menswear");
        items.add("shopping_department_store");
        items.add("shopping_accessories");
        items.add("shopping_footwear");
        items.add("shopping_jewellery");
        items.add("shopping_health_and_beauty");
        items.add("shopping_perfumery");
        items.add("shopping_sporting_goods");
        items.add("shopping_toy_shop");
        items.add("shopping_books_and_magazines");
        items.add("shopping_electronics");
        items.add("shopping_cards_and_gifts");
        items.add("shopping_stationery");
        items.add("shopping_furniture_and_decor");
        items.add("shopping_electrical_goods");
        items.add("shopping_luggage");
        items.add("shopping_food_court");
        items.add("shopping_service");
        items.add("shopping_others");
        items.add("shopping_fitting_room");
        items.add("shopping_escalator");

        subCateg.add(new SubCategory("", items));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 18 business keys; business_manager here differs from
     * professions_manager in getProfission.
     */
    public static List<SubCategory> getBusiness() {
        List<SubCategory> subCateg = new ArrayList<>();

        ArrayList<String> items0 = new ArrayList<>();
        items0.add("business_owner");
        items0.add("business_entrepreneur");
        items0.add("business_boss");
        items0.add("business_employee");
        items0.add("business_manager");
        items0.add("business_company");
        items0.add("business_client");
        items0.add("business_head_office");
        items0.add("business_branch");
        items0.add("business_department");
        items0.add("business_meeting");
        items0.add("business_presentation");
        items0.add("business_money");
        items0.add("business_profit");
        items0.add("business_expense");
        items0.add("business_promotion");
        items0.add("business_salary");
        items0.add("business_working_hours");

        subCateg.add(new SubCategory("", items0));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 15 keys; as with beach_beach_umbrella,
     * camping_camping_backpack keeps camping_backpack after the prefix is removed once.
     */
    public static List<SubCategory> getCamping() {
        List<SubCategory> subCateg = new ArrayList<>();

        ArrayList<String> items0 = new ArrayList<>();
        items0.add("camping_camping_backpack");
        items0.add("camping_campfire");
        items0.add("camping_sleeping_bag");
        items0.add("camping_tent");
        items0.add("camping_compass");
        items0.add("camping_fishing_rod");
        items0.add("camping_fishing_line");
        items0.add("camping_fish_bait");
        items0.add("camping_hammock");
        items0.add("camping_lantern");
        items0.add("camping_rope");
        items0.add("camping_thermos");
        items0.add("camping_switchblade");
        items0.add("camping_lighter");
        items0.add("camping_repellent");

        subCateg.add(new SubCategory("", items0));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 15 exercise and equipment keys in the order shown.
     */
    public static List<SubCategory> getExercises() {
        List<SubCategory> subCateg = new ArrayList<>();

        ArrayList<String> items0 = new ArrayList<>();
        items0.add("exercises_cardio_exercise");
        items0.add("exercises_push_ups");
        items0.add("exercises_sit_ups");
        items0.add("exercises_squats");
        items0.add("exercises_stretching");
        items0.add("exercises_weightlifting");
        items0.add("exercises_weight_training");
        items0.add("exercises_workout");
        items0.add("exercises_treadmill");
        items0.add("exercises_exercise_bike");
        items0.add("exercises_elliptical");
        items0.add("exercises_jump_rope");
        items0.add("exercises_dumbbells");
        items0.add("exercises_weight_plates");
        items0.add("exercises_mat");

        subCateg.add(new SubCategory("", items0));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 18 cosmetics keys, from cosmetics_eyelash_mascara to
     * cosmetics_body_moisturizer.
     */
    public static List<SubCategory> getCosmetics() {
        List<SubCategory> subCateg = new ArrayList<>();

        ArrayList<String> items0 = new ArrayList<>();
        items0.add("cosmetics_eyelash_mascara");
        items0.add("cosmetics_eyeshadow");
        items0.add("cosmetics_eyeliner");
        items0.add("cosmetics_concealer");
        items0.add("cosmetics_foundation");
        items0.add("cosmetics_blush");
        items0.add("cosmetics_compact_powder");
        items0.add("cosmetics_eyebrow_pencil");
        items0.add("cosmetics_makeup_remover");
        items0.add("cosmetics_false_eyelashes");
        items0.add("cosmetics_makeup_brush");
        items0.add("cosmetics_nail_file");
        items0.add("cosmetics_nail_clippers");
        items0.add("cosmetics_tweezers");
        items0.add("cosmetics_hand_cream");
        items0.add("cosmetics_hair_extension");
        items0.add("cosmetics_nail_polish");
        items0.add("cosmetics_body_moisturizer");

        subCateg.add(new SubCategory("", items0));

        return subCateg;
    }

    /**
     * Returns one unlabeled group of 33 entries, each an uppercase and a lowercase Cyrillic letter
     * separated by a space. These entries carry no topic prefix, so a prefix test against any
     * getXCategory value matches none of them.
     */
    public static List<SubCategory> getAlpha() {
        List<SubCategory> subCateg = new ArrayList<>();

        ArrayList<String> items0 = new ArrayList<>();
        items0.add("А а");
        items0.add("Б б");
        items0.add("В в");
        items0.add("Г г");
        items0.add("Д д");
        items0.add("Е е");
        items0.add("Ё ё");
        items0.add("Ж ж");
        items0.add("З з");
        items0.add("И и");
        items0.add("Й й");
        items0.add("К к");
        items0.add("Л л");
        items0.add("М м");
        items0.add("Н н");
        items0.add("О о");
        items0.add("П п");
        items0.add("Р р");
        items0.add("С с");
        items0.add("Т т");
        items0.add("У у");
        items0.add("Ф ф");
        items0.add("Х х");
        items0.add("Ц ц");
        items0.add("Ч ч");
        items0.add("Ш ш");
        items0.add("Щ щ");
        items0.add("Ъ ъ");
        items0.add("Ы ы");
        items0.add("Ь ь");
        items0.add("Э э");
        items0.add("Ю ю");
        items0.add("Я я");
        subCateg.add(new SubCategory("", items0));

        return subCateg;
    }

    /**
     * Flattens the groups into one new list by appending each group's items in list order, so the
     * groups' add order fixes the result order. Duplicate strings are kept. An empty input list
     * gives an empty result. A null list, or a null element in it, throws NullPointerException:
     * the first at the loop, the second at the getItems call.
     */
    public static ArrayList<String> getOnlyItems(List<SubCategory> list) {
        ArrayList<String> res = new ArrayList<>();
        for (SubCategory cat : list) {
            // Skips a group whose item list is null or empty. Groups like that contribute nothing
            // to the result, as with the empty last group from getPeople.
            if (cat.getItems() != null && cat.getItems().size() > 0) {
                for (String item : cat.getItems()) {
                    // Adds one item at a time, so res grows to the total item count; for getFood2
                    // that is 13+9+5+5+9 = 41.
                    res.add(item);
                }
            }
        }
        // The list is built inside this call, so the caller can change it without touching the
        // SubCategory lists it was copied from.
        return res;
    }



    /**
     * Returns the topic name that prefixes getTransport keys; transport followed by an underscore
     * is the start of transport_car.
     */
    public static String getTransportCategory() {
        return "transport";
    }

    /**
     * Returns the prefix of getHospital item keys. The group label symptoms_and_diseases does not
     * start with it.
     */
    public static String getHospitalCategory() {
        return "hospital";
    }

    /**
     * Returns the prefix of all 11 getDrugstore keys; place_drugstore in getPlace starts with
     * place_, so it does not match.
     */
    public static String getDrugstoreCategory() {
        return "drugstore";
    }

    /**
     * Returns the prefix of getArt keys, for example art_movie.
     */
    public static String getArtCategory() {
        return "art";
    }

    /**
     * Returns the prefix used by the 17 getPolitic keys.
     */
    public static String getPoliticCategory() {
        return "politic";
    }

    /**
     * Returns the prefix of getAdjectives keys. With an underscore appended it also matches
     * adjectives_2_ keys, so any matching must check for the longer name first.
     */
    public static String getAdjectiveCategory() {
        return "adjectives";
    }

    /**
     * Returns the prefix of getAdjectives2 keys, which begins with the value of
     * getAdjectiveCategory.
     */
    public static String getAdjective2Category() {
        return "adjectives_2";
    }

    /**
     * Returns the prefix of getFruits keys, for example fruits_apple; food_fruits in getFood
     * starts with food_, not with this value.
     */
    public static String getFruitsCategory() {
        return "fruits";
    }

    /**
     * Returns the prefix of the 28 getVegetables keys.
     */
    public static String getVegetablesCategory() {
        return "vegetables";
    }

    /**
     * Returns the prefix of getFood keys and labels such as food_meat. With an underscore it also
     * matches the food_2_ keys of getFood2.
     */
    public static String getFoodCategory() {
        return "food";
    }

    /**
     * Returns the prefix shared by most getFood2 keys and by all five of its group labels.
     */
    public static String getFood2Category() {
        return "food_2";
    }

    /**
     * Returns the prefix of getBeverages keys, for example beverages_water.
     */
    public static String getBeveragesCategory() {
        return "beverages";
    }

    /**
     * Returns the prefix of getPlace keys and of its place_localization label.
     */
    public static String getPlaceCategory() {
        return "place";
    }

    /**
     * Returns the prefix of getNature keys; the value nature is distinct from weather even though
     * both lists contain rain- and snow-related keys.
     */
    public static String getNatureCategory() {
        return "nature";
    }

    /**
     * Returns the prefix of the 12 getWeather keys.
     */
    public static String getWeatherCategory() {
        return "weather";
    }

    /**
     * Returns the prefix of getProfission keys, professions, spelled differently from the method
     * name.
     */
    public static String getProfissionCategory() {
        return "professions";
    }

    /**
     * Returns the prefix of getPeople keys and of its labels people_pronouns and
     * people_family_friends.
     */
    public static String getPeopleCategory() {
        return "people";
    }

    /**
     * Returns the singular number, which matches keys such as number_1 from getNumbers.
     */
    public static String getNumberCategory() {
        return "number";
    }

    /**
     * Returns the prefix of getColors keys, for example colors_white.
     */
    public static String getColorsCategory() {
        return "colors";
    }

    /**
     * Returns the prefix of getClothing keys and of its clothing_accessories label.
     */
    public static String getClothingCategory() {
        return "clothing";
    }

    /**
     * Returns dates, the prefix of getDates item keys and of the dates_holidays label, despite the
     * method name.
     */
    public static String getDaysCategory() {
        return "dates";
    }

    /**
     * Returns the two-word prefix used by getTravelItems keys, including its inner underscore.
     */
    public static String getTravelItemsCategory() {
        return "travel_items";
    }

    /**
     * Returns the prefix of the 11 getSigns keys.
     */
    public static String getSignsCategory() {
        return "signs";
    }

    /**
     * Returns the prefix of getVerbs keys. With an underscore appended it also matches the
     * verbs_2_ keys of getVerbs2.
     */
    public static String getVerbsCategory() {
        return "verbs";
    }

    /**
     * Returns the prefix of getVerbs2 keys, which extends the value of getVerbsCategory.
     */
    public static String getVerbs2Category() {
        return "verbs_2";
    }

    /**
     * Returns the prefix of the 22 getMaterials keys.
     */
    public static String getMaterialsCategory() {
        return "materials";
    }

    /**
     * Returns the prefix of getHouse keys. The room labels used by getObjects and getObjects2
     * start with it too.
     */
    public static String getHouseCategory() {
        return "house";
    }

    /**
     * Returns the prefix of getObjects keys. With an underscore it also matches objects_2_ keys
     * from getObjects2.
     */
    public static String getObjectsCategory() {
        return "objects";
    }

    /**
     * Returns the prefix of getObjects2 keys, an extension of the getObjectsCategory value.
     */
    public static String getObjects2Category() {
        return "objects_2";
    }

    /**
     * Returns the prefix of getBody keys, for example body_head.
     */
    public static String getBodyCategory() {
        return "body";
    }

    /**
     * Returns the prefix of the 18 getSports keys.
     */
    public static String getSportsCategory() {
        return "sports";
    }

    /**
     * Returns the prefix of getAnimals keys. With an underscore it also matches the animals_2_
     * keys and labels of getAnimals2.
     */
    public static String getAnimalsCategory() {
        return "animals";
    }

    /**
     * Returns the prefix of getAnimals2 keys and of its three group labels.
     */
    public static String getAnimals2Category() {
        return "animals_2";
    }

    /**
     * Returns the prefix of getSpace keys and of the space_planets label.
     */
    public static String getSpaceCategory() {
        return "space";
    }

    /**
     * Returns the prefix of the 14 getTools keys.
     */
    public static String getToolsCategory() {
        return "tools";
    }

    /**
     * Returns the prefix of getMath keys, for example math_plus.
     */
    public static String getMathCategory() {
        return "math";
    }

    /**
     * Returns the prefix of the 17 getOrgans keys.
     */
    public static String getOrgansCategory() {
        return "organs";
    }

    /**
     * Returns the prefix of getCar keys. transport_car does not start with it, because its prefix
     * is transport.
     */
    public static String getCarCategory() {
        return "car";
    }

    /**
     * Returns the prefix of getBeach keys; keys like beach_beach_ball contain this word twice.
     */
    public static String getBeachCategory() {
        return "beach";
    }

    /**
     * Returns the prefix of the 16 getGreetings keys.
     */
    public static String getGreetingsCategory() {
        return "greetings";
    }

    /**
     * Returns the prefix of getKids keys, for example kids_diaper.
     */
    public static String getKidsCategory() {
        return "kids";
    }

    /**
     * Returns the prefix of the 20 getFeelings keys.
     */
    public static String getFeelingsCategory() {
        return "feelings";
    }

    /**
     * Returns the prefix of getPlants keys and of its plants_tree and plants_flower labels.
     */
    public static String getPlantsCategory() {
        return "plants";
    }

    /**
     * Returns the prefix of getSupermarket keys; place_supermarket in getPlace does not start with
     * it.
     */
    public static String getSupermarketCategory() {
        return "supermarket";
    }

    /**
     * Returns the prefix of the 23 getShopping keys.
     */
    public static String getShoppingCategory() {
        return "shopping";
    }

    /**
     * Returns the prefix of the 18 getBusiness keys.
     */
    public static String getBusinessCategory() {
        return "business";
    }

    /**
     * Returns the prefix of getCamping keys; camping_camping_backpack contains it twice.
     */
    public static String getCampingCategory() {
        return "camping";
    }

    /**
     * Returns the prefix of the 15 getExercises keys.
     */
    public static String getExercisesCategory() {
        return "exercises";
    }

    /**
     * Returns the prefix of the 18 getCosmetics keys, for example cosmetics_blush.
     */
    public static String getCosmeticsCategory() {
        return "cosmetics";
    }
}
