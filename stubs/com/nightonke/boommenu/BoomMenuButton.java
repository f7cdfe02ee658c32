/*
 * A click lists each builder as a text row in a dialog, where the library animates boom buttons
 * out; a row tap closes the dialog, then runs its listener. Both place setters do nothing here.
 */
package com.nightonke.boommenu;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the boom menu library: a button that lists its boom buttons in a dialog. */
public class BoomMenuButton extends Button {

    private final List<Builder> builders = new ArrayList<>();

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            AlertDialog dialog = new AlertDialog.Builder(context).setView(list).show();
            for (Builder builder : builders) {
                TextView button = new TextView(context);
                button.setText(builder.text);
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

    public void addBuilder(Builder builder) {
        builders.add(builder);
    }

    public Builder getBuilder(int index) {
        return builders.get(index);
    }

    public void setButtonPlaceEnum(ButtonPlaceEnum buttonPlaceEnum) {
    }

    public void setPiecePlaceEnum(PiecePlaceEnum piecePlaceEnum) {
    }

    public static class Builder {

        private final int imageRes;
        private final String text;
        private final Runnable listener;
        private int color;

        public Builder(int imageRes, String text, Runnable listener) {
            this.imageRes = imageRes;
            this.text = text;
            this.listener = listener;
        }

        public Builder normalColor(int color) {
            this.color = color;
            return this;
        }
    }
}
