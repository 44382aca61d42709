/*
 * Looks up the file path stored in the MediaStore DATA column for the content that matches the
 * given URI and selection.
 */
package app.util2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaPathResolver {

    public static String queryDataPath(Context context, Uri contentUri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    contentUri,
                    projection,
                    selection,
                    selectionArgs,
                    null);
            // Only the first matching row is read, and a null cursor or no rows gives null. The
            // finally block closes the cursor on every path, including when getColumnIndexOrThrow
            // throws.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
