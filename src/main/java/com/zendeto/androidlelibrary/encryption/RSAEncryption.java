package com.zendeto.androidlelibrary.encryption;

public interface RSAEncryption {

    /**
     * @param plainText - encrypt plain text
     * @return - encrypted string
     * @throws Exception - throwing exception
     */
    String encrypt(final String plainText) throws Exception;

}
