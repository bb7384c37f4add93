/*
 * Builds the net-banking section of the payment screen: it inflates its layout into the given
 * parent, themes it, fills a three-column grid with up to six bank cards and wires the header, pay
 * button, show-more link and save checkbox. Tapping a card highlights it, tags the pay button with
 * that bank's BankOption and enables the button. Tapping pay turns that tag into a NET_BANKING
 * PaymentInitiationData for the listener. The header clears any selection, then toggles the body
 * between expanded and collapsed. Show-more hands every option, sorted by name, to the listener
 * rather than growing the grid.
 */
package app.payment.modes;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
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

import images.BankImages;
import images.ImageResolution;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import widget.ArrowIndicator;
import widget.PayButtons;

public class NetBankingPaymentView extends PaymentModeView {
    public final TextView showMoreView;
    public final GridLayout bankGrid;
    public final ArrowIndicator arrowController;
    public final TextView title;
    public final RelativeLayout header;
    public final LinearLayoutCompat iconContainer;
    public final MaterialButton payButton;
    /**
     * Cards created by the latest populateBanks; deselectOthers walks this list, not the grid, to
     * find cards to unhighlight.
     */
    public final ArrayList<MaterialCardView> optionViews = new ArrayList<>();
    public final AppCompatImageView icon;
    public final LinearLayoutCompat body;
    public final View rootView;
    public final CFTheme theme;
    /**
     * Only the first six appear as cards, but show-more sorts and forwards the whole list.
     */
    public List<PaymentOption> options;
    public NetBankingPaymentListener listener;
    public final MaterialCheckBox saveCheckBox;
    /**
     * Mirrors the save checkbox and is copied into each pay request; setupListeners checks the box
     * so both start true.
     */
    public boolean saveMethod = true;
    /**
     * True while the body is visible; only expand and collapse change it, and both also turn the
     * arrow.
     */
    public boolean expanded = false;
    public OrderDetails orderDetails;

    public NetBankingPaymentView(ViewGroup parent, List<PaymentOption> options, OrderDetails orderDetails, CFTheme theme, NetBankingPaymentListener listener) {
        // With a non-null root, inflate attaches the layout to parent and returns parent itself,
        // so the lookups below search the whole parent.
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cf_item_payment_mode_nb, parent);
        this.theme = theme;
        this.options = options;
        this.orderDetails = orderDetails;
        this.listener = listener;

        title = rootView.findViewById(R.id.tv_nb);
        iconContainer = rootView.findViewById(R.id.view_nb_ic);
        icon = rootView.findViewById(R.id.iv_nb_ic);
        header = rootView.findViewById(R.id.rl_nb_payment_mode);
        body = rootView.findViewById(R.id.ll_nb_body);
        bankGrid = rootView.findViewById(R.id.gl_cf_nb_apps);
        arrowController = new ArrowIndicator(rootView.findViewById(R.id.iv_nb_arrow), theme);
        showMoreView = rootView.findViewById(R.id.tv_show_more_nb);
        payButton = rootView.findViewById(R.id.btn_nb);
        saveCheckBox = rootView.findViewById(R.id.cb_nb_save);

        PayButtons.configure(payButton, orderDetails, theme);

        applyTheme();

        // setupListeners runs last, after the grid is filled and the pay button is disabled, so
        // the initial setup triggers no listeners.
        populateBanks();

        // set up click listeners
        setupListeners();
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void expandBody() {
        expand();
    }

    public interface NetBankingPaymentListener extends PaymentModeListener {
        void onNetBankingPaymentRequested(PaymentInitiationData data);

        /**
         * Receives every option sorted by sanitized name, not just the six shown.
         */
        void onMoreOptionsRequested(List<PaymentOption> banks, OrderDetails orderDetails);
    }

    public final View.OnClickListener payClickListener = this::onPayClicked;

    private void onPayClicked(View v) {
        // onBankSelected sets this tag and enables the button, and the button starts disabled, so
        // a tag is present whenever a click can arrive.
        BankOption bankOption = (BankOption) v.getTag();

        PaymentInitiationData data = new PaymentInitiationData(PaymentMode.NET_BANKING);
        data.setCode(bankOption.code);

        data.setImageURL(bankOption.imageUrl);
        data.setName(bankOption.name);
        data.setSaveMethod(saveMethod);

        listener.onNetBankingPaymentRequested(data);
    }

    public final View.OnClickListener showMoreClickListener = this::onShowMoreClicked;

    private void onShowMoreClicked(View v) {
        // Sorts a copy, so options keep their given order. For example, Yes, Axis, HDFC is
        // forwarded as Axis, HDFC, Yes.
        ArrayList<PaymentOption> sortedOptions = new ArrayList<>(options);
        Collections.sort(sortedOptions, (option1, option2) -> option1.getSanitizedName().compareTo(option2.getSanitizedName()));
        listener.onMoreOptionsRequested(sortedOptions, orderDetails);
    }

    public final View.OnClickListener headerClickListener = this::onHeaderClicked;

    private void onHeaderClicked(View v) {
        // Clearing first means the body always reopens with no card highlighted and the pay button
        // disabled.
        clearSelection();
        // toggle visibility
        if (expanded) {
            collapse();
            // Only this path reports a collapse; collapse and collapseIfExpanded stay silent,
            // while expand always reports.
            listener.onPaymentModeCollapsed(PaymentMode.NET_BANKING);
        } else {
            expand();
        }
    }

    private void onSaveChanged(CompoundButton v, boolean isChecked) {
        saveMethod = isChecked;
    }

