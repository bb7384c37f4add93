package res;

import app.payment.R;

/**
 * The view ids that the payment mode sections look up, taken from the R that aapt generates.
 */
public final class Ids {
    public static final int rl_nb_payment_mode = R.id.rl_nb_payment_mode;
    public static final int view_nb_ic = R.id.view_nb_ic;
    public static final int iv_nb_ic = R.id.iv_nb_ic;
    public static final int tv_nb = R.id.tv_nb;
    public static final int iv_nb_arrow = R.id.iv_nb_arrow;
    public static final int ll_nb_body = R.id.ll_nb_body;
    public static final int gl_cf_nb_apps = R.id.gl_cf_nb_apps;
    public static final int tv_show_more_nb = R.id.tv_show_more_nb;
    public static final int cb_nb_save = R.id.cb_nb_save;
    public static final int btn_nb = R.id.btn_nb;
    public static final int iv_cf_nb_app = R.id.iv_cf_nb_app;

    public static final int rl_wallet_payment_mode = R.id.rl_wallet_payment_mode;
    public static final int view_wallet_ic = R.id.view_wallet_ic;
    public static final int iv_wallet_ic = R.id.iv_wallet_ic;
    public static final int tv_wallet = R.id.tv_wallet;
    public static final int iv_wallet_arrow = R.id.iv_wallet_arrow;
    public static final int ll_wallet_body = R.id.ll_wallet_body;
    public static final int gl_cf_wallet_apps = R.id.gl_cf_wallet_apps;
    public static final int til_wallet_phone = R.id.til_wallet_phone;
    public static final int tie_wallet_phone = R.id.tie_wallet_phone;
    public static final int cb_wallet_save = R.id.cb_wallet_save;
    public static final int btn_wallet = R.id.btn_wallet;
    public static final int iv_cf_wallet_app = R.id.iv_cf_wallet_app;

    public static final int cv_app = R.id.cv_app;
    public static final int tv_name = R.id.tv_name;

    private Ids() {
    }
}
