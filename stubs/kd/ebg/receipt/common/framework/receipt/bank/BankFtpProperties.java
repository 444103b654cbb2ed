// Stand-in for the gateway framework.
package kd.ebg.receipt.common.framework.receipt.bank;

import kd.ebg.receipt.common.framework.receipt.constant.ConfigDataType;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;

public class BankFtpProperties {

    @EBConfigMark(name = "receipt_achieve_way", configName = "", dataType = ConfigDataType.TEXT,
            defaultValue = "sftp", desc = "sftp or bank_login", required = true)
    private String receiptAchieveWay;

    @EBConfigMark(name = "ftp_path", configName = "", dataType = ConfigDataType.TEXT,
            defaultValue = "/", desc = "", required = false)
    private String ftpPath;

    public String getReceiptAchieveWay() {
        return receiptAchieveWay;
    }

    public String getFtpPath() {
        return ftpPath;
    }
}
