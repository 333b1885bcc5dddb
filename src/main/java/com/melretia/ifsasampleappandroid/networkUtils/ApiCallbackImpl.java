/*
 * Thin wrapper over the ApiClient singleton. The constructor points the client at a base URL and
 * the part helpers pass straight through. callFirmwareUpload runs one blocking request and packs
 * its outcome into an HttpModel.
 */
package com.melretia.ifsasampleappandroid.networkUtils;

import android.content.Context;

import com.zendeto.androidlelibrary.model.HttpModel;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class ApiCallbackImpl {

    private ApiClient apiClient = null;

    /**
     * create may rebuild the Retrofit instance, and that makes a blocking request to the URL, so
     * construct this off the main thread.
     */
    public ApiCallbackImpl(String url, Context context) {
        apiClient = ApiClient.getInstance(context);
        apiClient.create(url);
    }


    public RequestBody createStringPart(String value) {
        return apiClient.createStringPart(value);
    }

    public MultipartBody.Part createFilePart(String key, MediaType mediaType, File file) {
        return apiClient.createFilePart(key, mediaType, file);
    }

    /**
     * The url argument only labels the HttpModel; the request itself goes to the base URL
     * ApiClient was last created with. All three timeouts are 200000 ms, i.e. 200 s. On an
     * exception the status code is left unset and the exception is stored instead.
     */
    public HttpModel callFirmwareUpload(String url, Map<String, String> data) {
        HttpModel httpModel = new HttpModel();
        httpModel.setUrl(url + ApiConstants.URL.FIRMWARE_UPLOAD);
        try {
            Response<ResponseBody> response = apiClient.createService(VHApiInterface.class)
                    .callFirmwareUpload(apiClient.getTimeoutHeader(200000, 200000, 200000), data)
                    .execute();
            httpModel.setStatusCode(response.code());
            if (response.body() != null) {
                httpModel.setResponse(response.body().string());
            }

        } catch (Exception e) {
            e.printStackTrace();
            httpModel.setException(e);
        }
        return httpModel;
    }


}
