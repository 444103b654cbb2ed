// Stand-in for the gateway framework.
package kd.ebg.receipt.business.receipt.atom;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

/** One exchange with the front proxy, for receipt and detail services alike. */
public abstract class AbstractBankImpl<Q, R> implements IBankService {

    public abstract String pack(Q request);

    public abstract R parse(Q request, String responseMsg);

    public R doBiz(Q request) {
        String msg = pack(request);
        int timeout = RequestContextUtils.getTimeout() * 1000;
        try (Socket socket = new Socket()) {
            socket.connect(RequestContextUtils.getFrontProxy(), timeout);
            socket.setSoTimeout(timeout);
            OutputStream out = socket.getOutputStream();
            out.write(msg.getBytes(RequestContextUtils.getCharset()));
            out.flush();
            return parse(request, recv(socket.getInputStream()));
        } catch (IOException e) {
            throw new ReceiptException(e);
        }
    }

    /** Reads the reply to the end of the stream: the front proxy closes after answering. */
    public String recv(InputStream inputStream) {
        try {
            return new String(inputStream.readAllBytes(), RequestContextUtils.getCharset());
        } catch (IOException e) {
            throw new ReceiptException(e);
        }
    }
}
