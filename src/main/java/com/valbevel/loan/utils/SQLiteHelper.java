/*
 * Keeps contacts and messages in a local SQLite database, qyb.db, which the SQLiteOpenHelper base
 * class opens on first use. Both schema creation and upgrade use IF NOT EXISTS, so running either
 * on an existing database keeps its data. Query methods return cursors over raw SQL. The getName,
 * getType and getPhone readers depend on the column order that the contact queries select.
 */
package com.valbevel.loan.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLiteHelper extends SQLiteOpenHelper {

    /**
     * Passes a null cursor factory, so the default cursor is used. With version 1, onUpgrade runs
     * only once a higher version is set.
     */
    public SQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("SYS", "onCreate============");

        // Contacts are keyed by an autoincrement _id, and phone is not unique.
        db.execSQL("CREATE TABLE if not exists qybcontact (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, type TEXT, phone TEXT);");
        db.execSQL("CREATE TABLE if not exists qybmessage (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, description TEXT, custom_content TEXT, custom_date TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        Log.d("SYS","oldVersion:"+oldVersion);
        Log.d("SYS","newVersion:"+newVersion);

        // Only the message table is created here, and an existing qybcontact table is left as it
        // is.
        if(oldVersion < newVersion){

            db.execSQL("CREATE TABLE if not exists qybmessage (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, description TEXT, custom_content TEXT, custom_date TEXT);");
        }

    }

    /**
     * Appends the location text unchanged after WHERE and the order text after ORDER BY, and a
     * null or empty string drops that clause. For example, location "type='1'" with order "name"
     * yields "... WHERE type='1' ORDER BY name".
     */
    public Cursor getAll(String location, String order) {
        StringBuilder buf = new StringBuilder();

        buf.append("SELECT _id, name, type, phone FROM qybcontact");

        if (location != null && !"".equals(location)) {
            buf.append(" WHERE ");
            buf.append(location);
        }

        if (order != null && !"".equals(order)) {
            buf.append(" ORDER BY ");
            buf.append(order);
        }

        return (getReadableDatabase().rawQuery(buf.toString(), null));
    }

    /**
     * Binds the id as a parameter, and _ID matches _id because SQLite column names ignore case.
     */
    public Cursor getById(String id) {
        String[] args = { id };
        return (getReadableDatabase().rawQuery(
                "SELECT _id, name, type, phone FROM qybcontact WHERE _ID=?",
                args));
    }

    public Cursor getByPhone(String phone) {
        String[] args = { phone };
        return (getReadableDatabase().rawQuery(
                "SELECT _id, name, type, phone FROM qybcontact WHERE phone=?",
                args));
    }

    public void insert(String name, String type, String phone) {
        ContentValues cv = new ContentValues();

        cv.put("name", name);
        cv.put("type", type);
        cv.put("phone", phone);

        getWritableDatabase().insert("qybcontact", "name", cv);
    }

    /**
     * Rewrites only name and type on rows matching phone. Every contact sharing that phone
     * changes, and nothing happens if none match.
     */
    public void update(String name, String type, String phone) {
        ContentValues cv = new ContentValues();
        String[] args = { phone };

        cv.put("name", name);
        cv.put("type", type);

        getWritableDatabase().update("qybcontact", cv, "phone=?", args);
    }

    public void removeAll() {
        getWritableDatabase().execSQL(" delete from qybcontact ");
    }

    public void removeMessageAll() {
        getWritableDatabase().execSQL(" delete from qybmessage ");
    }

    public void insertMessage(String title, String description, String custom_content, String custom_date) {
        ContentValues cv = new ContentValues();

        cv.put("title", title);
        cv.put("description", description);
        cv.put("custom_content", custom_content);
        cv.put("custom_date", custom_date);

        getWritableDatabase().insert("qybmessage", "title", cv);
    }

    /**
     * Unlike getAll, always adds ORDER BY. The default custom_date is TEXT, so it sorts as a
     * string.
     */
    public Cursor getMessageAll(String location, String order) {
        StringBuilder buf = new StringBuilder();

        buf.append("SELECT _id, title, description, custom_content, custom_date FROM qybmessage");

        if (location != null && !"".equals(location)) {
            buf.append(" WHERE ");
            buf.append(location);
        }

        // newest messages first unless another order is given
        buf.append(" ORDER BY ");
        if (order != null && !"".equals(order)) {
            buf.append(order);
        } else {
            buf.append("custom_date desc");
        }

        return (getReadableDatabase().rawQuery(buf.toString(), null));
    }

    /**
     * Reads column 1, which is name in contact cursors, so the cursor must already be on a row.
     */
    public String getName(Cursor c) {
        return (c.getString(1));
    }

    public String getType(Cursor c) {
        return (c.getString(2));
    }

    public String getPhone(Cursor c) {
        return (c.getString(3));
    }

    private static final String DATABASE_NAME = "qyb.db";

    private static final int SCHEMA_VERSION = 1;
}
