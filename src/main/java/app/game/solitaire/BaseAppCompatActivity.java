/*
 * Gets PrefUtil ready on every create, before subclasses load prefs, and formats seconds as
 * minutes and seconds.
 */
package app.game.solitaire;

import android.app.Activity;
import android.os.Bundle;

import app.util.PrefUtil;

import java.util.Locale;

public class BaseAppCompatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefUtil.init(this);
    }

    public static String timeToString(int seconds) {
        // Locale.US keeps the digits ASCII. 125 gives 02:05, and minutes are not capped, so 6000
        // gives 100:00.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
