// Stand-in for the bank: its front proxy (XML over TCP) and its SFTP server, on loopback.
package standin;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Properties;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.jdom2.Element;

/**
 * The front proxy answers 200110 and 200218 from a data file, one transaction a line:
 * acc_no|yyyyMMdd|serial_no|req_no|opp_acc_no|amount|cd_flag|receipt file or empty.
 * The SFTP server serves the bank's receipt folder. Port 0 takes a free port.
 */
public class BankStandIn {

    private static final Charset GBK = Charset.forName("GBK");

    /** Usage: BankStandIn &lt;settings file&gt; &lt;bankLoginId&gt;; runs until stopped. */
    public static void main(String[] args) throws Exception {
        TaskRunner.loadSettings(args[0]);
        Properties settings = EBContext.getContext().getSettings();
        startFrontProxy(Integer.parseInt(settings.getProperty(args[1] + ".frontProxy_port")), Paths.get(settings.getProperty("bank.data")));
        startSftp(Integer.parseInt(settings.getProperty("sftp.port")), Paths.get(settings.getProperty("bank.receipt.dir")),
                settings.getProperty("sftp.user"), settings.getProperty("sftp.password"));
        System.out.println("bank stand-ins started");
        Thread.currentThread().join();
    }

    public static ServerSocket startFrontProxy(int port, Path dataFile) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    answer(socket, dataFile);
                } catch (Exception e) {
                    System.err.println("front proxy: " + e);
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    private static void answer(Socket socket, Path dataFile) throws Exception {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        byte[] header = new byte[10];
        in.readFully(header);
        byte[] xml = new byte[Integer.parseInt(new String(header, 0, 8, US_ASCII))];
        in.readFully(xml);
        Element ap = JDomUtils.string2Root(new String(xml, GBK), "GBK");
        Element head = ap.getChild("head");
        Element body = ap.getChild("body").detach();
        Element reply = JDomUtils.addChild(ap, "body");
        List<String[]> rows = Files.readAllLines(dataFile, UTF_8).stream()
                .filter(line -> !line.isBlank()).map(line -> line.split("\\|", -1)).toList();
        String trCode = head.getChildText("tr_code");
        String error = null;
        if (trCode.equals("200110")) {
            // Each record: serial_no|req_no|opp_acc_no|amount|cd_flag|tr_acdt
            List<String> records = rows.stream().filter(r -> r[0].equals(body.getChildText("acc_no"))
                    && r[1].compareTo(body.getChildText("begin_date")) >= 0 && r[1].compareTo(body.getChildText("end_date")) <= 0)
                    .map(r -> String.join("|", r[2], r[3], r[4], r[5], r[6], r[1])).toList();
            JDomUtils.addChild(reply, "record_num", String.valueOf(records.size()));
            JDomUtils.addChild(reply, "field_num", "6");
            JDomUtils.addChild(reply, "serial_record", String.join("|", records));
        } else if (trCode.equals("200218")) {
            String[] row = rows.stream().filter(r -> r[2].equals(body.getChildText("serial_no"))).findFirst().orElse(null);
            if (row == null) {
                error = "no such serial_no";
            } else {
                JDomUtils.addChild(reply, "ReportFileFlag", row[7].isEmpty() ? "0" : "1");
                JDomUtils.addChild(reply, "ReportFileName", row[7]);
            }
        } else {
            error = "unknown tr_code " + trCode;
        }
        JDomUtils.addChild(head, "succ_flag", error == null ? "0" : "1");
        JDomUtils.addChild(head, "ret_code", error == null ? "0000" : "9999");
        JDomUtils.addChild(head, "ret_info", error == null ? "交易成功" : error);
        byte[] bytes = JDomUtils.root2StringWithoutXMLDecAndPrettyFormat(ap, "GBK").getBytes(GBK);
        socket.getOutputStream().write(String.format("%08d00", bytes.length).getBytes(US_ASCII));
        socket.getOutputStream().write(bytes);
    }

    public static SshServer startSftp(int port, Path root, String user, String password) throws IOException {
        SshServer sshd = SshServer.setUpDefaultServer();
        sshd.setHost(InetAddress.getLoopbackAddress().getHostAddress());
        sshd.setPort(port);
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        sshd.setPasswordAuthenticator((u, p, session) -> user.equals(u) && password.equals(p));
        sshd.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
        sshd.setFileSystemFactory(new VirtualFileSystemFactory(root.toAbsolutePath()));
        sshd.start();
        return sshd;
    }
}
