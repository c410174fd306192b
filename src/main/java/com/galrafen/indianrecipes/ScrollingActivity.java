package com.galrafen.indianrecipes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.galrafen.indianrecipes.Favorite.Favorite;
import com.galrafen.indianrecipes.Favorite.FavoriteAdapter;
import com.galrafen.indianrecipes.database.RecipesManager;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Recipe screen, opened from a recipe list or from Favourites with the extras "name", "id" and
 * "link". The favourite box adds the id to the "f" preference list or takes it out.
 */
public class ScrollingActivity extends AppCompatActivity {

    int id;
    String link;
    CheckBox favorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        Bundle extras = getIntent().getExtras();
        setTitle(extras.getString("name"));
        id = extras.getInt("id");
        link = extras.getString("link");

        // getListInt reads this static field, so it is set first, as Favorite.onCreate does.
        Favorite.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        favorite = findViewById(R.id.favorite);
        favorite.setChecked(Favorite.getListInt("f").contains(id));
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Integer> list = Favorite.getListInt("f");
                list.remove(Integer.valueOf(id));
                if (favorite.isChecked())
                    list.add(id);
                new FavoriteAdapter(getApplicationContext(), null).putListInt("f", list);
                new RecipesManager(getApplicationContext()).updateFav(favorite.isChecked() ? 1 : 0, id);
            }
        });

        findViewById(R.id.video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        });

        // RecipesListAdapter counts recipe opens in "ad"; every third one shows the list screen's
        // interstitial once it has loaded.
        int opens = UtilityMethods.GetPreferencesInteger("ad", this);
        InterstitialAd interstitialAd = com.galrafen.indianrecipes.main_list.MainActivity.mInterstitialAd;
        if (opens > 0 && opens % 3 == 0 && interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
