/*
 * Builds a password-protected zip with zip4j in a temporary folder. It then checks that
 * UnzipperUtility refuses a wrong password with a ZipException and, given the right one, extracts
 * the JSON file byte for byte.
 */
package com.ixsario.exam.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class UnzipperUtilityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void opensZipWithItsPasswordOnly() throws Exception {
        File json = tmp.newFile("examProject.json");
        Files.write(json.toPath(), "[{\"id\":1,\"name\":\"a\"}]".getBytes(StandardCharsets.UTF_8));
        File zip = new File(tmp.getRoot(), "exam-zone-data.zip");
        ZipParameters params = new ZipParameters();
        params.setEncryptFiles(true);
        // ZIP_STANDARD encryption means the archive opens only with the password it was written
        // with.
        params.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
        try (ZipFile zipFile = new ZipFile(zip, "s3cret".toCharArray())) {
            zipFile.addFile(json, params);
        }

        File wrong = tmp.newFolder("wrong");
        // The wrong attempt writes into its own folder, which keeps it apart from the successful
        // extraction checked below.
        assertThrows(ZipException.class, () -> UnzipperUtility.unzipFile(zip.getPath(), wrong.getPath(), "nope"));

        File out = tmp.newFolder("out");
        UnzipperUtility.unzipFile(zip.getPath(), out.getPath(), "s3cret");
        // The entry keeps its file name, so the extracted file is found by that name under the
        // output folder.
        assertEquals("[{\"id\":1,\"name\":\"a\"}]",
                new String(Files.readAllBytes(new File(out, "examProject.json").toPath()), StandardCharsets.UTF_8));
    }
}
