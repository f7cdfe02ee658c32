/*
 * Gives the picture puzzles their shared screen logic. Subclasses supply the pref, menus, restart
 * and clock display through the abstract hooks, and they call these helpers to wire title icons,
 * menu entries, boom buttons, and the colour and album pickers. A picked colour goes straight into
 * the subclass pref and updateColor repaints from it, and the whole pref is saved on every pause.
 * The clock is a runnable on a main-thread Handler: startTimer arms it and endTimer cancels it.
 */
package app.game.pintu;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.game.solitaire.BaseAppCompatActivity;
import app.game.util.BaseScorePref;
import app.image.movepuzzle.R;
import app.util.PrefUtil;

import com.mikepenz.iconics.typeface.IIcon;
import com.nightonke.boommenu.BoomMenuButton;

import java.util.function.IntConsumer;

/** The title bar and timer, menu entries, boom button, colour and picture choices. */
public abstract class BasePuzzleActivity extends BaseAppCompatActivity {

    /**
     * These are names that Color.parseColor accepts. The dialog lists them in this order, and the
     * picked position indexes back into the same array.
     */
    private static final String[] COLORS = {"white", "black", "gray", "red", "green", "blue"};

    protected TextView titleLeftTV;
    protected TextView titleRightTV;
    protected BoomMenuButton boomMenuButton;
    protected int usedTime;
    private int maxTime;

    private final Handler handler = new Handler();
    /**
     * Re-posts itself once a second while usedTime is below maxTime. With maxTime 3 it reports 1,
     * 2 and 3, each with a step of 1, then stops without any call to endTimer.
     */
    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            if (usedTime < maxTime) {
                usedTime++;
                updateUsedTime(usedTime, 1);
                handler.postDelayed(this, 1000);
            }
        }
    };

    protected abstract BaseScorePref getPref();

    protected abstract void initMenu();

    protected abstract void restartGame();

    protected abstract void updateBoomColor();

    protected abstract void updateUsedTime(int newFromStart, int newFromLast);

    protected abstract void onPhotoChoose(Uri uri);

    protected abstract String getConfigUrl();

    protected void initTitle(IIcon leftIcon, IIcon rightIcon) {
        titleLeftTV = findViewById(R.id.title_left_text);
        titleRightTV = findViewById(R.id.title_right_text);
        setIcon(findViewById(R.id.title_left_icon), leftIcon);
        setIcon(findViewById(R.id.title_right_icon), rightIcon);
    }

    private void setIcon(TextView view, IIcon icon) {
        view.setTypeface(icon.getTypeface().getTypeface(this));
        view.setText(String.valueOf(icon.getCharacter()));
    }

    protected void initMenu(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }

    protected void initMenu(int id, IIcon icon, View.OnClickListener listener) {
        setIcon(findViewById(id), icon);
        initMenu(id, listener);
    }

    /** A tap on the title shows or hides the entries in levelId. */
    protected void showMoreMenu(int rootId, int titleId, int titleTextId, int levelId) {
        View level = findViewById(levelId);
        // Uses GONE rather than INVISIBLE, so hidden entries take no room. The first tap flips
        // whatever visibility the layout starts with.
        initMenu(titleId, v -> level.setVisibility(level.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    }

    protected void initBoom() {
        boomMenuButton = findViewById(R.id.boom);
    }

    protected void addBoom(int imageRes, String text, Runnable listener) {
        boomMenuButton.addBuilder(new BoomMenuButton.Builder(imageRes, text, listener));
    }

    protected void addBoom(int imageRes, int textRes, Runnable listener) {
        addBoom(imageRes, getString(textRes), listener);
    }

    protected void addBoomButtonColor() {
        addBoom(R.drawable.palette, "Button Color", () -> chooseColor(color -> getPref().fabColor = color));
    }

    public void rootBgColorClicked(View view) {
        chooseColor(color -> getPref().rootBgColor = color);
    }

    public void titleTextColorClicked(View view) {
        chooseColor(color -> getPref().titleTextColor = color);
    }

    public void titleBgColorClicked(View view) {
        chooseColor(color -> getPref().titleBgColor = color);
    }

    /**
     * The setter stores the parsed colour in the pref before updateColor repaints from it. Picking
     * the third name, for example, stores Color.parseColor("gray").
     */
    private void chooseColor(IntConsumer setter) {
        new AlertDialog.Builder(this).setItems(COLORS, (dialog, which) -> {
            setter.accept(Color.parseColor(COLORS[which]));
            updateColor();
        }).show();
    }

    /**
     * The dialog closes before the listener gets the picked index; checked marks the preselected
     * item.
     */
    protected void chooseLevel(int checked, String[] items, IntConsumer listener) {
        new AlertDialog.Builder(this).setSingleChoiceItems(items, checked, (dialog, which) -> {
            dialog.dismiss();
            listener.accept(which);
        }).show();
    }

    protected void choosePicFromAlbum() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked. Any OK result passes its Uri to onPhotoChoose, and a
        // cancelled pick calls nothing.
        if (resultCode == RESULT_OK) {
            onPhotoChoose(data.getData());
        }
    }

    /**
     * initBoom must run first, since this paints boomMenuButton. Every child of title_bar is cast
     * to TextView, so that bar may hold only TextViews.
     */
    protected void updateColor() {
        findViewById(R.id.root_layout).setBackgroundColor(getPref().rootBgColor);
        boomMenuButton.setBackgroundColor(getPref().fabColor);
        ViewGroup titleBar = findViewById(R.id.title_bar);
        titleBar.setBackgroundColor(getPref().titleBgColor);
        for (int i = 0; i < titleBar.getChildCount(); i++) {
            ((TextView) titleBar.getChildAt(i)).setTextColor(getPref().titleTextColor);
        }
        updateBoomColor();
    }

    protected void startTimer(int maxTime) {
        // Dropping any pending tick first keeps a restart from running two ticks at once. The
        // count is shown as 0 before the first tick, one second later.
        endTimer();
        this.maxTime = maxTime;
        usedTime = 0;
        updateUsedTime(0, 0);
        handler.postDelayed(timer, 1000);
    }

    protected void endTimer() {
        handler.removeCallbacks(timer);
    }

    @Override
    protected void onPause() {
        // Saving here needs PrefUtil.init, which BaseAppCompatActivity.onCreate calls, to have
        // run.
        super.onPause();
        PrefUtil.savePref(getPref());
    }
}
