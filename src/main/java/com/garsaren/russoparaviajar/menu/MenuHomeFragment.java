/*
 * Shows a vertical list of menu rows, each row pairing two topics with a title string, an image, a
 * category and a word list, and appends an image-only row while a stored boolean flag is unset.
 * onCreateView inflates the layout and opens the private preferences file. onStart then rebuilds
 * the list and adapter through setupList and getListMenu, so onCreateView must have run first:
 * both preferencesRate and getView() are needed by then. onSaveInstanceState keeps the layout
 * manager's scroll state in a field, and onStart reapplies it after the rebuild.
 */
package com.garsaren.russoparaviajar.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsaren.russoparaviajar.R;
import com.garsaren.russoparaviajar.controller.PreferencesController;
import com.garsaren.russoparaviajar.help.MyRecyclerViewMenuAdapter;
import com.garsaren.russoparaviajar.model.ItemMenu;
import com.garsaren.russoparaviajar.model.Lists;

import java.util.ArrayList;
import java.util.List;

public class MenuHomeFragment extends Fragment implements MyRecyclerViewMenuAdapter.ItemClickListener {
    /**
     * Null until onCreateView runs; getListMenu reads it, so building the list before that point
     * would fail.
     */
    private SharedPreferences preferencesRate;
    private MyRecyclerViewMenuAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Held only in this field and never written into the Bundle, so the scroll position survives
     * only while this same fragment instance is alive.
     */
    private Parcelable recyclerViewState;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_menu_home, container, false);
        // The same PreferencesController.rate value serves as both the file name here and the key
        // read in getListMenu.
        preferencesRate = getContext().getSharedPreferences(PreferencesController.rate, Context.MODE_PRIVATE);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so each return to this screen creates a new adapter and a freshly
        // built list that picks up any change to the stored flag.
        setupList();
        if (recyclerViewState != null) {
            // Applied after the new adapter is attached, so the saved position refers to the
            // rebuilt list rather than the discarded one.
            recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
        }
    }

    private void setupList() {
        List<ItemMenu> listMenu = getListMenu();
        // getView() is non-null between onCreateView and onDestroyView, and onStart falls inside
        // that window.
        recyclerView = getView().findViewById(R.id.recycleView_menu);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyRecyclerViewMenuAdapter(getContext(), listMenu);
        // Taps reported by the adapter come back to onItemClick in this fragment.
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private List<ItemMenu> getListMenu() {
        List<ItemMenu> list = new ArrayList<>();
        // Each row carries two topics, left then right. This first row passes an empty string
        // where every other row passes a category from Lists.
        list.add(new ItemMenu(R.string.menu_alpha, R.drawable.alpha, "", Lists.getAlpha(), R.string.menu_greetings, R.drawable.greetings, Lists.getGreetingsCategory(), Lists.getGreetings()));
        list.add(new ItemMenu(R.string.menu_colors, R.drawable.colors, Lists.getColorsCategory(), Lists.getColors(), R.string.menu_people, R.drawable.people, Lists.getPeopleCategory(), Lists.getPeople()));
        list.add(new ItemMenu(R.string.menu_number, R.drawable.number,  Lists.getNumberCategory(), Lists.getNumbers(), R.string.menu_dates, R.drawable.dates, Lists.getDaysCategory(), Lists.getDates()));
        list.add(new ItemMenu(R.string.menu_clothing, R.drawable.clothing, Lists.getClothingCategory(), Lists.getClothing(), R.string.menu_house, R.drawable.house, Lists.getHouseCategory(), Lists.getHouse()));
        list.add(new ItemMenu(R.string.menu_beverages, R.drawable.beverages, Lists.getBeveragesCategory(), Lists.getBeverages(), R.string.menu_animals, R.drawable.animals, Lists.getAnimalsCategory(), Lists.getAnimals()));
        list.add(new ItemMenu(R.string.menu_animals_2, R.drawable.animals_2, Lists.getAnimals2Category(), Lists.getAnimals2(), R.string.menu_objects, R.drawable.objects, Lists.getObjectsCategory(), Lists.getObjects()));
        list.add(new ItemMenu(R.string.menu_food, R.drawable.food, Lists.getFoodCategory(), Lists.getFood(), R.string.menu_place, R.drawable.place, Lists.getPlaceCategory(), Lists.getPlace()));
        list.add(new ItemMenu(R.string.menu_food_2, R.drawable.food_2, Lists.getFood2Category(), Lists.getFood2(), R.string.menu_sports, R.drawable.sports, Lists.getSportsCategory(), Lists.getSports()));
        list.add(new ItemMenu(R.string.menu_objects_2, R.drawable.objects_2, Lists.getObjects2Category(), Lists.getObjects2(), R.string.menu_transport, R.drawable.transport, Lists.getTransportCategory(), Lists.getTransport()));
        list.add(new ItemMenu(R.string.menu_body, R.drawable.body, Lists.getBodyCategory(), Lists.getBody(), R.string.menu_professions, R.drawable.professions, Lists.getProfissionCategory(), Lists.getProfission()));
        list.add(new ItemMenu(R.string.menu_kids, R.drawable.kids, Lists.getKidsCategory(), Lists.getKids(), R.string.menu_nature, R.drawable.nature, Lists.getNatureCategory(), Lists.getNature()));
        list.add(new ItemMenu(R.string.menu_weather, R.drawable.weather, Lists.getWeatherCategory(), Lists.getWeather(), R.string.menu_fruits, R.drawable.fruits, Lists.getFruitsCategory(), Lists.getFruits()));
        list.add(new ItemMenu(R.string.menu_verbs, R.drawable.verbs, Lists.getVerbsCategory(), Lists.getVerbs(), R.string.menu_signs, R.drawable.signs, Lists.getSignsCategory(), Lists.getSigns()));
        list.add(new ItemMenu(R.string.menu_vegetables, R.drawable.vegetables, Lists.getVegetablesCategory(), Lists.getVegetables(), R.string.menu_verbs_2, R.drawable.verbs_2, Lists.getVerbs2Category(), Lists.getVerbs2()));
        list.add(new ItemMenu(R.string.menu_adjectives, R.drawable.adjectives, Lists.getAdjectiveCategory(), Lists.getAdjectives(), R.string.menu_feelings, R.drawable.feelings, Lists.getFeelingsCategory(), Lists.getFeelings()));
        list.add(new ItemMenu(R.string.menu_adjectives_2, R.drawable.adjectives_2, Lists.getAdjective2Category(), Lists.getAdjectives2(), R.string.menu_materials, R.drawable.materials, Lists.getMaterialsCategory(), Lists.getMaterials()));
        list.add(new ItemMenu(R.string.menu_plants, R.drawable.plants, Lists.getPlantsCategory(), Lists.getPlants(), R.string.menu_travel_items, R.drawable.travel_items, Lists.getTravelItemsCategory(), Lists.getTravelItems()));
        list.add(new ItemMenu(R.string.menu_supermarket, R.drawable.supermarket, Lists.getSupermarketCategory(), Lists.getSupermarket(), R.string.menu_shopping, R.drawable.shopping, Lists.getShoppingCategory(), Lists.getShopping()));
        list.add(new ItemMenu(R.string.menu_art, R.drawable.art, Lists.getArtCategory(), Lists.getArt(), R.string.menu_politic, R.drawable.politic, Lists.getPoliticCategory(), Lists.getPolitic()));
        list.add(new ItemMenu(R.string.menu_business, R.drawable.business, Lists.getBusinessCategory(), Lists.getBusiness(), R.string.menu_organs, R.drawable.organs, Lists.getOrgansCategory(), Lists.getOrgans()));
        list.add(new ItemMenu(R.string.menu_hospital, R.drawable.hospital, Lists.getHospitalCategory(), Lists.getHospital(), R.string.menu_drugstore, R.drawable.drugstore, Lists.getDrugstoreCategory(), Lists.getDrugstore()));
        list.add(new ItemMenu(R.string.menu_beach, R.drawable.beach, Lists.getBeachCategory(), Lists.getBeach(), R.string.menu_camping, R.drawable.camping, Lists.getCampingCategory(), Lists.getCamping()));
        list.add(new ItemMenu(R.string.menu_math, R.drawable.math, Lists.getMathCategory(), Lists.getMath(), R.string.menu_space, R.drawable.space, Lists.getSpaceCategory(), Lists.getSpace()));
        list.add(new ItemMenu(R.string.menu_exercises, R.drawable.exercises, Lists.getExercisesCategory(), Lists.getExercises(), R.string.menu_cosmetics, R.drawable.cosmetics, Lists.getCosmeticsCategory(), Lists.getCosmetics()));
        list.add(new ItemMenu(R.string.menu_car, R.drawable.car, Lists.getCarCategory(), Lists.getCar(), R.string.menu_tools, R.drawable.tools, Lists.getToolsCategory(), Lists.getTools()));

        // A missing key yields the default false, so the extra row shows until true is stored
        // under the key. Example: the 25 topic rows above become 26 rows while the flag is unset,
        // and stay 25 once it is true.
        if (!preferencesRate.getBoolean(PreferencesController.rate, false)) {
            // Uses the image-only constructor, so this row has no title, category or word list
            // like the topic rows.
            list.add(new ItemMenu(R.drawable.rate));
        }

        return list;
    }


    /**
     * Empty body: the adapter reports taps here, but this fragment takes no action on them.
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * Only calls super; the list is rebuilt in onStart, not here.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Captured on every save so the next onStart can restore the scroll position. A menu
        // re-created under a review has no list until it starts.
        if (recyclerView != null) recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
    }

}
