/*
 * Runs this bank version end to end against a local front proxy and SFTP server started through
 * BankStandIn. startBank writes a data file of three records for account A1 on one day, plus a
 * folder holding one plain and one gzipped receipt. It stores ports, hosts and credentials in the
 * shared settings under login id t, then builds the metadata once. The tests then drive tasks
 * through TaskRunner to check registration, routing by task status, the required front-proxy port,
 * fetching the day's list, and downloading over SFTP and through the bank interface. Each download
 * test writes under its own storage.root.
 */
package kd.ebg.receipt.banks.srb.cmp;

import static kd.ebg.receipt.business.receipt.entity.TaskStatus.DOWNLOADING;
import static kd.ebg.receipt.business.receipt.entity.TaskStatus.PROCESSING;
import static org.junit.jupiter.api.Assertions.*;

import java.io.OutputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.zip.GZIPOutputStream;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.banks.srb.cmp.service.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.srb.cmp.service.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.BankStandIn;
import standin.TaskRunner;

class ReceiptJobsTest {

    /**
     * Every line of data.txt is dated 20261201, so a list query for DAY finds records. The day
     * after has none, and fetchesTheListOfTheDay expects that query to fail.
     */
    static final LocalDate DAY = LocalDate.of(2026, 12, 1);
    /**
     * Built from A1|20261201|S1|R1|O1|10.00|C|r1.pdf as account, opposite account, date, amount,
     * C/D mark and serial joined by "_". The second name keeps .pdf although its source link is
     * r2.pdf.gz, because the download unpacks it.
     */
    static final String PDF = "A1_O1_20261201_10.00_C_S1.pdf";
    static final String GZ = "A1_O2_20261201_20.00_D_S2.pdf";
    /**
     * One Properties object is shared by every test and by setUp, so a value set in one test stays
     * visible in later ones unless it is removed.
     */
    static final Properties SETTINGS = EBContext.getContext().getSettings();

    @TempDir
    static Path dir;
    static SrbCmpMetaDataImpl meta;

    @BeforeAll
    static void startBank() throws Exception {
        // The third record has an empty file link, and fetchesTheListOfTheDay expects only the
        // first two in the list.
        Path data = Files.writeString(dir.resolve("data.txt"), "A1|20261201|S1|R1|O1|10.00|C|r1.pdf\n"
                + "A1|20261201|S2|R2|O2|20.00|D|r2.pdf.gz\nA1|20261201|S3|R3|O3|30.00|C|\n");
        Path bank = Files.createDirectory(dir.resolve("bank"));
        Files.writeString(bank.resolve("r1.pdf"), "one");
        // Compressed so that the download path has to unpack it; the tests expect the text "two"
        // afterwards.
        try (OutputStream out = new GZIPOutputStream(Files.newOutputStream(bank.resolve("r2.pdf.gz")))) {
            out.write("two".getBytes());
        }
        SETTINGS.load(new StringReader("frontProxy.host=localhost\nsftp.host=localhost\nsftp.user=u\nsftp.password=p\nacnt.A1.currency=CNY"));
        // Port 0 is passed and the port actually bound is read back. Keys prefixed with t belong
        // to login id t, which setUp and every task use.
        SETTINGS.setProperty("t.frontProxy_port", "" + BankStandIn.startFrontProxy(0, data).getLocalPort());
        SETTINGS.setProperty("sftp.port", "" + BankStandIn.startSftp(0, bank, "u", "p").getPort());
        SETTINGS.setProperty("bank.receipt.dir", bank.toString());
        // Must run after t.frontProxy_port is set, since frontProxyPortIsRequired shows setUp
        // fails with the message naming that key when it is empty.
        meta = TaskRunner.setUp("t");
    }

    static BankReceiptHandleRequest task(long id, LocalDate day, TaskStatus status) {
        // A null status becomes a null id, which lets the routing test try a task with no status.
        return new BankReceiptHandleRequest(id, "A1", day, "t", status == null ? null : status.getId());
    }

