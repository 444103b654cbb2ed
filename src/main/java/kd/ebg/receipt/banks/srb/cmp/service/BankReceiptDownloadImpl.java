/*
 * Handles receipt tasks in DOWNLOADING state. It reads the file records stored for the task, each
 * pairing a bank-side file link with a target file name. It downloads every file into a
 * per-account, per-date folder, either over SFTP or through the bank-login API depending on the
 * configured receipt-achieve way. A second pass unpacks .gz files to PDF, renames them to the
 * target name and returns the renamed records. doBiz calls init itself, so both service fields are
 * refreshed on every run.
 */
package kd.ebg.receipt.banks.srb.cmp.service;

import com.jcraft.jsch.ChannelSftp;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.business.receipt.utils.BankReceiptApiUtil;
import kd.ebg.receipt.common.core.utils.GZFileUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.bank.BankFtpProperties;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.receipt.util.SFTPUtils;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.EBCReceiptInfoJsonService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class BankReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptDownloadImpl.class);

    public DownloadListDetailService downloadListDetailService;//存在文件表程序代理，用来和文件表打交道
    public EBCReceiptInfoJsonService receiptInfoJsonService;//文件表json转化成对对象

    /**
     * Looks both services up from the Spring context; the request is not used. doBiz depends on
     * this having run before it queries the file table.
     */
    public void init(BankReceiptHandleRequest request) {
        this.downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);//从容器获bean对象，spring包提供的。
        this.receiptInfoJsonService = SpringContextUtil.getBean(EBCReceiptInfoJsonService.class);
    }

    //用于识别回单任务的状态，只处理下载中的任务
    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status != TaskStatus.DOWNLOADING.getId()) {
            return false;
        }
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        init(request);
        long taskId = request.getTaskId();
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        String bankLogin = request.getBankLoginId();//银行配置号
        String transDateStr = LocalDateUtil.formatDate(transDate);//入账日期
        //1、根据任务流水获取该任务在文件表记录
        List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(taskId);
        //2、使用程序指定该任务下载文件存放路径
        String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate("SRB_CMP", accNo, transDateStr);
        BankFtpProperties bankFtpProperties = EBConfigBuilder.getInstance().buildConfig(BankFtpProperties.class, bankLogin);//sftp配置解析
        // Holds only records that reached the rename step; each one carries just the target file
        // name and no file link.
        List<DownloadListDetail> result = new ArrayList<>(16);
        //3、循环下载文件
        logger.info(">>>>>>>>>上饶银行-{}-{}-回单记录数量：{}", accNo, transDate, downloadListDetails.size());
        // A failed single download only lowers this logged count; the loop keeps going and the
        // second pass still visits that record.
        int count = 0;
        for (DownloadListDetail detail : downloadListDetails) {
            boolean succ = download(detail, bakFilePath, accNo, transDate, bankFtpProperties);//单笔下载
            if (succ) {
                count++;
            }
        }
        logger.info("上饶银行回单文件下载完成，数量{}", count);
        // Walks every stored record again, whether or not its download succeeded, and chooses the
        // handling from the file link's suffix.
        for (DownloadListDetail detail : downloadListDetails) {
            String fileName = detail.getFileLink();
            logger.info("filename->{}", fileName);
            // Uses contains rather than endsWith, so any link with ".gz" anywhere in it goes down
            // the unpacking path; a link that is neither gz nor .pdf is skipped silently.
            if(fileName.contains(".gz")){//是压缩包，做解压处理
                logger.info("是GZ压缩包");
                String filePath = bakFilePath + File.separator + fileName;
                // Strips ".gz" and ".pdf" and then appends ".pdf", so both "x.pdf.gz" and "x.gz"
                // unpack to "x.pdf" in the same folder.
                String outFilePath = filePath.replace(".gz", "").replace(".pdf","") + ".pdf";
                File file = FileCommonUtils.getFileByPath(filePath);//文件转化
                // An archive that is missing locally, for example because its download failed, is
                // skipped and yields no result record.
                if(!file.exists()){
                    logger.info("{}-{}-{}-本地不存在该压缩包",accNo, transDate, fileName);
                    continue;
                }
                // If unpacking reports failure, nothing is added for this record.
                boolean flag = GZFileUtils.unGzFile(filePath,outFilePath);
                if(flag){
                    logger.info("解压成功了");
                    logger.info("解压到的文件夹{}",outFilePath);
                    File receiptFile = FileCommonUtils.getFileByPath(outFilePath);
                    logger.info("当前正在处理的文件{}", receiptFile.getName());
                    DownloadListDetail downloadListDetail = new DownloadListDetail();
                    downloadListDetail.setFileName(detail.getFileName());//实例化文件标记对象，后续文件表检索。
                    // The record is added before the move, so in this branch it is returned even
                    // when the rename below fails.
                    result.add(downloadListDetail);//file对象转化为文件名添加到下载文件内
                    // Renames the unpacked PDF to the target name built by the fetch-list step,
                    // inside the same backup folder.
                    boolean isMove = FileCommonUtils.moveFile(receiptFile, bakFilePath, downloadListDetail.getFileName());//文件转移
                    if (isMove) {
                        try {
                            // Removes the intermediate unpacked file once the move reports
                            // success; a delete failure is only logged and does not affect the
                            // result.
                            Files.delete(Paths.get(receiptFile.toURI()));
                        } catch (IOException e) {
                            logger.info("文件删除异常{}",e.getMessage(),e);
                        }
                    }
                }
            }else if(fileName.endsWith(".pdf")){//直接就是pdf文件
                logger.info("是pdf");
                String filePath = bakFilePath + File.separator + fileName;
                File receiptFile = FileCommonUtils.getFileByPath(filePath);
                DownloadListDetail downloadListDetail = new DownloadListDetail();
                downloadListDetail.setFileName(detail.getFileName());//实例化文件标记对象，后续文件表检索。
                boolean isMove = FileCommonUtils.moveFile(receiptFile, bakFilePath, downloadListDetail.getFileName());//文件转移
                if(isMove){
                    logger.info("改名成功{}",downloadListDetail.getFileName());
                    result.add(downloadListDetail);//file对象转化为文件名添加到下载文件内
                }
            }
        }
        //4、返回结果
        return BankReceiptHandleResponseEB.success(result);
    }

    /**
     * 单个文件下载
     */
    public boolean download(DownloadListDetail detail, String bakFilePath, String accNo, LocalDate transDate, BankFtpProperties bankFtpProperties) {
        String fileName = detail.getFileLink();
        // Stays null unless the way is "sftp", which is why the close in finally is guarded by the
        // same check.
        ChannelSftp sftp = null;
        if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
            sftp = SFTPUtils.getInstance().getSftp();//建立sftp连接
        }
        boolean flag = false;
        try {
            if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {//ftp下载
                String sftpPath = bankFtpProperties.getFtpPath();
                flag = SFTPUtils.getInstance().downloadSingleFile(sftpPath, fileName, bakFilePath, sftp);//到sftp服务器获取单个文件
            } else if (bankFtpProperties.getReceiptAchieveWay().equals("bank_login")) {//银企直连下载
                BankReceiptApiUtil bankReceiptApiUtil = new BankReceiptApiUtil(accNo, transDate);
                flag = bankReceiptApiUtil.downloadReceiptFile(fileName, bakFilePath);//调用另一个接口实现回单文件下载，返回一个标识
            }
        } catch (Exception e) {
            throw new ReceiptException(e);
        } finally {
            if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
                SFTPUtils.getInstance().close(sftp);//关闭连接
            }
        }
        return flag;
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "";
    }

    @Override
    public String getBizDesc() {
        return "";
    }

}
