package app.game.pintu.square;

import android.graphics.Bitmap;

/**
 * One piece of the cut picture: its index in the solved board, its type (1 for the blank) and its
 * bitmap.
 */
public class ImagePiece {

    private int index;
    private int type;
    private Bitmap bitmap;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
