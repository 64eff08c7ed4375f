/*
 * Installs the voice panel's container as the IME's input view. The keyboard view is taken from
 * the controller's inputView, and voiceView is put back into the container once the keyboard has
 * been measured. The container is then detached from any old parent and given the theme
 * background, and only after that are setInputView and updateInputViewShown called.
 */
package app.keyboard.input

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jalmenia.keyboard.russian.english.language.keyboard.app.R
import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME
import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_SoftKeyboardView

class VoiceInputViewUpdater(val ime: RussianKeyboard_LatinIME, val updateLayout: Boolean) : Runnable {
    override fun run() {
        val panel: VoiceInputPanel = ime.voiceInputPanel
        val controller: InputController = panel.controller!!
        panel.keyboardView = controller.inputView.findViewById<View>(R.id.keyboard) as RussianKeyboard_SoftKeyboardView
        // measuredHeight stays 0 until a layout pass has run; in that case the container keeps its
        // current children.
        if (panel.keyboardView!!.measuredHeight > 0) {
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            // Clearing first avoids adding voiceView while it still has the container as its
            // parent, which would throw.
            panel.container!!.removeAllViews()
            panel.container!!.addView(panel.voiceView, params)
        }
        panel.keyboardView?.setup(InputController.appContext, InputController.appInfo)
        val parent: View = panel.container!!
        // A view can have only one parent, so it is detached here before setInputView attaches it
        // again.
        if (parent.parent is ViewGroup) {
            (parent.parent as ViewGroup).removeView(parent)
        }
        // themeIndex must be a valid index into FontUtils.backgrounds.
        parent.setBackgroundResource(FontUtils.backgrounds[RussianKeyboard_LatinIME.themeIndex])
        ime.setInputView(parent)
        ime.updateInputViewShown()
    }
}
