/*
 * Reads categories and name searches from the bundled recipe database. Building it copies the
 * asset database into place if needed and opens it. Each query then takes a database from
 * DataBaseHelper, copies each cursor row into a model object, and closes the cursor and the
 * database before returning. Both methods return null only when no database could be obtained, and
 * an empty list when nothing matches.
 */
package com.galrafen.indianrecipes.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galrafen.indianrecipes.models.CategoryModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CategoryManager {
    private DataBaseHelper databaseHelper;
    private Context mContext;

    public CategoryManager(Context context) {
        databaseHelper = new DataBaseHelper(context);
        mContext = context;
        // An IOException is only printed, so the object is still built and later queries run
        // against whatever file exists.
        try {
            databaseHelper.createDataBase();
            databaseHelper.openDataBase();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public List<CategoryModel> getCategoryList() {

        String query = "Select * from category ORDER BY cat_name ASC";
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null)
            return null;

        List<CategoryModel> categoryList = new ArrayList<CategoryModel>();

        Cursor cursor = db.rawQuery(query, null);
        // moveToFirst is false when there are no rows, which leaves the list empty instead of
        // reading from an empty cursor.
        if (cursor.moveToFirst()) {
            do {
                CategoryModel categoryModel = new CategoryModel();
                categoryModel.setCategoryName(cursor.getString(cursor.getColumnIndex("cat_name")));
                categoryModel.setCategoryId(cursor.getInt(cursor.getColumnIndex("id")));
                categoryList.add(categoryModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return categoryList;
    }

    /**
     * Searches recipes_table, not category, and packs each recipe's name and id into a
     * CategoryModel.
     */
    public List<CategoryModel> getSearchItems(String searchKey){
        String query = "select * from recipes_table where name LIKE ? ORDER BY name ASC";
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null)
            return null;

        List<CategoryModel> categoryList = new ArrayList<>();

        // The key is bound as a parameter and wrapped in % wildcards, so "pan" matches any name
        // containing pan; SQLite LIKE ignores ASCII case by default.
        Cursor cursor = db.rawQuery(query, new String[]{"%" + searchKey + "%"});
        if (cursor.moveToFirst()) {
            do {
                CategoryModel categoryModel = new CategoryModel();
                categoryModel.setCategoryName(cursor.getString(cursor.getColumnIndex("name")));
                categoryModel.setCategoryId(cursor.getInt(cursor.getColumnIndex("id")));
                categoryList.add(categoryModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return categoryList;
    }

}
