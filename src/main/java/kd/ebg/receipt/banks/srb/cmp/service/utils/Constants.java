/*
 * Holds the shared element names, date and time patterns and flag values for the bank's XML
 * messages. Each message has an ap root with head and body children. Packer fills the head from
 * the field names below, and stamps the head's tr_acdt and tr_time with the two patterns, for
 * example 143010 for the time.
 */
package kd.ebg.receipt.banks.srb.cmp.service.utils;

public interface Constants {

    String BANK_VERSION = "SRB_CMP";

    String CODE_QueryDetail = "200110";

    String XML_ap = "ap";
    String XML_head = "head";
    /**
     * Receipt200218Impl reads head and body by these names when it parses a reply.
     */
    String XML_body = "body";


    String XML_tr_code = "tr_code";

    //集团企业编号
    String XML_cms_corp_no = "cms_corp_no";
    String XML_user_no = "user_no";

    //接入机构
    String XML_org_code = "org_code";


    //柜面流水号
    String XML_serial_no = "serial_no";

    //客户端流水号
    String XML_req_no = "req_no";

    //交易日期
    String XML_tr_acdt = "tr_acdt";

    //交易时间 143010
    String XML_tr_time = "tr_time";
    //接入渠道
    String XML_channel = "channel";
    //MAC计算值
    String XML_sign = "sign";

    //文件标志
    String XML_file_flag = "file_flag";

    String XML_reserved = "reserved";

    String XML_record_num = "record_num";
    String XML_field_num = "field_num";
    String XML_serial_record = "serial_record";
    String XML_file_name = "file_name";

    //格式化日期
    String Format_reqDate = "yyyyMMdd";
    String Format_reqTime = "HHmmss";

    //报文是否加密
    String MSG_IsEncrypt = "0";
    //保留标志
    String MSG_Reserved = "0";
    String separator = "|";
}
