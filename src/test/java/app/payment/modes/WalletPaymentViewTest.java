/*
 * Runs WalletPaymentView under Robolectric with four fixed wallets and a recording listener, and
 * checks the cards, the phone field, when pay is enabled and the request handed over. Each test
 * builds a section through section(), choosing only the customer phone, then simulates clicks and
 * typing and asserts on the view's fields. The listener keeps the last payment request and logs
 * expand and collapse events in order, as in the net banking test.
 */
package app.payment.modes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentOption;
import com.google.android.material.card.MaterialCardView;

import images.WalletImages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.payment.R;

@RunWith(RobolectricTestRunner.class)
public class WalletPaymentViewTest {
    private static final String THEME_COLOR = "#6A3FD3";
    private final List<String> events = new ArrayList<>();
    /**
     * Null until pay is clicked; each later payment replaces it.
     */
    private PaymentInitiationData paid;

    private final WalletPaymentView.WalletPaymentListener listener = new WalletPaymentView.WalletPaymentListener() {
        public void onWalletPaymentRequested(PaymentInitiationData data) {
            paid = data;
        }

        public void onPaymentModeExpanded(PaymentMode mode) {
            events.add("expanded " + mode);
        }

        public void onPaymentModeCollapsed(PaymentMode mode) {
            events.add("collapsed " + mode);
        }
    };

    /**
     * Only the customer phone varies; passing null checks that the phone field then starts empty.
     * Codes 4001 to 4004 and the nicks are what the payment assertions expect back.
     */
    private WalletPaymentView section(String customerPhone) {
        List<PaymentOption> options = Arrays.asList(
                new PaymentOption(4001, "paytm", "Paytm"),
                new PaymentOption(4002, "phonepe", "PhonePe"),
                new PaymentOption(4003, "amazon", "Amazon Pay"),
                new PaymentOption(4004, "mobikwik", "MobiKwik"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        return new WalletPaymentView(parent, options, new OrderDetails(499.5, "INR", customerPhone), new CFTheme(THEME_COLOR, "#222222"), listener);
    }

    private static MaterialCardView card(WalletPaymentView view, int index) {
        return (MaterialCardView) view.appGrid.getChildAt(index);
    }

    /**
     * Reads the phone field's current text, after any trimming the view applies while it is typed.
     */
    private static String phone(WalletPaymentView view) {
        return view.phoneInput.getText().toString();
    }

    @Test
    public void showsOneCardPerWalletWithThePhonePrefilled() {
        // One card per wallet in the given order, so index 2 is "Amazon Pay"; the order's phone is
        // filled in, yet pay stays disabled until a wallet is picked.
        WalletPaymentView view = section("9876543210");
        assertEquals(4, view.appGrid.getChildCount());
        assertEquals("Amazon Pay", ((TextView) card(view, 2).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("9876543210", phone(view));
        assertFalse(view.payButton.isEnabled());

        assertEquals("", phone(section(null)));
    }

    @Test
    public void phoneIsCutToTenDigitsAndPayNeedsAWalletAndTenDigits() {
        // With no phone on the order the test types its own numbers into the field.
        WalletPaymentView view = section(null);
        view.header.performClick();
        // "+919876543210" must end up as the ten digits "9876543210"; pay stays disabled because
        // no wallet is picked yet.
        view.phoneInput.setText("+919876543210");
        assertEquals("9876543210", phone(view));
        assertFalse(view.payButton.isEnabled());

        // A wallet plus ten digits is enough to enable pay; cutting the phone to five digits
        // disables it again.
        card(view, 0).performClick();
        assertTrue(view.payButton.isEnabled());
        view.phoneInput.setText("98765");
        assertFalse(view.payButton.isEnabled());

        // Eleven digits with a leading 0 keep the last ten, while below a plain eleven-digit
        // "12345678901" keeps its first ten, "1234567890".
        view.phoneInput.setText("09876543210");
        assertEquals("9876543210", phone(view));
        assertTrue(view.payButton.isEnabled());
        view.phoneInput.setText("");
        view.phoneInput.setText("12345678901");
        assertEquals("1234567890", phone(view));
    }

    @Test
    public void pickedWalletIsHighlightedAndPaid() {
        // The phone is filled in from the order, so picking a wallet alone enables pay.
        WalletPaymentView view = section("9876543210");
        view.header.performClick();
        card(view, 1).performClick();
        assertEquals(Color.parseColor(THEME_COLOR), card(view, 1).getStrokeColor());
        assertEquals(Color.TRANSPARENT, card(view, 0).getStrokeColor());
        assertTrue(view.payButton.isEnabled());

        view.payButton.performClick();
        // The request carries the mode, the wallet's name, a logo URL from its nick, the phone as
        // typed, the option's code and its nick as the id.
        assertEquals(PaymentMode.WALLET, paid.getPaymentMode());
        assertEquals("PhonePe", paid.getName());
        assertEquals(WalletImages.urlFor("phonepe"), paid.getImageURL());
        assertEquals("9876543210", paid.getPhoneNo());
        assertEquals(4002, paid.getCode());
        assertEquals("phonepe", paid.getId());
        // Saving starts on; one checkbox click turns it off for the next payment.
        assertTrue(paid.isSaveMethod());

        view.saveCheckBox.performClick();
        view.payButton.performClick();
        assertFalse(paid.isSaveMethod());
    }

    @Test
    public void headerTogglesBodyAndCollapseClearsSelection() {
        WalletPaymentView view = section("9876543210");
        view.header.performClick();
        assertEquals(View.VISIBLE, view.body.getVisibility());
        assertTrue(view.isExpanded());
        // A wallet is picked so the following collapse can be shown to clear it: pay disabled and
        // stroke transparent.
        card(view, 0).performClick();

        view.header.performClick();
        assertEquals(View.GONE, view.body.getVisibility());
        assertFalse(view.payButton.isEnabled());
        assertEquals(Color.TRANSPARENT, card(view, 0).getStrokeColor());
        assertEquals(Arrays.asList("expanded WALLET", "collapsed WALLET"), events);

        // expandBody logs a third "expanded" event, but the test expects collapseIfExpanded to
        // hide the body without logging "collapsed".
        view.expandBody();
        view.collapseIfExpanded();
        assertEquals(View.GONE, view.body.getVisibility());
        assertEquals(Arrays.asList("expanded WALLET", "collapsed WALLET", "expanded WALLET"), events);
    }
}
