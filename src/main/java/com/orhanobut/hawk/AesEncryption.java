/*
 * Turns a password into an AES key and encrypts each value with a fresh random IV. init must
 * return true before encrypt or decrypt runs, since only init sets the key. The stored salt
 * rebuilds the same key on later starts, while a different password gives a key that cannot read
 * earlier values.
 */
package com.orhanobut.hawk;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password-based Hawk encryption: an AES key derived from the password and a random salt that is
 * kept in the storage, so the same key comes back on the next start.
 */
public class AesEncryption implements Encryption {
    private static final String KEY_SALT = "hawk.salt";
    private final Storage storage;
    private final String password;
    private SecretKeySpec key;

    public AesEncryption(Storage storage, String password) {
        this.storage = storage;
        this.password = password;
    }

    /**
     * Derives the key; false when the platform cannot.
     */
    @Override
    public boolean init() {
        try {
            String salt = storage.get(KEY_SALT);
            // First start only: 16 random bytes, Base64 without line breaks, are saved so later
            // starts derive the same key; the salt is put before derivation, so it stays even if
            // init then fails.
            if (salt == null) {
                byte[] bytes = new byte[16];
                new SecureRandom().nextBytes(bytes);
                salt = Base64.encodeToString(bytes, Base64.NO_WRAP);
                storage.put(KEY_SALT, salt);
            }
            // 1000 PBKDF2 rounds with a 128-bit output, so the 16 raw bytes serve directly as an
            // AES-128 key.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), Base64.decode(salt, Base64.NO_WRAP), 1000, 128);
            byte[] raw = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            key = new SecretKeySpec(raw, "AES");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String encrypt(String k, String value) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(value.getBytes("UTF-8"));
        // Output is IV then ciphertext: a 5-byte value pads to one 16-byte block, giving 32 bytes
        // and 44 Base64 characters.
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    @Override
    public String decrypt(String k, String value) throws Exception {
        byte[] in = Base64.decode(value, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The first 16 decoded bytes are the IV that encrypt wrote; the rest is the ciphertext.
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), "UTF-8");
    }
}
