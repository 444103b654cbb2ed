// Stand-in for the gateway framework.
package kd.ebg.egf.common.context;

import java.util.Properties;

/**
 * The host's context. Here it also keeps the loaded settings, the one place the stand-ins read
 * them from.
 */
public class EBContext {

    private static final EBContext CONTEXT = new EBContext();

    private final Properties settings = new Properties();

    public static EBContext getContext() {
        return CONTEXT;
    }

    public Properties getSettings() {
        return settings;
    }

    public String getCustomID() {
        return settings.getProperty("customID");
    }
}
