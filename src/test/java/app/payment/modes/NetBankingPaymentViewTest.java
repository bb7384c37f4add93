/*
 * Runs NetBankingPaymentView under Robolectric against a recording listener and checks what a
 * shopper would see through the view's own fields. Each test builds a fresh section from display
 * names with section(), clicks the header, bank cards, pay button, save checkbox or show-more
 * link, and then reads grid children, visibility, card stroke colours and what the listener
 * recorded. The listener keeps the last payment request and show-more arguments in fields and
 * appends each expand or collapse to a list. JUnit 4 makes a new instance for each test method, so
 * none of this state carries over between tests.
 */
package app.payment.modes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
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

import images.BankImages;
import images.ImageResolution;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.payment.R;

@RunWith(RobolectricTestRunner.class)
public class NetBankingPaymentViewTest {
    private static final String THEME_COLOR = "#6A3FD3";
    /**
     * One order for every section built here; the show-more test checks with assertSame that this
     * same instance reaches the listener.
     */
    private final OrderDetails order = new OrderDetails(1250, "INR", "9876543210");
    private final List<String> events = new ArrayList<>();
    /**
     * Null until the pay button hands over a request; each later payment replaces it.
     */
    private PaymentInitiationData paid;
    /**
     * Null until show-more is clicked; holds the exact list and order the listener was given.
     */
    private List<PaymentOption> moreBanks;
    private OrderDetails moreOrder;

    private final NetBankingPaymentView.NetBankingPaymentListener listener = new NetBankingPaymentView.NetBankingPaymentListener() {
        public void onNetBankingPaymentRequested(PaymentInitiationData data) {
            paid = data;
        }

        public void onMoreOptionsRequested(List<PaymentOption> banks, OrderDetails orderDetails) {
            moreBanks = banks;
            moreOrder = orderDetails;
        }

        // PaymentMode's toString gives the constant name, so entries read "expanded NET_BANKING",
        // which is what the event assertions compare against.
        public void onPaymentModeExpanded(PaymentMode mode) {
            events.add("expanded " + mode);
        }

        public void onPaymentModeCollapsed(PaymentMode mode) {
            events.add("collapsed " + mode);
        }
    };

    /**
     * Bank i gets code 3000 + i and nick "bank" + i, so the bank at index 1 has code 3001 and nick
     * "bank1", which the payment test expects back. The activity is taken through setup() and the
     * parent set as its content view, so the section's views are attached before clicks are
     * simulated.
     */
    private NetBankingPaymentView section(String... names) {
        List<PaymentOption> options = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            options.add(new PaymentOption(3000 + i, "bank" + i, names[i]));
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        return new NetBankingPaymentView(parent, options, order, new CFTheme(THEME_COLOR, "#222222"), listener);
    }

    /**
     * The cast holds only if each child of bankGrid is a MaterialCardView; index follows the order
     * of the names passed to section().
     */
    private static MaterialCardView card(NetBankingPaymentView view, int index) {
        return (MaterialCardView) view.bankGrid.getChildAt(index);
    }

