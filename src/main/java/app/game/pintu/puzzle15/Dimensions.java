package app.game.pintu.puzzle15;

/**
 * Sizes in pixels that the 15-puzzle's screen sets before its views are first loaded.
 */
public class Dimensions {

    public static float surfaceWidth;
    public static float surfaceHeight;
    public static float menuFontSize;
}
