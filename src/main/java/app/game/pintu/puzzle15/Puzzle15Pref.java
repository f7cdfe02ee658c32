/*
 * Holds the 15-puzzle settings, which PrefUtil keeps as JSON; a new pref is a 4 by 4 board.
 */
package app.game.pintu.puzzle15;

import app.game.util.BaseScorePref;

public class Puzzle15Pref extends BaseScorePref {

    public int gameMode;
    public boolean hardMode;
    public int gameWidth = 4;
    public int gameHeight = 4;
    public boolean antiAlias = true;
}
