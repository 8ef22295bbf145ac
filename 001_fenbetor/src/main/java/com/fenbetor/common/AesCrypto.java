/*
 * Holds an AES key derived with PBKDF2-HMAC-SHA1 from a passphrase and a hex salt, plus a hex IV.
 * It encrypts strings to hex with AES/CBC/PKCS5Padding. It also offers a static MD5 hex digest,
 * which UserApi uses for login passwords. The constructor derives the key once. encrypt
 * re-initialises the shared Cipher on each call, so one instance should not be used from several
 * threads at once.
 */
package com.fenbetor.common;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC encryption with a PBKDF2-derived key; salt and IV are given as hex strings.
 */
public class AesCrypto {
    private SecretKey key;
    private IvParameterSpec iv;
    private Cipher cipher;

    /**
     * keySize is in bits as PBEKeySpec takes it, so 128 yields a 16-byte key; salt and iv must be
     * even-length hex or hexToBytes throws, and iv needs 32 hex digits for the 16-byte AES block.
     */
    public AesCrypto(String salt, String iv, int iterationCount, int keySize, String passphrase)
            throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        key = deriveKey(salt, iterationCount, keySize, passphrase);
        this.iv = new IvParameterSpec(hexToBytes(iv.getBytes()));
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    public String encrypt(String input) {
        String result = null;
        try {
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            // Any failure, such as a wrong IV length or an unsupported key size, is caught and
            // encrypt returns null.
            result = bytesToHex(cipher.doFinal(input.getBytes("UTF-8")));
        } catch (Exception ex) {
        }
        return result;
    }

    private static String bytesToHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; data != null && i < data.length; i++) {
            // Masking with 0xff maps a negative byte into 0 to 255, so -1 gives ff; single digits
            // are padded, so each byte yields exactly two characters.
            String s = Integer.toHexString(0xff & data[i]);
            if (s.length() == 1) {
                sb.append('0');
            }
            sb.append(s);
        }
        return sb.toString();
    }

    private SecretKey deriveKey(String salt, int iterationCount, int keySize, String passphrase)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        PBEKeySpec keySpec = new PBEKeySpec(passphrase.toCharArray(), hexToBytes(salt.getBytes()), iterationCount, keySize);
        return new SecretKeySpec(factory.generateSecret(keySpec).getEncoded(), "AES");
    }

    public static String md5(String plainText) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(plainText.getBytes("UTF-8"));
        byte b[] = md.digest();

        int i;

        StringBuffer buf = new StringBuffer();
        for (int offset = 0; offset < b.length; offset++) {
            // Same byte-to-hex step as bytesToHex: -16 becomes 240 and prints f0, 10 prints 0a,
            // giving 32 lowercase hex characters for the 16-byte digest.
            i = b[offset];
            if (i < 0)
                i += 256;
            if (Integer.toHexString(i).length() == 1)
                buf.append("0").append(Integer.toHexString(i));
            else
                buf.append(Integer.toHexString(i));
        }

        return buf.toString();
    }

    private static byte[] hexToBytes(byte[] bytes) {
        // Each byte takes two hex digits, so "0a1f" gives the two bytes 0x0a and 0x1f.
        if (bytes.length % 2 != 0) {
            throw new IllegalArgumentException(); /* hexStr shouldn't have odd chars */
        }

        byte[] newBytes = new byte[bytes.length / 2];

        for (int i = 0; i < bytes.length; i += 2) {
            String hexStr = new String(bytes, i, 2);
            // parseInt yields 0 to 255 and the cast wraps values above 127, so ff becomes -1.
            newBytes[i / 2] = (byte) Integer.parseInt(hexStr, 16);
        }

        return newBytes;
    }
}
