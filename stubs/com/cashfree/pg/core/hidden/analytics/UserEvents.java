// Stand-in for the payment gateway core SDK's UserEvents: only the event this project sends.
package com.cashfree.pg.core.hidden.analytics;

public enum UserEvents {
    cfevent_payment_method_select
}
