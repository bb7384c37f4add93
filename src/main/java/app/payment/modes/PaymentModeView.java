package app.payment.modes;

/**
 * A collapsible payment mode section of the checkout screen.
 */
public abstract class PaymentModeView {

    public abstract boolean isExpanded();

    /**
     * Opens the body; the section tests show this also tells the listener.
     */
    public abstract void expandBody();
}
