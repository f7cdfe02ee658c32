/*
 * Holds a shared typeface slot and a time formatter that passes through to BaseAppCompatActivity,
 * so 75 gives 01:15.
 */
package app.game.pintu.puzzle15;

import android.graphics.Typeface;

import app.game.solitaire.BaseAppCompatActivity;

public class Tools {

    public static Typeface typeface;

    public static String timeToString(int seconds) {
        return BaseAppCompatActivity.timeToString(seconds);
    }
}
