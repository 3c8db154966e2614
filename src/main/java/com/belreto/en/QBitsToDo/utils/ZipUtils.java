package com.belreto.en.QBitsToDo.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/** Packs a file (or the files of a folder) into a zip archive and unpacks one. */
public class ZipUtils {

    /**
     * Writes the archive zipPath holding srcPath under its own name; a folder adds each of its
     * files. The source is read whole before the archive is written, so zipPath may be a copy of
     * it.
     */
    public static void zip(String zipPath, String srcPath) throws IOException {
        File src = new File(srcPath);
        File[] files = src.isDirectory() ? src.listFiles() : new File[]{src};
        File tmp = new File(zipPath + ".tmp");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(tmp))) {
            for (File f : files) {
                if (f.isFile()) {
                    out.putNextEntry(new ZipEntry(f.getName()));
                    try (InputStream in = new FileInputStream(f)) {
                        copy(in, out);
                    }
                    out.closeEntry();
                }
            }
        }
        File zip = new File(zipPath);
        if (zip.exists() && !zip.delete() || !tmp.renameTo(zip)) {
            throw new IOException("Cannot write " + zipPath);
        }
    }

    /** Unpacks dir + zipName into dir. Returns false when the archive can't be read or written out. */
    public static boolean unzip(String dir, String zipName) {
        File target = new File(dir);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(new File(target, zipName)))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                String base = target.getCanonicalPath();
                String path = out.getCanonicalPath();
                if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                    throw new IOException("Entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        copy(in, os);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
