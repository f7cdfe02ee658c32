/*
 * Owns the records.db SQLite file, which holds one table of finished games, and answers the
 * best-ten query for one board setup.
 */
package app.game.pintu.puzzle15;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** A record for each finished 15-puzzle game: time in seconds, date in epoch milliseconds. */
public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        super(context, "records.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Flags such as hard are stored as INTEGER columns, so callers pass 0 or 1.
        db.execSQL("CREATE TABLE records (mode INTEGER, width INTEGER, height INTEGER,"
                + " hard INTEGER, moves INTEGER, time INTEGER, date INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The game's ten best records: sort mode 0 ranks by moves, then time. */
    public Cursor query(int gameMode, int width, int height, int hardMode, int sortMode) {
        // The selection arguments are bound as text, and the INTEGER affinity of these columns
        // still lets them match numbers. Any sortMode other than 0 ranks by time, then moves, and
        // the limit of 10 keeps only the top ten.
        return getReadableDatabase().query("records", new String[]{"moves", "time", "date"},
                "mode = ? AND width = ? AND height = ? AND hard = ?",
                new String[]{"" + gameMode, "" + width, "" + height, "" + hardMode},
                null, null, sortMode == 0 ? "moves, time" : "time, moves", "10");
    }
}
