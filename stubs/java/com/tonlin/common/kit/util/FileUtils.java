/*
 * Stand-in for com.tonlin.common.kit.util.FileUtils of the tonlin common library (not served);
 * same work as kit.utils.FileUtils under the names this package's callers use.
 */
package com.tonlin.common.kit.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {
    private FileUtils() {
    }

    public static void writeStream(File file, InputStream in) throws IOException {
        com.tonlin.common.kit.utils.FileUtils.writeToFile(file, in);
    }

    public static void write(File file, InputStream in) throws IOException {
        com.tonlin.common.kit.utils.FileUtils.writeToFile(file, in);
    }

    public static void copyFile(File src, File dst) throws IOException {
        com.tonlin.common.kit.utils.FileUtils.copyFile(src, dst);
    }
}
