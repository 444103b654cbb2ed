// Stand-in for the gateway framework.
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.File;

import kd.ebg.egf.common.context.EBContext;

public class FileStorageUtil {

    /** &lt;storage.root&gt;/&lt;version&gt;/&lt;accNo&gt;/&lt;date&gt;, made if absent. */
    public static String getFileBakPathByAccNoAndDate(String version, String accNo, String date) {
        File dir = new File(EBContext.getContext().getSettings().getProperty("storage.root"), version + File.separator + accNo + File.separator + date);
        dir.mkdirs();
        return dir.getPath();
    }
}
