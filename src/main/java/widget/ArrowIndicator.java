package widget;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

import com.cashfree.pg.core.api.CFTheme;

/**
 * The arrow at the end of a section's header, tinted with the theme colour. It points down while
 * the section is collapsed and up while it is expanded.
 */
public class ArrowIndicator {
    private final ImageView arrow;

    public ArrowIndicator(ImageView arrow, CFTheme theme) {
        this.arrow = arrow;
        // Color.parseColor throws IllegalArgumentException when the theme colour is not a
        // parseable colour string.
        ImageViewCompat.setImageTintList(arrow, ColorStateList.valueOf(Color.parseColor(theme.getNavigationBarBackgroundColor())));
        // A new indicator starts pointing down, which matches a collapsed section.
        showCollapsed();
    }

    public void showExpanded() {
        // A half turn flips the down arrow so it points up.
        arrow.setRotation(180f);
    }

    public void showCollapsed() {
        arrow.setRotation(0f);
    }
}
