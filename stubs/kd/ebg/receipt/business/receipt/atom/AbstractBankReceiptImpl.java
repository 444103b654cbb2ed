// Stand-in for the gateway framework.
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

public abstract class AbstractBankReceiptImpl extends AbstractBankImpl<BankReceiptRequest, BankReceiptResponseEB> {
}
