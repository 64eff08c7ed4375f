/*
 * Exit confirmation: Yes calls finishAffinity() on the given activity, which closes it and the
 * activities below it in its task; No only dismisses the dialog.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app.utils;

import android.app.Activity;
import android.app.AlertDialog;

public class ExitDialog extends AlertDialog {
    public ExitDialog(final Activity activity) {
        super(activity);
        setMessage("Do you want to exit the app?");
        setButton(BUTTON_POSITIVE, "Yes", (dialog, which) -> activity.finishAffinity());
        setButton(BUTTON_NEGATIVE, "No", (dialog, which) -> dialog.dismiss());
    }
}
