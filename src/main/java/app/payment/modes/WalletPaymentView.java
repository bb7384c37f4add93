/*
 * Builds the wallet section of the payment screen: it inflates its layout into the given parent,
 * prefills the phone field from the order, themes the views and adds one grid card per wallet
 * option. A payment needs both a tapped card and exactly ten characters in the phone field. The
 * card tap and the phone field's text watcher each recheck both conditions before enabling the pay
 * button. The pay button's tag holds the chosen PaymentOption, which onPayClicked combines with
 * the phone number and save flag into a WALLET PaymentInitiationData for the listener. The header
 * clears the selection, then toggles the body.
 */
package app.payment.modes;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.gridlayout.widget.GridLayout;

import app.payment.R;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.api.view.CFNetworkImageView;
import com.cashfree.pg.core.hidden.analytics.UserEvents;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentOption;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import images.WalletImages;

import java.util.HashMap;
import java.util.List;

import widget.ArrowIndicator;
import widget.PayButtons;

public class WalletPaymentView extends PaymentModeView {

    public final List<PaymentOption> options;
    public final AppCompatImageView icon;
    public final LinearLayoutCompat body;
    public final GridLayout appGrid;
    /**
     * Holds the number sent with the payment; its length, together with the pay button's tag,
     * decides whether paying is allowed.
     */
    public TextInputEditText phoneInput;
    public final View rootView;
    public final ArrowIndicator arrowController;
    public final TextView title;
    public final RelativeLayout header;
    public final LinearLayoutCompat iconContainer;
    /**
     * The tag on this button is the chosen PaymentOption, or null when nothing is chosen.
     */
    public MaterialButton payButton;
    public final MaterialCheckBox saveCheckBox;
    public WalletPaymentListener listener;
    public final CFTheme theme;
    public TextInputLayout phoneLayout;
    /**
     * Mirrors the save checkbox and is copied into each pay request; setupListeners checks the box
     * so both start true.
     */
    public boolean saveMethod = true;
    /**
     * True while the body is visible; only expand and collapse change it.
     */
    public boolean expanded = false;

    public WalletPaymentView(ViewGroup parent, List<PaymentOption> options, OrderDetails orderDetails, CFTheme theme, WalletPaymentListener listener) {
        // With a non-null root, inflate attaches the layout to parent and returns parent itself,
        // so the lookups below search the whole parent.
        rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cf_item_payment_mode_wallet, parent);

        this.theme = theme;
        this.options = options;
        this.listener = listener;

        iconContainer = rootView.findViewById(R.id.view_wallet_ic);
        icon = rootView.findViewById(R.id.iv_wallet_ic);
        header = rootView.findViewById(R.id.rl_wallet_payment_mode);
        body = rootView.findViewById(R.id.ll_wallet_body);
        appGrid = rootView.findViewById(R.id.gl_cf_wallet_apps);
        phoneInput = rootView.findViewById(R.id.tie_wallet_phone);
        phoneLayout = rootView.findViewById(R.id.til_wallet_phone);
        title = rootView.findViewById(R.id.tv_wallet);
        arrowController = new ArrowIndicator(rootView.findViewById(R.id.iv_wallet_arrow), theme);
        payButton = rootView.findViewById(R.id.btn_wallet);
        saveCheckBox = rootView.findViewById(R.id.cb_wallet_save);

        // This prefill runs before setupListeners adds the text watcher, so the prefilled number
        // is passed through formatPhone here.
        if (!TextUtils.isEmpty(orderDetails.getCustomerPhone())) {
            // Example: a prefill of +911234567890 (13 characters) becomes 1234567890. A value of
            // ten characters or fewer makes formatPhone return null, so the raw value is used.
            String formattedPhone = formatPhone(orderDetails.getCustomerPhone());
            phoneInput.setText(formattedPhone != null ? formattedPhone : orderDetails.getCustomerPhone());
        }

        PayButtons.configure(payButton, orderDetails, theme);

