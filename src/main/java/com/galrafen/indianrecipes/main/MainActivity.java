/*
 * Builds the home screen: a three-column grid of recipe categories loaded from CategoryManager,
 * plus three buttons that each open the main_list screen with a different "Show_list" mode. The
 * chef and cooking-time buttons first show a pop-up list dialog built from list_dialog. Picking a
 * row in that dialog passes the chosen value as an extra and closes the dialog. The all-recipes
 * button goes straight to the list screen. Category taps are handled inside MainGridAdapter, which
 * opens the same list screen in by_category mode.
 */
package com.galrafen.indianrecipes.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrafen.indianrecipes.R;
import com.galrafen.indianrecipes.database.CategoryManager;
import com.galrafen.indianrecipes.database.RecipesManager;
import com.galrafen.indianrecipes.models.CategoryModel;
import com.galrafen.indianrecipes.models.RecipesModel;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity  {

Button chef_name,cook_time,all_recipes;
List<CategoryModel> categoryList;
CategoryModel cmodel;
CategoryManager cmanager;
private GridLayoutManager lLayout;
RecyclerView rView;
/**
 * Refilled from RecipesManager each time the chef dialog opens, so it reflects the database at
 * that moment rather than at onCreate.
 */
List<RecipesModel> chef_list;
RecipesModel rmodel;
RecipesManager rmanager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        chef_name = findViewById(R.id.chef_name);
        cook_time = findViewById(R.id.cook_time);
        all_recipes = findViewById(R.id.all_recipes);
        // Three columns per row; the grid adapter supplies one cell per category.
        lLayout = new GridLayoutManager(this,3);
        rView = findViewById(R.id.recyclerview);
        rView.setHasFixedSize(true);
        rView.setLayoutManager(lLayout);
        cmodel = new CategoryModel();
        cmanager = new CategoryManager(this);
        rmodel = new RecipesModel();
        rmanager = new RecipesManager(this);
        // The category list is read once here, so the grid is not refreshed if categories change
        // while this screen is alive.
        categoryList = cmanager.getCategoryList();
        MainGridAdapter rcAdapter = new MainGridAdapter(this,categoryList);
        rView.setAdapter(rcAdapter);


        chef_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built on every tap, so no dialog state carries over from one
                // opening to the next.
                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.setContentView(R.layout.list_dialog);
                List<String> chef_name_list = new ArrayList<String>();

                chef_list = rmanager.getChefList();

                Log.d("lissss",chef_list.size()+"");
                // Copies only the chef names into a string list, in the order getChefList returns
                // them; that is the order shown in the dialog.
                for (int i =0;i<chef_list.size();i++){
                    chef_name_list.add(chef_list.get(i).getChefName());
                }

                // Each row inflates single_cheflist and writes its string into that layout's
                // textitem view.
                ArrayAdapter listAdapter = new ArrayAdapter(MainActivity.this, R.layout.single_cheflist, R.id.textitem, chef_name_list);
                final ListView list = dialog.findViewById(R.id.sensorlist);
                list.setAdapter(listAdapter);


                // The transparent background lets the dialog layout's own background show instead
                // of the window's.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                // The listener is attached after show(), which still works because row clicks can
                // only arrive once the dialog is on screen.
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The row text is the chef name itself, so it is passed on unchanged as
                        // the filter value.
                        String result = list.getItemAtPosition(position).toString();

                        Intent intent = new Intent(MainActivity.this, com.galrafen.indianrecipes.main_list.MainActivity.class);
                        // The list screen branches on Show_list, so the value must be one of the
                        // strings it checks: all_recipes, by_chef, by_time or by_category.
                        intent.putExtra("Show_list","by_chef");
                        intent.putExtra("chef_name",result);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
            }
        });

        cook_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.setContentView(R.layout.list_dialog);

                // Each label must contain exactly one run of digits, because the click handler
                // gets the number by deleting every non-digit character.
                String[] cook_time = {"Less than 15 minutes",
                        "Less than 30 minutes",
                        "Less than 45 minutes",
                        "Less than 60 minutes",
                        "Less than 75 minutes",
                        "Less than 90 minutes"};
                // Only this dialog sets the heading in code; the chef dialog keeps whatever
                // tv_dialog shows in the layout.
                TextView tv = dialog.findViewById(R.id.tv_dialog);
                tv.setText("Cooking Time");
                ArrayAdapter listAdapter = new ArrayAdapter(MainActivity.this, R.layout.single_cheflist,R.id.textitem, cook_time);
                final ListView list = dialog.findViewById(R.id.sensorlist);
                list.setAdapter(listAdapter);


                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String result = list.getItemAtPosition(position).toString();
                        // Example: "Less than 45 minutes" becomes "45", then the int 45, which is
                        // sent as the upper limit in minutes.
                        result = result.replaceAll("[^0-9]","");
                        int resultInt = Integer.parseInt(result);

                        Intent intent = new Intent(MainActivity.this, com.galrafen.indianrecipes.main_list.MainActivity.class);
                        intent.putExtra("Show_list","by_time");
                        intent.putExtra("cook_time",resultInt);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });

            }
        });

        // No dialog here: the list screen loads every recipe, and this is the only mode in which
        // it offers search.
        all_recipes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, com.galrafen.indianrecipes.main_list.MainActivity.class);
                intent.putExtra("Show_list","all_recipes");
                startActivity(intent);

            }
        });



    }

}
