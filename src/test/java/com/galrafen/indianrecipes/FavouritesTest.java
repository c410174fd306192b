/*
 * Robolectric tests of the Favourites screen and of the "f" preference list behind it. Each test
 * ticks the favourite box on recipe screens reached from All Recipes, through the Screens helpers,
 * then opens Favourites from that list's menu and reads the names its adapter binds. The last test
 * skips the screens and writes id lists straight through FavoriteAdapter.putListInt, reading them
 * back with Favorite.getListInt.
 */
package com.galrafen.indianrecipes;

import static com.galrafen.indianrecipes.RecipeListsTest.allRecipes;
import static com.galrafen.indianrecipes.Screens.favourites;
import static com.galrafen.indianrecipes.Screens.openRecipe;
import static com.galrafen.indianrecipes.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galrafen.indianrecipes.Favorite.Favorite;
import com.galrafen.indianrecipes.Favorite.FavoriteAdapter;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /** Favourites the recipes at these rows of All Recipes on their recipe screens, then opens Favourites. */
    static Activity favouriteRowsAndOpenFavourites(int... rows) throws Exception {
        Activity list = allRecipes();
        // Each click toggles the box, so a row given twice would be ticked and then unticked
        // again.
        for (int row : rows) {
            ((CheckBox) openRecipe(list, row).findViewById(R.id.favorite)).performClick();
        }
        return favourites(list);
    }

    static List<String> favouriteRows(Activity favourites) {
        return rows(favourites.findViewById(R.id.recyclerview), R.id.fav_name);
    }

    @Test
    public void favouritesListsTheFavouritedRecipesByNameWithABanner() throws Exception {
        // Row 1 is ticked before row 0, yet Aloo Gobi comes first, so Favourites does not list
        // recipes in the order they were ticked.
        Activity favourites = favouriteRowsAndOpenFavourites(1, 0);
        assertEquals(Arrays.asList("Aloo Gobi", "Butter Chicken"), favouriteRows(favourites));
        // The banner counts as present when the container's first child is an AdView; nothing here
        // checks that an ad was loaded into it.
        assertTrue(((FrameLayout) favourites.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void favouritesIsEmptyWhenNothingIsStored() throws Exception {
        // With no ids stored under "f", the screen still opens, with zero rows.
        assertEquals(Collections.emptyList(), favouriteRows(favouriteRowsAndOpenFavourites()));
    }

    @Test
    public void tappingAHeartRemovesThatRecipeForGood() throws Exception {
        Activity favourites = favouriteRowsAndOpenFavourites(0, 1, 2);
        RecyclerView list = favourites.findViewById(R.id.recyclerview);
        // Position 1 is Butter Chicken; its id leaves "f", keeping those of Aloo Gobi and Chana
        // Masala, 6 and 14.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.heart).performClick();
        assertEquals(Arrays.asList("Aloo Gobi", "Chana Masala"), favouriteRows(favourites));
        assertEquals("Item removed from favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(6, 14), Favorite.getListInt("f"));
        // Favourites opened again from a new All Recipes screen shows the same two rows, so the
        // removal reached the stored list and not just this screen's adapter.
        assertEquals(Arrays.asList("Aloo Gobi", "Chana Masala"), favouriteRows(favourites(allRecipes())));
    }

    @Test
    public void storedIdsComeBackAsWritten() {
        Application app = RuntimeEnvironment.getApplication();
        // Favorite.getListInt reads this static field, and no activity has run in this test to set
        // it.
        Favorite.preferences = PreferenceManager.getDefaultSharedPreferences(app);
        FavoriteAdapter writer = new FavoriteAdapter(app, null);
        // The empty list is written after a non-empty one and must read back empty, so each put
        // replaces what "f" held rather than adding to it.
        for (List<Integer> ids : Arrays.asList(Arrays.asList(3, 12, 105), Collections.<Integer>emptyList())) {
            writer.putListInt("f", new ArrayList<>(ids));
            assertEquals(ids, Favorite.getListInt("f"));
        }
    }
}
