package widget;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.google.android.material.button.MaterialButton;

import java.util.Locale;

public final class PayButtons {

    /**
     * Labels the button with the order's currency and amount, as in "Pay INR 1250.00", and tints
     * it with the theme colour while enabled and gray while disabled.
     */
    public static void configure(MaterialButton button, OrderDetails orderDetails, CFTheme theme) {
        // Locale.US keeps a dot as the decimal separator: 1250 prints as "1250.00" and 499.5 as
        // "499.50".
        button.setText(String.format(Locale.US, "Pay %s %.2f", orderDetails.getOrderCurrency(), orderDetails.getOrderAmount()));
        // A negated attribute matches the disabled state. ColorStateList takes the first state
        // that matches, so the order of the states matters.
        int[][] states = new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled}};
        // Each colour pairs by index with the state at the same position above.
        int[] colors = new int[]{Color.parseColor(theme.getNavigationBarBackgroundColor()), Color.GRAY};
        button.setBackgroundTintList(new ColorStateList(states, colors));
    }

    private PayButtons() {
    }
}
