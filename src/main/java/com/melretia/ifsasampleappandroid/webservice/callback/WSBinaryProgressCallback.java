/*
 * Binary callback that also receives progress: total size, current size and file path.
 */
package com.melretia.ifsasampleappandroid.webservice.callback;

public interface WSBinaryProgressCallback extends WSBinaryCallback {
    void onProgress(int totalSize, int currentSize, String filePath);
}
