package app.keyboard.input;

import android.content.Intent;
import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.preference.PreferenceManager;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.keyboard.speech.SpeechRecognizerHelper;

/**
 * Toggles voice input: a click while active stops the session, otherwise starts a new one.
 */
public final class SpeechToggleClickListener implements View.OnClickListener {
    public final VoiceInputPanel service;

    @Override
    public final void onClick(View v) {
        if (service.voiceActive) {
            // The flag is cleared first, so the next click takes the start branch.
            service.voiceActive = false;
            SpeechRecognizerHelper speechRecognizerHelper = service.voiceSession;
            SpeechRecognizer speechRecognizer = speechRecognizerHelper.recognizer;
            speechRecognizer.stopListening();
            SpeechRecognizerHelper speechRecognizerHelper2 = service.voiceSession;
            SpeechRecognizer speechRecognizer2 = speechRecognizerHelper2.recognizer;
            // The recognizer is destroyed rather than kept; each start creates a fresh one.
            speechRecognizer2.destroy();
            service.showTapHint();
            return;
        }
        VoiceInputPanel vip = service;
        vip.voiceActive = true;
        SharedPreferences sharedPreferences = vip.preferences;
        sharedPreferences.getBoolean("easy_urdu", false);
        ImageView imageView = vip.micView;
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, which hides the view but keeps its layout
        // space.
        imageView.setVisibility(0);
        TextView textView = vip.listenText;
        textView.setVisibility(0);
        TextView textView2 = vip.listenTwoText;
        textView2.setVisibility(4);
        TextView textView3 = vip.tapText;
        textView3.setVisibility(4);
        SessionResultCallback conversionCallback = new SessionResultCallback(vip);
        SpeechRecognizerHelper speechRecognizerHelper = new SpeechRecognizerHelper(conversionCallback);
        InputMethodService inputMethodService = vip.latinIme;
        String str = "Speak Now";
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(inputMethodService);
        speechRecognizerHelper.preferences = defaultPreferences;
        // When "easy_urdu" is true the request asks for Russian; otherwise it asks for US English.
        boolean is_Easy_Urdu = defaultPreferences.getBoolean("easy_urdu", false);
        Intent recognizerIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        if (is_Easy_Urdu) {
            recognizerIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            recognizerIntent.putExtra("android.speech.extra.LANGUAGE", "ru-ru");
        } else {
            recognizerIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            recognizerIntent.putExtra("android.speech.extra.LANGUAGE", "en-us");
        }
        recognizerIntent.putExtra("android.speech.extra.PROMPT", str);
        // Asks for up to 5 candidate transcriptions.
        recognizerIntent.putExtra("android.speech.extra.MAX_RESULTS", 5);
        recognizerIntent.putExtra("calling_package", inputMethodService.getPackageName());
        SpeechRecognizerHelper.RecognitionListener recognitionListener = speechRecognizerHelper.new RecognitionListener();
        speechRecognizerHelper.recognizer = SpeechRecognizer.createSpeechRecognizer(inputMethodService);
        SpeechRecognizer speechRecognizer3 = speechRecognizerHelper.recognizer;
        // Listening starts only if a recognizer was created; the helper is stored either way.
        if (speechRecognizer3 != null) {
            speechRecognizer3.setRecognitionListener(recognitionListener);
        }
        SpeechRecognizer speechRecognizer4 = speechRecognizerHelper.recognizer;
        if (speechRecognizer4 != null) {
            speechRecognizer4.startListening(recognizerIntent);
        }
        // Kept so the next click can stop and destroy this same recognizer.
        vip.voiceSession = speechRecognizerHelper;
    }

    public SpeechToggleClickListener(VoiceInputPanel voiceInputPanel) {
        this.service = voiceInputPanel;
    }
}
