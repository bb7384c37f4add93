// Stand-in for the payment gateway core SDK's CFNetworkImageView: an image view that shows a
// placeholder and then the image fetched from a URL.
package com.cashfree.pg.core.api.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;
import java.net.URL;

public class CFNetworkImageView extends AppCompatImageView {

    public CFNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the placeholder, then fetches the URL on a daemon thread and shows the decoded image.
     * On any failure the placeholder stays.
     */
    public void loadUrl(String url, int placeholderRes) {
        setImageResource(placeholderRes);
        Thread fetch = new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    post(() -> setImageBitmap(bitmap));
                }
            } catch (Exception ignored) {
                // the placeholder stays
            }
        });
        fetch.setDaemon(true);
        fetch.start();
    }
}
