package com.galrafen.indianrecipes;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app's screens as a user does: starts an activity, follows the intent that a tap started.
 */
final class Screens {

    private Screens() {
    }

    static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static com.galrafen.indianrecipes.main.MainActivity home() {
        return start(com.galrafen.indianrecipes.main.MainActivity.class, null);
    }

    /** Starts the activity that the last tap asked for, with its intent. */
    @SuppressWarnings("unchecked")
    static Activity follow() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Toolbar actionBar(Activity activity) {
        return activity.findViewById(R.id.action_bar);
    }

    /** The text each row of the list shows in textId, bound by the list's own adapter; "ad" for an ad row. */
    @SuppressWarnings("unchecked")
    static List<String> rows(RecyclerView list, int textId) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            View text = holder.itemView.findViewById(textId);
            rows.add(text == null ? "ad" : ((TextView) text).getText().toString());
        }
        return rows;
    }

    /** Taps the image of a visible row of a recipe list and opens the recipe screen it asks for. */
    static ScrollingActivity openRecipe(Activity listScreen, int row) throws ClassNotFoundException {
        RecyclerView list = listScreen.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.imgView).performClick();
        return (ScrollingActivity) follow();
    }

    /** Opens Favourites from a list screen's menu. */
    static Activity favourites(Activity listScreen) throws ClassNotFoundException {
        actionBar(listScreen).getMenu().performIdentifierAction(R.id.fav_list, 0);
        return follow();
    }

    static List<String> recipeRows(Activity listScreen) {
        return rows(listScreen.findViewById(R.id.recycler_view), R.id.name);
    }
}
