// Stand-in for the payment gateway core SDK's PaymentOption: one bank or wallet that can be paid
// with.
package com.cashfree.pg.core.hidden.network.response.models.config;

public class PaymentOption {
    private final int code;
    private final String nick;
    private final String display;

    public PaymentOption(int code, String nick, String display) {
        this.code = code;
        this.nick = nick;
        this.display = display;
    }

    public int getCode() {
        return code;
    }

    public String getNick() {
        return nick;
    }

    public String getDisplay() {
        return display;
    }

    /**
     * The display name without surrounding white space.
     */
    public String getSanitizedName() {
        return display.trim();
    }
}
