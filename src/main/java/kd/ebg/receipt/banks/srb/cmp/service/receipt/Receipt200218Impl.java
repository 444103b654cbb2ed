/*
 * Builds the XML request for the bank's receipt query transaction 200218 and turns the bank's
 * answer into a receipt response. pack starts from the shared head made by Packer, adds a body
 * with serial_no, the transaction date and req_no, serializes it in the request charset and wraps
 * it with Common.createCommonMsg. recv unwraps the raw reply through Common.parseRecvMsg before
 * parse reads it. parse throws on any result code except 0_0000 and otherwise returns either an
 * empty success or the reported file name.
 */
package kd.ebg.receipt.banks.srb.cmp.service.receipt;

import java.io.InputStream;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.srb.cmp.service.utils.Common;
import kd.ebg.receipt.banks.srb.cmp.service.utils.Constants;
import kd.ebg.receipt.banks.srb.cmp.service.utils.Packer;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

import org.jdom2.Element;

public class Receipt200218Impl extends AbstractBankReceiptImpl implements IBankReceipt {


    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(Receipt200218Impl.class);


    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "200218";
    }

    @Override
    public String getBizDesc() {
        return "";
    }


    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {
        // The head's tr_code must match getBizCode, and file_flag "0" is passed for this query.
        Element ap = Packer.createCommonHead("200218", "0");
        Element body = JDomUtils.addChild(ap, Constants.XML_body);
        Map<String, Object> paramsMap = bankReceiptRequest.getParamsMap();
        // A key missing from the parameter map becomes an empty element rather than an error.
        String serialNo = (String) paramsMap.getOrDefault("serial_no", "");
        String reqNo = (String) paramsMap.getOrDefault("req_no", "");
        JDomUtils.addChild(body, "serial_no", serialNo);
        // BASIC_ISO_DATE gives eight digits with no separators, the same yyyyMMdd layout the head
        // uses for its own tr_acdt.
        JDomUtils.addChild(body, "tr_acdt", bankReceiptRequest.getTransDate().format(DateTimeFormatter.BASIC_ISO_DATE));
        JDomUtils.addChild(body, "req_no", reqNo);
        String encoding = RequestContextUtils.getCharset();
        // parse decodes with the same charset from RequestContextUtils, so both directions of the
        // exchange agree.
        String xmlMsg = JDomUtils.root2StringWithoutXMLDecAndPrettyFormat(ap, encoding);
        return Common.createCommonMsg(xmlMsg);
    }


    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String responseMsg) {
        String encoding = RequestContextUtils.getCharset();
        Element ap = JDomUtils.string2Root(responseMsg, encoding);
        Element head = ap.getChild(Constants.XML_head);
        Element body = ap.getChild(Constants.XML_body);

        BankResponse response = Common.parseBankResponse(head);
        // Only the exact code 0_0000 counts as success; any other code, including a null one,
        // raises a service exception carrying the code and the message.
        if (!"0_0000".equals(response.getResponseCode())) {
            // 其他应该抛异常的
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("查询回单失败，原因：%1$s ,%2$s", "Receipt200218Impl_0",
                    "ebg-receipt-banks-srb-cmp", new Object[0]), response.getResponseCode(), response.getResponseMessage()));
        }
        String reportFileFlag = body.getChildTextTrim("ReportFileFlag");
        // The comparison ignores case and tolerates a missing flag: a null flag is not "0", so
        // control falls through to the file-name branch.
        if ("0".equalsIgnoreCase(reportFileFlag)) {
            logger.info("无回单文件");
            return BankReceiptResponseEB.success();
        }
        // With no ReportFileName element this is null and is passed on unchanged.
        String fileName = body.getChildTextTrim("ReportFileName");
        return BankReceiptResponseEB.success(fileName);
    }

    @Override
    public String recv(InputStream inputStream) {
        // The text that parse receives is what Common.parseRecvMsg returns from the base class's
        // read of the stream.
        return Common.parseRecvMsg(super.recv(inputStream));
    }
}
