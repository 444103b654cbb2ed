// Stand-in for the gateway framework.
package kd.ebg.egf.common.context;

import java.net.InetSocketAddress;

/**
 * The running request's exchange settings: the bank version's charset and timeout (seconds),
 * and the bank login's front proxy. The start sets them.
 */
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
