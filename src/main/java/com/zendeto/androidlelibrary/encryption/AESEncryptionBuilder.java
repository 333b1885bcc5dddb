/*
 * Factory that hides the AES implementation class; each call returns a new
 * AdvancedEncryptionStandard.
 */
package com.zendeto.androidlelibrary.encryption;

public final class AESEncryptionBuilder {

    public static final AESEncryption getInstance() {
        return new AdvancedEncryptionStandard();
    }

}
