// Replacement exam server (stand-in), written from the app's calls: the RSA scheme of the app's util/RSAUtils.
// Requests: ";"-joined Base64 blocks of RSA/ECB/PKCS1Padding for the server key. Answers: the same for the
// client key, in 81-character pieces, signed with SHA256withRSA by the server key.
package examserver;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Properties;
import javax.crypto.Cipher;

final class Rsa {
    private static final String CIPHER = "RSA/ECB/PKCS1Padding";
    private final PrivateKey serverPrivate;
    private final PublicKey clientPublic;

    Rsa() throws Exception {
        Properties p = new Properties();
        InputStream in = Rsa.class.getResourceAsStream("/server/keys.properties");
        if (in == null) in = new FileInputStream("stubs/server/data/keys.properties");
        try (InputStream s = in) { p.load(s); }
        KeyFactory kf = KeyFactory.getInstance("RSA");
        serverPrivate = kf.generatePrivate(new PKCS8EncodedKeySpec(b64(p.getProperty("serverPrivateKey"))));
        clientPublic = kf.generatePublic(new X509EncodedKeySpec(b64(p.getProperty("clientPublicKey"))));
    }

    private static byte[] b64(String s) {
        return Base64.getMimeDecoder().decode(s.trim());
    }

    /** Decrypts a request "content" (each block on its own, as the app encrypts it). */
    String decrypt(String content) throws Exception {
        Cipher c = Cipher.getInstance(CIPHER);
        c.init(Cipher.DECRYPT_MODE, serverPrivate);
        StringBuilder out = new StringBuilder();
        for (String seg : content.split(";")) {
            if (seg.trim().isEmpty()) continue;
            out.append(new String(c.doFinal(b64(seg)), StandardCharsets.UTF_8));
        }
        return out.toString();
    }

    /** Encrypts for the client: 81-char pieces (never splitting a surrogate pair), Base64 each, joined by ";". */
    String encrypt(String text) throws Exception {
        Cipher c = Cipher.getInstance(CIPHER);
        c.init(Cipher.ENCRYPT_MODE, clientPublic);
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            int end = Math.min(i + 81, text.length());
            if (end < text.length() && Character.isHighSurrogate(text.charAt(end - 1))) end--;
            if (out.length() > 0) out.append(';');
            out.append(Base64.getEncoder().encodeToString(
                    c.doFinal(text.substring(i, end).getBytes(StandardCharsets.UTF_8))));
            i = end;
        }
        return out.toString();
    }

    /** Base64 SHA256withRSA signature of the UTF-8 bytes of the (encrypted) text. */
    String sign(String text) throws Exception {
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(serverPrivate);
        s.update(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(s.sign());
    }
}
