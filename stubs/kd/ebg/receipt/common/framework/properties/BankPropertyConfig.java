// Stand-in for the gateway framework.
package kd.ebg.receipt.common.framework.properties;

public abstract class BankPropertyConfig {
}
