/*
 * Shows a vertical list of recipes whose contents depend on the "Show_list" extra: all recipes,
 * one chef's recipes, recipes under a cooking time, or one category's recipes. The list and a
 * parallel int array of view types are handed to RecipesListAdapter. When a network connection is
 * present, every tenth row from index 10 on is marked as a native ad slot. In all-recipes mode a
 * search box rebuilds the adapter on each keystroke using the same slot rule. An interstitial ad
 * is loaded at creation, and the menu's favorites entry opens the Favorite screen.
 */
package com.galrafen.indianrecipes.main_list;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrafen.indianrecipes.Favorite.Favorite;
import com.galrafen.indianrecipes.R;
import com.galrafen.indianrecipes.database.RecipesManager;
import com.galrafen.indianrecipes.models.RecipesModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    List<RecipesModel> myList;
    RecipesManager rmMngr;
    String show_list;
    /**
     * listSize sizes the view-type array; it must equal the adapter's list length, because the
     * adapter reads that array by row position.
     */
    int listSize,cook_time,cat_id;
    String chef_name,cat_name;
    RecipesListAdapter adapter;
    /**
     * Static and shared. After each close it is reloaded, so a fresh ad is ready. Cleared when this
     * screen is destroyed, so it holds no destroyed screen.
     */
    public static InterstitialAd mInterstitialAd;
    /**
     * View-type codes stored in the array; they match the adapter's private ITEM and NATIVE_AD
     * values.
     */
    int ITEM = 0;
    int NATIVE_AD = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_recipes_list);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            show_list =  extras.getString("Show_list");
            chef_name = extras.getString("chef_name");
            // getInt yields 0 when the key is absent, so modes that send no cook_time or cat_id
            // leave these at 0.
            cook_time =  extras.getInt("cook_time");
            cat_id = extras.getInt("cat_id");
            cat_name = extras.getString("cat_name");
            //The key argument here must match that used in the other activity
        }
        rmMngr = new RecipesManager(getApplicationContext());
        recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(MainActivity.this);
        myList = new ArrayList<>();

        // Only these four strings select a list; any other non-null value leaves myList empty and
        // listSize at 0.
        if(show_list.equals("all_recipes")){
            setTitle("All Recipes");
            myList = rmMngr.getRecipesList();
            // The query is run a second time just to take its size.
            listSize = rmMngr.getRecipesList().size();
        }
        else if(show_list.equals("by_chef")){
            setTitle(chef_name +" Recipes");
            myList = rmMngr.getRecipesListbyChefName(chef_name);
            listSize = rmMngr.getRecipesListbyChefName(chef_name).size();
        }
        else if(show_list.equals("by_time")){
            setTitle("Less than "+cook_time + " minutes");
            myList = rmMngr.getRecipesListbyTime(cook_time);
            listSize = rmMngr.getRecipesListbyTime(cook_time).size();
        }

        else if(show_list.equals("by_category")){
            setTitle(cat_name + " Recipes");
            myList = rmMngr.getRecipesListbyCategory(cat_id);
            listSize = rmMngr.getRecipesListbyCategory(cat_id).size();
        }
        // Java fills a new int array with 0, which equals ITEM, so with no network every row stays
        // a recipe row.
        int[] list = new int[listSize];
        if (isNetworkAvailable(this)){
            for (int i = 0; i < listSize; i++){
                // The i>1 test excludes index 0, so slots fall at 10, 20, 30 and so on. With 25
                // recipes, rows 10 and 20 become ad rows and the other 23 show recipes.
                if((i>1)&&(((i%10)==0))){
                    list[i] = NATIVE_AD;
                }
                else
                    list[i]=ITEM;
            }
        }
        adapter = new RecipesListAdapter(getApplicationContext(),myList,list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        Log.d("sizeOfList",myList.size()+"");




        // Created with this activity as its context.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @Override
    protected void onDestroy() {
        mInterstitialAd = null;
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView)searchMenuItem.getActionView();

        // A search rebuilds the adapter from getSearchItems, which takes only the query text and
        // so cannot keep the current filter; the search item is therefore left visible only in
        // all_recipes mode.
        if(show_list.equals("by_chef") || show_list.equals("by_time") || show_list.equals("by_category")){
            searchMenuItem.setVisible(false);
        }
        searchView.setQueryHint("Search");
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Ties the view to this activity's searchable configuration, obtained from the system
        // SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each text change rebuilds the view-type array with the same rule as onCreate,
                // sized from the new results, so positions and types stay aligned.
                listSize = rmMngr.getSearchItems(newText).size();
                int[] list = new int[listSize];
                if (isNetworkAvailable(MainActivity.this)){
                    for (int i = 0; i < listSize; i++){
                        if((i>1)&&(((i%10)==0))){
                            list[i] = NATIVE_AD;
                        }
                        else
                            list[i]=ITEM;
                    }
                }
                // A new adapter per keystroke replaces the old list; the search query runs again
                // here to supply the rows.
                adapter = new RecipesListAdapter(getApplicationContext(),rmMngr.getSearchItems(newText),list);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                // Returning false leaves the SearchView's default handling in place as well.
                return false;
            }
        });
        return true;
    }
    /**
     * Returns true only when an active network exists and reports itself connected; its result
     * decides whether any ad slots are placed.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.fav_list) {
            startActivity(new Intent(MainActivity.this, Favorite.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
