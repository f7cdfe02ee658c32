package app.game.pintu.puzzle15;

import android.graphics.Typeface;

import app.game.solitaire.BaseAppCompatActivity;

public class Tools {

    /** The 15-puzzle's font; null is the default one. */
    public static Typeface typeface;

    public static String timeToString(int seconds) {
        return BaseAppCompatActivity.timeToString(seconds);
    }
}
