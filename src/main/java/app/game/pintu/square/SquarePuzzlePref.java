package app.game.pintu.square;

import app.game.util.BaseScorePref;

public class SquarePuzzlePref extends BaseScorePref {

    public String mode = "Normal";
    /** The chosen picture, or empty for the demo one. */
    public String uri = "";

    public SquarePuzzlePref() {
        level = 3;
    }
}
