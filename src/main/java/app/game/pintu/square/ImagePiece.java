package app.game.pintu.square;

import android.graphics.Bitmap;

/**
 * One piece of the cut picture, read back by PuzzleLayout: its index in the solved board, its type
 * (1 for the blank) and its bitmap.
 */
public class ImagePiece {

    int index;
    int type;
    Bitmap bitmap;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
