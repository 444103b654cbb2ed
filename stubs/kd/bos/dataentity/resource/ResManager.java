// Stand-in for the gateway framework.
package kd.bos.dataentity.resource;

public class ResManager {

    /** The host looks up a translation by key; the stand-in keeps the given text. */
    public static String loadKDString(String text, String key, String project, Object[] args) {
        return text;
    }
}
