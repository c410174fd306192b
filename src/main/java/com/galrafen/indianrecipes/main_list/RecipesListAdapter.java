/*
 * Binds the recipe list for the main_list screen. Each position is either a recipe row or a native
 * ad row, as set by the view-type array the activity passes in. Recipe rows show the name and an
 * image found by turning the recipe name into a drawable name, with a camera icon as fallback.
 * Tapping the image increments a stored counter and opens ScrollingActivity with the recipe's
 * name, id and video link. Ad rows load a native express ad on each bind, and each recipe name's
 * first letter is the fast-scroll section label.
 */
package com.galrafen.indianrecipes.main_list;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrafen.indianrecipes.R;
import com.galrafen.indianrecipes.ScrollingActivity;
import com.galrafen.indianrecipes.UtilityMethods;
import com.galrafen.indianrecipes.models.RecipesModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.l4digital.fastscroll.FastScroller;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

public class RecipesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>implements FastScroller.SectionIndexer  {
    Context context;
    List<RecipesModel> recipesModels;
    private static final int ITEM = 0;
    private static final int NATIVE_AD = 1;
    String mDrawableName;
    int adcount;
    /**
     * Must have at least as many entries as recipesModels, since getItemViewType reads it by the
     * same position.
     */
    int viewTypes[];
    public RecipesListAdapter(Context applicationContext, List<RecipesModel> myList,int[] list) {
        this.context = applicationContext;
        this.recipesModels = myList;
        this.viewTypes = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == ITEM){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
            return new ItemViewHolder(v);
        }
        if(viewType == NATIVE_AD){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_item, parent, false);
            return new AdViewHolder(v);
        }
       return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position){
        if (holder.getItemViewType()==ITEM) {
            final ItemViewHolder h = (ItemViewHolder) holder;
            h.name.setText(recipesModels.get(position).getRecipeName());
            mDrawableName = recipesModels.get(position).getRecipeName();
            // Uses the same derivation as the category grid, plus removal of apostrophes and
            // commas. For example, "Aloo Gobi, Dry" becomes "aloo_gobi_dry".
            mDrawableName = mDrawableName.toLowerCase(Locale.ROOT);
            mDrawableName = mDrawableName.replace(" ", "_");
            mDrawableName = mDrawableName.replace("-", "_");
            mDrawableName = mDrawableName.replace("'", "");
            mDrawableName = mDrawableName.replace(",", "");


            int resID = context.getResources().getIdentifier(mDrawableName, "drawable", context.getPackageName());
            // getIdentifier returns 0 when nothing matches, so a recipe with no bundled picture
            // shows the camera icon instead.
            if (resID != 0){
                // fit() sizes the image to the ImageView and centerCrop() fills it, trimming the
                // overflow.
                Picasso.with(context).load(resID).fit().centerCrop().into(h.image);

            }
            else {
                Picasso.with(context).load(R.drawable.ic_camera_black_24dp).fit().centerCrop().into(h.image);

            }
            // set onclicklistener
            h.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads, increments and saves a shared-preferences counter under "ad" on every
                    // image tap; the saved value is then logged.
                    adcount = UtilityMethods.GetPreferencesInteger("ad", context);
                    UtilityMethods.SavePreferencesInteger("ad", adcount + 1, context);
                    Log.d("aaaaa",UtilityMethods.GetPreferencesInteger("ad",context)+"");
                    // transfer data to ScrollingActivity

                    Intent i = new Intent(context, ScrollingActivity.class);
                    i.putExtra("name", recipesModels.get(position).getRecipeName());
                    i.putExtra("id", recipesModels.get(position).getId());
                    i.putExtra("link", recipesModels.get(position).getVideoLink());
                    // NEW_TASK is needed because the context here is the application context, not
                    // an activity.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            });
        }
        else if(holder.getItemViewType()==NATIVE_AD){
            AdViewHolder h = (AdViewHolder) holder;
            AdRequest adRequest = new AdRequest.Builder().build();
            // A fresh request is made every time an ad row is bound, including when a recycled row
            // scrolls back into view.
            h.adView.loadAd(adRequest);
        }
    }


    @Override
    public int getItemCount() {
        // Counts every position, ad slots included, so an ad row takes the place of the recipe at
        // that index.
        return recipesModels.size();

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // The activity's array decides each row's type: 0 means recipe and 1 means ad.
        return viewTypes[position];
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(View v) {
            super(v);
        }
    }
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView image;
        public ItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgView);
            name = itemView.findViewById(R.id.name);

        }

    }


    @Override
    public String getSectionText(int position) {
        // Returns the first character of the recipe name as the bubble text shown while
        // fast-scrolling.
        return String.valueOf(recipesModels.get(position).getRecipeName().charAt(0));
    }

    public class AdViewHolder extends RecyclerView.ViewHolder{
        NativeExpressAdView adView;
        AdViewHolder(View itemView) {
            super(itemView);

            adView = itemView.findViewById(R.id.nativeAdView);

        }
    }



}
