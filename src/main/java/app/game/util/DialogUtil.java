/*
 * Shows a one-button level-complete dialog. The listener runs only on Next Level, since the dialog
 * can also be cancelled with back.
 */
package app.game.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogUtil {

    public static void showNextLevelDialog(Activity activity, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Level complete!")
                .setPositiveButton("Next Level", listener)
                .show();
    }
}
