// Stand-in for Glide: shows the placeholder, fetches and decodes the URL's image off the main thread,
// then sets the bitmap on the main thread (unless the view was given another load meanwhile).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class Glide {
    private final Context context;
    private String url;
    private int placeholder;
    private ImageView.ScaleType scaleType;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public Glide load(String url) {
        this.url = url;
        return this;
    }

    public Glide centerCrop() {
        scaleType = ImageView.ScaleType.CENTER_CROP;
        return this;
    }

    public Glide fitCenter() {
        scaleType = ImageView.ScaleType.FIT_CENTER;
        return this;
    }

    public Glide placeholder(int id) {
        placeholder = id;
        return this;
    }

    /**
     * No main-thread check here, while Glide throws when into is called off the main thread.
     */
    public void into(ImageView view) {
        if (scaleType != null) view.setScaleType(scaleType);
        if (placeholder != 0) view.setImageDrawable(context.getDrawable(placeholder));
        final String source = url;
        view.setTag(source);
        Handler main = new Handler(Looper.getMainLooper());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            // Each call downloads again with no memory or disk cache, unlike Glide.
            try (InputStream in = new URL(source).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Bitmap result = bitmap;
            if (result != null) main.post(() -> {
                if (source.equals(view.getTag())) view.setImageBitmap(result);
            });
        });
    }
}
