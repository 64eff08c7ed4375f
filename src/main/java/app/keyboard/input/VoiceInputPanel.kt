/*
 * Builds the voice input panel by inflating the voice keyboard layout, looking up its views and
 * wrapping the result in a FrameLayout container. The keyboard icon, the tap text and a long press
 * on the back mic view are then given their click and touch listeners. Several setting buttons
 * live in the companion object, so every panel shares them and the most recently built panel's
 * views are the ones kept. showTapHint puts the panel back into its idle look, and
 * VoiceInputViewUpdater later reads container, voiceView and keyboardView to install the panel as
 * the input view.
 */
package app.keyboard.input

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.airbnb.lottie.LottieAnimationView
import com.jalmenia.keyboard.russian.english.language.keyboard.app.R
import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME
import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_SoftKeyboardView
import app.utils.AppPreferences
import app.utils.UsageTracker
import app.keyboard.speech.SpeechRecognizerHelper
import app.keyboard.gestures.TouchGestures

@SuppressLint("Registered")
class VoiceInputPanel(val context: Context, val controller: InputController?, @JvmField val latinIme: RussianKeyboard_LatinIME) {

    var keyboardIcon: ImageView? = null
    @JvmField var tapText: TextView? = null
    @JvmField var micView: LottieAnimationView? = null
    @JvmField var listenText: TextView? = null
    @JvmField var listenTwoText: TextView? = null
    @JvmField var voiceSession: SpeechRecognizerHelper? = null
    @JvmField var keyboardView: RussianKeyboard_SoftKeyboardView? = null
    var voiceView: ViewGroup? = null
    @JvmField var preferences: SharedPreferences? = null
    var container: FrameLayout? = null

    /**
     * Cleared by showTapHint; it is a public field, so other classes can read and set it directly.
     */
    @JvmField var voiceActive: Boolean = false

    init {
        // Inflated with no parent, so the view has no layout params until the container adds it
        // below.
        voiceView = LayoutInflater.from(context).inflate(R.layout.voicekeyboard, null, false) as ViewGroup
        keyboardIcon = voiceView!!.findViewById(R.id.iv_keyboard)
        val closeButton: ImageView? = voiceView!!.findViewById(R.id.mic_back)
        tapText = voiceView!!.findViewById(R.id.tv_tap)
        listenText = voiceView!!.findViewById(R.id.listen)
        micView = voiceView!!.findViewById(R.id.mic_view)
        listenTwoText = voiceView!!.findViewById(R.id.listentwo)

        // These assignments write to companion fields, so building a second panel replaces the
        // views stored by the first.
        addCustomViewButton = voiceView!!.findViewById(R.id.add_custom_view_setting)
        addEmojiButton = voiceView!!.findViewById(R.id.add_emoji_input_setting)
        clipCopyButton = voiceView!!.findViewById(R.id.clipcopy_setting)
        val seeckTextButton: ImageView? = voiceView!!.findViewById(R.id.seecktext_setting)
        switchLanguageText = voiceView!!.findViewById(R.id.switchLng_setting)
        easyUrduSwitch = voiceView!!.findViewById(R.id.easy_urdu_switch_setting)
        themesButton = voiceView!!.findViewById(R.id.IVthems_setting)
        close_input = voiceView!!.findViewById(R.id.close_input_view)
        preferences = PreferenceManager.getDefaultSharedPreferences(context)

        container = FrameLayout(context)
        // voiceView now has this container as its parent, so any later addView elsewhere must
        // remove it first.
        container!!.addView(voiceView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        keyboardIcon!!.setOnClickListener(LayoutClickListener(this))
        // The shared no-op listener makes close_input clickable, but its clicks do nothing.
        close_input!!.setOnClickListener(NoOpClickListener.NOOP)
        preferences!!.getBoolean("easy_urdu", false)

        AppPreferences.getInstance(context).prefs.getBoolean("audoper", false)
        // The touch listener passes to a SessionCloseListener bound to this panel, so the long
        // press acts on this instance.
        voiceView!!.findViewById<View>(R.id.mic_back).setOnTouchListener(TouchGestures.LongPressTouchListener(500, 50, SessionCloseListener(this)))
        // A safe call, so if the layout has no tv_tap view, no speech toggle is attached.
        tapText?.setOnClickListener(SpeechToggleClickListener(this))
        PopupWindow()

        UsageTracker()
    }

    /**
     * Shows the tap prompt and the second listen text, hides the mic animation and the first
     * listen text, and marks voice input as inactive.
     */
    fun showTapHint() {
        voiceActive = false
        preferences!!.getBoolean("easy_urdu", false)
        micView!!.visibility = View.INVISIBLE
        tapText!!.visibility = View.VISIBLE
        listenText!!.visibility = View.INVISIBLE
        listenTwoText!!.visibility = View.VISIBLE
    }

    /**
     * Shared across all instances; the fields stay null until the first panel's init runs.
     */
    companion object {
        var addCustomViewButton: ImageView? = null
        var addEmojiButton: ImageView? = null
        var clipCopyButton: ImageView? = null
        var switchLanguageText: TextView? = null
        var easyUrduSwitch: ImageView? = null
        var themesButton: ImageView? = null
        var close_input: ImageView? = null
    }
}
