package com.nightonke.boommenu;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nightonke.boommenu.BoomButtons.BoomButtonBuilder;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the boom menu library, which no registry serves: a button that, when tapped, lists
 * the added boom buttons in a dialog and runs the listener of the one chosen.
 */
public class BoomMenuButton extends Button {

    private final List<BoomButtonBuilder> builders = new ArrayList<>();

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            AlertDialog dialog = new AlertDialog.Builder(context).setView(list).show();
            for (BoomButtonBuilder builder : builders) {
                TextView button = new TextView(context);
                button.setText(builder.text);
                button.setTextSize(20);
                button.setCompoundDrawablesWithIntrinsicBounds(builder.imageRes, 0, 0, 0);
                button.setBackgroundColor(builder.color);
                button.setOnClickListener(b -> {
                    dialog.dismiss();
                    builder.listener.run();
                });
                list.addView(button);
            }
        });
    }

    public void addBuilder(BoomButtonBuilder builder) {
        builders.add(builder);
    }

    public BoomButtonBuilder getBuilder(int index) {
        return builders.get(index);
    }

    /** The stand-in lists its buttons in a dialog, so the places are not used. */
    public void setButtonPlaceEnum(ButtonPlaceEnum buttonPlaceEnum) {
    }

    public void setPiecePlaceEnum(PiecePlaceEnum piecePlaceEnum) {
    }
}
