// Stand-in for the gateway framework.
package kd.ebg.receipt.common.framework.receipt.util;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.io.File;
import java.util.Properties;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

public class SFTPUtils {

    private static final SFTPUtils INSTANCE = new SFTPUtils();

    public static SFTPUtils getInstance() {
        return INSTANCE;
    }

    public ChannelSftp getSftp() {
        Properties settings = EBContext.getContext().getSettings();
        try {
            Session session = new JSch().getSession(settings.getProperty("sftp.user"), settings.getProperty("sftp.host"),
                    Integer.parseInt(settings.getProperty("sftp.port")));
            session.setPassword(settings.getProperty("sftp.password"));
            session.setConfig("StrictHostKeyChecking", "no");
            session.connect();
            ChannelSftp sftp = (ChannelSftp) session.openChannel("sftp");
            sftp.connect();
            return sftp;
        } catch (JSchException e) {
            throw new ReceiptException(e);
        }
    }

    /** Fetches remoteDir/name into localDir; false when the server has no such file. */
    public boolean downloadSingleFile(String remoteDir, String name, String localDir, ChannelSftp sftp) throws SftpException {
        try {
            sftp.cd(remoteDir);
            sftp.get(name, localDir + File.separator + name);
            return true;
        } catch (SftpException e) {
            if (e.id == ChannelSftp.SSH_FX_NO_SUCH_FILE) {
                return false;
            }
            throw e;
        }
    }

    public void close(ChannelSftp sftp) {
        if (sftp == null) {
            return;
        }
        sftp.disconnect();
        try {
            sftp.getSession().disconnect();
        } catch (JSchException e) {
            throw new ReceiptException(e);
        }
    }
}
