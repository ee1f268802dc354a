/*
 * Robolectric tests that the key halves in AppConfig pair with the halves in the
 * /server/keys.properties resource. Requests go out under the server public key and are read with
 * the server private key. Responses are encrypted under the client public key, signed with the
 * server private key and read with AppConfig's client private key. A last test checks that
 * Base64Utils' url-safe forms round-trip.
 */
package com.ixsario.exam.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixsario.exam.other.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Properties;

/**
 * The app's key halves (AppConfig) against the server's halves (/server/keys.properties).
 */
@RunWith(RobolectricTestRunner.class)
public class RSAUtilsTest {
    /**
     * The text must be long enough that segmented encryption splits it, which the round trip
     * asserts. Each Chinese character takes three UTF-8 bytes.
     */
    private static final String TEXT = "{\"name\":\"张三\",\"idCardNo\":\"110101199001011234\",\"remark\":\""
            + "考生信息查询-列表，考生信息查询-列表，考生信息查询-列表，考生信息查询-列表，考生信息查询-列表，考生信息查询-列表\"}";

    private PublicKey serverPublic;
    private PrivateKey clientPrivate;
    private PrivateKey serverPrivate;
    private PublicKey clientPublic;

    @Before
    public void setUp() throws Exception {
        Properties keys = new Properties();
        // getResourceAsStream gives null for a missing resource, and load then throws, so every
        // test fails in setup.
        try (InputStream in = getClass().getResourceAsStream("/server/keys.properties")) {
            keys.load(in);
        }
        serverPublic = RSAUtils.generatePublicKeyFromBase64(AppConfig.SERVER_PUBLIC_KEY);
        clientPrivate = RSAUtils.generatePrivateKeyFromBase64(AppConfig.CLIENT_PRIVATE_KEY);
        serverPrivate = RSAUtils.generatePrivateKeyFromBase64(keys.getProperty("serverPrivateKey"));
        clientPublic = RSAUtils.generatePublicKeyFromBase64(keys.getProperty("clientPublicKey"));
    }

    @Test
    public void requestRoundTrip() {
        String content = RSAUtils.segmentedEncryptByPublicKey(TEXT, serverPublic);
        assertTrue(content.split(";").length > 1);
        assertEquals(TEXT, RSAUtils.segmentedDecryptByPrivateKey(content, serverPrivate));
    }

    @Test
    public void signedResponseRoundTrip() {
        String data = RSAUtils.segmentedEncryptByPublicKey(TEXT, clientPublic);
        byte[] sign = Base64Utils.decodeFromString(RSAUtils.sign(data.getBytes(StandardCharsets.UTF_8), serverPrivate, "SHA256withRSA"));
        assertTrue(RSAUtils.verify(data.getBytes(StandardCharsets.UTF_8), sign, serverPublic, "SHA256withRSA"));
        // One appended character must break verification, since the signature covers the exact
        // bytes.
        assertFalse(RSAUtils.verify((data + "x").getBytes(StandardCharsets.UTF_8), sign, serverPublic, "SHA256withRSA"));
        assertEquals(TEXT, RSAUtils.segmentedDecryptByPrivateKey(data, clientPrivate));
    }

    @Test
    public void urlSafeBase64HasNoPlusSlashPaddingOrLineBreaks() {
        byte[] data = new byte[91];
        for (int i = 0; i < data.length; i++) {
            // Each triple 0xfb 0xff 0xbf makes the 6-bit groups 62 63 62 63: "+/+/" in standard
            // Base64 and "-_-_" when url-safe. 91 bytes is 30 triples plus one byte, which
            // standard Base64 pads with "==". The 122 unpadded characters also pass the 76 at
            // which line-wrapping encoders break.
            data[i] = (byte) (i % 3 == 0 ? 0xfb : i % 3 == 1 ? 0xff : 0xbf);
        }
        String text = Base64Utils.encodeToUrlSafeString(data);
        assertTrue(text, text.matches("[A-Za-z0-9_-]+"));
        assertArrayEquals(data, Base64Utils.decodeFromUrlSafeString(text));
        assertArrayEquals(data, Base64Utils.decodeUrlSafe(Base64Utils.encodeUrlSafe(data)));
    }
}