    /**
     * Reads the label the card shows, not the option's raw display string.
     */
    private static String label(NetBankingPaymentView view, int index) {
        return ((TextView) card(view, index).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void showsAtMostSixBanksAndShowMoreOnlyWhenSomeAreLeftOut() {
        // Nine banks, the first padded with spaces: only six cards appear, the first label is
        // trimmed to "Bank 0", the show-more link is visible because three banks are left out, and
        // pay stays disabled while nothing is picked.
        NetBankingPaymentView nine = section(" Bank 0 ", "Bank 1", "Bank 2", "Bank 3", "Bank 4", "Bank 5", "Bank 6", "Bank 7", "Bank 8");
        assertEquals(6, nine.bankGrid.getChildCount());
        assertEquals("Bank 0", label(nine, 0));
        assertEquals("Bank 5", label(nine, 5));
        assertEquals(View.VISIBLE, nine.showMoreView.getVisibility());
        assertFalse(nine.payButton.isEnabled());

        // Exactly six banks fill the grid with none left out, so show-more is GONE; four banks
        // give four cards.
        NetBankingPaymentView six = section("Bank 0", "Bank 1", "Bank 2", "Bank 3", "Bank 4", "Bank 5");
        assertEquals(6, six.bankGrid.getChildCount());
        assertEquals(View.GONE, six.showMoreView.getVisibility());
        assertEquals(4, section("Bank 0", "Bank 1", "Bank 2", "Bank 3").bankGrid.getChildCount());
    }

    @Test
    public void pickedBankIsHighlightedAndPaid() {
        // The padded " Bank 1 " checks that the request carries the trimmed name.
        NetBankingPaymentView view = section("Bank 0", " Bank 1 ", "Bank 2");
        // The body is expanded before a card is clicked, as a shopper would open the section
        // first.
        view.header.performClick();
        card(view, 1).performClick();

        // Only the picked card gets a stroke in the theme colour; the others stay transparent.
        assertEquals(Color.parseColor(THEME_COLOR), card(view, 1).getStrokeColor());
        assertEquals(Color.TRANSPARENT, card(view, 0).getStrokeColor());
        assertEquals(Color.TRANSPARENT, card(view, 2).getStrokeColor());
        assertTrue(view.payButton.isEnabled());

        view.payButton.performClick();
        assertEquals(PaymentMode.NET_BANKING, paid.getPaymentMode());
        // 3001 comes from 3000 + 1 in section().
        assertEquals(3001, paid.getCode());
        assertEquals("Bank 1", paid.getName());
        // The expected logo URL is built from the nick with ImageResolution.get(), so it matches
        // whatever density the Robolectric device reports.
        assertEquals(BankImages.urlFor("bank1", ImageResolution.get()), paid.getImageURL());
        // Saving starts on; one click on the checkbox turns it off for the next payment.
        assertTrue(paid.isSaveMethod());

        view.saveCheckBox.performClick();
        view.payButton.performClick();
        assertFalse(paid.isSaveMethod());
    }

    @Test
    public void showMoreHandsEveryBankSortedByName() {
        // Seven banks in no order, with " SBI" padded: show-more must hand over all seven, not
        // only the hidden one, sorted by trimmed name, while the grid keeps the given order with
        // Canara first.
        NetBankingPaymentView view = section("Canara", "Axis", "HDFC", "ICICI", "Kotak", " SBI", "Bank of Baroda");
        view.showMoreView.performClick();

        List<String> names = new ArrayList<>();
        for (PaymentOption bank : moreBanks) {
            names.add(bank.getSanitizedName());
        }
        assertEquals(Arrays.asList("Axis", "Bank of Baroda", "Canara", "HDFC", "ICICI", "Kotak", "SBI"), names);
        assertSame(order, moreOrder);
        assertEquals("Canara", label(view, 0));
    }

    @Test
    public void headerTogglesBodyAndCollapseClearsSelection() {
        NetBankingPaymentView view = section("Bank 0", "Bank 1");
        view.header.performClick();
        assertEquals(View.VISIBLE, view.body.getVisibility());
        assertTrue(view.isExpanded());
        // A bank is picked so that the following collapse can be shown to clear it: pay disabled
        // and stroke transparent again.
        card(view, 0).performClick();

        view.header.performClick();
        assertEquals(View.GONE, view.body.getVisibility());
        assertFalse(view.payButton.isEnabled());
        assertEquals(Color.TRANSPARENT, card(view, 0).getStrokeColor());
        assertEquals(Arrays.asList("expanded NET_BANKING", "collapsed NET_BANKING"), events);

        // expandBody adds a third "expanded" event, but the test expects collapseIfExpanded to
        // hide the body without adding a "collapsed" event.
        view.expandBody();
        view.collapseIfExpanded();
        assertEquals(View.GONE, view.body.getVisibility());
        assertEquals(Arrays.asList("expanded NET_BANKING", "collapsed NET_BANKING", "expanded NET_BANKING"), events);
    }
}
