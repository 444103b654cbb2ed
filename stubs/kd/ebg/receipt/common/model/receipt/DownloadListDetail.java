// Stand-in for the gateway framework.
package kd.ebg.receipt.common.model.receipt;

/**
 * A row of the host's file table: fileLink is the bank's name, fileName the local one.
 */
public class DownloadListDetail {

    private String fileName;
    private String fileLink;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileLink() {
        return fileLink;
    }

    public void setFileLink(String fileLink) {
        this.fileLink = fileLink;
    }
}
