/*
 * Static helpers for the square puzzle: dp to pixel conversion, a minimum of several ints, the
 * screen size, decoding a resource bitmap, and cutting a bitmap into a grid of square ImagePiece
 * tiles.
 */
package app.game.pintu.square;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import app.image.movepuzzle.R;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    /**
     * 将dp转为px
     *
     */
    public static int dp2px(Context context, int dpVal) {
        // applyDimension multiplies by the display density and the cast truncates, so 10 dp at
        // density 2.75 gives 27.5 and returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context
                .getApplicationContext().getResources().getDisplayMetrics());
    }

    public static int getMinLength(int... args) {
        // Starts from the first argument, so calling with no arguments throws
        // ArrayIndexOutOfBoundsException.
        int min = args[0];
        for (int a : args) {
            if (a < min) {
                min = a;
            }
        }
        return min;
    }

    public static int[] getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        // Returns {width, height} in pixels.
        return new int[]{outMetrics.widthPixels, outMetrics.heightPixels};
    }

    public static synchronized Bitmap readBitmap(Context context, int resId, int sampleSize) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // A sample size of 2 decodes at half width and half height; RGB_565 stores 2 bytes per
            // pixel.
            options.inSampleSize = sampleSize;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeResource(context.getResources(), resId, options);
        } catch (Exception e) {

        }
        // Any exception during decoding is swallowed and the caller gets null.
        return null;
    }

    public static List<ImagePiece> splitImage(Context context, Bitmap bm, int piece, String mode) {
        List<ImagePiece> pieces = new ArrayList<>();
        // Tiles come from the top-left square of the shorter side; a 1080 by 1920 bitmap split 3
        // ways gives 360-pixel tiles, and integer division drops leftovers, so 1000 split 3 ways
        // leaves 1 pixel unused.
        int width = Math.min(bm.getWidth(), bm.getHeight());
        int pieceWidth = width / piece;
        for (int i = 0; i < piece; i++) {
            for (int j = 0; j < piece; j++) {
                ImagePiece imagePiece = new ImagePiece();
                // Indexes run row by row: in a 3 by 3 grid of 360-pixel tiles, i 1 and j 2 give
                // index 5, cut at x 720, y 360.
                imagePiece.setIndex(j + i * piece);
                int x = j * pieceWidth;
                int y = i * pieceWidth;
                if (mode.equals("Normal")) {
                    if (i == piece - 1 && j == piece - 1) {
                        // the last cell is the blank one
                        imagePiece.setType(1);
                        imagePiece.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.empty));
                    } else {
                        imagePiece.setBitmap(Bitmap.createBitmap(bm, x, y, pieceWidth, pieceWidth));
                    }
                } else {
                    // Any mode other than Normal keeps every tile, the last included, as part of
                    // the image.
                    imagePiece.setBitmap(Bitmap.createBitmap(bm, x, y, pieceWidth, pieceWidth));
                }
                pieces.add(imagePiece);
            }
        }
        return pieces;
    }
}
