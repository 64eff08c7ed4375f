/*
 * Pairs one SpeechRecognizer with an inner listener that reports back through the given
 * ResultCallback. The recognizer field must be assigned before recognition starts, because
 * onResults and onError both destroy it before they call the callback. A session therefore ends at
 * its first result or error, and the next session needs a new recognizer.
 */
package app.keyboard.speech;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

import app.callback.ResultCallback;

/**
 * Holds one recognizer session and hands its best result or its error to the callback.
 */
public class SpeechRecognizerHelper {

    public SpeechRecognizer recognizer;
    public SharedPreferences preferences;
    public final ResultCallback callback;

    public SpeechRecognizerHelper(ResultCallback callback) {
        this.callback = callback;
    }

    public class RecognitionListener implements android.speech.RecognitionListener {
        @Override
        public void onResults(Bundle results) {
            recognizer.destroy();
            // A missing bundle and an empty match list both end in onFailure with "No match".
            ArrayList<String> matches = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            // Results come best first.
            if (matches != null && !matches.isEmpty()) {
                callback.onSuccess(matches.get(0));
            } else {
                callback.onFailure("No match");
            }
        }

        @Override
        public void onError(int error) {
            recognizer.destroy();
            // The message carries the recognizer's numeric error code unchanged.
            callback.onFailure("Speech error " + error);
        }

        /**
         * The remaining callbacks are required by the interface and ignore their events.
         */
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
