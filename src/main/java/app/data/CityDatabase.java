/*
 * Process-wide SQLite helper at schema version 1. Tables are created on first open: saved cities
 * with name columns for each language, a search-result cache keyed by loc_id, notifications, three
 * category lists and a tid list. The query methods return open Cursors that the caller must close.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalvozo.indianweather.api.CitySearchResponse;

import java.util.Arrays;

import app.util3.Constants;

public class CityDatabase extends SQLiteOpenHelper {

    /**
     * The order matters twice: it fixes the name columns created in onCreate, and it must match
     * the names array in saveSearchResults index for index. Adding a language means changing both
     * places.
     */
    private static final String[] LANGS = {"en", "hi", "mr", "ta", "or", "pa", "bn", "te", "gu", "ml", "kn"};
    private static final String CITIES = "cities";
    private static final String SEARCH = "search_locations";
    private static final String NOTIFICATIONS = "notifications";

    private static CityDatabase mInstance;

    private CityDatabase(Context context, String name) {
        super(context, name, null, 1);
    }

    public static void init(Context context, String name) {
        mInstance = new CityDatabase(context.getApplicationContext(), name);
    }

    public static CityDatabase getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // For each language this adds columns such as "en_tehsil_name" and "en_city_name". With 11
        // languages, cities gets 44 name columns in addition to its fixed ones.
        StringBuilder cities = new StringBuilder("CREATE TABLE " + CITIES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, tid TEXT, location_type TEXT");
        // The UNIQUE constraint on loc_id is what makes CONFLICT_REPLACE in saveSearchResults
        // overwrite an earlier row for the same location.
        StringBuilder search = new StringBuilder("CREATE TABLE " + SEARCH + " (loc_id TEXT UNIQUE, latitude TEXT, longitude TEXT");
        for (String lang : LANGS) {
            cities.append(", ").append(lang).append("_tehsil_name TEXT, ").append(lang).append("_city_name TEXT, ")
                    .append(lang).append("_state_name TEXT, ").append(lang).append("_country_name TEXT");
            search.append(", ").append(lang).append("_location_name TEXT");
        }
        // The shared columns and the closing parenthesis are appended only after the loop, so the
        // statement is complete before execSQL runs.
        db.execSQL(cities.append(", latitude TEXT, longitude TEXT, temperature TEXT, weather_condition TEXT, is_night TEXT)").toString());
        db.execSQL(search.append(")").toString());
        db.execSQL("CREATE TABLE " + NOTIFICATIONS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, heading TEXT, message TEXT, image TEXT, latitude TEXT, longitude TEXT, radius TEXT, page TEXT, expiry_date TEXT, notification_date TEXT)");
        db.execSQL("CREATE TABLE news_categories (category_name TEXT)");
        db.execSQL("CREATE TABLE map_categories (category_name TEXT)");
        db.execSQL("CREATE TABLE alerts_categories (category_name TEXT)");
        db.execSQL("CREATE TABLE tids (tid TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        // Opening once forces onCreate to run if the file is new, so later calls find the tables.
        getWritableDatabase();
    }

    public long insertCity(ContentValues values) {
        return getWritableDatabase().insert(CITIES, null, values);
    }

    public Cursor getCities() {
        return getReadableDatabase().query(CITIES, null, null, null, null, null, null);
    }

    public Cursor getCityByTehsilId(String tid) {
        return getReadableDatabase().query(CITIES, null, "tid = ?", new String[]{tid}, null, null, null);
    }

    public void deleteCity(String tid) {
        // Removes every saved row with this tid. Nothing happens if there is none.
        getWritableDatabase().delete(CITIES, "tid = ?", new String[]{tid});
    }

    public void clearCurrentLocation() {
        // Only rows whose location_type equals CURR_LOCATION_KEY are removed. Cities the user
        // added are left alone.
        getWritableDatabase().delete(CITIES, "location_type = ?", new String[]{Constants.CURR_LOCATION_KEY});
    }

    public void updateWeather(String tid, String temperature, String condition, String isNight) {
        ContentValues values = new ContentValues();
        values.put("temperature", temperature);
        values.put("weather_condition", condition);
        values.put("is_night", isNight);
        // Updates every row with this tid. If none exists nothing is written, and no row is
        // inserted.
        getWritableDatabase().update(CITIES, values, "tid = ?", new String[]{tid});
    }

    public void insertTid(String tid) {
        ContentValues values = new ContentValues();
        values.put("tid", tid);
        getWritableDatabase().insert("tids", null, values);
    }

    public void saveSearchResults(CitySearchResponse response) {
        SQLiteDatabase db = getWritableDatabase();
        for (CitySearchResponse.Data data : response.getData()) {
            CitySearchResponse.Data.Loc loc = data.getLoc();
            // Entries without a loc object are skipped, so they never reach the cache.
            if (loc == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("loc_id", String.valueOf(loc.getId()));
            values.put("latitude", loc.getLatitude());
            values.put("longitude", loc.getLongitude());
            CitySearchResponse.Data.Loc.Names n = loc.getNames();
            // Without names only id and coordinates are stored. Because REPLACE deletes the old
            // row first, names cached earlier for that id are lost.
            if (n != null) {
                // Index i pairs with LANGS[i], e.g. index 0 (getEn) fills "en_location_name" and
                // index 10 (getKn) fills "kn_location_name".
                String[] names = {n.getEn(), n.getHi(), n.getMr(), n.getTa(), n.getOr(), n.getPa(), n.getBn(), n.getTe(), n.getGu(), n.getMl(), n.getKn()};
                for (int i = 0; i < LANGS.length; i++) {
                    values.put(LANGS[i] + "_location_name", names[i]);
                }
            }
            db.insertWithOnConflict(SEARCH, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public Cursor searchLocations(String lang, String query) {
        // The language is checked against LANGS before it becomes part of the column name, so an
        // unknown code such as "fr" searches "en_location_name".
        String column = (Arrays.asList(LANGS).contains(lang) ? lang : "en") + "_location_name";
        // The query is wrapped in %, so it matches any substring, e.g. "pun" matches "Pune". A %
        // or _ typed by the user also acts as a wildcard.
        return getReadableDatabase().query(SEARCH, null, column + " LIKE ?", new String[]{"%" + query + "%"}, null, null, null);
    }

    public long insertNotification(ContentValues values) {
        return getWritableDatabase().insert(NOTIFICATIONS, null, values);
    }

    public void deleteNotification(String id) {
        getWritableDatabase().delete(NOTIFICATIONS, "_id = ?", new String[]{id});
    }

    /**
     * The table name is put straight into the SQL, so callers pass one of the table names created
     * in onCreate.
     */
    public Cursor query(String table) {
        return getReadableDatabase().query(table, null, null, null, null, null, null);
    }

    public void clearTable(String table) {
        // A null where clause deletes every row but keeps the table.
        getWritableDatabase().delete(table, null, null);
    }

    public long insert(ContentValues values) {
        // Writes only to news_categories; map and alert categories have their own insert methods
        // below.
        return getWritableDatabase().insert("news_categories", null, values);
    }

    public long insertMapCategory(ContentValues values) {
        return getWritableDatabase().insert("map_categories", null, values);
    }

    public long insertAlertCategory(ContentValues values) {
        return getWritableDatabase().insert("alerts_categories", null, values);
    }
}
