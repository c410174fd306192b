package com.galrafen.indianrecipes.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves a prebuilt database shipped in assets and copied into the app's database folder.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    public static int DATABASE_VERSION = 1;
    public static String DATABASE_NAME = "indian_recipes.sqlite";
    //The Android's default system path of your application database.
    public static String DATABASE_PATH = Environment.getDataDirectory() + "/data/com.galrafen.indianrecipes/databases/";
    private final Context myContext;

    private SQLiteDatabase myDataBase;

    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     */
    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        Log.i("Database cions", "Database Exists");
        myContext = context;
        DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    /**
     * Empty because the schema and data come from the asset copy, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() throws IOException {
        // A database already on disk is kept, with the rows changed since it was copied.
        if (checkDataBase())
            return;
        // Opening once makes the helper create the databases folder and file, which the copy then
        // overwrites. Closing first releases the file.
        this.getReadableDatabase();
        close();
        Log.i("Database new exists", "Database Exists");
        try {

            copyDataBase();

        } catch (IOException e) {

            throw new Error("Error copying database");

        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        Log.d("yaha", "yup");
        SQLiteDatabase checkDB = null;
        String myPath = null;

        try {
            myPath = DATABASE_PATH + DATABASE_NAME;
            File dbfile = new File(myPath);
            if (dbfile.exists() && !dbfile.isDirectory()) {
                checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
            }
            Log.d("yaha", "yup1");
        } catch (SQLiteException e) {
            Log.d("yaha", "yup3");
        }

        if (checkDB != null) {
            checkDB.close();


        }

        Log.d("yaha", "yup");

        // True only when the file exists, is not a directory and opens read-only. An open failure
        // counts as missing.
        return checkDB != null;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    private void copyDataBase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);

        // Path to the just created empty db
        String outFileName = DATABASE_PATH + DATABASE_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);


        Log.i("Database new exists", "Copying");

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    public void openDataBase() throws SQLException {

        //Open the database
        String myPath = DATABASE_PATH + DATABASE_NAME;
        // This is a separate read-only handle. The query methods go through getReadableDatabase,
        // not this field.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

    }

    @Override
    public synchronized void close() {

        // Closes the extra handle from openDataBase before the helper's own.
        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

    @Override
    protected void finalize() throws Throwable {
        close();
        super.finalize();
    }
}
