/*
 * Feeds the home screen's category grid. Each cell shows a category's name and an image found
 * through a drawable name derived from that name. Tapping the image opens the main_list screen in
 * by_category mode, passing the category's id and name, which that screen uses for its query and
 * its title.
 */
package com.galrafen.indianrecipes.main;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrafen.indianrecipes.R;
import com.galrafen.indianrecipes.models.CategoryModel;

import java.util.List;
import java.util.Locale;

public class MainGridAdapter extends RecyclerView.Adapter<MainGridAdapter.RecyclerViewHolders> {

    private List<CategoryModel> itemList;
    private Context context;
    /**
     * Scratch field reused on every bind; it only holds the name computed for the most recently
     * bound cell.
     */
    String mDrawableName;

    public MainGridAdapter(Context context, List<CategoryModel> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_singleitem, null);
        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolders holder, final int position) {
        holder.categoryName.setText(itemList.get(position).getCategoryName());
        // Derives the resource name. It is lowercased with Locale.ROOT so the result does not
        // depend on the device language, then spaces and hyphens become underscores. For example,
        // "Non-Veg Curry" becomes "non_veg_curry".
        mDrawableName = itemList.get(position).getCategoryName();
        mDrawableName = mDrawableName.toLowerCase(Locale.ROOT);
        mDrawableName = mDrawableName.replace(" ", "_");
        mDrawableName = mDrawableName.replace("-", "_");
        // getIdentifier returns 0 when no drawable with that name exists in this package.
        int resID = context.getResources().getIdentifier(mDrawableName, "drawable", context.getPackageName());
        holder.categoryPhoto.setImageResource(resID);
        holder.categoryPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the item at the position captured when this row was bound, not the
                // holder's current position.
                int cat_id = itemList.get(position).getCategoryId();
                String cat_name = itemList.get(position).getCategoryName();

                Intent intent = new Intent(context, com.galrafen.indianrecipes.main_list.MainActivity.class);
                intent.putExtra("Show_list","by_category");
                intent.putExtra("cat_id",cat_id);
                intent.putExtra("cat_name",cat_name);
                context.startActivity(intent);


            }
        });

    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder{
        public TextView categoryName;
        public ImageView categoryPhoto;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.country_name);
            categoryPhoto = itemView.findViewById(R.id.country_photo);

        }

    }
}
