/*
 * Static RSA helpers built on the JCA cover four jobs: generating key pairs as Base64 strings,
 * rebuilding keys from PKCS#8/X.509 bytes or Base64, encrypting and decrypting strings either as
 * one block or as ';'-joined segments, and signing and verifying bytes. Keys travel as Base64 text
 * from generateKeyPair into the FromBase64 methods, which give back the PublicKey and PrivateKey
 * objects that the cipher and signature methods take. No state is shared: each call builds its own
 * Cipher, Signature or KeyFactory. Checked failures are rethrown as RuntimeException, except in
 * the key-rebuilding methods, which declare theirs.
 */
package com.ixsario.exam.util;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * <p>
 * RSA公钥/私钥/签名工具包
 * </p>
 * 非对称算法, 需要两个密钥：公开密钥（publickey）和私有密钥（privatekey）。公开密钥与私有密钥是一对，如果用公开密钥对数据进行加密，只有用对应的私有密钥才能解密；
 * 如果用私有密钥对数据进行加密，那么只有用对应的公开密钥才能解密。
 */
public class RSAUtils {

    // 密钥长度：512,1024,2048,4096,8192,16384（得乘以2的n次方）
    /**
     * 密钥长度
     */
    private static final int KEY_SIZE = 2048;
    /**
     * Transformation passed to Cipher.getInstance by every encrypt and decrypt method; ECB with
     * PKCS#1 v1.5 padding handles one RSA block per doFinal, so one call accepts at most modulus
     * bytes minus 11, e.g. 245 bytes for a 2048-bit key.
     */
    public static final String RSA_KEY_ALGORITHM = "RSA/ECB/PKCS1Padding";
    // 定义密钥长度的标准数组
    /**
     * 标准密钥长度
     */
    private static final int[] KEY_SIZES = {512, 1024, 2048, 4096, 8192, 16384};

    // 限制字符数
    /**
     * 分段加密时每段字符串的字符数
     */
    private static final int limitCharCount = (int) java.lang.Math.floor(81.0);

    /**
     * 默认密钥长度为 2048 的密钥对
     *
     * @return 密钥Map
     */
    public static Map<String, String> generateKeyPair() {
        // Delegates with 2048, which is in KEY_SIZES, so the size check in the overload passes
        // here.
        return generateKeyPair(KEY_SIZE); // 默认密钥长度
    }


    /**
     * 生成指定密钥长度的密钥对
     *
     * @param keySize 密钥大小
     * @return 返回Map，包含Base64编码的公钥和私钥
     */
    public static Map<String, String> generateKeyPair(int keySize) {

        // Rejects sizes before any generator work; e.g. 1000 matches no entry, so isValidKeySize
        // returns false and the message lists the six allowed sizes.
        if (!isValidKeySize(keySize)) {
            throw new IllegalArgumentException("Invalid key size: " + keySize + ", must be " + Arrays.toString(KEY_SIZES));
        }

        // 1、生成秘钥对
        KeyPairGenerator keyGen = null;
        try {
            keyGen = KeyPairGenerator.getInstance("RSA");
            // A fresh SecureRandom seeds each generation, so repeated calls give different pairs.
            keyGen.initialize(keySize, new SecureRandom());
            KeyPair keyPair = keyGen.genKeyPair();
            Map<String, String> keyMap = new HashMap<>();
            // getEncoded yields X.509 bytes for the public key and PKCS#8 bytes for the private
            // key, the formats generatePublicKey and generatePrivateKey parse after Base64
            // decoding.
            keyMap.put("publicKey", Base64Utils.encodeToString(keyPair.getPublic().getEncoded()));
            keyMap.put("privateKey", Base64Utils.encodeToString(keyPair.getPrivate().getEncoded()));
            return keyMap;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Failed to generate RSA key pair", e);
        }
    }

    /**
     * 判断密钥大小是否有效
     *
     * @param keySize 密钥长度
     * @return 是否正确
     */
    public static boolean isValidKeySize(int keySize) {
        // Exact match against the six listed sizes only, so e.g. 3072 is rejected.
        for (int validSize : KEY_SIZES) {
            if (validSize == keySize) {
                return true;
            }
        }
        return false;
    }

