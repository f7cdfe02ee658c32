/*
 * A plain holder filled by setters. Its fields are package-private so PuzzleLayout reads them
 * directly: the board is won when every cell's piece index equals its position.
 */
package app.game.pintu.square;

import android.graphics.Bitmap;

/** A piece of the cut picture: its index in the solved board, type 1 for the blank, bitmap. */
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
