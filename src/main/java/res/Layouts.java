package res;

import app.payment.R;

/**
 * The layouts that the payment mode sections inflate, taken from the R that aapt generates.
 */
public final class Layouts {
    public static final int cf_item_payment_mode_nb = R.layout.cf_item_payment_mode_nb;
    public static final int cf_item_nb_option = R.layout.cf_item_nb_option;
    public static final int cf_item_payment_mode_wallet = R.layout.cf_item_payment_mode_wallet;
    public static final int cf_item_wallet_option = R.layout.cf_item_wallet_option;

    private Layouts() {
    }
}
