// Stand-in for the gateway framework.
package kd.ebg.receipt.common.core.utils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.zip.GZIPInputStream;

public class GZFileUtils {

    public static boolean unGzFile(String src, String dest) {
        try (InputStream in = new GZIPInputStream(Files.newInputStream(Paths.get(src)))) {
            Files.copy(in, Paths.get(dest), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
