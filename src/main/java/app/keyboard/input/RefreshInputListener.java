/*
 * Posts a RefreshInputRunnable to the IME's handler on click, passing the IME's current
 * forceRefresh value, so the view swap runs later on that handler's thread.
 */
package app.keyboard.input;

import android.view.View;

public final class RefreshInputListener implements View.OnClickListener {

  public final KeyboardHolder settings;

  public RefreshInputListener(KeyboardHolder settings) {
    this.settings = settings;
  }

  @Override
  public final void onClick(View view) {
    boolean forceRefresh = this.settings.ime.forceRefresh;

    this.settings.ime.handler.post(new RefreshInputRunnable(this.settings.ime, forceRefresh));
  }
}
