package app.payment.modes;

import com.cashfree.pg.core.api.state.PaymentMode;

/**
 * Told by a payment mode section when its body is shown or hidden.
 */
public interface PaymentModeListener {
    /**
     * Called with the mode of the section whose body was just opened.
     */
    void onPaymentModeExpanded(PaymentMode paymentMode);

    /**
     * A header click sends this, but collapseIfExpanded does not, as the section tests show.
     */
    void onPaymentModeCollapsed(PaymentMode paymentMode);
}
