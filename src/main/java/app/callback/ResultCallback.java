/*
 * Reports an operation's outcome: a result string, or an error message.
 */
package app.callback;

public interface ResultCallback {
    void onSuccess(String result);

    void onFailure(String errorMessage);
}
