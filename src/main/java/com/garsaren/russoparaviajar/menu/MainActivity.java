package com.garsaren.russoparaviajar.menu;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garsaren.russoparaviajar.R;
import com.garsaren.russoparaviajar.controller.PreferencesController;
import com.garsaren.russoparaviajar.help.IOnBackPressed;

/**
 * The launcher. It hosts every screen in R.id.fragment_main, starting with MenuFragment, and asks
 * the fragment on top before the normal Back.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The translations are in the language of the default strings, stored once.
        SharedPreferences langCel = getSharedPreferences(PreferencesController.lang_cel, MODE_PRIVATE);
        if (!langCel.contains(PreferencesController.lang_cel)) {
            langCel.edit().putString(PreferencesController.lang_cel, getString(R.string.lang_code)).apply();
        }

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_main, new MenuFragment()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        if (!(fragment instanceof IOnBackPressed) || !((IOnBackPressed) fragment).onBackPressed()) {
            super.onBackPressed();
            // A screen that came in without a back stack entry (a later review round) leaves too.
            if (fragment != null && fragment.isAdded() && !isFinishing()) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
    }
}
