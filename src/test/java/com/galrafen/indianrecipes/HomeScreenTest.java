/*
 * Robolectric test that starts the home screen and checks its three-column category grid, each
 * tile's name and photo, and the labels of the chef, cooking-time and all-recipes buttons.
 */
package com.galrafen.indianrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrafen.indianrecipes.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void homeScreenShowsCategoriesByNameInThreeColumns() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted to the main thread, so the grid has laid out its tiles before they
        // are read.
        ShadowLooper.idleMainLooper();
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        List<String> names = new ArrayList<>();
        // Reads the grid's laid-out child views, not its adapter, so a category outside the
        // visible area would be missing from names.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.country_name)).getText().toString());
            assertNotNull(((ImageView) grid.getChildAt(i).findViewById(R.id.country_photo)).getDrawable());
        }
        // Five categories in three columns fill one row of three and a second row of two.
        assertEquals(Arrays.asList("Breads", "Curries", "Desserts", "Rice-Based Dishes", "Snacks"), names);
        assertEquals("Chef", ((Button) activity.findViewById(R.id.chef_name)).getText().toString());
        assertEquals("Cooking Time", ((Button) activity.findViewById(R.id.cook_time)).getText().toString());
        assertEquals("All Recipes", ((Button) activity.findViewById(R.id.all_recipes)).getText().toString());
    }
}
