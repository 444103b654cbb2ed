/*
 * Carries each transaction detail's unique sequence, business reference number and built target
 * file name. The fetch-list handler uses it between the detail query and the receipt request.
 */
package kd.ebg.receipt.banks.srb.cmp.service;

/**
 * 电子回单请求返回信息
 */
public class ReceiptInfo {
    /**
     * Comes from the detail's unique sequence; it is sent both as serial_no and as the request
     * string.
     */
    private String seqNo;

    private String reqNo;


    /**
     * Becomes the record's fileName, which the download handler uses as the final name for the
     * renamed PDF.
     */
    private String finalFileName;

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getFinalFileName() {
        return finalFileName;
    }

    public void setFinalFileName(String finalFileName) {
        this.finalFileName = finalFileName;
    }

    public String getReqNo() {
        return reqNo;
    }

    public void setReqNo(String reqNo) {
        this.reqNo = reqNo;
    }
}
