/*
 * Square puzzle settings; the initializer sets the inherited level to 3 for every new pref.
 */
package app.game.pintu.square;

import app.game.util.BaseScorePref;

public class SquarePuzzlePref extends BaseScorePref {

    public String mode = "Normal";
    public String uri = "";

    {
        level = 3;
    }
}
