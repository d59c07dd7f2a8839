/*
 * Checks under Robolectric that every word resource the app needs exists. It finds each word list
 * by reflection on Lists, looks up each item's ru_, ru_words_ and en_ strings and ru_ sound by
 * name, then checks the alphabet and answer sounds. Problems are gathered into one list instead of
 * failing at the first, so one run reports them all.
 */
package com.garsaren.russoparaviajar;

import android.content.Context;
import android.content.res.Resources;

import com.garsaren.russoparaviajar.model.Lists;
import com.garsaren.russoparaviajar.model.SubCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WordDataTest {

    /** Word data and sounds: every word of every list has its texts and sound, distinct within its list; the letters and answer sounds exist. */
    @Test
    @SuppressWarnings("unchecked")
    public void everyWordHasTextsAndSound() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        String pkg = context.getPackageName();
        List<String> missing = new ArrayList<>();
        int lists = 0;
        // A word list is any public static no-argument method of Lists returning List, except
        // getAlpha. A list method with another signature is skipped silently, which the count
        // check at the end catches.
        for (Method method : Lists.class.getMethods()) {
            if (!Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                    || method.getReturnType() != List.class || method.getName().equals("getAlpha")) {
                continue;
            }
            lists++;
            // These sets are new for each method, so texts need to be distinct only within one
            // list, and the same word may appear in two lists.
            Set<String> words = new HashSet<>();
            Set<String> pronunciations = new HashSet<>();
            for (SubCategory group : (List<SubCategory>) method.invoke(null)) {
                // An empty title needs no en_ string.
                if (!group.getTitle().isEmpty() && res.getIdentifier("en_" + group.getTitle(), "string", pkg) == 0) {
                    missing.add("string en_" + group.getTitle());
                }
                for (String key : group.getItems()) {
                    for (String name : new String[]{"ru_" + key, "ru_words_" + key, "en_" + key}) {
                        if (res.getIdentifier(name, "string", pkg) == 0) {
                            missing.add("string " + name);
                        }
                    }
                    if (res.getIdentifier("ru_" + key, "raw", pkg) == 0) {
                        missing.add("raw ru_" + key);
                    }
                    int word = res.getIdentifier("ru_" + key, "string", pkg);
                    int pronunciation = res.getIdentifier("ru_words_" + key, "string", pkg);
                    // This runs only when the string exists, since a missing one is already
                    // recorded; Set.add returning false marks a repeat.
                    if (word != 0 && (context.getString(word).isEmpty() || !words.add(context.getString(word)))) {
                        missing.add(method.getName() + ": empty or repeated ru_" + key);
                    }
                    // Pronunciations are checked for repeats but not for empty text.
                    if (pronunciation != 0 && !pronunciations.add(context.getString(pronunciation))) {
                        missing.add(method.getName() + ": repeated ru_words_" + key);
                    }
                }
            }
        }
        // Sounds ru_alpha_0 through ru_alpha_32 must all exist.
        for (int i = 0; i < 33; i++) {
            if (res.getIdentifier("ru_alpha_" + i, "raw", pkg) == 0) {
                missing.add("raw ru_alpha_" + i);
            }
        }
        for (String name : new String[]{"right", "wrong"}) {
            if (res.getIdentifier(name, "raw", pkg) == 0) {
                missing.add("raw " + name);
            }
        }
        assertEquals(49, lists);
        // Comparing with an empty list makes a failure print every missing name.
        assertEquals(new ArrayList<String>(), missing);
    }
}
