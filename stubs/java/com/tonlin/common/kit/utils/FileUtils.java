/*
 * Stand-in for com.tonlin.common.kit.utils.FileUtils of the tonlin common library (not served).
 * The write methods (one per name the app calls) create the parent folder, replace the file and
 * close the stream they are given.
 */
package com.tonlin.common.kit.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
    private FileUtils() {
    }

    public static void writeToFile(File file, InputStream in) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            try {
                in.close();
            } finally {
                out.close();
            }
        }
    }

    public static void write(File file, InputStream in) throws IOException {
        writeToFile(file, in);
    }

    public static void save(File file, InputStream in) throws IOException {
        writeToFile(file, in);
    }

    public static void copyFile(File src, File dst) throws IOException {
        writeToFile(dst, new FileInputStream(src));
    }

    /** Deletes file; a folder is emptied first when recursive, else deleted only if empty. */
    public static void deleteFile(File file, boolean recursive) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (recursive && children != null) {
            for (File child : children) {
                deleteFile(child, true);
            }
        }
        file.delete();
    }
}
