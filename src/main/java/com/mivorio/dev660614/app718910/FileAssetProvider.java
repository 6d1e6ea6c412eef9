/*
 * Exposes files bundled in the app's assets to other apps through content URIs, taking the URI
 * path without its leading slash as the asset path. Both open methods resolve that path with the
 * AssetManager captured in onCreate and turn any IOException into a FileNotFoundException carrying
 * a localized message. query opens the same asset only to read its length and answers with one row
 * of name, optional size, MIME type and data. Writes change nothing, and every entry is typed
 * image/jpeg.
 */
package com.mivorio.dev660614.app718910;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    /**
     * Assigned in onCreate, which the framework runs before the open and query calls that read it.
     */
    private AssetManager assets;

    private static String buildErrorMessage(final Uri uri) {
        // Formats the string resource with the URI as its argument, using the application context
        // rather than the provider's.
        return MivorioApplication.getAppContext().getString(R.string.unable_to_open_file, uri);
    }

    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        return 0;
    }

    public String getType(final Uri uri) {
        return "image/jpeg";
    }

    public Uri insert(final Uri uri, final ContentValues values) {
        return null;
    }

    public boolean onCreate() {
        assets = getContext().getAssets();
        return true;
    }

    public AssetFileDescriptor openAssetFile(final Uri uri, final String mode) throws FileNotFoundException {
        // Example: a URI whose path is "/folder/a.jpg" gives "folder/a.jpg", a path relative to
        // the assets root.
        final String assetPath = uri.getPath().substring(1);
        if (assetPath == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }

        try {
            // openFd needs the asset stored uncompressed in the package; a compressed asset throws
            // IOException, which surfaces here as FileNotFoundException.
            return assets.openFd(assetPath);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    public ParcelFileDescriptor openFile(final Uri uri, final String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(final Uri uri, final String mimeTypeFilter, final Bundle opts)
            throws FileNotFoundException {

        final String assetPath = uri.getPath().substring(1);
        if (assetPath == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }

        try {
            return assets.openFd(assetPath);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs,
            final String sortOrder) {

        // Stays 0 when the asset cannot be opened, and that zero decides which columns the cursor
        // gets.
        long assetLength = 0;
        final String assetPath = uri.getPath().substring(1);
        if (assetPath != null) {
            try {
                final AssetFileDescriptor afd = assets.openFd(assetPath);
                if (afd != null) {
                    assetLength = afd.getLength();
                    // Only the length is needed, so the descriptor is closed at once.
                    afd.close();
                }
            } catch (IOException e) {
                // ignore
            }
        }

        final String[] columns;
        // An asset whose length is unknown gets no SIZE column rather than a size of 0.
        if (assetLength == 0) {
            columns = new String[] { OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA };
        } else {
            columns = new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.DATA };
        }

        final MatrixCursor c = new MatrixCursor(columns);

        if (assetLength == 0) {
            // The last path segment serves as both the display name and the data value.
            c.addRow(new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() });
        } else {
            c.addRow(new Object[] { uri.getLastPathSegment(), assetLength, "image/jpeg", uri.getLastPathSegment() });
        }

        return c;
    }

    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        return 0;
    }

}
