/*
 * Read-only content provider that serves files from the app's assets and reports every one as a
 * JPEG image. The URI path without its leading slash is the asset path, which is opened through
 * AssetManager.openFd. Insert, update, delete and openFile do nothing. Query describes the file in
 * a single row and adds its size when the size can be read.
 */
package com.mivorio.dev623845.app705325;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    /**
     * Localized message naming the URI, used for every open failure.
     */
    private static String getErrorMessage(Uri uri) {
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    /**
     * Set in onCreate, which the platform runs before the other callbacks.
     */
    private AssetManager assetManager;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String fileMode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // For example, the URI path "/img/a.jpg" becomes the asset path "img/a.jpg".
        final String path = uri.getPath().substring(1);
        if (path != null) {
            try {
                // openFd fails for assets stored compressed in the package, and such failures
                // surface as FileNotFoundException.
                return assetManager.openFd(path);
            } catch (IOException e) {
                throw new FileNotFoundException(getErrorMessage(uri));
            }
        }

        throw new FileNotFoundException(getErrorMessage(uri));
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // Same lookup as openAssetFile; the MIME filter and the options are ignored.
        final String path = uri.getPath().substring(1);
        if (path != null) {
            try {
                return assetManager.openFd(path);
            } catch (IOException e) {
                throw new FileNotFoundException(getErrorMessage(uri));
            }
        }

        throw new FileNotFoundException(getErrorMessage(uri));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final String path = uri.getPath().substring(1);
        // Stays 0 when the asset cannot be opened; an empty asset also gives 0 and likewise drops
        // the size column.
        long fileLength = 0;
        if (path != null) {
            try {
                AssetFileDescriptor afd = assetManager.openFd(path);
                if (afd != null) {
                    fileLength = afd.getLength();
                    try {
                        // Closed at once, because only the length is needed.
                        afd.close();
                    } catch (IOException e) {
                        // the length is already known
                    }
                }
            } catch (IOException e) {
                // unknown length, the size column is left out
            }
        }

        String[] columnNames;
        if (fileLength == 0) {
            columnNames = new String[] { "_display_name", "mime_type", "_data" };
        }
        else {
            columnNames = new String[] { "_display_name", "_size", "mime_type", "_data" };
        }

        MatrixCursor cursor = new MatrixCursor(columnNames);
        // Display name and _data both hold the last path segment, so "/img/a.jpg" yields a row of
        // "a.jpg", its size, "image/jpeg" and "a.jpg".
        cursor.addRow(fileLength == 0
            ? new Object[]{ uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() }
            : new Object[]{ uri.getLastPathSegment(), fileLength, "image/jpeg", uri.getLastPathSegment() });
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