    private void onBankSelected(BankOption bank, MaterialCardView cardView, PaymentOption option, View v) {
        // clear the other cards and highlight the clicked one
        deselectOthers(bank.code);
        highlight(cardView);
        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_method_select, new HashMap<String, String>() {{
            put("payment_mode", PaymentMode.NET_BANKING.name());
            put("payment_method", option.getDisplay());
        }});
        // onPayClicked reads this tag, so the most recently tapped card decides the payment.
        payButton.setTag(bank);
        payButton.setEnabled(true);
    }

    /**
     * Cards are matched by bank code, so the card with the given code keeps its stroke. Passing -1
     * strips every card whose code is not -1 and disables the pay button, which keeps its old tag
     * but cannot be clicked.
     */
    public final void deselectOthers(int code) {
        for (MaterialCardView view : optionViews) {
            if (code != ((BankOption) view.getTag()).code) {
                clearStroke(view);
            }
        }
        if (code == -1) {
            payButton.setEnabled(false);
        }
    }

    /**
     * Clears and collapses without notifying the listener.
     */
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
        // A transparent stroke marks a card as unselected; highlight restores the theme color.
        optionCheckCardView.setStrokeColor(ContextCompat.getColor(optionCheckCardView.getContext(), android.R.color.transparent));
    }

    public final void clearSelection() {
        deselectOthers(-1);
    }

    public final void highlight(MaterialCardView v) {
        // Color.parseColor throws IllegalArgumentException on an invalid color string; applyTheme
        // parses the same value during construction.
        v.setStrokeColor(Color.parseColor(theme.getNavigationBarBackgroundColor()));
    }

    public final void setupListeners() {
        header.setOnClickListener(headerClickListener);
        showMoreView.setOnClickListener(showMoreClickListener);
        payButton.setOnClickListener(payClickListener);
        saveCheckBox.setOnCheckedChangeListener(this::onSaveChanged);
        // The listener is attached before this call, so any change to the box reaches saveMethod.
        saveCheckBox.setChecked(true);
    }

    @SuppressLint("RestrictedApi")
    public final void applyTheme() {
        // The navigation-bar color serves as the accent for the icon badge, the show-more link and
        // selected-card strokes.
        int themeColor = Color.parseColor(theme.getNavigationBarBackgroundColor());
        int primaryTextColor = Color.parseColor(theme.getPrimaryTextColor());

        ViewCompat.setBackgroundTintList(iconContainer, ColorStateList.valueOf(themeColor));
        icon.setSupportImageTintList(ColorStateList.valueOf(themeColor));
        showMoreView.setTextColor(themeColor);
        title.setTextColor(primaryTextColor);
    }

    public final void populateBanks() {
        // Three columns by two rows holds the six-bank cap below.
        bankGrid.setColumnCount(3);
        bankGrid.setRowCount(2);
        payButton.setEnabled(false);
        optionViews.clear();

        LayoutInflater layoutInflater = LayoutInflater.from(rootView.getContext());
        // Math.min keeps subList in range: with four options it takes indices 0 to 3, and with ten
        // it takes 0 to 5.
        for (PaymentOption option : options.subList(0, Math.min(options.size(), 6))) {
            // Inflated with a null root, so the layout has no grid params until they are set
            // below.
            View optionView = layoutInflater.inflate(R.layout.cf_item_nb_option, null);
            MaterialCardView cardView = optionView.findViewById(R.id.cv_app);
            String imageURL = BankImages.urlFor(option.getNick(), ImageResolution.get());
            TextView optionLabel = optionView.findViewById(R.id.tv_name);
            CFNetworkImageView bankImage = optionView.findViewById(R.id.iv_cf_nb_app);

            String optionName = option.getSanitizedName();

            // The sanitized name is used for both the label and the payment request.
            BankOption bankOption = new BankOption(option.getCode(), imageURL, optionName);
            cardView.setTag(bankOption);

            cardView.setOnClickListener((v) -> onBankSelected(bankOption, cardView, option, v));
            optionLabel.setText(optionName);

            optionViews.add(cardView);

            // Create a GridLayout.LayoutParams object
            // Set the desired height and width parameters for the inflated layout
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT; // or specify a fixed height in pixels
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT; // or specify a fixed width in pixels
            // Margins are in pixels, not dp.
            params.topMargin = 8;
            params.setGravity(Gravity.CENTER);
            // Weight 1 with FILL makes the three columns share the grid width equally; UNDEFINED
            // lets GridLayout place cards left to right, row by row.
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f);

            // Set the layout parameters to the inflated layout
            optionView.setLayoutParams(params);

            bankGrid.addView(optionView);

            bankImage.loadUrl(imageURL, R.drawable.cf_ic_bank_placeholder);
        }

        // The link appears only when banks were left out of the grid; for example, seven options
        // give six cards plus show-more.
        if (options.size() > 6) {
            showMoreView.setVisibility(View.VISIBLE);
        } else {
            showMoreView.setVisibility(View.GONE);
        }
    }

    public final void expand() {
        body.setVisibility(View.VISIBLE);
        expanded = true;
        arrowController.showExpanded();
        // Every expansion is reported, including calls through expandBody.
        listener.onPaymentModeExpanded(PaymentMode.NET_BANKING);

    }

    /**
     * Immutable details of one bank, stored as a tag on its card and on the pay button;
     * deselectOthers matches cards by its code.
     */
    public static class BankOption {
        public final int code;
        public final String imageUrl;
        public final String name;

        public BankOption(int code, String imageUrl, String name) {
            this.code = code;
            this.imageUrl = imageUrl;
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
