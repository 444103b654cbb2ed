/*
 * Declares the bank-business configuration bound to the SRB_CMP version. It holds a single text
 * item, frontProxy_port, which is exposed through a plain getter and setter.
 */
package kd.ebg.receipt.banks.srb.cmp.service;

import kd.ebg.receipt.common.framework.receipt.constant.ConfigDataType;
import kd.ebg.receipt.common.framework.receipt.constant.ConfigType;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMarkType;

@EBConfigMarkType(configType = ConfigType.BANKBUSINESS, bankVersionID = "SRB_CMP")
public class CommConfig {

    /**
     * Marked required while its default value, config name and description are all empty.
     */
    @EBConfigMark(
            name = "frontProxy_port",
            configName = "",
            dataType = ConfigDataType.TEXT,
            defaultValue = "",
            desc = "",
            required = true)
    public String frontPort;

    public String getFrontPort() {
        return frontPort;
    }

    public void setFrontPort(String frontPort) {
        this.frontPort = frontPort;
    }
}
