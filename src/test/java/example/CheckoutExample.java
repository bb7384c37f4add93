/*
 * Builds a checkout screen with the net banking and wallet sections stacked in one activity,
 * sharing one order, one theme and one listener, and drives it with clicks and typing as a shopper
 * would. Checkout implements both section listeners, so one object receives payment requests, the
 * full bank list from show-more and expand and collapse events from either section, and prints
 * each one. The test asserts nothing; its printed lines show the flow.
 */
package example;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.payment.modes.NetBankingPaymentView;
import app.payment.modes.WalletPaymentView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentOption;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A checkout screen with both sections, driven as a shopper would: run it with
 * mvn -q test -Dtest=CheckoutExample
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutExample {

    /** The checkout screen's side: it prints what the sections hand it. */
    static class Checkout implements NetBankingPaymentView.NetBankingPaymentListener, WalletPaymentView.WalletPaymentListener {
        /**
         * Both sections' requests go through the same print, so their lines can be compared side
         * by side.
         */
        public void onNetBankingPaymentRequested(PaymentInitiationData data) {
            print(data);
        }

        public void onWalletPaymentRequested(PaymentInitiationData data) {
            print(data);
        }

        /**
         * Prints the trimmed name of every bank in the order the section hands them over.
         */
        public void onMoreOptionsRequested(List<PaymentOption> banks, OrderDetails orderDetails) {
            List<String> names = new ArrayList<>();
            for (PaymentOption bank : banks) {
                names.add(bank.getSanitizedName());
            }
            System.out.println("All banks: " + names);
        }

        public void onPaymentModeExpanded(PaymentMode mode) {
            System.out.println(mode + " expanded");
        }

        public void onPaymentModeCollapsed(PaymentMode mode) {
            System.out.println(mode + " collapsed");
        }

        /**
         * The phone clause appears only when getPhoneNo is not null, so a request with no phone
         * prints without it.
         */
        private static void print(PaymentInitiationData data) {
            System.out.println("Pay with " + data.getPaymentMode() + ": " + data.getName() + ", code " + data.getCode()
                    + (data.getPhoneNo() != null ? ", phone " + data.getPhoneNo() : "")
                    + ", save " + data.isSaveMethod() + ", logo " + data.getImageURL());
        }
    }

    @Test
    public void checkout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        FrameLayout netBankingParent = new FrameLayout(activity);
        FrameLayout walletParent = new FrameLayout(activity);
        screen.addView(netBankingParent);
        screen.addView(walletParent);
        activity.setContentView(screen);

        // The customer phone is empty, so the wallet section needs a phone typed in before it can
        // pay.
        OrderDetails order = new OrderDetails(1499.0, "INR", "");
        CFTheme theme = new CFTheme("#6A3FD3", "#222222");
        Checkout checkout = new Checkout();
        // Eight banks, more than the six the grid shows, so the show-more link is there to click;
        // "ICICI Bank " and " Canara Bank" carry spaces that the shown names trim.
        List<PaymentOption> banks = Arrays.asList(
                new PaymentOption(3044, "sbin", "State Bank of India"), new PaymentOption(3021, "hdfc", "HDFC Bank"),
                new PaymentOption(3022, "icic", "ICICI Bank "), new PaymentOption(3003, "utib", "Axis Bank"),
                new PaymentOption(3032, "kkbk", "Kotak Mahindra Bank"), new PaymentOption(3005, "barb", "Bank of Baroda"),
                new PaymentOption(3006, "cnrb", " Canara Bank"), new PaymentOption(3055, "yesb", "Yes Bank"));
        List<PaymentOption> wallets = Arrays.asList(
                new PaymentOption(4001, "paytm", "Paytm"), new PaymentOption(4002, "phonepe", "PhonePe"),
                new PaymentOption(4003, "amazon", "Amazon Pay"));

        NetBankingPaymentView netBanking = new NetBankingPaymentView(netBankingParent, banks, order, theme, checkout);
        WalletPaymentView wallet = new WalletPaymentView(walletParent, wallets, order, theme, checkout);

        // The header is clicked first so the body is open before a bank is picked and paid.
        netBanking.header.performClick();
        netBanking.optionViews.get(1).performClick();
        netBanking.payButton.performClick();
        // Prints all eight bank names as the section hands them over, not only the two left out of
        // the grid.
        netBanking.showMoreView.performClick();

        wallet.header.performClick();
        wallet.appGrid.getChildAt(1).performClick();
        // The wallet tests show "+919876543210" cut to "9876543210", which with a picked wallet
        // enables pay, so the click that follows prints a WALLET request with that phone.
        wallet.phoneInput.setText("+919876543210");
        wallet.payButton.performClick();
    }
}
