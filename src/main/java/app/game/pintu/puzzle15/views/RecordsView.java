/*
 * Shows a fixed-size table of saved puzzle results for the settings held in Puzzle15Pref. The
 * constructor runs init to build the paint, header labels and layout metrics, then show copies
 * mode, difficulty and board size from the preferences, reloads rows through DBHelper and requests
 * a redraw. draw reads only the cached mTableItems list, so the database is queried only when
 * updateData runs.
 */
package app.game.pintu.puzzle15.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import app.game.pintu.puzzle15.DBHelper;
import app.game.pintu.puzzle15.Dimensions;
import app.game.pintu.puzzle15.Puzzle15Pref;
import app.game.pintu.puzzle15.Tools;
import app.image.movepuzzle.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

@SuppressLint("ViewConstructor")
public class RecordsView extends View {

    /**
     * Both sizes are computed once, when the class is first initialized, from whatever Dimensions
     * holds then; later changes to Dimensions do not resize the view.
     */
    private static final float viewHeight = Dimensions.surfaceHeight * 0.6f;
    private static float viewWidth = Dimensions.surfaceWidth * 0.9f;
    private final Puzzle15Pref puzzle15Pref;

    private DBHelper mDbHelper;

    private String mTextMoved;
    private String mTextDuration;
    private String mTextDate;
    private float mTableMarginTop;
    private Rect mRectTableHeader;
    private Paint mPaintTable;

    private int mSortMode = 0;
    private int mGameMode;
    private int mHardMode;
    private int mGameWidth;
    private int mGameHeight;

    /**
     * Column positions as fractions of the view width; draw centres moves, time and date on
     * indexes 1 to 3, so with a width of 900 they sit at 180, 360 and 630.
     */
    private float[] mTableGuides = new float[] {
            viewWidth * 0.1f,
            viewWidth * 0.2f,
            viewWidth * 0.4f,
            viewWidth * 0.7f
    };

    private class TableItem {
        public String id;
        public String moves;
        public String time;
        public String timestamp;
    }

    private ArrayList<TableItem> mTableItems = new ArrayList<>();

    public RecordsView(Context ctx, DBHelper dbHelper, Resources resources,
                       Puzzle15Pref puzzle15Pref) {
        super(ctx);
        this.puzzle15Pref = puzzle15Pref;
        init(dbHelper, resources);
        show();
    }

    @Override
    public void draw(Canvas cnv) {
        super.draw(cnv);

        // draw background
        cnv.drawColor(puzzle15Pref.rootBgColor);

        // draw text
        mPaintTable.setTextAlign(Paint.Align.CENTER);
        mPaintTable.setColor(puzzle15Pref.titleTextColor);

        // The header baseline sits above the bottom of the widened header rectangle by 29% of the
        // menu font size.
        float baseLine = mRectTableHeader.bottom - Dimensions.menuFontSize * 0.29f;

        cnv.drawText(mTextMoved, mTableGuides[1], baseLine, mPaintTable);
        cnv.drawText(mTextDuration, mTableGuides[2], baseLine, mPaintTable);
        cnv.drawText(mTextDate, mTableGuides[3], baseLine, mPaintTable);

        float step = viewHeight * 0.08f;
        float yPos;

        // Row i is drawn at mTableMarginTop plus i times 8% of the view height; with a height of
        // 1000 and a top margin of 250, rows land at 250, 330, 410 and so on.
        for (int i = 0; i < mTableItems.size(); i++) {
            TableItem ti = mTableItems.get(i);
            yPos = mTableMarginTop + step * i;
            cnv.drawText(ti.moves, mTableGuides[1], yPos, mPaintTable);
            cnv.drawText(ti.time, mTableGuides[2], yPos, mPaintTable);
            cnv.drawText(ti.timestamp, mTableGuides[3], yPos, mPaintTable);
        }

    }

    public void init(DBHelper dbHelper, Resources resources) {
        mDbHelper = dbHelper;
        mPaintTable = new Paint();
        mPaintTable.setAntiAlias(puzzle15Pref.antiAlias);
        mPaintTable.setTextSize(Dimensions.menuFontSize * 0.9f);
        mPaintTable.setTypeface(Tools.typeface);
        mPaintTable.setTextAlign(Paint.Align.RIGHT);

        mTextMoved = resources.getString(R.string.moved);
        mTextDuration = resources.getString(R.string.duration);
        mTextDate = resources.getString(R.string.date);

        Rect rBounds = new Rect();
        mPaintTable.getTextBounds(mTextMoved, 0, mTextMoved.length(), rBounds);

        int textHeight = rBounds.height();
        int margin = (int)(viewHeight * 0.02f);
        int step =(int)(viewHeight * 0.05f);

        // With a view height of 1000 and a text height of 30, margin is 20 and step is 50, so the
        // first row baseline is 250 and the header spans 120 to 150 before the negative inset
        // widens it by 10 each way, to 110 to 160.
        mTableMarginTop = textHeight + margin + step * 4f;
        mRectTableHeader = new Rect(0, margin + step * 2, (int)viewWidth,
                margin + step * 2 + textHeight);
        mRectTableHeader.inset(0, -textHeight / 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measure specs are ignored and the fixed size from the static fields is
        // always reported.
        setMeasuredDimension((int)viewWidth, (int)viewHeight);
    }

    public void show() {
        mGameMode = puzzle15Pref.gameMode;
        mHardMode = puzzle15Pref.hardMode?1:0;
        mGameWidth = puzzle15Pref.gameWidth;
        mGameHeight = puzzle15Pref.gameHeight;
        // The sort mode goes back to 0 on every show, so an earlier sort choice is not kept.
        mSortMode = 0;

        updateData();
        invalidate();
    }

    public void update() {
    }

    public void updateData() {
        // The list is cleared first, so an empty cursor leaves an empty table.
        mTableItems.clear();

        Cursor cur = mDbHelper.query(mGameMode, mGameWidth, mGameHeight, mHardMode, mSortMode);

        if (cur.moveToFirst()) {
            TableItem ti;
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy",Locale.getDefault());

            int columnMoves = cur.getColumnIndex("moves");
            int columnTime = cur.getColumnIndex("time");
            int columnDate = cur.getColumnIndex("date");

            do {
                ti = new TableItem();
                // The 1-based rank comes from the cursor position, so it follows the query's sort
                // order.
                ti.id = Integer.toString(cur.getPosition() + 1);
                ti.moves = Integer.toString(cur.getInt(columnMoves));
                ti.time = Tools.timeToString(cur.getInt(columnTime));
                // The date column is read as milliseconds since the epoch and shown as
                // day/month/year in the default locale.
                ti.timestamp = sdf.format(new Date(cur.getLong(columnDate)));
                mTableItems.add(ti);
            } while(cur.moveToNext());
        }
        cur.close();
    }
}
