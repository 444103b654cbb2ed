/*
 * Handles receipt tasks in PROCESSING state by building the list of files to download for one
 * account and one day. It queries that day's transaction details through DetailImpl and builds a
 * target PDF name for each detail. For each detail it then asks Receipt200218Impl for the
 * bank-side file name. Each returned record pairs the target name (fileName) with the bank name
 * (fileLink), which are the two fields the download handler reads. An empty detail list raises
 * ReceiptException instead of returning an empty result.
 */
package kd.ebg.receipt.banks.srb.cmp.service;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.info.BankHeader;
import kd.ebg.egf.common.framework.service.acnt.BankAcntService;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.receipt.banks.srb.cmp.service.detail.DetailImpl;
import kd.ebg.receipt.banks.srb.cmp.service.receipt.Receipt200218Impl;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.utils.CurrencyUtils;
import kd.ebg.receipt.common.model.DetailInfo;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class BankReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptFetchListImpl.class);

    /**
     * Joins the parts of the built receipt file name.
     */
    private final static String RECEIPTSEPERATOR = "_";


    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status != TaskStatus.PROCESSING.getId()) {
            return false;
        }
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {

        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        // The query account is a fresh object carrying only the account number and the bank-side
        // currency code. The stored account, looked up by the context's customer ID, supplies only
        // the currency.
        BankAcnt acnt = new BankAcnt();

        BankAcnt mainAcnt = BankAcntService.getInstance().selectByCustomIDAndAccNo(accNo, EBContext.getContext().getCustomID());
        String currency = mainAcnt.getCurrency();
        String bankCurrency = CurrencyUtils.convert2Bank(currency);
        acnt.setAccNo(accNo);
        acnt.setCurrency(bankCurrency);

        List<DownloadListDetail> downloadListDetails = new ArrayList<>(16);
        // The same yyyyMMdd string is used in the log, in the built file names and in the
        // empty-result error message.
        String transDateStr = transDate.format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        logger.info("获取电子回单请求信息：" + "\n accNo = " + accNo + " and transDate = " + transDateStr + "\n");
        // 获取回单List
        List<ReceiptInfo> receiptInfos = sendAndReceiveReceiptInfo(acnt, transDate, transDateStr);
        // 无回单抛出异常
        if (receiptInfos.isEmpty()) {
            // No details for the day is treated as an error for the task, with the formatted date
            // in the localized message.
            throw new ReceiptException(String.format(ResManager.loadKDString("获取%1$s明细结果为空。", "BankReceiptFetchListImpl_0", "ebg-receipt-banks-srb-cmp", new Object[0]),transDateStr));
        }
        // 解析分行返回数据，封装DownloadListDetail对象
        for (ReceiptInfo receiptInfo : receiptInfos) {
            DownloadListDetail downloadListDetail = new DownloadListDetail();
            // 参与拼接交易流水号
            Map<String, Object> paramMap = new HashMap<>(2);
            paramMap.put("serial_no", receiptInfo.getSeqNo());
            paramMap.put("req_no", receiptInfo.getReqNo());
            BankReceiptResponseEB responseEB = new Receipt200218Impl().doBiz(
                    BankReceiptRequest.builder()
                            .accNo(accNo)
                            .transDate(transDate)
                            .requestStr(receiptInfo.getSeqNo())
                            .paramsMap(paramMap)
                            .build());
            // A receipt whose response has null data is dropped without error, so the returned
            // list can be shorter than the detail list.
            if (Objects.nonNull(responseEB.getData())) {
                String fileName = (String) responseEB.getData();
                downloadListDetail.setFileName(receiptInfo.getFinalFileName());
                downloadListDetail.setFileLink(fileName);
                downloadListDetails.add(downloadListDetail);
            }
        }
        logger.info(">>>>>>>>>上饶银行-FETCH-{}-{}-回单记录数量：{}", accNo, transDate, downloadListDetails.size());

        return BankReceiptHandleResponseEB.success(downloadListDetails);
    }

    /**
     * Queries a single day, with both start and end set to transDate, and turns each returned
     * detail into a ReceiptInfo.
     */
    private List<ReceiptInfo> sendAndReceiveReceiptInfo(BankAcnt acnt, LocalDate transDate, String transDateStr) {
        BankDetailRequest request = new BankDetailRequest();
        BankHeader header = new BankHeader();
        header.setAcnt(acnt);
        request.setHeader(header);
        request.setStartDate(transDate);
        request.setEndDate(transDate);
        EBBankDetailResponse response = new DetailImpl().doBiz(request);

        List<DetailInfo> details = response.getDetails();
        // 分行返回的回单明细信息集合
        List<ReceiptInfo> receiptInfos = new ArrayList<>(8);
        // 根据明细拼接回单文件名
        for (DetailInfo detail : details) {
            // Builds accNo_oppAccNo_date_reversed1_reversed2_uniqueSeq.pdf; for parts A, B, D, R1,
            // R2 and S this gives "A_B_D_R1_R2_S.pdf". A null part is appended as the text "null".
            StringBuilder fileName = new StringBuilder();
            fileName.append(acnt.getAccNo()).append(RECEIPTSEPERATOR).
                    append(detail.getOppAccNo()).append(RECEIPTSEPERATOR).
                    append(transDateStr).append(RECEIPTSEPERATOR).
                    append(detail.getReversed1()).append(RECEIPTSEPERATOR).
                    append(detail.getReversed2()).append(RECEIPTSEPERATOR).
                    append(detail.getUniqueSeq()).append(".pdf");
            ReceiptInfo receiptInfo = new ReceiptInfo();
            receiptInfo.setSeqNo(detail.getUniqueSeq());
            receiptInfo.setReqNo(detail.getBizRefNo());
            receiptInfo.setFinalFileName(fileName.toString());
            receiptInfos.add(receiptInfo);
        }

        return receiptInfos;
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "srb_CMP_BankReceiptFetchList";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("获取回单文件列表。", "BankReceiptFetchListImpl_1", "ebg-receipt-banks-srb-cmp", new Object[0]);
    }

    @Override
    public boolean isBreak() {
        return true;
    }
}