        applyTheme();
        // populateOptions disables the pay button and runs before the watcher exists, so a
        // prefilled number alone never enables the button.
        populateOptions();
        setupListeners();
    }

    public final View.OnClickListener payClickListener = this::onPayClicked;

    private void onPayClicked(View v) {
        // The tag is the option set by onAppSelected; the button is enabled only after one is
        // chosen.
        PaymentOption option = (PaymentOption) v.getTag();

        if (phoneInput.getText() != null) {
            String phoneNo = phoneInput.getText().toString();
            // The option's nick keys the wallet image and is also sent as the id below.
            String imageURL = WalletImages.urlFor(option.getNick());

            PaymentInitiationData data = new PaymentInitiationData(PaymentMode.WALLET);

            data.setName(option.getDisplay());
            data.setImageURL(imageURL);
            data.setPhoneNo(phoneNo);
            data.setCode(option.getCode());
            data.setId(option.getNick());
            data.setSaveMethod(saveMethod);

            listener.onWalletPaymentRequested(data);
        } else {
            phoneLayout.setError("Please Enter a valid phone no.");
            phoneLayout.setErrorEnabled(true);
        }
    }

    public final View.OnClickListener headerClickListener = this::onHeaderClicked;

    private void onHeaderClicked(View v) {
        // Clearing first makes the body reopen with no card highlighted and the pay button
        // disabled and untagged.
        clearSelection();
        if (expanded) {
            collapse();
            // Only this path reports a collapse; collapse and collapseIfExpanded stay silent,
            // while expand always reports.
            listener.onPaymentModeCollapsed(PaymentMode.WALLET);
        } else {
            expand();
        }
    }

    public final View.OnClickListener appClickListener = this::onAppSelected;

    /**
     * Every wallet card shares this listener, and each card's tag is the PaymentOption set in
     * populateOptions.
     */
    private void onAppSelected(View v) {
        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_method_select, new HashMap<String, String>() {{
            put("payment_mode", PaymentMode.WALLET.name());
            put("payment_method", ((PaymentOption) v.getTag()).getDisplay());
        }});
        // clear the other cards and highlight the clicked one
        updateSelection((PaymentOption) v.getTag());
        highlight((MaterialCardView) v);
        payButton.setTag(v.getTag());
        // Both a chosen wallet and exactly ten characters are required; the text watcher applies
        // the same rule on later edits. For example, nine characters keep the button disabled
        // until one more is typed.
        if (phoneInput.getText() != null) {
            String phoneNo = phoneInput.getText().toString();
            payButton.setEnabled(phoneNo.length() == 10);
        } else
            payButton.setEnabled(false);
    }

    private void onSaveChanged(CompoundButton v, boolean isChecked) {
        saveMethod = isChecked;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void expandBody() {
        expand();
    }

    /**
     * Tags are compared by reference, so the card tagged with exactly this option keeps its
     * stroke. Null clears every card, disables the pay button and drops its chosen option.
     */
    public final void updateSelection(PaymentOption paymentOption) {
        // Walks the grid's direct children and reaches each card through its cv_app view.
        int count = appGrid.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = appGrid.getChildAt(i);
            if (child instanceof FrameLayout && child.getTag() != paymentOption) {
                MaterialCardView cardView = child.findViewById(R.id.cv_app);
                clearStroke(cardView);
            }
        }
        if (paymentOption == null) {
            payButton.setEnabled(false);
            payButton.setTag(null);
        }
    }

    public void collapseIfExpanded() {
        if (expanded) {
            clearSelection();
            collapse();
        }
    }

    public final void collapse() {
        body.setVisibility(View.GONE);
        expanded = false;
        arrowController.showCollapsed();
    }

    public final void clearStroke(MaterialCardView optionCheckCardView) {
        optionCheckCardView.setStrokeColor(ContextCompat.getColor(optionCheckCardView.getContext(), android.R.color.transparent));
    }

    public final void clearSelection() {
        updateSelection(null);
    }

    /**
     * Returns null for ten characters or fewer, which callers treat as no change. The result can
     * still exceed ten: 012345678901 loses its 0 and becomes 12345678901, then the watcher runs
     * this again and keeps the first ten characters, 1234567890.
     */
    public final String formatPhone(String text) {
        // if more than 10 digits then remove any prepending +91 or 0, else keep the first 10
        String processedText = null;
        if (text.length() > 10) {
            if (text.startsWith("+91")) {
                processedText = text.substring(3);
            } else if (text.startsWith("0")) {
                processedText = text.substring(1);
            } else {
                processedText = text.substring(0, 10);
            }
        }
        return processedText;
    }

    public final void highlight(MaterialCardView v) {
        v.setStrokeColor(Color.parseColor(theme.getNavigationBarBackgroundColor()));
    }

    public final void setupListeners() {
        header.setOnClickListener(headerClickListener);
        payButton.setOnClickListener(payClickListener);
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // limit the input to 10 characters once 10 are entered
                if (s.length() == 10) {
                    // Filters also apply to setText. Removing them at any other length lets a
                    // longer paste arrive whole so afterTextChanged can trim it.
                    phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                } else
                    phoneInput.setFilters(new InputFilter[0]);
                // Any edit clears an error shown by onPayClicked.
                phoneLayout.setError("");
                phoneLayout.setErrorEnabled(false);
                // Mirrors onAppSelected: it needs both a chosen wallet and exactly ten characters.
                payButton.setEnabled(s.length() == 10 && payButton.getTag() != null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newPhone = formatPhone(s.toString());
                if (newPhone != null) {
                    // setText re-enters this watcher, which repeats until formatPhone returns null
                    // at ten characters or fewer.
                    phoneInput.setText(newPhone);
                }
            }
        });
        saveCheckBox.setOnCheckedChangeListener(this::onSaveChanged);
        // The listener is attached before this call, so any change to the box reaches saveMethod.
        saveCheckBox.setChecked(true);
    }

    @SuppressLint("RestrictedApi")
    public final void applyTheme() {
        int themeColor = Color.parseColor(theme.getNavigationBarBackgroundColor());
        int primaryTextColor = Color.parseColor(theme.getPrimaryTextColor());

        ViewCompat.setBackgroundTintList(iconContainer, ColorStateList.valueOf(themeColor));
        icon.setSupportImageTintList(ColorStateList.valueOf(themeColor));

        // The hint uses the theme color while the field is enabled and gray while it is disabled.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_enabled}, // disabled
        };

        int[] colors = new int[]{
                themeColor,
                Color.GRAY
        };

        title.setTextColor(primaryTextColor);
        phoneLayout.setBoxStrokeColor(themeColor);
        phoneLayout.setHintTextColor(new ColorStateList(states, colors));

    }

    public final void populateOptions() {
        // Only the column count is fixed; rows grow as needed because every option gets a card.
        appGrid.setColumnCount(3);
        // Clearing the grid first stops repeated calls from stacking duplicate cards.
        appGrid.removeAllViews();
        // The button stays disabled until a wallet is tapped and the phone has ten characters.
        payButton.setEnabled(false);
        LayoutInflater layoutInflater = LayoutInflater.from(rootView.getContext());
        for (PaymentOption option : options) {
            View optionView = layoutInflater.inflate(R.layout.cf_item_wallet_option, null);
            MaterialCardView cardView = optionView.findViewById(R.id.cv_app);
            cardView.setTag(option);
            cardView.setOnClickListener(appClickListener);
            CFNetworkImageView imageView = optionView.findViewById(R.id.iv_cf_wallet_app);
            // The option's nick builds the image URL; the wallet icon is passed as the fallback
            // drawable.
            imageView.loadUrl(WalletImages.urlFor(option.getNick()), R.drawable.cf_ic_wallet);
            ((TextView) optionView.findViewById(R.id.tv_name)).setText(option.getDisplay());
            // Create a GridLayout.LayoutParams object
            // Set the desired height and width parameters for the inflated layout
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT; // or specify a fixed height in pixels
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT; // or specify a fixed width in pixels
            // Margins are in pixels, not dp.
            params.topMargin = 8;
            params.setGravity(Gravity.CENTER);
            // Weight 1 with FILL makes the three columns share the grid width equally; UNDEFINED
            // lets GridLayout place cards in order.
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f);

            // Set the layout parameters to the inflated layout
            optionView.setLayoutParams(params);
            appGrid.addView(optionView);
        }
    }

    public final void expand() {
        body.setVisibility(View.VISIBLE);
        expanded = true;
        arrowController.showExpanded();
        // Every expansion is reported, including calls through expandBody.
        listener.onPaymentModeExpanded(PaymentMode.WALLET);
    }

    /**
     * The expansion and collapse callbacks used above come from PaymentModeListener; this
     * interface adds only the payment request.
     */
    public interface WalletPaymentListener extends PaymentModeListener {
        void onWalletPaymentRequested(PaymentInitiationData data);
    }
}
