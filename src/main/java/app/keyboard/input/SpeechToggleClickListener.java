/*
 * Starts or stops voice input on the panel with each click, using voiceActive as the toggle. When
 * starting, it shows the listening views and builds a recognizer intent whose language follows the
 * easy_urdu preference. It then creates a platform SpeechRecognizer with the helper's listener and
 * stores the helper as voiceSession. The stop branch uses that stored helper.
 */
package app.keyboard.input;

import android.content.Intent;
import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.preference.PreferenceManager;
import android.speech.SpeechRecognizer;
import android.view.View;

import app.keyboard.speech.SpeechRecognizerHelper;

public final class SpeechToggleClickListener implements View.OnClickListener {
    public final VoiceInputPanel service;

    @Override
    public final void onClick(View v) {
        // Stopping clears the flag, then stops and destroys the recognizer stored by the previous
        // start, and shows the tap hint.
        if (service.voiceActive) {
            service.voiceActive = false;
            service.voiceSession.recognizer.stopListening();
            service.voiceSession.recognizer.destroy();
            service.showTapHint();
            return;
        }
        service.voiceActive = true;
        service.preferences.getBoolean("easy_urdu", false);
        // INVISIBLE hides the view but keeps its layout space.
        service.micView.setVisibility(View.VISIBLE);
        service.listenText.setVisibility(View.VISIBLE);
        // The second listening text and the tap text keep their space so the layout does not shift
        // while listening.
        service.listenTwoText.setVisibility(View.INVISIBLE);
        service.tapText.setVisibility(View.INVISIBLE);
        // Results are routed through a callback bound to this panel.
        SpeechRecognizerHelper speechRecognizerHelper = new SpeechRecognizerHelper(new SessionResultCallback(service));
        InputMethodService inputMethodService = service.latinIme;
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(inputMethodService);
        speechRecognizerHelper.preferences = defaultPreferences;
        // The same preference picks ru-ru when true and en-us otherwise; both branches use the
        // free_form language model.
        boolean is_Easy_Urdu = defaultPreferences.getBoolean("easy_urdu", false);
        Intent recognizerIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        if (is_Easy_Urdu) {
            recognizerIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            recognizerIntent.putExtra("android.speech.extra.LANGUAGE", "ru-ru");
        } else {
            recognizerIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            recognizerIntent.putExtra("android.speech.extra.LANGUAGE", "en-us");
        }
        recognizerIntent.putExtra("android.speech.extra.PROMPT", "Speak Now");
        // The recognizer is asked for up to five alternative results.
        recognizerIntent.putExtra("android.speech.extra.MAX_RESULTS", 5);
        recognizerIntent.putExtra("calling_package", inputMethodService.getPackageName());
        // The listener is an inner instance tied to this helper, so its callbacks see the helper's
        // preferences.
        SpeechRecognizerHelper.RecognitionListener recognitionListener = speechRecognizerHelper.new RecognitionListener();
        speechRecognizerHelper.recognizer = SpeechRecognizer.createSpeechRecognizer(inputMethodService);
        // Listening starts only when a recognizer was created, but voiceSession is replaced either
        // way.
        if (speechRecognizerHelper.recognizer != null) {
            speechRecognizerHelper.recognizer.setRecognitionListener(recognitionListener);
            speechRecognizerHelper.recognizer.startListening(recognizerIntent);
        }
        service.voiceSession = speechRecognizerHelper;
    }

    public SpeechToggleClickListener(VoiceInputPanel voiceInputPanel) {
        this.service = voiceInputPanel;
    }
}
