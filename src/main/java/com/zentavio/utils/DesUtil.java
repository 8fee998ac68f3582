/*
 * Encrypts text with DES in CBC mode with PKCS5 padding, returning uppercase hex, and decrypts
 * such hex back to text. The key string's UTF-8 bytes serve both as the DES key material and as
 * the IV. myDecrypt decrypts with a fixed key, then URL-decodes and lowercases the result. If any
 * step throws, it returns whatever pas held at that point.
 */
package com.zentavio.utils;

import java.net.URLDecoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtil {
    /**
     * Takes hex ciphertext as produced by encrypt and builds the decrypted text with the platform
     * default charset.
     */
    public static String decrypt(String encryptText, String encryptKey) throws Exception {
        byte[] rawKeyData = convertHexString(encryptText);
        // 加密工具类， DES加密，PCKS5补码
        Cipher cp = Cipher.getInstance("DES/CBC/PKCS5Padding");

        // 使用DES 密钥种子将密钥加载到DESKeySpec里面
        DESKeySpec dks = new DESKeySpec(encryptKey.getBytes("UTF-8"));
        // 根据DESKeySpec返回一个密钥工厂
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        // 将DESKeySpec对象转换成一个SecretKey对象
        SecretKey secretKey = keyFactory.generateSecret(dks);

        // DES CBC needs an 8-byte IV, so the key must be exactly 8 bytes in UTF-8. Fewer bytes
        // already fail in DESKeySpec, and more bytes fail at cp.init.
        IvParameterSpec iv = new IvParameterSpec(encryptKey.getBytes("UTF-8"));
        // cp字符串解密模式

        cp.init(Cipher.DECRYPT_MODE, secretKey, iv);

        byte[] decryptedData = cp.doFinal(rawKeyData);
        return new String(decryptedData);
    }

    public static String encrypt(String encryptText, String encryptKey) throws Exception {
        // 加密工具类， DES加密，PCKS5补码
        Cipher cp = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // 使用DES 密钥种子将密钥加载到DESKeySpec里面
        DESKeySpec dks = new DESKeySpec(encryptKey.getBytes("UTF-8"));
        // 根据DESKeySpec返回一个密钥工厂
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        // 将DESKeySpec对象转换成一个SecretKey对象
        SecretKey secretKey = keyFactory.generateSecret(dks);

        IvParameterSpec iv = new IvParameterSpec(encryptKey.getBytes("UTF-8"));

        // cp字符串加密模式
        cp.init(Cipher.ENCRYPT_MODE, secretKey, iv);

        byte[] dataBytes = encryptText.getBytes("UTF-8");
        byte[] result = cp.doFinal(dataBytes);
        String str = toHexString(result);

        // Uppercase output still decodes, because Integer.parseInt with radix 16 accepts either
        // case.
        return str.toUpperCase();
    }

    public static byte[] convertHexString(String ss) {
        // Reads two characters per byte; an odd-length input drops its last character, so "abc"
        // gives the single byte 0xab. A non-hex pair throws NumberFormatException.
        byte digest[] = new byte[ss.length() / 2];
        for (int i = 0; i < digest.length; i++) {
            String byteString = ss.substring(2 * i, 2 * i + 2);
            int byteValue = Integer.parseInt(byteString, 16);
            digest[i] = (byte) byteValue;
        }

        return digest;
    }

    public static String toHexString(byte b[]) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xff turns a signed byte into 0 to 255, so byte -1 becomes "ff". Single
            // digits are padded, so byte 5 becomes "05".
            String plainText = Integer.toHexString(0xff & b[i]);
            if (plainText.length() < 2)
                plainText = "0" + plainText;
            hexString.append(plainText);
        }

        return hexString.toString();
    }

    public static String myDecrypt(String str) {
        String pas = "";
        try {
            String key = "<DESKEY>";
            pas = DesUtil.decrypt(str, key);
            pas = URLDecoder.decode(pas, "UTF-8");
            // The decrypted text is lowercased after URL decoding, so the case of the original
            // plaintext is not kept.
            pas = pas.toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pas;
    }
}