    /**
     * 使用公钥加密数据，返回 Base64 编码的密文
     *
     * @param plaintext 明文
     * @param publicKey 公钥
     * @return 密文
     */
    public static String encryptByPublicKey(String plaintext, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance(RSA_KEY_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // The whole UTF-8 plaintext goes through one doFinal; with a 2048-bit key the output
            // is 256 bytes, 344 Base64 characters, and input over 245 bytes makes doFinal throw,
            // surfacing as RuntimeException.
            byte[] encryptedBytes = cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8));
            return Base64Utils.encodeToString(encryptedBytes);
        } catch (Exception e) {
            throw new RuntimeException("Failed to encrypt data with public key", e);
        }
    }

    /**
     * 使用私钥解密 Base64 编码的密文
     *
     * @param encryptedText 密文
     * @param privateKey    私钥
     * @return 解密后的明文
     */
    public static String decryptByPrivateKey(String encryptedText, PrivateKey privateKey) {
        try {
            Cipher cipher = Cipher.getInstance(RSA_KEY_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);

            // Any exception from decoding or doFinal, such as a padding error from ciphertext made
            // with another key, is wrapped in the RuntimeException below.
            byte[] encryptionBytes = Base64Utils.decodeFromString(encryptedText);
            byte[] decryptedBytes = cipher.doFinal(encryptionBytes);

            return new String(decryptedBytes);
        } catch (Exception e) {
            throw new RuntimeException("Failed to decrypt data with private key", e);
        }
    }

    /**
     * 使用私钥加密数据
     *
     * @param plaintext  明文
     * @param privateKey 私钥
     * @return 密文
     */
    public static String encryptByPrivateKey(String plaintext, PrivateKey privateKey) {
        try {
            Cipher cipher = Cipher.getInstance(RSA_KEY_ALGORITHM);
            // Same single-block limit as encryptByPublicKey, but keyed with the private key, so
            // the matching public key in decryptByPublicKey reverses it.
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);
            byte[] encryptedBytes = cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8));
            return Base64Utils.encodeToString(encryptedBytes);
        } catch (Exception e) {
            throw new RuntimeException("Failed to encrypt data with private key", e);
        }
    }

    /**
     * 使用公钥解密数据
     *
     * @param encryptedText 密文
     * @param publicKey     公钥
     * @return 解密后的明文
     */
    public static String decryptByPublicKey(String encryptedText, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance(RSA_KEY_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, publicKey);

            // Input is expected in the Base64 form encryptByPrivateKey produces.
            byte[] encryptionBytes = Base64Utils.decodeFromString(encryptedText);
            byte[] decryptedBytes = cipher.doFinal(encryptionBytes);

            return new String(decryptedBytes);
        } catch (Exception e) {
            throw new RuntimeException("Failed to decrypt data with public key", e);
        }
    }


    /**
     * 数字签名
     *
     * 私钥持有者负责对消息或文件签名，接收方使用公钥验证签名的有效性
     *
     * @param data       需要签名的数据
     * @param privateKey 私钥
     * @param signType   签名方式 比如SHA256WithRSA
     * @return Base64位编码后的签名结果
     */
    public static String sign(byte[] data, PrivateKey privateKey, String signType) {
        try {
            // signType names a JCA signature algorithm such as SHA256withRSA; an unknown name
            // fails at getInstance and is rethrown as RuntimeException.
            Signature signature = Signature.getInstance(signType);
            signature.initSign(privateKey);
            signature.update(data);
            // Only the signature bytes are Base64-encoded; verify takes raw bytes, so this string
            // must be decoded before verifying.
            return Base64Utils.encodeToString(signature.sign());
        } catch (Exception e) {
            throw new RuntimeException("Failed to sign data", e);
        }
    }

    /**
     * 验证数字签名
     *
     * @param data      签名数据
     * @param sign      签名结果
     * @param publicKey 公钥
     * @param signType  签名方式 比如SHA256WithRSA
     * @return true 验签通过,false验签未通过
     */
    public static boolean verify(byte[] data, byte[] sign, PublicKey publicKey, String signType) {
        try {
            Signature signature = Signature.getInstance(signType);
            signature.initVerify(publicKey);
            signature.update(data);
            // A mismatched signature returns false, while exceptions such as a wrong key type are
            // rethrown instead of yielding false.
            return signature.verify(sign);
        } catch (Exception e) {
            throw new RuntimeException("Failed to verify signature", e);
        }
    }


    /**
     * 公钥分段加密，各段密文经Base64编码后以";"分号连接返回
     *
     * @param originStr 明文
     * @param publicKey 公钥
     * @return 密文
     */
    public static String segmentedEncryptByPublicKey(String originStr, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance(RSA_KEY_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            // Splits by UTF-16 chars, not bytes, into pieces of limitCharCount; e.g. a 200-char
            // string with 81 gives pieces of 81, 81 and 38.
            String[] strings = StringUtils.splitStringByLength(originStr, limitCharCount);
            StringBuilder stringBuilder = new StringBuilder();

            for (String itemString : strings) {
                // doFinal resets the cipher to its initialized state, so one init serves every
                // segment; each segment becomes its own RSA block and Base64 string.
                String encode = Base64Utils.encodeToString(
                        cipher.doFinal(itemString.getBytes(StandardCharsets.UTF_8)));
                stringBuilder.append(encode).append(";");
            }
            // Drops the ';' appended after the last segment, leaving segment ciphertexts joined by
            // single separators.
            return stringBuilder.substring(0, stringBuilder.length() - 1);
        } catch (Exception e) {
            throw new RuntimeException("Failed to encrypt data with public key", e);
        }
    }

    /**
     * 私钥分段加密，各段密文经Base64编码后以";"分号连接返回
     *
     * @param originStr  明文
     * @param privateKey 私钥
     * @return 密文
     */
    public static String segmentedEncryptByPrivateKey(String originStr, PrivateKey privateKey) {
        try {
            Cipher cipher = Cipher.getInstance(RSA_KEY_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);

            // Same chunking and joining as segmentedEncryptByPublicKey, but each block is
            // encrypted with the private key.
            String[] strings = StringUtils.splitStringByLength(originStr, limitCharCount);
            StringBuilder stringBuilder = new StringBuilder();

            for (String itemString : strings) {
                String encode = Base64Utils.encodeToString(
                        cipher.doFinal(itemString.getBytes(StandardCharsets.UTF_8)));
                stringBuilder.append(encode).append(";");
            }

            return stringBuilder.substring(0, stringBuilder.length() - 1);
        } catch (Exception e) {
            throw new RuntimeException("Failed to encrypt data with public key", e);
        }
    }

    /**
     * 私钥解密，传入的密文以";"分号分隔，逐段解密后拼接返回
     *
     * @param encryptionStr base64密文
     * @param privateKey    私钥
     * @return 明文
     */
    public static String segmentedDecryptByPrivateKey(String encryptionStr, PrivateKey privateKey) {
        try {
            Cipher cipher = Cipher.getInstance(RSA_KEY_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);

            // Splitting on ';' undoes the joining of segmentedEncryptByPublicKey; segments are
            // decrypted in order and their texts concatenated.
            String[] itemStringArray = encryptionStr.split(";");
            StringBuilder stringBuilder = new StringBuilder();
            for (String item : itemStringArray) {
                byte[] inputByte = Base64Utils.decodeFromString(item);
                // Each segment must be one full RSA block from the matching public key; one bad
                // segment aborts the whole call through the RuntimeException.
                byte[] decryptedBytes = cipher.doFinal(inputByte);
                stringBuilder.append(new String(decryptedBytes));
            }

            return stringBuilder.toString();
        } catch (Exception e) {
            throw new RuntimeException("Failed to decrypt data with private key", e);
        }
    }


    // 从PKCS8编码的字节生成RSA私钥
    public static PrivateKey generatePrivateKey(byte[] encodedKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // encodedKey must be PKCS#8 DER bytes, such as a private key's getEncoded output; other
        // input makes generatePrivate throw InvalidKeySpecException to the caller.
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(encodedKey);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePrivate(keySpec);
    }

    // 从X509编码的字节生成RSA公钥
    public static PublicKey generatePublicKey(byte[] encodedKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // encodedKey must be X.509 SubjectPublicKeyInfo bytes, as from a public key's getEncoded;
        // anything else throws InvalidKeySpecException.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(encodedKey);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }

    // 从Base64编码的字符串生成RSA私钥
    public static PrivateKey generatePrivateKeyFromBase64(String encodedKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Decodes with Base64Utils and hands off to generatePrivateKey; failures are declared, not
        // wrapped.
        return generatePrivateKey(Base64Utils.decodeFromString(encodedKey));
    }

    // 从Base64编码的字符串生成RSA公钥
    public static PublicKey generatePublicKeyFromBase64(String encodedKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Same path as the private-key variant, ending in generatePublicKey.
        return generatePublicKey(Base64Utils.decodeFromString(encodedKey));
    }


}
