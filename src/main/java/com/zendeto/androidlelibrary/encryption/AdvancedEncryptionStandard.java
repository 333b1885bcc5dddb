/*
 * Encrypts strings with AES/CBC/PKCS5 under a key string returned by the native "keys" library and
 * returns Base64 text. decrypt reverses Base64 input under a second native key.
 */
package com.zendeto.androidlelibrary.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class AdvancedEncryptionStandard implements AESEncryption {

    static {
        // Runs once when the class is initialised; if the native library is absent, the first use
        // of this class fails with UnsatisfiedLinkError.
        System.loadLibrary("keys");
    }

    native String getSecureKey();

    native String getSDKSecureKey();

    @Override
    public String encrypt(String input) throws Exception {
        // The key string's UTF-8 bytes must be 16, 24 or 32 long for AES, or cipher.init throws.
        SecretKeySpec secretKeySpec = new SecretKeySpec(getSecureKey().getBytes(StandardCharsets.UTF_8), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
        // PKCS5 pads to 16-byte blocks, so a 20-byte input gives 32 bytes, or 44 Base64
        // characters. Base64.DEFAULT also adds a trailing newline.
        return new String(Base64.encode(cipher.doFinal(input.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT));
    }

    public String decrypt(String input) throws Exception {
        byte[] key = Base64.decode(input, Base64.DEFAULT);
        byte[] secret = Arrays.copyOfRange(key, 0, key.length);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // This uses getSDKSecureKey rather than the key encrypt uses, so it only reverses text
        // encrypted under that second key.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(getSDKSecureKey().getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(new byte[16]));
        return new String(cipher.doFinal(secret), StandardCharsets.UTF_8);
    }

}
