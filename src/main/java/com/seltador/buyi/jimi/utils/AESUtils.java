package com.seltador.buyi.jimi.utils;

import android.util.Base64;

import java.io.Closeable;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A tool for AES encryption
 */
public class AESUtils {

    private static final String TAG = AESUtils.class.getSimpleName() + " --> ";
   /**
    * secretKey
    */
    private static final String secretKey = "YOUR_AES_SECRET_KEY_HERE";
    /**
     * length
     */
    public static final int SECRET_KEY_LENGTH = 16;
    private static final String DEFAULT_VALUE = "0";
    /**
     * Character encoding
     */
    private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;
    private static final String KEY_ALGORITHM = "AES";
    private static final String CIPHER_ALGORITHM = "aes/ecb/pkcs5padding";

    /**
     * Encrypt
     * The return is ciphertext
     */
    public static String encrypt(String content) {
        String encrypted = null;
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(secretKey));
            byte[] result = cipher.doFinal(content.getBytes(CHARSET_UTF8));
            encrypted = base64Encode(result);
        } catch (Exception e) {
            handleException(e);
        }
        return encrypted;
    }
    /**
     * Decrypt
     * Returns Plain Text
     */
    public static String decrypt(String content) {
        String decrypt = null;
        try {
            byte[] decrypted = base64Decode(content);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(secretKey));
            byte[] originalBytes = cipher.doFinal(decrypted);
            decrypt = new String(originalBytes, CHARSET_UTF8);
        } catch (Exception e) {
            handleException(e);
        }
        return decrypt;
    }

    /**
     * Generate key
     *
     * @param secretKey Original key
     * @return Key that can be processed when encrypting and decrypting
     */
    public static SecretKeySpec getSecretKey(String secretKey) {
        String madeKey = toMakeKey(secretKey, SECRET_KEY_LENGTH, DEFAULT_VALUE);
        return new SecretKeySpec(madeKey.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
    }

    /**
     * Pad key to specified length
     *
     * @param secretKey    original secret key
     * @param length       target length
     * @param defaultValue Fill the default value when the length is not enough
     * @return If it is not shorter than the length, the key is returned unchanged.
     * If it is less than the length, it is padded with the default value.
     */
    private static String toMakeKey(String secretKey, final int length, String defaultValue) {
        int strLen = secretKey.length();
        if (strLen < length) {
            StringBuilder builder = new StringBuilder();
            builder.append(secretKey);
            int difference = length - strLen;
            for (int i = 0; i < difference; ++i) {
                builder.append(defaultValue);
            }
            secretKey = builder.toString();
        }
        return secretKey;
    }

    public static byte[] base64Decode(String content) {
        return Base64.decode(content, Base64.DEFAULT);
    }

    public static String base64Encode(byte[] encoded) {
        return Base64.encodeToString(encoded, Base64.DEFAULT);
    }

    private static void handleException(Exception e) {
        e.printStackTrace();
    }

    /**
     * Initialize cipher for streaming encryption and decryption
     *
     * @param secretKey secret key
     * @param mode      {@linkplain Cipher#ENCRYPT_MODE}、{@linkplain Cipher#DECRYPT_MODE}
     */
    private static Cipher initFileAESCipher(String secretKey, int mode) {
        try {
            Key key = getSecretKey(secretKey);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            AlgorithmParameterSpec ivSpec = new IvParameterSpec(new byte[cipher.getBlockSize()]);
            cipher.init(mode, key, ivSpec);
            return cipher;
        } catch (Exception e) {
            handleException(e);
            return null;
        }
    }

    /**
     * Close stream
     */
    private static void closeStream(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                handleException(e);
            }
        }
    }
}
