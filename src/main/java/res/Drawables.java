package res;

import app.payment.R;

/**
 * The placeholder images that the payment mode sections show, taken from the R that aapt generates.
 */
public final class Drawables {
    public static final int cf_ic_bank_placeholder = R.drawable.cf_ic_bank_placeholder;
    public static final int cf_ic_wallet = R.drawable.cf_ic_wallet;

    private Drawables() {
    }
}
