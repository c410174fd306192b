/*
 * Robolectric tests of the recipe screen: its title, the favourite box with the preference list
 * and database row it writes, the video link, and the interstitial shown on every third open.
 * Recipes are opened by tapping a row's image on All Recipes, which also counts the open under
 * "ad".
 */
package com.galrafen.indianrecipes;

import static com.galrafen.indianrecipes.RecipeListsTest.allRecipes;
import static com.galrafen.indianrecipes.Screens.favourites;
import static com.galrafen.indianrecipes.Screens.nextStarted;
import static com.galrafen.indianrecipes.Screens.openRecipe;
import static com.galrafen.indianrecipes.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.galrafen.indianrecipes.Favorite.Favorite;
import com.galrafen.indianrecipes.database.RecipesManager;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RecipeScreenTest {

    /**
     * The video link that Aloo Gobi's screen receives as its "link" extra.
     */
    static final String ALOO_GOBI_VIDEO = "https://www.youtube.com/results?search_query=Aloo+Gobi";

    static void assertOpensVideo(ScrollingActivity recipe, String link) {
        recipe.findViewById(R.id.video).performClick();
        // Only reads the intent the tap started, without starting anything, so no app has to
        // handle the view action.
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
    }

    @Test
    public void tappingARecipesImageOpensItAndCountsTheOpen() throws Exception {
        ScrollingActivity recipe = openRecipe(allRecipes(), 1);
        assertEquals("Butter Chicken", recipe.getTitle().toString());
        // With nothing stored the count reads 0, so one tap leaves it at exactly 1.
        assertEquals(1, UtilityMethods.GetPreferencesInteger("ad", RuntimeEnvironment.getApplication()));
    }

    @Test
    public void recipeScreenTogglesTheFavouriteAndOpensTheVideo() throws Exception {
        Activity list = allRecipes();
        ScrollingActivity recipe = openRecipe(list, 0);
        assertEquals("Aloo Gobi", recipe.getTitle().toString());
        CheckBox favourite = recipe.findViewById(R.id.favorite);
        assertFalse(favourite.isChecked());
        favourite.performClick();
        // Aloo Gobi's id is 6, now the only id in "f".
        assertEquals(Collections.singletonList(6), Favorite.getListInt("f"));
        // The tick also sets the recipe's favourite value in the database to 1.
        assertEquals(1, new RecipesManager(list).getFav(6));
        // A second screen for the same row reads "f" again as it is created, so it starts ticked.
        assertTrue(((CheckBox) openRecipe(list, 0).findViewById(R.id.favorite)).isChecked());
        assertEquals(Arrays.asList("Aloo Gobi"), rows(favourites(list).findViewById(R.id.recyclerview), R.id.fav_name));
        // favourite still belongs to the first screen; this click unticks it and takes id 6 out of
        // "f" again.
        favourite.performClick();
        assertEquals(Collections.emptyList(), Favorite.getListInt("f"));
        assertOpensVideo(recipe, ALOO_GOBI_VIDEO);
    }

    @Test
    public void interstitialShowsOnEveryThirdOpenOnceLoaded() throws Exception {
        Activity list = allRecipes();
        int[] shown = {0};
        // Replaces the list screen's shared interstitial with one that always reports itself
        // loaded and counts each show, so the every-third-open rule can be counted.
        com.galrafen.indianrecipes.main_list.MainActivity.mInterstitialAd = new InterstitialAd(list) {
            @Override
            public boolean isLoaded() {
                return true;
            }

            @Override
            public void show() {
                shown[0]++;
            }
        };
        for (int open = 1; open <= 6; open++) {
            openRecipe(list, 0);
            // Integer division gives the expected shows: opens 1 and 2 give 0, opens 3 to 5 give
            // 1, open 6 gives 2.
            assertEquals(open / 3, shown[0]);
        }
    }

    @Test
    public void tappingANameOnFavouritesOpensThatRecipeWithItsVideo() throws Exception {
        Activity list = allRecipes();
        ((CheckBox) openRecipe(list, 0).findViewById(R.id.favorite)).performClick();
        RecyclerView favourites = favourites(list).findViewById(R.id.recyclerview);
        // Tapping the name starts the recipe screen with the same title and video link it gets
        // when opened from the list.
        favourites.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fav_name).performClick();
        ScrollingActivity recipe = (ScrollingActivity) Screens.follow();
        assertEquals("Aloo Gobi", recipe.getTitle().toString());
        assertOpensVideo(recipe, ALOO_GOBI_VIDEO);
    }
}
