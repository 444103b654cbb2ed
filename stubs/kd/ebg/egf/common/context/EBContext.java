// Stand-in for the gateway framework.
package kd.ebg.egf.common.context;

import java.util.Properties;

public class EBContext {

    private static final EBContext CONTEXT = new EBContext();

    private final Properties settings = new Properties();

    public static EBContext getContext() {
        return CONTEXT;
    }

    /** The loaded settings, the one place the stand-ins read them from. */
    public Properties getSettings() {
        return settings;
    }

    public String getCustomID() {
        return settings.getProperty("customID");
    }
}
