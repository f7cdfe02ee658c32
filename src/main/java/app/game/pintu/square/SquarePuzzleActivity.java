/*
 * Runs a square picture puzzle: onCreate loads the preferences, builds the title, menus and boom
 * menu, then restarts a game shortly after. restartGame loads the stored photo, or the demo
 * drawable when no URI is stored, at screen width and passes it with level and mode to
 * PuzzleLayout before resetting the board and starting the timer. Settings and photo choices only
 * change the preference object, which the next restart reads; win records the time and offers the
 * next level.
 */
package app.game.pintu.square;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import app.game.pintu.BasePuzzleActivity;
import app.game.pintu.swap.Util;
import app.game.solitaire.BaseAppCompatActivity;
import app.game.util.BaseScorePref;
import app.game.util.DialogUtil;
import app.game.util.ScoreActivity;
import app.image.movepuzzle.R;
import app.util.PrefUtil;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

public class SquarePuzzleActivity extends BasePuzzleActivity {

    private SquarePuzzlePref squarePuzzlePref;

    private PuzzleLayout puzzleLayout;
    private ImageView srcImg;

    @SuppressLint("SetTextI18n")
    private void initView() {
        puzzleLayout = findViewById(R.id.puzzleLayout);
        puzzleLayout.setActivity(this);
        srcImg = findViewById(R.id.src_img);
        // Tapping the preview image opens the album picker.
        srcImg.setOnClickListener(v -> {
            choosePicFromAlbum();
        });

        titleRightTV.setText("" + squarePuzzlePref.level);
    }

    @Override
    protected BaseScorePref getPref() {
        return squarePuzzlePref;
    }

    @Override
    protected void initBoom() {
        super.initBoom();
        addBoom(R.drawable.theme_light_dark, "Ground Color", () -> rootBgColorClicked(null));
        addBoomButtonColor();
        addBoom(R.drawable.format_color_text, "Title Text Color", () -> titleTextColorClicked(null));
        addBoom(R.drawable.palette, "Title Bg Color", () -> titleBgColorClicked(null));

        // Opens the score board for the current level's entry in levelScoreMap.
        addBoom(R.drawable.trophy, "Board", () -> ScoreActivity.startTime(this, squarePuzzlePref.levelScoreMap.get(squarePuzzlePref.level), false));
        addBoom(R.drawable.undo, "Reset Image", () -> {
            // Clearing the URI makes restartGame fall back to the demo drawable.
            squarePuzzlePref.uri = "";
            restartGame();
        });

        // Index 0 maps to Normal and 1 to Exchange; the choice only sets the mode field, so the
        // board changes at the next restart.
        addBoom(R.drawable.settings, R.string.setting, () -> chooseLevel(squarePuzzlePref.mode.equals("Normal") ? 0 : 1, new String[]{"Normal", "Exchange"}, which -> {
            squarePuzzlePref.mode = which == 0 ? "Normal" : "Exchange";
        }));

        boomMenuButton.setButtonPlaceEnum(ButtonPlaceEnum.SC_7_4);
        boomMenuButton.setPiecePlaceEnum(PiecePlaceEnum.DOT_7_4);

    }

    @Override
    protected void initMenu() {
        showMoreMenu(R.id.more_root, R.id.more_title, R.id.more_title_text, R.id.more_level);
        initMenu(R.id.menu_restart, (v) -> {
            restartGame();
        });
        initMenu(R.id.menu_undo, GoogleMaterial.Icon.gmd_photo_album, (v) -> {
            choosePicFromAlbum();
        });
        initMenu(R.id.more_setting, (v) -> {
            chooseLevel(squarePuzzlePref.mode.equals("Normal") ? 0 : 1, new String[]{"Normal", "Exchange"}, which -> {
                squarePuzzlePref.mode = which == 0 ? "Normal" : "Exchange";
            });
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences are loaded before any view setup, since initView and the menus read
        // level and mode from them.
        squarePuzzlePref = (SquarePuzzlePref) PrefUtil.loadPref(SquarePuzzlePref.class);

        setContentView(R.layout.game_square_puzzle);

        initTitle(GoogleMaterial.Icon.gmd_av_timer, FontAwesome.Icon.faw_layer_group);
        initMenu();
        initBoom();
        initView();

        // The restart is posted to this thread's handler with a 100 ms delay, so it runs after
        // onCreate returns, with srcImg and puzzleLayout already set by initView.
        new Handler().postDelayed(this::restartGame, 100);
    }

    @Override
    protected void onPhotoChoose(Uri uri) {
        // Only the URI string is stored; restartGame parses it and loads the image.
        squarePuzzlePref.uri = uri.toString();
    }

    @Override
    protected void restartGame() {
        String uri = squarePuzzlePref.uri;
        // The image is requested as a square the width of the screen, so a 1080-pixel-wide screen
        // asks Util.loadImage for 1080 by 1080.
        int width = Utils.getScreenSize(this)[0];
        Bitmap bitmap;
        if (TextUtils.isEmpty(uri)) {
            bitmap = Util.loadImage(this, R.drawable.demo, width, width);
        } else {
            bitmap = Util.loadImage(this, Uri.parse(uri), width, width);
        }
        srcImg.setImageBitmap(bitmap);
        puzzleLayout.changeBitmap(bitmap);
        puzzleLayout.setLevel(squarePuzzlePref.level);
        puzzleLayout.changeMode(squarePuzzlePref.mode);
        // reset comes after the bitmap, level and mode are passed in, so the new values are in
        // place when the board is reset.
        puzzleLayout.reset();
        updateColor();
        startTimer(Integer.MAX_VALUE);
    }

    @Override
    protected void updateBoomColor() {
        // Builders 0 to 3 must stay in step with the order initBoom adds the ground, button, title
        // text and title background entries.
        boomMenuButton.getBuilder(0).normalColor(getPref().rootBgColor);
        boomMenuButton.getBuilder(1).normalColor(getPref().fabColor);
        boomMenuButton.getBuilder(2).normalColor(getPref().titleTextColor);
        boomMenuButton.getBuilder(3).normalColor(getPref().titleBgColor);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void updateColor() {
        super.updateColor();
        titleRightTV.setText("" + squarePuzzlePref.level);
    }

    @Override
    protected void updateUsedTime(int newFromStart, int newFromLast) {
        titleLeftTV.setText(BaseAppCompatActivity.timeToString(newFromStart));
    }

    @SuppressLint("SetTextI18n")
    public void win() {
        // usedTime is multiplied by 1000 before the top-ten check, so 42 is passed as 42000.
        BaseScorePref.isLevelTopTen(squarePuzzlePref, usedTime * 1000, false);
        endTimer();
        // Only the dialog callback raises the level and restarts, so the level stays the same
        // until that callback runs.
        DialogUtil.showNextLevelDialog(this, (dialog, which) -> {
            squarePuzzlePref.level++;
            restartGame();
        });
    }

    @Override
    protected String getConfigUrl() {
        return "30c467334fd274d4e985e0b07626f6e48e4d8b8089666118190d7c21284bd58f91d3544c1822ca797780b2c164d128149bf7cdcaa778ed04b74e2f4f9db3cf1e09f44063279d5bba0a3d4a154d891a5e15cb";
    }
}
