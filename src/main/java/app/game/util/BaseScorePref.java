/*
 * Base of each game's pref, saved whole as JSON by PrefUtil under the subclass name.
 */
package app.game.util;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The colours and per-level scores that every game keeps.
 */
public class BaseScorePref {

    public int level;
    public int rootBgColor = Color.WHITE;
    public int fabColor = Color.LTGRAY;
    public int titleTextColor = Color.WHITE;
    public int titleBgColor = Color.DKGRAY;
    public Map<Integer, List<Integer>> levelScoreMap = new HashMap<>();

    /**
     * Adds score to the list for the current level, creating the list if absent. It then sorts
     * best first (ascending unless higherIsBetter), drops the eleventh entry, and reports whether
     * score is still in the list. With ten times of 1 to 10 kept, adding 11 gives false. A score
     * equal to one already kept counts as kept.
     */
    public static boolean isLevelTopTen(BaseScorePref pref, int score, boolean higherIsBetter) {
        List<Integer> scores = pref.levelScoreMap.computeIfAbsent(pref.level, level -> new ArrayList<>());
        scores.add(score);
        scores.sort(higherIsBetter ? Collections.reverseOrder() : null);
        if (scores.size() > 10) {
            scores.remove(10);
        }
        return scores.contains(score);
    }
}
