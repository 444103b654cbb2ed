// Stand-in for the gateway framework.
package kd.ebg.receipt.common.framework.receipt.bank;

import kd.ebg.receipt.common.framework.receipt.constant.ConfigDataType;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;

/**
 * How a bank login gets its receipt files: "sftp" from ftp_path on the bank's SFTP server, or
 * "bank_login" through the bank's download interface.
 */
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
