/*
 * Sends a transaction-detail query for one account and date range to the front proxy and turns the
 * bank's reply into DetailInfo records. pack builds the XML request from Packer's root, serializes
 * it in the request charset and frames it with Common.createCommonMsg. recv strips that same frame
 * from the reply. parse then checks the response head and slices the flat serial_record field list
 * into records using record_num and field_num. All three read the charset from
 * RequestContextUtils, so it must be set before any exchange.
 */
package kd.ebg.receipt.banks.srb.cmp.service.detail;

import java.io.InputStream;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.srb.cmp.service.utils.Common;
import kd.ebg.receipt.banks.srb.cmp.service.utils.Constants;
import kd.ebg.receipt.banks.srb.cmp.service.utils.Packer;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;
import kd.ebg.receipt.business.receipt.atom.AbstractBankImpl;
import kd.ebg.receipt.common.model.DetailInfo;

import org.jdom2.Element;

/**
 * Detail query for business code 200110. pack asks for the account's transactions between the
 * start and end dates, and parse splits serial_record into one DetailInfo per record.
 */
public class DetailImpl extends AbstractBankImpl<BankDetailRequest, EBBankDetailResponse> {

    @Override
    public String getDeveloper() {
        return "";
    }

    /**
     * pack passes the same constant to Packer.createCommonHead, so the code the host routes by and
     * the code sent to the bank stay the same.
     */
    @Override
    public String getBizCode() {
        return Constants.CODE_QueryDetail;
    }

    @Override
    public String getBizDesc() {
        return "";
    }

    @Override
    public String pack(BankDetailRequest request) {
        // parse reads the reply back through the same head and body element names, so they have to
        // match on both sides.
        Element ap = Packer.createCommonHead(Constants.CODE_QueryDetail, "0");
        Element body = JDomUtils.addChild(ap, Constants.XML_body);
        BankAcnt acnt = request.getHeader().getAcnt();
        // Both dates use one pattern, so a one-day query sends equal begin_date and end_date.
        DateTimeFormatter format = DateTimeFormatter.ofPattern(Constants.Format_reqDate);
        JDomUtils.addChild(body, "acc_no", acnt.getAccNo());
        JDomUtils.addChild(body, "cur_code", acnt.getCurrency());
        JDomUtils.addChild(body, "begin_date", request.getStartDate().format(format));
        JDomUtils.addChild(body, "end_date", request.getEndDate().format(format));
        // The XML is written on one line with no declaration. createCommonMsg counts its bytes in
        // the same charset to build the 8-digit length, so the charset here has to match the one
        // used for framing and sending.
        String xmlMsg = JDomUtils.root2StringWithoutXMLDecAndPrettyFormat(ap, RequestContextUtils.getCharset());
        return Common.createCommonMsg(xmlMsg);
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest request, String responseMsg) {
        Element ap = JDomUtils.string2Root(responseMsg, RequestContextUtils.getCharset());
        Element body = ap.getChild(Constants.XML_body);
        // parseBankResponse joins succ_flag and ret_code with "_", so only flag 0 with code 0000
        // passes. Any other pair, such as 1_9999, is thrown with both the code and ret_info in the
        // message.
        BankResponse response = Common.parseBankResponse(ap.getChild(Constants.XML_head));
        if (!"0_0000".equals(response.getResponseCode())) {
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("查询明细失败，原因：%1$s ,%2$s", "DetailImpl_0",
                    "ebg-receipt-banks-srb-cmp", new Object[0]), response.getResponseCode(), response.getResponseMessage()));
        }
        // A missing record_num or field_num element gives null, and Integer.parseInt then throws
        // NumberFormatException; blank text fails the same way.
        int recordNum = Integer.parseInt(body.getChildTextTrim(Constants.XML_record_num));
        List<DetailInfo> details = new ArrayList<>(recordNum);
        int fieldNum = Integer.parseInt(body.getChildTextTrim(Constants.XML_field_num));
        // Records follow one another, each of field_num fields, all joined by the separator.
        String[] fields = body.getChildText(Constants.XML_serial_record).split(Pattern.quote(Constants.separator), -1);
        for (int i = 0; i < recordNum; i++) {
            // Record i starts at i * field_num. With field_num 7, record 1 starts at index 7, so
            // fields beyond the fifth in each record are skipped by the stride. If there are fewer
            // than record_num * field_num fields, indexing throws ArrayIndexOutOfBoundsException.
            int start = i * fieldNum;
            DetailInfo detail = new DetailInfo();
            detail.setUniqueSeq(fields[start]);
            detail.setBizRefNo(fields[start + 1]);
            detail.setOppAccNo(fields[start + 2]);
            // In the test data the fourth and fifth fields are the amount and the C/D mark, which
            // end up in reversed1 and reversed2.
            detail.setReversed1(fields[start + 3]);
            detail.setReversed2(fields[start + 4]);
            details.add(detail);
        }
        return new EBBankDetailResponse(details);
    }

    @Override
    public String recv(InputStream inputStream) {
        // The reply carries the same prefix that createCommonMsg writes. parseRecvMsg drops its 8
        // length digits and the encryption and reserved flags, so parse receives bare XML.
        return Common.parseRecvMsg(super.recv(inputStream));
    }
}
