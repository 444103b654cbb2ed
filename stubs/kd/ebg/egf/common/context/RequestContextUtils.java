// Stand-in for the gateway framework.
package kd.ebg.egf.common.context;

import java.net.InetSocketAddress;

/** The exchange settings the start sets: charset, timeout (seconds), front proxy. */
public class RequestContextUtils {

    private static String charset;
    private static int timeout;
    private static InetSocketAddress frontProxy;

    public static void setRequest(String charset, int timeout, InetSocketAddress frontProxy) {
        RequestContextUtils.charset = charset;
        RequestContextUtils.timeout = timeout;
        RequestContextUtils.frontProxy = frontProxy;
    }

    public static String getCharset() {
        return charset;
    }

    public static int getTimeout() {
        return timeout;
    }

    public static InetSocketAddress getFrontProxy() {
        return frontProxy;
    }
}
