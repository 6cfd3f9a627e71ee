/*
 * Stand-in for the phone's contacts provider (authority com.android.contacts), compiled onto the
 * test class path only; a test registers it. It keeps the contacts that are inserted into
 * ContactsContract.Data.CONTENT_URI (display_name, data1 the number, data15 the photo), one row a
 * contact, and answers the queries that QuickDial and NewOrEdit make: the picked phone row
 * (data/phones/#), the photo rows (data) and the phone lookup by number (phone_lookup/<number>,
 * matched with PhoneNumberUtils.compare).
 */
package com.android.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsProviderStub extends ContentProvider {
    private static final int PHONE = 1;
    private static final int DATA = 2;
    private static final int LOOKUP = 3;
    private static final UriMatcher sMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        sMatcher.addURI(ContactsContract.AUTHORITY, "data/phones/#", PHONE);
        sMatcher.addURI(ContactsContract.AUTHORITY, "data", DATA);
        sMatcher.addURI(ContactsContract.AUTHORITY, "phone_lookup/*", LOOKUP);
    }

    private SQLiteDatabase mDb;

    @Override
    public boolean onCreate() {
        mDb = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " contact_id INTEGER, display_name TEXT, data1 TEXT,"
                        + " photo_id INTEGER DEFAULT 0, data15 BLOB)");
                db.execSQL("CREATE VIEW phone_lookup AS SELECT contact_id AS _id,"
                        + " contact_id AS lookup, display_name, photo_id, NULL AS type,"
                        + " NULL AS label, data1 AS number FROM data");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    /** Adds a contact; the answer is its phone row, as the contact picker hands it back. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = mDb.insert("data", null, values);
        ContentValues ids = new ContentValues();
        ids.put("contact_id", id);
        if (values.get("data15") != null) {
            ids.put("photo_id", id);
        }
        mDb.update("data", ids, "_id = ?", new String[] {Long.toString(id)});
        return ContentUris.withAppendedId(Phone.CONTENT_URI, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        switch (sMatcher.match(uri)) {
            case PHONE:
                return mDb.query("data", projection, "_id = ?",
                        new String[] {uri.getLastPathSegment()}, null, null, sortOrder);
            case DATA:
                return mDb.query("data", projection, selection, selectionArgs, null, null,
                        sortOrder);
            case LOOKUP:
                List<String> ids = new ArrayList<String>();
                StringBuilder in = new StringBuilder();
                try (Cursor all = mDb.query("data", new String[] {"_id", "data1"}, null, null,
                        null, null, null)) {
                    while (all.moveToNext()) {
                        if (PhoneNumberUtils.compare(all.getString(1), uri.getLastPathSegment())) {
                            in.append(ids.isEmpty() ? "?" : ",?");
                            ids.add(all.getString(0));
                        }
                    }
                }
                return mDb.query("phone_lookup", projection, "_id IN (" + in + ")",
                        ids.toArray(new String[0]), null, null, sortOrder);
            default:
                return null;
        }
    }

    /**
     * Gives null for every URI, unlike the phone's contacts provider, which answers with the MIME
     * type of a URI it knows.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Deletes nothing and answers 0 for any URI, unlike the phone's contacts provider, which
     * removes the matched rows and counts them.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Changes nothing and answers 0, unlike the phone's contacts provider, which writes the values
     * to the matched rows.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
