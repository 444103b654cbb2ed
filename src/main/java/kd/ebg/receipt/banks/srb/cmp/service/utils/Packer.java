/*
 * Builds the head block that an outgoing request starts from and returns the ap root, so the
 * caller then adds its own body after the head. The tr_code and file_flag come from the caller;
 * the channel is fixed at "5".
 */
package kd.ebg.receipt.banks.srb.cmp.service.utils;

import java.util.Date;

import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.datetime.DateTimeUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class Packer {

    /**
     * 创建头报文
     */
    public static Element createCommonHead(String tr_code, String file_flag) {
        Element ap = JDomUtils.createRoot(Constants.XML_ap);// ap
        Element head = JDomUtils.addChild(ap, Constants.XML_head);// head
        JDomUtils.addChild(head, Constants.XML_tr_code, tr_code); // <tr_code>
        // The corporate number, user, organisation, serial number, sign and reserved fields are
        // sent empty.
        JDomUtils.addChild(head, Constants.XML_cms_corp_no, "");
        JDomUtils.addChild(head, Constants.XML_user_no, "");
        JDomUtils.addChild(head, Constants.XML_org_code, "");
        JDomUtils.addChild(head, Constants.XML_serial_no, "");
        // A new sequence value is taken on each call, separate from any req_no the caller puts in
        // the body.
        JDomUtils.addChild(head, Constants.XML_req_no, Sequence.genSequence());
        // One Date feeds both tr_acdt and tr_time, so the two fields describe the same instant
        // even when a call runs across midnight.
        Date d = new Date();
        JDomUtils.addChild(head, Constants.XML_tr_acdt, DateTimeUtils.format(d, Constants.Format_reqDate));
        JDomUtils.addChild(head, Constants.XML_tr_time, DateTimeUtils.format(d, Constants.Format_reqTime));
        JDomUtils.addChild(head, Constants.XML_channel, "5");
        JDomUtils.addChild(head, Constants.XML_sign, "");
        JDomUtils.addChild(head, Constants.XML_file_flag, file_flag);
        JDomUtils.addChild(head, Constants.XML_reserved, "");
        return ap;
    }
}
