/*
 * Binds favorite recipes to rows that show the recipe name and a heart icon. Tapping the heart
 * unmarks the recipe in the database, drops its id from the stored "f" list through
 * Favorite.getListInt and putListInt, and removes the row. Tapping the name opens
 * ScrollingActivity for that recipe. The adapter keeps a reference to the list it was given, so
 * removals also change the caller's list.
 */
package com.galrafen.indianrecipes.Favorite;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galrafen.indianrecipes.R;
import com.galrafen.indianrecipes.ScrollingActivity;
import com.galrafen.indianrecipes.database.RecipesManager;
import com.galrafen.indianrecipes.models.RecipesModel;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.MyViewHolder> {

    Context context;
    List<RecipesModel> recipesModels;
    /**
     * Refilled from preferences on each heart tap, not at construction.
     */
    ArrayList<Integer> list ;
    private SharedPreferences preferences;
    RecipesManager rmMngr;

    public FavoriteAdapter(Context context, List<RecipesModel> recipesModels){
        this.context = context;
        this.recipesModels = recipesModels;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.favrite_single_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.name.setText(recipesModels.get(position).getRecipeName());


        // position is captured when the row is bound; after a removal, notifyDataSetChanged
        // rebinds every row, so later taps use current positions.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs Favorite.preferences to be set, which happens in Favorite.onCreate.
                list = Favorite.getListInt("f");
                rmMngr = new RecipesManager(context);
                rmMngr.updateFav(0, recipesModels.get(position).getId());
                Toast.makeText(context, "Item removed from favorite", Toast.LENGTH_SHORT).show();
                if (list.contains(recipesModels.get(position).getId())) {
                    // indexOf returns an int, so remove(int) drops by index; passing the Integer
                    // id itself would select remove(Object). Only the first copy of a repeated id
                    // is removed.
                    list.remove(list.indexOf(recipesModels.get(position).getId()));
                    putListInt( "f", list);
                    // Logged after the removal, so the index printed is -1 unless the id appeared
                    // more than once.
                    Log.d("llllpp", list.indexOf(recipesModels.get(position).getId()) + "   " + recipesModels.get(position).getId()+"");
                }
                // The row is removed even when the id was not in the stored list, since the
                // database flag was already cleared above.
                recipesModels.remove(position);
                notifyDataSetChanged();

            }

        });

        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i  = new Intent(context, ScrollingActivity.class);

                i.putExtra("name",recipesModels.get(position).getRecipeName());
                i.putExtra("id", recipesModels.get(position).getId());
                i.putExtra("pos",position);
                i.putExtra("link", recipesModels.get(position).getVideoLink());
                // The context here comes from getApplicationContext() in Favorite, and starting an
                // activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });


    }

    @Override
    public int getItemCount() {
        return recipesModels.size();
    }


    /**
     * Looks up the heart icon and the name view once per row, so binding does not search the
     * layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.heart);
            name = itemView.findViewById(R.id.fav_name);
        }
    }

    /**
     * Stores the list as one string joined with the same separator getListInt splits on; e.g. [4,
     * 9] is saved as 4, separator, 9. A null key or list saves nothing. An empty list saves an
     * empty string, which reads back as an empty list.
     */
    public void putListInt(  String key, ArrayList<Integer> intList) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        if (key == null){
            return;
        }
        if (intList == null) {
            return;
        }
        preferences.edit().putString(key, TextUtils.join("‚‗‚", intList)).apply();
    }
}