    @Test
    void registersAndRoutesByStatus() {
        assertEquals(List.of("SRB_CMP", "GBK"), List.of(meta.getBankVersionID(), meta.getCharSet()));
        assertEquals(List.of(FileReceiptImpl.class, BankReceiptDownloadImpl.class, BankReceiptFetchListImpl.class), meta.getBizImplClasses());
        assertEquals(List.of(List.of(), List.of()), List.of(meta.getBatchSeqIDClasses(), meta.getDetailSeqIDClasses()));
        // The fetch-list handler matches only PROCESSING and the download handler only
        // DOWNLOADING. A task with no status, or a null request, matches neither.
        for (TaskStatus status : Arrays.asList(PROCESSING, DOWNLOADING, null)) {
            assertEquals(status == PROCESSING, new BankReceiptFetchListImpl().match(task(1, DAY, status)));
            assertEquals(status == DOWNLOADING, new BankReceiptDownloadImpl().match(task(1, DAY, status)));
        }
        assertFalse(new BankReceiptFetchListImpl().match(null) || new BankReceiptDownloadImpl().match(null));
    }

    @Test
    void frontProxyPortIsRequired() {
        // A separate login id keeps the empty value away from login t.
        SETTINGS.setProperty("empty.frontProxy_port", "");
        assertTrue(assertThrows(ReceiptException.class, () -> TaskRunner.setUp("empty")).getMessage().contains("frontProxy_port"));
    }

    @Test
    void fetchesTheListOfTheDay() {
        List<DownloadListDetail> list = TaskRunner.handle(meta, task(1, DAY, PROCESSING));
        // Name and link pairs are flattened in list order. S3 is absent because it has no link.
        assertEquals(List.of(PDF, "r1.pdf", GZ, "r2.pdf.gz"), list.stream().flatMap(d -> List.of(d.getFileName(), d.getFileLink()).stream()).toList());
        assertThrows(ReceiptException.class, () -> TaskRunner.handle(meta, task(1, DAY.plusDays(1), PROCESSING)));
    }

    @Test
    void downloadsOverSftpAndSkipsAMissingGz() throws Exception {
        // A separate root from downloadsThroughTheBankInterface, so each test checks only its own
        // files.
        SETTINGS.setProperty("storage.root", dir.resolve("sftp").toString());
        List<DownloadListDetail> list = new ArrayList<>(TaskRunner.handle(meta, task(2, DAY, PROCESSING)));
        DownloadListDetail missing = new DownloadListDetail();
        missing.setFileName("gone.pdf");
        missing.setFileLink("gone.pdf.gz");
        list.add(missing);
        // Saving the fetched list plus one entry the bank does not hold, under task 2, is what the
        // DOWNLOADING step for task 2 then reads.
        SpringContextUtil.getBean(DownloadListDetailService.class).save(2, list);
        // gone.pdf is left out of the result rather than failing the task.
        assertEquals(List.of(PDF, GZ), TaskRunner.handle(meta, task(2, DAY, DOWNLOADING)).stream().map(DownloadListDetail::getFileName).toList());
        // Files land under storage.root/SRB_CMP/A1/2026-12-01, that is version id, account and ISO
        // date.
        Path day = dir.resolve("sftp/SRB_CMP/A1/2026-12-01");
        assertEquals("one", Files.readString(day.resolve(PDF)));
        assertEquals("two", Files.readString(day.resolve(GZ)));
    }

    @Test
    void downloadsThroughTheBankInterface() throws Exception {
        SETTINGS.setProperty("storage.root", dir.resolve("api").toString());
        // Switches login t to the bank's download interface, which in these tests copies from the
        // bank.receipt.dir set in startBank.
        SETTINGS.setProperty("t.receipt_achieve_way", "bank_login");
        try {
            List<String> files = TaskRunner.runTask(meta, "t", "A1", DAY);
            assertEquals(List.of(PDF, GZ), files.stream().map(f -> Path.of(f).getFileName().toString()).toList());
            // The second file holds the unpacked text, so this path also expands .gz links.
            assertEquals("two", Files.readString(Path.of(files.get(1))));
        } finally {
            // Removed in finally so later tests go back to the SFTP path even if an assertion
            // fails.
            SETTINGS.remove("t.receipt_achieve_way");
        }
    }
}
