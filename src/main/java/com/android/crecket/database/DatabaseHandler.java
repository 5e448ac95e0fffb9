/*
 * Keeps received notifications in one SQLite table: insertValue appends a row and getAll reads
 * back the newest fifteen. Each call opens its own database handle from the helper; insertValue
 * closes it afterward, while getAll closes only its cursor.
 */
package com.android.crecket.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "notification";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHandler(@Nullable Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite fills id and timestamp itself, since insertValue sets only title, message and
        // image_url.
        db.execSQL("CREATE TABLE save_notification(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "title TEXT," +
                "message TEXT," +
                "image_url TEXT," +
                "timestamp DATETIME DEFAULT CURRENT_TIMESTAMP" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every saved notification and recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS save_notification");
        onCreate(db);
    }


    public boolean insertValue(NotificationValue value) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", value.getTitle());
        values.put("message", value.getMessage());
        values.put("image_url", value.getImageUrl());
        long r = db.insert("save_notification", null, values);
        db.close();
        // insert returns -1 on failure and AUTOINCREMENT ids start at 1, so any positive row id
        // means the row was stored.
        if (r > 0)
            return true;
        else
            return false;
    }

    public List<NotificationValue> getAll() {
        List<NotificationValue> all = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Newest first by id and capped at 15: with ids 1 to 20 stored, this returns 20 down to 6.
        // The timestamp column is not read.
        Cursor cursor = db.rawQuery("Select * from save_notification ORDER BY id DESC LIMIT 15", null);
        // An empty table skips the loop and returns an empty list, never null.
        if (cursor.moveToFirst()) {
            do {
                NotificationValue n = new NotificationValue();
                n.setId(cursor.getInt(cursor.getColumnIndex("id")));
                n.setImageUrl(cursor.getString(cursor.getColumnIndex("image_url")));
                n.setMessage(cursor.getString(cursor.getColumnIndex("message")));
                n.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                all.add(n);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return all;
    }
}
