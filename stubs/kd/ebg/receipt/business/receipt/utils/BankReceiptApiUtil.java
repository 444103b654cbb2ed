// Stand-in for the gateway framework.
package kd.ebg.receipt.business.receipt.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;

import kd.ebg.egf.common.context.EBContext;

/** The bank's download interface: a copy from the folder in bank.receipt.dir. */
public class BankReceiptApiUtil {

    public BankReceiptApiUtil(String accNo, LocalDate transDate) {
    }

    /** False when the bank has no such file. */
    public boolean downloadReceiptFile(String fileName, String localDir) throws IOException {
        Path source = Paths.get(EBContext.getContext().getSettings().getProperty("bank.receipt.dir"), fileName);
        if (!Files.isRegularFile(source)) {
            return false;
        }
        Files.copy(source, Paths.get(localDir, fileName), StandardCopyOption.REPLACE_EXISTING);
        return true;
    }
}
