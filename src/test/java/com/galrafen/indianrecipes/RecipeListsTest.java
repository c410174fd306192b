/*
 * Robolectric tests of the recipe list screens: by category, by chef, by cooking time, and All
 * Recipes with its search, ad rows and fast scroller. Each test starts from a new home screen,
 * taps a tile, button or dialog row, follows the intent that tap started, then reads the title and
 * the names the list's adapter binds. The helpers here are also used by the other test classes,
 * which reach All Recipes through allRecipes. Whether ad rows appear depends on the network, so
 * tests that need exact names or row counts go offline first.
 */
package com.galrafen.indianrecipes;

import static com.galrafen.indianrecipes.Screens.actionBar;
import static com.galrafen.indianrecipes.Screens.follow;
import static com.galrafen.indianrecipes.Screens.home;
import static com.galrafen.indianrecipes.Screens.recipeRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.l4digital.fastscroll.FastScroller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecipeListsTest {

    /**
     * The fifteen names in the order All Recipes shows them, alphabetical; the online test changes
     * a copy, so this list stays the same for every other test.
     */
    static final List<String> ALL = Arrays.asList("Aloo Gobi", "Butter Chicken", "Chana Masala", "Dal Makhani",
            "Gulab Jamun", "Jeera Rice", "Kheer", "Lemon Rice", "Masala Dosa", "Mom's Rajma", "Naan",
            "Onion Pakora", "Paneer Tikka", "Roti", "Vegetable Biryani");

    static Activity allRecipes() throws Exception {
        // Taps All Recipes on a new home screen and starts the list screen its intent names.
        home().findViewById(R.id.all_recipes).performClick();
        return follow();
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clears the active network for the rest of the test; list screens built after this show
        // no ad rows, as the offline tests assert.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static boolean searchShown(Activity list) {
        // Search is offered only on All Recipes; the category, chef and cooking-time lists hide
        // it.
        return actionBar(list).getMenu().findItem(R.id.action_search).isVisible();
    }

    /** Opens the home button's dialog, checks its title and rows, and picks the row at position. */
    static Activity pickInDialog(int button, String title, List<String> expected, int position) throws Exception {
        home().findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_dialog)).getText().toString());
        ListView list = dialog.findViewById(R.id.sensorlist);
        ListAdapter adapter = list.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            shown.add(adapter.getItem(i).toString());
        }
        assertEquals(expected, shown);
        // The row's position is passed as its id too, and the row view comes from the dialog's own
        // adapter.
        list.performItemClick(adapter.getView(position, null, list), position, position);
        return follow();
    }

    @Test
    public void categoryTileOpensThatCategorysRecipesByName() throws Exception {
        RecyclerView grid = home().findViewById(R.id.recyclerview);
        // Child 1 is Curries, the second category in home-screen order; the tap goes to the tile's
        // photo.
        grid.getChildAt(1).findViewById(R.id.country_photo).performClick();
        Activity list = follow();
        // The title is the category name followed by " Recipes".
        assertEquals("Curries Recipes", list.getTitle().toString());
        assertEquals(Arrays.asList("Aloo Gobi", "Butter Chicken", "Chana Masala", "Dal Makhani", "Mom's Rajma"),
                recipeRows(list));
        assertFalse(searchShown(list));
    }

    @Test
    public void chefDialogListsEachChefOnceAndOpensTheirRecipes() throws Exception {
        // Position 1 picks Kavita Rao; though a chef has several recipes, the dialog names each
        // chef once, in alphabetical order.
        Activity list = pickInDialog(R.id.chef_name, "Chefs",
                Arrays.asList("Arjun Mehta", "Kavita Rao", "Meera Iyer"), 1);
        assertEquals("Kavita Rao Recipes", list.getTitle().toString());
        assertEquals(Arrays.asList("Aloo Gobi", "Chana Masala", "Jeera Rice", "Lemon Rice", "Onion Pakora"),
                recipeRows(list));
        assertFalse(searchShown(list));
    }

    @Test
    public void cookingTimeDialogListsRecipesUpToThatTimeInclusive() throws Exception {
        // Position 1 picks the 30-minute limit; the six choices go up by 15 minutes from 15 to 90.
        Activity list = pickInDialog(R.id.cook_time, "Cooking Time", Arrays.asList("Less than 15 minutes",
                "Less than 30 minutes", "Less than 45 minutes", "Less than 60 minutes", "Less than 75 minutes",
                "Less than 90 minutes"), 1);
        // The title is the dialog row's own text, without " Recipes", and the rows below keep a
        // recipe whose time equals the limit despite the "Less than" wording.
        assertEquals("Less than 30 minutes", list.getTitle().toString());
        // Aloo Gobi takes exactly 30 minutes.
        assertEquals(Arrays.asList("Aloo Gobi", "Jeera Rice", "Lemon Rice", "Naan", "Onion Pakora", "Roti"),
                recipeRows(list));
        assertFalse(searchShown(list));
    }

    @Test
    public void allRecipesListsEveryRecipeByNameWithNoAdRowsOffline() throws Exception {
        // Going offline keeps ad rows out, so all fifteen rows are recipes and the list can equal
        // ALL.
        offline();
        Activity list = allRecipes();
        assertEquals("All Recipes", list.getTitle().toString());
        assertEquals(ALL, recipeRows(list));
    }

    @Test
    public void searchNarrowsAllRecipesAsTyped() throws Exception {
        Activity list = allRecipes();
        assertTrue(searchShown(list));
        SearchView search = (SearchView) actionBar(list).getMenu().findItem(R.id.action_search).getActionView();
        // Passing false leaves the query unsubmitted, so the list has to narrow as the text
        // changes. Matching ignores case and finds the text anywhere in a name: "ma" catches the
        // capital M of Masala and Makhani and the end of Rajma.
        search.setQuery("ma", false);
        assertEquals(Arrays.asList("Chana Masala", "Dal Makhani", "Masala Dosa", "Mom's Rajma"), recipeRows(list));
        search.setQuery("masala", false);
        assertEquals(Arrays.asList("Chana Masala", "Masala Dosa"), recipeRows(list));
        // A query matching nothing leaves zero rows.
        search.setQuery("xyz", false);
        assertEquals(Arrays.asList(), recipeRows(list));
    }

    @Test
    public void onlineEveryTenthRowFromTenIsAnAdRow() throws Exception {
        List<String> expected = new ArrayList<>(ALL);
        // Online the list stays fifteen rows long with an ad at position 10, so the ad takes the
        // place where Naan stood and Naan is not among the rows; with fifteen rows, 10 is the only
        // multiple of ten from ten.
        expected.set(10, "ad");
        assertEquals(expected, recipeRows(allRecipes()));
    }

    @Test
    public void draggingTheFastScrollHandleScrollsAndShowsTheFirstLetter() throws Exception {
        // Offline, so no ad row adds to the row count the scroller divides its track by.
        offline();
        Activity list = allRecipes();
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        // The scroller is added to the list's parent after the list, making it child 1; the bubble
        // is the scroller's first child, before the handle.
        FastScroller scroller = (FastScroller) ((ViewGroup) recycler.getParent()).getChildAt(1);
        TextView bubble = (TextView) scroller.getChildAt(0);
        // A touch-down left of the handle is ignored, so x is the scroller's rightmost pixel, over
        // the handle's track.
        float x = scroller.getWidth() - 1;
        long now = SystemClock.uptimeMillis();
        // At y 0 the proportion is 0, so the drag goes to row 0, Aloo Gobi.
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 0, 0));
        assertEquals("A", bubble.getText().toString());
        // Half way down the track is row 7 of 15, Lemon Rice.
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, scroller.getHeight() / 2f, 0));
        assertEquals("L", bubble.getText().toString());
        // The scroll is applied through the main looper, so it is run before the first visible row
        // is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(7, ((LinearLayoutManager) recycler.getLayoutManager()).findFirstVisibleItemPosition());
        // At full height the proportion is 1, giving 1 × 15 = 15, which is clamped to the last
        // row, 14, Vegetable Biryani.
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, scroller.getHeight(), 0));
        assertEquals("V", bubble.getText().toString());
    }
}
