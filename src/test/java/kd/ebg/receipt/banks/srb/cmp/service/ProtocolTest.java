/*
 * Checks the wire format without a network: byte-length framing, response-code parsing, and the
 * parse steps of the receipt and detail services fed canned replies. gbk sets the charset once,
 * and both framing and parsing read it. reply builds a head with ret_code 0000 for flag 0 and 9999
 * otherwise, around the given body.
 */
package kd.ebg.receipt.banks.srb.cmp.service;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.srb.cmp.service.detail.DetailImpl;
import kd.ebg.receipt.banks.srb.cmp.service.receipt.Receipt200218Impl;
import kd.ebg.receipt.banks.srb.cmp.service.utils.Common;
import kd.ebg.receipt.common.model.DetailInfo;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ProtocolTest {

    @BeforeAll
    static void gbk() {
        // No front proxy is given, because nothing here opens a socket.
        RequestContextUtils.setRequest("GBK", 3, null);
    }

    static String reply(String flag, String info, String body) {
        return "<ap><head><succ_flag>" + flag + "</succ_flag><ret_code>" + (flag.equals("0") ? "0000" : "9999")
                + "</ret_code><ret_info>" + info + "</ret_info></head><body>" + body + "</body></ap>";
    }

    @Test
    void framesByBytesAndReadsTheResponseCode() {
        String xml = reply("1", "账号不存在", "");
        String msg = Common.createCommonMsg(xml);
        // five Chinese characters of two bytes each in GBK
        assertEquals(String.format("%08d00", xml.length() + 5), msg.substring(0, 10));
        assertEquals(xml, Common.parseRecvMsg(msg));
        BankResponse response = Common.parseBankResponse(JDomUtils.string2Root(xml, "GBK").getChild("head"));
        assertEquals("1_9999", response.getResponseCode());
        assertEquals("账号不存在", response.getResponseMessage());
    }

    @Test
    void receiptQueryFailsOnAnErrorHeadAndHasNoDataForFlagZero() {
        // The request may be null because the head check fails before it is used.
        String message = assertThrows(RuntimeException.class, () -> new Receipt200218Impl().parse(null, reply("1", "无此流水", ""))).getMessage();
        assertTrue(message.contains("1_9999") && message.contains("无此流水"), message);
        // A ReportFileFlag of 0 yields no data even though a file name is present.
        String noFile = reply("0", "", "<ReportFileFlag>0</ReportFileFlag><ReportFileName>x.pdf</ReportFileName>");
        assertNull(new Receipt200218Impl().parse(null, noFile).getData());
    }

    @Test
    void detailQuerySplitsRecordsByFieldNum() {
        // With field_num 7 the second record starts at index 7 (S2). Its last two fields, c and d,
        // are never read.
        String body = "<record_num>2</record_num><field_num>7</field_num>"
                + "<serial_record>S1|R1|O1|1.00|C|a|b|S2|R2|O2|2.00|D|c|d</serial_record>";
        List<DetailInfo> details = new DetailImpl().parse(null, reply("0", "", body)).getDetails();
        assertEquals(2, details.size());
        DetailInfo d = details.get(1);
        assertEquals(List.of("S2", "R2", "O2", "2.00", "D"), List.of(d.getUniqueSeq(), d.getBizRefNo(), d.getOppAccNo(), d.getReversed1(), d.getReversed2()));
    }
}
