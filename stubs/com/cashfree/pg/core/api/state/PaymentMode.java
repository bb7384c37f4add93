// Stand-in for the payment gateway core SDK's PaymentMode: only the modes this project uses.
package com.cashfree.pg.core.api.state;

public enum PaymentMode {
    NET_BANKING,
    WALLET
}
