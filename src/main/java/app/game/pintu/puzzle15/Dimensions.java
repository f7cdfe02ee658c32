/*
 * Static sizes read by the 15-puzzle views; they stay zero until assigned.
 */
package app.game.pintu.puzzle15;

/** Set by the 15-puzzle's screen before its views are loaded. */
public class Dimensions {

    public static float surfaceWidth;
    public static float surfaceHeight;
    public static float menuFontSize;
}
