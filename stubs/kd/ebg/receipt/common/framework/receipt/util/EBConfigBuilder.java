// Stand-in for the gateway framework.
package kd.ebg.receipt.common.framework.receipt.util;

import java.lang.reflect.Field;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;

public class EBConfigBuilder {

    private static final EBConfigBuilder INSTANCE = new EBConfigBuilder();

    public static EBConfigBuilder getInstance() {
        return INSTANCE;
    }

    /**
     * Fills each @EBConfigMark field from the setting &lt;bankLoginId&gt;.&lt;name&gt;, else its
     * default. A required setting left empty throws.
     */
    public <T> T buildConfig(Class<T> clazz, String bankLoginId) {
        try {
            T config = clazz.getDeclaredConstructor().newInstance();
            for (Field field : clazz.getDeclaredFields()) {
                EBConfigMark mark = field.getAnnotation(EBConfigMark.class);
                if (mark == null) {
                    continue;
                }
                String value = EBContext.getContext().getSettings()
                        .getProperty(bankLoginId + "." + mark.name(), mark.defaultValue()).trim();
                if (mark.required() && value.isEmpty()) {
                    throw new ReceiptException(String.format("bank login %s: the required setting %s is empty", bankLoginId, mark.name()));
                }
                field.setAccessible(true);
                field.set(config, value);
            }
            return config;
        } catch (ReflectiveOperationException e) {
            throw new ReceiptException(e);
        }
    }
}
