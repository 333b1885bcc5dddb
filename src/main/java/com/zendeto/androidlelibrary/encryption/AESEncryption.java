package com.zendeto.androidlelibrary.encryption;

public interface AESEncryption {

    /**
     * @param data - encrypt data
     * @return - encrypted string
     * @throws Exception - throwing exception
     */
    String encrypt(final String data) throws Exception;

}
