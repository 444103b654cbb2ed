// Stand-in for the gateway framework.
package kd.ebg.receipt.common.framework.utils;

public class CurrencyUtils {

    /** The host maps its currency code to the bank's; this bank takes the ISO code as it is. */
    public static String convert2Bank(String currency) {
        return currency;
    }
}
