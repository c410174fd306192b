/*
 * Shows the saved favorite recipes in a vertical list under an adaptive banner ad. The favorite
 * ids live in default SharedPreferences under the key "f" as one string joined by a separator.
 * getListInt turns that string back into integers, RecipesManager.getFavoriteList loads the
 * matching rows, and FavoriteAdapter renders them. The static preferences field is assigned in
 * onCreate, so getListInt, and any caller of it in other classes, works only once this activity
 * has been created.
 */
package com.galrafen.indianrecipes.Favorite;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrafen.indianrecipes.R;
import com.galrafen.indianrecipes.database.RecipesManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Favorite extends AppCompatActivity {

    RecyclerView recyclerView;
    FavoriteAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    RecipesManager rmMngr;
    /**
     * Static so getListInt can run without an instance; it stays null until onCreate assigns it.
     */
    public static SharedPreferences preferences;



    private AdView adView;
    private FrameLayout adContainerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adContainerView.addView(adView);
        // loadBanner builds its own AdView and empties the container first, so the view added just
        // above is replaced by a fresh one sized to the screen.
        loadBanner();
        rmMngr = new RecipesManager(getApplicationContext());
        recyclerView = findViewById(R.id.recyclerview);
        adapter = new FavoriteAdapter(getApplicationContext(),rmMngr.getFavoriteList(getListInt( "f")));
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }


    public AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units, which the adaptive size expects; e.g. 1080
        // px at density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (widthPixels / density);

        // Return the adaptive banner ad size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public void loadBanner() {

        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilds the adapter from the stored ids each time the screen comes to the front. This
        // also runs right after onCreate, and it picks up any change to the "f" preference made
        // since the last build.
        adapter = new FavoriteAdapter(getApplicationContext(),rmMngr.getFavoriteList(getListInt( "f")));
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public static  ArrayList<Integer>  getListInt(  String key) {
        // An empty or missing value splits into no pieces, giving an empty list. A piece that is
        // not a whole number makes Integer.parseInt throw NumberFormatException. E.g. 4,
        // separator, 9 yields [4, 9].
        String[] myList = TextUtils.split(preferences.getString(key, ""), "‚‗‚");
        ArrayList<Integer> newList = new ArrayList<Integer>();

        for (String item : myList)
            newList.add(Integer.parseInt(item));

        return newList;
    }

}
