/*
 * Stores the quick-dial entries in one SQLite table and answers the four content-provider calls on
 * it. The nested helper builds the table the first time the database file is opened. onCreate only
 * creates that helper, so the file is opened on the first query or write. Every call works on the
 * whole table whatever URI it is given. Only the selection picks rows, and insert answers with
 * QuickDialDB.CONTENT_URI plus the new row id.
 */
package com.android.QuickDial;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

import com.android.QuickDial.QuickDialDB.QuickDialCulumns;

/**
 * Keeps the quick-dial entries behind QuickDialDB.CONTENT_URI in one SQLite table. The callers'
 * projection, selection, selection args and sort order are passed on as given.
 */
public class QuickDialContentProvider extends ContentProvider {
    private static final String TAG = "QuickDialContentProvider";

    private static final String DATABASE_NAME = "quickdial.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file. On a new file it calls
     * onCreate, and on a higher stored-to-new step it calls onUpgrade instead, so the table is
     * built only when the file is first made.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "quickdial";

    /**
     * Set in onCreate; every call below goes through it for a readable or writable database.
     */
    private DatabaseHelper mOpenHelper;

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The _id column autoincrements, so an id is not handed out again after its row is
            // deleted. Nothing makes page and position unique, so two rows may share a slot.
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + QuickDialCulumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + QuickDialCulumns.PAGE + " INTEGER,"
                    + QuickDialCulumns.POSITION + " INTEGER,"
                    + QuickDialCulumns.NETWORK + " INTEGER,"
                    + QuickDialCulumns.PHOTO_ID + " INTEGER,"
                    + QuickDialCulumns.LABEL + " TEXT,"
                    + QuickDialCulumns.NUMBER + " TEXT,"
                    + QuickDialCulumns.IP_DIAL + " TEXT);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        // Building the helper does not open the file, so the provider starts without touching the
        // disk.
        mOpenHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // The uri is not looked at, so an id appended to it does not narrow the rows; only the
        // selection does. Group-by and having are left out.
        return mOpenHelper.getReadableDatabase().query(TABLE, projection, selection,
                selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 when the row cannot be written, and the check below
        // turns that into a null answer.
        long rowId = mOpenHelper.getWritableDatabase().insert(TABLE, null, values);
        Log.d(TAG, "insert " + rowId);
        if (rowId < 0) {
            return null;
        }
        // A new row 5, for example, gives QuickDialDB.CONTENT_URI with "/5" appended.
        return ContentUris.withAppendedId(QuickDialDB.CONTENT_URI, rowId);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Answers the number of rows removed. A null selection matches every row.
        return mOpenHelper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Answers the number of rows changed, which is 0 when the selection matches none.
        return mOpenHelper.getWritableDatabase().update(TABLE, values, selection,
                selectionArgs);
    }
}
