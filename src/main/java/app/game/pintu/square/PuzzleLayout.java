/*
 * Deals and plays the square picture puzzle. setActivity, changeBitmap, setLevel and changeMode
 * must all be set, and the layout measured, before reset cuts the picture into level × level
 * pieces, shuffles them and adds one ImageView per cell. In mode Normal a tap slides a piece into
 * the neighbouring blank; in any other mode two taps exchange two cells. After every move it
 * checks whether all pieces are home, and if so calls activity.win().
 */
package app.game.pintu.square;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Collections;
import java.util.List;
import java.util.Random;

/** The board: a move swaps the pieces that two cells show, so child i is always cell i. */
public class PuzzleLayout extends FrameLayout {

    private SquarePuzzleActivity activity;
    private Bitmap bitmap;
    private int level;
    private String mode;
    /**
     * The first cell tapped in exchange mode, dimmed to half alpha until the second tap; null when
     * no tap is waiting.
     */
    private ImageView selected;

    public PuzzleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActivity(SquarePuzzleActivity activity) {
        this.activity = activity;
    }

    public void changeBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void changeMode(String mode) {
        this.mode = mode;
    }

    public void reset() {
        removeAllViews();
        selected = null;
        List<ImagePiece> pieces = Utils.splitImage(getContext(), bitmap, level, mode);
        // Random moves of the last cell from the solved board: a Normal board stays solvable.
        Random random = new Random();
        int last = level * level - 1;
        // Makes pieces.size() * 100 draws, which is 900 at level 3. Only a draw next to the blank
        // moves it, so the blank walks the board as it would in play.
        for (int i = 0; i < pieces.size() * 100; i++) {
            int next = random.nextInt(pieces.size());
            if (isNextTo(next, last)) {
                Collections.swap(pieces, last, next);
                last = next;
            }
        }
        int margin = Utils.dp2px(getContext(), 2);
        // Takes the shorter side, less the gaps, and splits it evenly. For example, 600 px with 6
        // px gaps at level 3 gives (600 - 12) / 3 = 196.
        int size = (Utils.getMinLength(getWidth(), getHeight()) - margin * (level - 1)) / level;
        for (int i = 0; i < pieces.size(); i++) {
            ImageView cell = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // Cells are placed in row-major order, so cell 5 at level 3 sits in column 2, row 1.
            params.leftMargin = i % level * (size + margin);
            params.topMargin = i / level * (size + margin);
            addView(cell, params);
            show(cell, pieces.get(i));
            cell.setOnClickListener(v -> onCellClick((ImageView) v));
        }
    }

    private boolean isNextTo(int a, int b) {
        // Requires a grid distance of exactly 1, so cells 2 and 3 at level 3, which a row end
        // separates, are not neighbours.
        return Math.abs(a / level - b / level) + Math.abs(a % level - b % level) == 1;
    }

    private void show(ImageView cell, ImagePiece piece) {
        cell.setTag(piece);
        cell.setImageBitmap(piece.bitmap);
    }

    private void onCellClick(ImageView cell) {
        if (mode.equals("Normal")) {
            int from = indexOfChild(cell);
            for (int to = 0; to < getChildCount(); to++) {
                if (((ImagePiece) getChildAt(to).getTag()).type == 1 && isNextTo(from, to)) {
                    swap(cell, (ImageView) getChildAt(to));
                }
            }
        } else if (selected == null) {
            selected = cell;
            cell.setAlpha(0.5f);
        } else {
            selected.setAlpha(1f);
            swap(selected, cell);
            selected = null;
        }
    }

    private void swap(ImageView a, ImageView b) {
        ImagePiece piece = (ImagePiece) a.getTag();
        show(a, (ImagePiece) b.getTag());
        show(b, piece);
        // Only the contents of the views move, so a win means each child's piece index equals its
        // position. A shuffle that happens to end solved is not reported until a move is made.
        for (int i = 0; i < getChildCount(); i++) {
            if (((ImagePiece) getChildAt(i).getTag()).index != i) {
                return;
            }
        }
        activity.win();
    }
}
