// Stand-in for the gateway framework.
package kd.ebg.receipt.common.framework.receipt.mark;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kd.ebg.receipt.common.framework.receipt.constant.ConfigType;

@Retention(RetentionPolicy.RUNTIME)
public @interface EBConfigMarkType {

    ConfigType configType();

    String bankVersionID();
}
