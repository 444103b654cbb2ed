package kd.ebg.receipt.banks.srb.cmp.service.utils;

import java.nio.charset.Charset;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.info.BankResponse;

import org.jdom2.Element;

/**
 * Message framing and the response head shared by this bank's services.
 */
public class Common {

    /**
     * 组装报文：8位报文长度(按字节，不足补0) + 加密标志 + 保留标志 + xml
     */
    public static String createCommonMsg(String xml) {
        int length = xml.getBytes(Charset.forName(RequestContextUtils.getCharset())).length;
        return String.format("%08d", length) + Constants.MSG_IsEncrypt + Constants.MSG_Reserved + xml;
    }

    /**
     * 去掉报文头，返回xml
     */
    public static String parseRecvMsg(String msg) {
        return msg.substring(8 + Constants.MSG_IsEncrypt.length() + Constants.MSG_Reserved.length());
    }

    /**
     * The response code is succ_flag and ret_code joined by "_"; success is "0_0000".
     */
    public static BankResponse parseBankResponse(Element head) {
        BankResponse response = new BankResponse();
        response.setResponseCode(head.getChildTextTrim("succ_flag") + "_" + head.getChildTextTrim("ret_code"));
        response.setResponseMessage(head.getChildTextTrim("ret_info"));
        return response;
    }
}
