package com.jalleVio.socialbuddy;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalleVio.socialbuddy.Model.Item;

import java.util.List;

/** Keeps the saved links as one JSON list in SharedPreferences. */
public class PrefConfig {

    private static final String PREFS = "ITEM_PREFS";
    private static final String LIST_KEY = "item_list";

    /**
     * Rewrites the whole list on every call; no single item is updated in place.
     */
    public static void saveData(Context context, List<Item> itemList) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(LIST_KEY, new Gson().toJson(itemList)).apply();
    }

    /** Returns the saved list in its order, or null when nothing was saved. */
    public static List<Item> readData(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(LIST_KEY, null);
        // The TypeToken keeps the element type, so entries come back as Item objects and not as
        // maps.
        return new Gson().fromJson(json, new TypeToken<List<Item>>() {}.getType());
    }
}
