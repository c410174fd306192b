/*
 * Each query method follows one pattern: get a database from DataBaseHelper, run a SELECT over
 * recipes_table, copy each cursor row into a RecipesModel, then close the cursor and the database.
 * The full-row queries fill name, id, fav, video link, chef and cook time. Search and favorites
 * leave chef and cook time unset, and the chef list fills only the chef. updateFav and getFav
 * write and read the fav column. The favorites list itself is driven by the id list kept in
 * preferences and read through Favorite.getListInt.
 */
package com.galrafen.indianrecipes.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galrafen.indianrecipes.Favorite.Favorite;
import com.galrafen.indianrecipes.models.RecipesModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads recipe rows from recipes_table and writes the fav flag. Building the first one copies the
 * asset database into place.
 */
public class RecipesManager {

    private DataBaseHelper databaseHelper;
    private Context mContext;

    public RecipesManager(Context context) {
        databaseHelper = new DataBaseHelper(context);
        mContext = context;
        // createDataBase runs before openDataBase so the file exists when it is opened; an
        // IOException is only printed.
        try {
            databaseHelper.createDataBase();
            databaseHelper.openDataBase();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every recipe in name order; null only if no database could be obtained.
     */
    public List<RecipesModel> getRecipesList() {

        String query = "Select * from recipes_table ORDER BY name ASC";
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null)
            return null;

        List<RecipesModel> recipesList = new ArrayList<RecipesModel>();

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {

                RecipesModel recipesModel = new RecipesModel();
                recipesModel.setRecipeName(cursor.getString(cursor.getColumnIndex("name")));
                recipesModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                recipesModel.setFav(cursor.getInt(cursor.getColumnIndex("fav")));
                recipesModel.setVideoLink(cursor.getString(cursor.getColumnIndex("video_link")));
                recipesModel.setChefName(cursor.getString(cursor.getColumnIndex("chef_name")));
                recipesModel.setCookTime(cursor.getInt(cursor.getColumnIndex("cook_time")));
                recipesList.add(recipesModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The database is closed after each call, so the next call opens it again through the
        // helper.
        db.close();

        return recipesList;
    }

    public List<RecipesModel> getRecipesListbyChefName(String chef_name) {

        String query = "Select * from recipes_table where chef_name = ? ORDER BY name ASC";
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null)
            return null;
        List<RecipesModel> recipesList = new ArrayList<RecipesModel>();

        // chef_name is bound as a parameter. String.valueOf turns a null argument into the text
        // "null", which then matches only a chef stored under that exact text.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(chef_name)});
        if (cursor.moveToFirst()) {
            do {
                RecipesModel recipesModel = new RecipesModel();
                recipesModel.setRecipeName(cursor.getString(cursor.getColumnIndex("name")));
                recipesModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                recipesModel.setFav(cursor.getInt(cursor.getColumnIndex("fav")));
                recipesModel.setVideoLink(cursor.getString(cursor.getColumnIndex("video_link")));
                recipesModel.setChefName(cursor.getString(cursor.getColumnIndex("chef_name")));
                recipesModel.setCookTime(cursor.getInt(cursor.getColumnIndex("cook_time")));


                recipesList.add(recipesModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return recipesList;
    }

    public List<RecipesModel> getRecipesListbyTime(int cook_time) {

        // cook_time is an int, so concatenation cannot add quotes. E.g. 30 keeps recipes that take
        // 30 or less, including exactly 30.
        String query = "Select * from recipes_table where cook_time <= " + cook_time + " ORDER BY name ASC";
        Log.d("aa", query);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null)
            return null;
        List<RecipesModel> recipesList = new ArrayList<RecipesModel>();

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                RecipesModel recipesModel = new RecipesModel();
                recipesModel.setRecipeName(cursor.getString(cursor.getColumnIndex("name")));
                recipesModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                recipesModel.setFav(cursor.getInt(cursor.getColumnIndex("fav")));
                recipesModel.setVideoLink(cursor.getString(cursor.getColumnIndex("video_link")));
                recipesModel.setChefName(cursor.getString(cursor.getColumnIndex("chef_name")));
                recipesModel.setCookTime(cursor.getInt(cursor.getColumnIndex("cook_time")));

                recipesList.add(recipesModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return recipesList;
    }

    public List<RecipesModel> getRecipesListbyCategory(int category) {

        // Matches one category id exactly; e.g. 3 keeps only rows whose category is 3.
        String query = "Select * from recipes_table where category = " + category + " ORDER BY name ASC";
        Log.d("aa", query);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null)
            return null;
        List<RecipesModel> recipesList = new ArrayList<RecipesModel>();

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                RecipesModel recipesModel = new RecipesModel();
                recipesModel.setRecipeName(cursor.getString(cursor.getColumnIndex("name")));
                recipesModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                recipesModel.setFav(cursor.getInt(cursor.getColumnIndex("fav")));
                recipesModel.setVideoLink(cursor.getString(cursor.getColumnIndex("video_link")));
                recipesModel.setChefName(cursor.getString(cursor.getColumnIndex("chef_name")));
                recipesModel.setCookTime(cursor.getInt(cursor.getColumnIndex("cook_time")));

                recipesList.add(recipesModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return recipesList;
    }

    public List<RecipesModel> getChefList() {

        // DISTINCT gives one row per chef and the null filter skips recipes with no chef, so each
        // returned model carries only a chef name.
        String query = "Select DISTINCT chef_name from recipes_table where chef_name is not null ORDER BY chef_name ASC";
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null)
            return null;
        List<RecipesModel> recipesList = new ArrayList<RecipesModel>();

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                RecipesModel recipesModel = new RecipesModel();

                recipesModel.setChefName(cursor.getString(cursor.getColumnIndex("chef_name")));

                recipesList.add(recipesModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return recipesList;
    }

    public List<RecipesModel> getSearchItems(String searchKey){
        String query = "select * from recipes_table where name LIKE ? ORDER BY name ASC";
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null)
            return null;
        List<RecipesModel> recipesList = new ArrayList<RecipesModel>();

        // Bound with % on each side, so the key may sit anywhere in the name.
        Cursor cursor = db.rawQuery(query, new String[]{"%" + searchKey + "%"});
        if (cursor.moveToFirst()) {
            do {
                RecipesModel recipesModel = new RecipesModel();
                recipesModel.setRecipeName(cursor.getString(cursor.getColumnIndex("name")));
                recipesModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                recipesModel.setFav(cursor.getInt(cursor.getColumnIndex("fav")));
                recipesModel.setVideoLink(cursor.getString(cursor.getColumnIndex("video_link")));
                // Chef and cook time are not copied here, so those fields are left unset on the
                // returned models.
                recipesList.add(recipesModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return recipesList;
    }


    /**
     * Sets the fav column of the row with this id; FavoriteAdapter passes 0 to unmark a recipe.
     */
    public boolean updateFav(int fav, int id) {

        if (databaseHelper == null)
            return false;

        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null)
            return false;

        ContentValues cv = new ContentValues();
        cv.put("fav", fav);
        // update returns the number of rows changed, so an id with no row gives 0 and still
        // reaches return true.
        if (db.update("recipes_table", cv, "id =" + id, null) == -1) {
            return false;
        }

        db.close();
        return true;

    }

    /**
     * Walks every returned row and keeps the last fav value; an id with no row returns 0.
     */
    public int getFav(int id){

        String query = "Select fav from  recipes_table Where id = "+id;
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null)
            return 0;

        Cursor cursor = db.rawQuery(query, null);
        // On an empty cursor isAfterLast is already true, so the loop is skipped and fav stays 0.
        cursor.moveToFirst();
        int fav = 0;
        while (!cursor.isAfterLast()) {
             fav  = cursor.getInt(cursor.getColumnIndex("fav"));
            cursor.moveToNext();

        }
        cursor.close();
        db.close();
        return fav;
    }

    /**
     * The ids used below are read again from Favorite.getListInt("f"), not from the list argument.
     * The query therefore depends on Favorite.preferences having been set.
     */
    public List<RecipesModel> getFavoriteList(ArrayList<Integer> list){
        Log.d("loggg",Favorite.getListInt("f")+"");
        String string = Favorite.getListInt("f").toString();
        // The list's toString brackets become SQL parentheses: [4, 9] turns into (4, 9), giving
        // where id in (4, 9).
        string = string.replace("[", "(");
        string = string.replace("]", ")");
        Log.d("loggg",string+"");

        // Rows come back in name order, not in the order the ids were stored, and an id with no
        // matching row is simply absent from the result.
        String query = "Select * from recipes_table where id in "+string+" ORDER BY name ASC";
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null)
            return null;

        List<RecipesModel> recipesList = new ArrayList<RecipesModel>();
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                RecipesModel recipesModel = new RecipesModel();
                recipesModel.setRecipeName(cursor.getString(cursor.getColumnIndex("name")));
                recipesModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                recipesModel.setFav(cursor.getInt(cursor.getColumnIndex("fav")));
                recipesModel.setVideoLink(cursor.getString(cursor.getColumnIndex("video_link")));
                recipesList.add(recipesModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return recipesList;
    }
}
