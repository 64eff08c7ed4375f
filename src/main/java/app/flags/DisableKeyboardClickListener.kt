/*
 * Sends the user to the system input method settings so they can turn this keyboard off, but only
 * while the app's package is among the enabled input methods; otherwise a toast says it is already
 * off. Each click logs an event and then increments the activity's pendingCount, whose parity
 * decides whether an ad is shown.
 */
package app.flags

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.jalmenia.keyboard.russian.english.language.keyboard.app.R
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_HomeActivity

class DisableKeyboardClickListener(private val activity: RussianKeyboard_HomeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        RussianKeyboard_HomeActivity.initialValue
        activity.toolsHelper!!.logEvent(activity, "6", "Keyboard_Disable")
        val imeManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The list's string form is searched for the package name, so a match means at least one
        // enabled input method comes from this app.
        val inputMethods = imeManager.enabledInputMethodList.toString()
        val packageName = activity.applicationContext.packageName
        if (inputMethods.contains(packageName)) {
            activity.startActivityForResult(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0)
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
            // pendingCount is read before the increment below, and both branches increment it, so
            // every click counts: with pendingCount at 0 the ad shows, then it becomes 1 and the
            // next settings click shows none.
            if (activity.pendingCount % 2 == 0)
                activity.adManager!!.showAd()

        }
        else {
            Toast.makeText(activity,  "Keyboard is Already Disabled,Please go back and press next button", Toast.LENGTH_SHORT).show()
        }
        activity.pendingCount++
    }
}
