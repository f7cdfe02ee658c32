/*
 * Decodes a picture from a drawable resource or a content Uri and scales it with filtering to
 * exactly width by height, so its aspect ratio may change.
 */
package app.game.pintu.swap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class Util {

    public static Bitmap loadImage(Context context, int resId, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap loadImage(Context context, Uri uri, int width, int height) {
        // The stream is closed even if decoding fails. An IOException on open or close is rethrown
        // as an unchecked IllegalStateException, so callers need no throws clause.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), width, height, true);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
