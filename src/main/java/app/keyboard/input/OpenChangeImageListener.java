/*
 * Starts RussianKeyboard_ChangeImageActivity when the view is clicked. It uses the context held by
 * the shared KeyboardHolder, so that context must be set before the first click.
 */
package app.keyboard.input;

import android.content.Intent;
import android.view.View;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_ChangeImageActivity;

public final class OpenChangeImageListener implements View.OnClickListener {

  public final KeyboardHolder settings;

  public OpenChangeImageListener(KeyboardHolder settings) {
    this.settings = settings;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(this.settings.context, RussianKeyboard_ChangeImageActivity.class);

    // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called
    // from a non-activity context.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    this.settings.context.startActivity(intent);
  }
}
