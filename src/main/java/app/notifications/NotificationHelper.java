/*
 * Each new helper registers the "my_channel_1" channel, named "Messages", at default importance on
 * API 26 and above. getInstance builds a new helper on every call, and creating a channel that
 * already exists with the same values leaves it as it is.
 */
package app.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationHelper {
    public final Context mCtx;

    private NotificationHelper(Context context) {
        mCtx = context;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("my_channel_1", "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public static NotificationHelper getInstance(Context context) {
        return new NotificationHelper(context);
    }
}
