/*
 * Factory that hides the RSA implementation class; each call builds a new RSACipher, which parses
 * both keys again.
 */
package com.zendeto.androidlelibrary.encryption;

public final class RSAEncryptionBuilder {

    public static final RSAEncryption getInstance() {
        return new RSACipher();
    }

}
