/*
 * Holds one AES key and encrypts byte arrays with it in CBC mode, with a fresh random IV on each
 * call. generateKey must run before encrypt, and before getKey returns a key; setKeySize only
 * affects keys generated after it.
 */
package com.zendanex.base.util;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES session key; encrypt gives a random 16-byte IV followed by the AES/CBC/PKCS5 ciphertext.
 */
public class SessionCipher {

    private int keySize = 128;
    private byte[] key;

    public void setKeySize(int keySize) {
        this.keySize = keySize;
    }

    public void generateKey() throws NoSuchAlgorithmException {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        // AES accepts 128, 192 or 256; any other size makes init throw InvalidParameterException.
        generator.init(keySize);
        key = generator.generateKey().getEncoded();
    }

    public byte[] getKey() {
        return key;
    }

    public byte[] encrypt(byte[] plain) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain);
            // The output is 16 bytes longer than the padded body: 20 plain bytes pad to 32, giving
            // 48 in all.
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return out;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
