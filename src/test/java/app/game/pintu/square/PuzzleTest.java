/*
 * Robolectric tests that drive SquarePuzzleActivity through its views and the boom menu dialog.
 * They win a Normal game using a breadth-first search and check that a picture, colours and mode
 * survive a restart. They also check the ten-best score list, and the 15-puzzle records view
 * against rows inserted into its database. Each test starts from an activity built by start(), and
 * time moves only by idling the main looper. A nested class renders the opening screen to a PNG.
 */
package app.game.pintu.square;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import app.game.pintu.puzzle15.*;
import app.game.pintu.puzzle15.views.RecordsView;
import app.game.util.*;
import app.image.movepuzzle.R;
import app.util.PrefUtil;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleTest {

    private ActivityController<SquarePuzzleActivity> controller;
    private SquarePuzzleActivity activity;
    private PuzzleLayout board;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(SquarePuzzleActivity.class).setup();
        activity = controller.get();
        board = activity.findViewById(R.id.puzzleLayout);
        idle(100);
    }

    /**
     * Advances the paused main looper's clock and runs tasks that fall due in that span, such as
     * timer ticks, so this is how the tests move the game clock.
     */
    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns the latest AlertDialog shown, including the list dialog of the boom menu.
     */
    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Each cell's piece index, as digits. */
    private String board() {
        String cells = "";
        for (int i = 0; i < board.getChildCount(); i++) {
            // Each index is a single digit, which fits a 3 × 3 board, where the blank's index is
            // 8.
            cells += ((ImagePiece) board.getChildAt(i).getTag()).index;
        }
        return cells;
    }

    /**
     * Opens the boom dialog and taps the row at that position; rows follow the order in which the
     * activity added them.
     */
    private void boom(int button) {
        tap(R.id.boom);
        ((ViewGroup) shadowOf(dialog()).getView()).getChildAt(button).performClick();
    }

    private int pictureColor() {
        // Reads the top-left pixel, which tells the trophy, whose corners are clear, from other
        // pictures.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.src_img)).getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void normalGameIsWonByTapsAndTheNextLevelIsDealt() {
        // Two seconds pass before the first move, so the clock reads 00:02 at the win.
        idle(2000);
        String start = board();
        // Stepping 4 cells ahead, mod 9, never lands beside the blank on a 3 × 3 board; blank 0,
        // for example, gives cell 4, a diagonal.
        board.getChildAt((start.indexOf('8') + 4) % 9).performClick(); // not next to the blank
        assertEquals(start, board());
        // The search runs out of boards, and throws, if the shuffle can't be solved.
        Map<String, String> previous = new HashMap<>(Map.of(start, start));
        for (ArrayDeque<String> queue = new ArrayDeque<>(List.of(start)); !previous.containsKey("012345678"); ) {
            String cells = queue.remove();
            int blank = cells.indexOf('8');
            for (int next = 0; next < 9; next++) {
                // Swaps the blank digit with the digit at next through a placeholder, so 012345687
                // with next 8 gives 012345678.
                String moved = cells.replace('8', 'x').replace(cells.charAt(next), '8').replace('x', cells.charAt(next));
                // Only neighbours of the blank are queued, and putIfAbsent records the parent of a
                // board on its first visit only.
                if (Math.abs(next / 3 - blank / 3) + Math.abs(next % 3 - blank % 3) == 1 && previous.putIfAbsent(moved, cells) == null) {
                    queue.add(moved);
                }
            }
        }
        ArrayDeque<Integer> taps = new ArrayDeque<>();
        // Walks the parents back from the solved board. push puts each step in front, so taps run
        // from the start. Each step taps the cell where the blank sits afterwards, which holds the
        // piece that slides.
        for (String cells = "012345678"; !cells.equals(start); cells = previous.get(cells)) {
            taps.push(cells.indexOf('8'));
        }
        taps.forEach(cell -> board.getChildAt(cell).performClick());
        // The win dialog is taken before the boom menu opens its own dialog.
        AlertDialog next = dialog();
        idle(2000); // the clock stopped at the win
        assertEquals("00:02", text(R.id.title_left_text));
        // The intent started by the fifth entry is run as a ScoreActivity, whose first row is the
        // 2000 ms time.
        boom(4);
        assertEquals("00:02", Robolectric.buildActivity(ScoreActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get().getListAdapter().getItem(0));
        // Next Level then shows level 4 on a 16-cell board, while the 2000 ms win stays under
        // level 3.
        next.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals("4", text(R.id.title_right_text));
        assertEquals(16, board.getChildCount());
        assertEquals(List.of(2000), activity.getPref().levelScoreMap.get(3));
    }

    @Test
    public void pictureColoursAndModeAreKeptForTheNextStartAndExchangeIsWonBySwaps() {
        // The trophy: a circle with clear corners.
        Uri uri = Uri.parse("content://album/1");
        // The content resolver answers the album Uri with the bytes of the trophy drawable.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> activity.getResources().openRawResource(R.drawable.trophy));
        // menu_undo is the entry that starts the picker here.
        tap(R.id.menu_undo);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Returns the Uri as a pick, which reaches onActivityResult and then onPhotoChoose.
        shadowOf(activity).receiveResult(picker, SquarePuzzleActivity.RESULT_OK, new Intent().setData(uri));
        tap(R.id.menu_restart);
        assertEquals(Color.TRANSPARENT, pictureColor());
        // Ground, Button, Title Text and Title Bg Color: gray, red, green, blue.
        for (int i = 0; i < 4; i++) {
            boom(i);
            // Item i + 2 selects COLORS entries 2 to 5.
            shadowOf(dialog()).clickOnItem(i + 2);
        }
        assertEquals(Color.GRAY, ((ColorDrawable) activity.findViewById(R.id.root_layout).getBackground()).getColor());
        tap(R.id.more_title);
        tap(R.id.more_setting);
        // Item 1 of the settings chooser leaves Normal mode, which the swaps below rely on.
        shadowOf(dialog()).clickOnItem(1);
        // Teardown runs onPause, which saves the pref, and start() then builds an activity that
        // loads it.
        controller.pause().stop().destroy();
        start();
        assertEquals(Color.BLUE, activity.getPref().titleBgColor);
        assertEquals(Color.TRANSPARENT, pictureColor());
        // Sorts the board by swaps: for each cell i holding the wrong piece, tap it, which dims
        // it, then tap the cell holding piece i. At most eight swaps solve the board.
        for (int i = 0; i < 9; i++) {
            int cell = board().indexOf('0' + i);
            if (cell != i) {
                board.getChildAt(i).performClick();
                assertEquals(0.5f, board.getChildAt(i).getAlpha(), 0);
                board.getChildAt(cell).performClick();
            }
        }
        // The last swap won, so the level dialog is showing.
        assertTrue(dialog().isShowing());
        // The sixth boom entry replaces the trophy, so the corner pixel is no longer clear.
        boom(5);
        assertNotEquals(Color.TRANSPARENT, pictureColor());
    }

    @Test
    public void onlyTheTenBestTimesAreKept() {
        SquarePuzzlePref pref = new SquarePuzzlePref();
        // Adding 10 down to 1 fills the list for level 3.
        for (int time = 10; time > 0; time--) {
            BaseScorePref.isLevelTopTen(pref, time, false);
        }
        // 11 is worse than all ten kept times, so it is added and then cut.
        assertFalse(BaseScorePref.isLevelTopTen(pref, 11, false));
        // 0 is the best time and pushes out 10.
        assertTrue(BaseScorePref.isLevelTopTen(pref, 0, false));
        assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9), pref.levelScoreMap.get(3));
    }

    /** The start, outside the test run: saves the screen to target/screen.png. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Start {

        @Test
        public void start() throws Exception {
            View screen = Robolectric.setupActivity(SquarePuzzleActivity.class).getWindow().getDecorView();
            // Three seconds of posted work run before the screen is drawn.
            idle(3000);
            // The bitmap is sized from the decor view, which already has its layout after setup.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
        }
    }

    private static List<String> drawn(RecordsView view) {
        List<String> texts = new ArrayList<>();
        // Only this drawText overload is recorded; all other drawing goes to a 9 × 9 bitmap.
        view.draw(new Canvas(Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    @Test
    public void recordsViewListsTheCurrentGamesBestRecords() {
        Context context = activity;
        // RecordsView reads these static sizes, so they are set first.
        Dimensions.surfaceWidth = Dimensions.surfaceHeight = 1000;
        // No pref is saved yet, so this gives the default 4 × 4 board in sort mode 0.
        Puzzle15Pref pref = (Puzzle15Pref) PrefUtil.loadPref(Puzzle15Pref.class);
        DBHelper dbHelper = new DBHelper(context);
        RecordsView view = new RecordsView(context, dbHelper, context.getResources(), pref);
        // With no rows, only the header is drawn.
        assertEquals(List.of("Moves", "Time", "Date"), drawn(view));
        // mode, width, height, hard, moves and time, made at noon on 1/1/1970
        for (Object[] record : new Object[][]{{0, 4, 4, 0, 30, 75}, {0, 4, 4, 0, 20, 90}, {0, 4, 4, 0, 20, 80},
                {0, 4, 4, 1, 5, 5}, {1, 4, 4, 0, 5, 5}, {0, 5, 5, 0, 40, 60}}) {
            // Only the first three rows match mode 0, a 4 × 4 board and not hard.
            dbHelper.getWritableDatabase().execSQL("INSERT INTO records (mode, width, height, hard, moves, time, date)"
                    + " VALUES (?, ?, ?, ?, ?, ?, 43200000)", record);
        }
        view.show();
        String day = "01/01/1970";
        // Sort mode 0 ranks by moves, then time: 20 moves in 80 s, 20 in 90 s, then 30 in 75 s.
        assertEquals(List.of("Moves", "Time", "Date", "20", "01:20", day, "20", "01:30", day, "30", "01:15", day), drawn(view));
        pref.gameWidth = pref.gameHeight = 5;
        view.show();
        // A 5 × 5 board leaves only the 40-move row.
        assertEquals(List.of("Moves", "Time", "Date", "40", "01:00", day), drawn(view));
    }
}
