package kd.ebg.receipt.banks.srb.cmp;

import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

/**
 * Property config of this bank version. Its one setting, frontProxy_port, is declared on
 * CommConfig.
 */
public class BankBusinessConfig extends BankPropertyConfig {
}
