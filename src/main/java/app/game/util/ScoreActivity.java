package app.game.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.game.solitaire.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a level's times, in the order they are kept: best first.
 */
public class ScoreActivity extends BaseAppCompatActivity {

    public static void startTime(Context context, List<Integer> millis, boolean higherIsBetter) {
        ArrayList<String> times = new ArrayList<>();
        if (millis != null) {
            for (int time : millis) {
                times.add(timeToString(time / 1000));
            }
        }
        context.startActivity(new Intent(context, ScoreActivity.class).putStringArrayListExtra("times", times));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getIntent().getStringArrayListExtra("times")));
        setContentView(listView);
    }
}
