package cyreza.thaw.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cyreza.thaw.model.User;

/** Local store of the users parsed from the server's replies, one row per username. */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "thaw.db";
    /**
     * Raising this runs onUpgrade on existing installs, which drops every stored user.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_USER = "user";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column names must match the keys createUser puts; a new column reaches existing installs
        // only through onUpgrade.
        db.execSQL("CREATE TABLE " + TABLE_USER + " (username TEXT PRIMARY KEY, user_type TEXT, userPass TEXT,"
                + " useremail TEXT, firstname TEXT, lastname TEXT, contact TEXT, passport TEXT, address TEXT,"
                + " city TEXT, state TEXT, country TEXT, zipcode TEXT, licence TEXT, longitude TEXT,"
                + " latitude TEXT, device_token TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Stored rows are not migrated; the table is rebuilt empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        onCreate(db);
    }

    /** Stores the user, replacing an earlier row with the same username; returns the row id. */
    public long createUser(User user) {
        ContentValues values = new ContentValues();
        values.put("username", user.getUsername());
        values.put("user_type", user.getUser_type());
        values.put("userPass", user.getUserPass());
        values.put("useremail", user.getUseremail());
        values.put("firstname", user.getFirstname());
        values.put("lastname", user.getLastname());
        values.put("contact", user.getContact());
        values.put("passport", user.getPassport());
        values.put("address", user.getAddress());
        values.put("city", user.getCity());
        values.put("state", user.getState());
        values.put("country", user.getCountry());
        values.put("zipcode", user.getZipcode());
        values.put("licence", user.getLicence());
        values.put("longitude", user.getLongitude());
        values.put("latitude", user.getLatitude());
        values.put("device_token", user.getDevice_token());
        SQLiteDatabase db = getWritableDatabase();
        // REPLACE deletes the old row for the username and inserts a new one, so the id can
        // change; -1 means the insert failed. SQLite lets a TEXT PRIMARY KEY hold NULL, so users
        // without a username never replace each other.
        long id = db.insertWithOnConflict(TABLE_USER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Each call opens and closes the database.
        db.close();
        return id;
    }
}
