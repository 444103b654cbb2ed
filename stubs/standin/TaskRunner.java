// The start: does the host's part for one receipt task, and no more.
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.receipt.banks.srb.cmp.SrbCmpMetaDataImpl;
import kd.ebg.receipt.banks.srb.cmp.service.CommConfig;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * Usage: TaskRunner &lt;settings file&gt; &lt;bankLoginId&gt; &lt;accNo&gt; &lt;yyyy-MM-dd&gt;. Prints each
 * receipt file the task leaves.
 */
public class TaskRunner {

    public static void main(String[] args) throws IOException {
        loadSettings(args[0]);
        SrbCmpMetaDataImpl meta = setUp(args[1]);
        for (String file : runTask(meta, args[1], args[2], LocalDate.parse(args[3]))) {
            System.out.println(file);
        }
    }

    public static void loadSettings(String file) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(file), UTF_8)) {
            EBContext.getContext().getSettings().load(reader);
        }
    }

    /** Sets up the bank version and points the exchange at the bank login's front proxy. */
    public static SrbCmpMetaDataImpl setUp(String bankLoginId) {
        SrbCmpMetaDataImpl meta = new SrbCmpMetaDataImpl();
        meta.baseConfigInit();
        meta.metaDataInit();
        CommConfig config = EBConfigBuilder.getInstance().buildConfig(CommConfig.class, bankLoginId);
        String host = EBContext.getContext().getSettings().getProperty("frontProxy.host");
        RequestContextUtils.setRequest(meta.getCharSet(), meta.getTimeOut(), new InetSocketAddress(host, Integer.parseInt(config.getFrontPort())));
        return meta;
    }

    /** PROCESSING first, its list saved under the task id, then DOWNLOADING. */
    public static List<String> runTask(SrbCmpMetaDataImpl meta, String bankLoginId, String accNo, LocalDate transDate) {
        long taskId = Long.parseLong(Sequence.genSequence());
        List<DownloadListDetail> list = handle(meta, new BankReceiptHandleRequest(taskId, accNo, transDate, bankLoginId, TaskStatus.PROCESSING.getId()));
        SpringContextUtil.getBean(DownloadListDetailService.class).save(taskId, list);
        List<DownloadListDetail> files = handle(meta, new BankReceiptHandleRequest(taskId, accNo, transDate, bankLoginId, TaskStatus.DOWNLOADING.getId()));
        String dir = FileStorageUtil.getFileBakPathByAccNoAndDate(meta.getBankVersionID(), accNo, LocalDateUtil.formatDate(transDate));
        return files.stream().map(file -> Paths.get(dir, file.getFileName()).toString()).toList();
    }

    /** Hands the task to each listed handler whose match takes it, up to one that breaks. */
    public static List<DownloadListDetail> handle(SrbCmpMetaDataImpl meta, BankReceiptHandleRequest request) {
        List<DownloadListDetail> result = new ArrayList<>();
        for (Class<? extends IBankService> clazz : meta.getBizImplClasses()) {
            IBankService service = SpringContextUtil.getBean(clazz);
            if (service instanceof IBankReceiptHandle handle && handle.match(request)) {
                result.addAll(handle.doBiz(request).getData());
                if (handle.isBreak()) {
                    break;
                }
            }
        }
        return result;
    }
}
