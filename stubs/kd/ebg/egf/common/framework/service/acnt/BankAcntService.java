// Stand-in for the gateway framework.
package kd.ebg.egf.common.framework.service.acnt;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.model.bank.BankAcnt;

/** The host's account table: the currency from the setting acnt.&lt;accNo&gt;.currency. */
public class BankAcntService {

    private static final BankAcntService INSTANCE = new BankAcntService();

    public static BankAcntService getInstance() {
        return INSTANCE;
    }

    public BankAcnt selectByCustomIDAndAccNo(String accNo, String customID) {
        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo(accNo);
        acnt.setCurrency(EBContext.getContext().getSettings().getProperty("acnt." + accNo + ".currency"));
        return acnt;
    }
}
