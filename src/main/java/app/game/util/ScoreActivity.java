/*
 * Turns millisecond scores into mm:ss rows on a plain list screen. startTime builds the strings in
 * the caller and passes them as a string-list extra, and onCreate reads that extra back into an
 * adapter.
 */
package app.game.util;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import app.game.solitaire.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/** Lists a level's times, best first as they are kept. */
public class ScoreActivity extends ListActivity {

    public static void startTime(Context context, List<Integer> millis, boolean higherIsBetter) {
        ArrayList<String> times = new ArrayList<>();
        // A null list, as for a level never finished, opens an empty screen. Milliseconds are cut
        // to whole seconds, so 2000 and 2999 both show 00:02.
        if (millis != null) {
            for (int time : millis) {
                times.add(BaseAppCompatActivity.timeToString(time / 1000));
            }
        }
        context.startActivity(new Intent(context, ScoreActivity.class).putStringArrayListExtra("times", times));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getIntent().getStringArrayListExtra("times")));
    }
}
