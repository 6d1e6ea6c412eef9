/*
 * Registers under the media store authority and answers as an older phone's media store would,
 * keeping each inserted _data path in a list. Each inserted row gets an id equal to its path's
 * 1-based place in that list. A query looks up its first selection argument in the same list and
 * returns one row with that id, or no row. Tests read and append to the list directly to see or
 * preset what the app registered.
 */
package com.mivorio.dev660614.app718910;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's media store as an app targeting SDK 28 sees it, where a row keeps the _data path
 * that the app gives. Robolectric's own media store refuses _data, as for newer apps.
 */
public class LegacyMediaStore extends ContentProvider {
    /**
     * Index i holds the path of the row with id i + 1, so the order of inserts fixes the ids.
     */
    final List<String> paths = new ArrayList<>();

    /**
     * Builds and creates the provider under MediaStore.AUTHORITY, so it must run before the
     * activity whose resolver calls should reach it.
     */
    static LegacyMediaStore install() {
        return Robolectric.buildContentProvider(LegacyMediaStore.class).create(MediaStore.AUTHORITY).get();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // Only the first selection argument counts, and indexOf gives -1 for an unknown path, so
        // id 0 means no match; with paths [a, b] and argument b the id is 2.
        int id = paths.indexOf(selectionArgs[0]) + 1;
        if (id > 0) {
            // MatrixCursor needs one value per column, so the caller's projection must name
            // exactly one column.
            cursor.addRow(new Object[] { id });
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
        // The returned id is the new list size, so the first insert yields the given uri with /1
        // appended.
        return ContentUris.withAppendedId(uri, paths.size());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
