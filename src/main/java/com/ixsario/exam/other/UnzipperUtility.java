/*
 * Extracts every entry of a password-protected zip into a directory with zip4j, and
 * try-with-resources closes the archive even if extraction throws.
 */
package com.ixsario.exam.other;

import net.lingala.zip4j.ZipFile;

import java.io.IOException;

/**
 * 解压加密的zip
 */
public class UnzipperUtility {

    public static void unzipFile(String zipFilePath, String destDirectory, String password) throws IOException {
        // A null password throws NullPointerException in toCharArray before the archive is opened.
        try (ZipFile zipFile = new ZipFile(zipFilePath, password.toCharArray())) {
            zipFile.extractAll(destDirectory);
        }
    }
}
