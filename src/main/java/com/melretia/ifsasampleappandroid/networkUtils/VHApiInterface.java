/*
 * Declares the Retrofit endpoints that VHApiCallbackImpl calls, each returning a
 * Call<ResponseBody>, so the caller reads the status and raw body itself. Every method takes a
 * header map first; the calls in VHApiCallbackImpl fill it from ApiClient.getTimeoutHeader. Paths
 * are relative and resolve against the client's base URL, except downloadFirmware, whose @Url
 * argument supplies the address. Most endpoints are form-encoded POSTs taking a field map.
 * dataUpload sends a raw body and uploadThirdPartyDeviceData sends multipart parts, while some
 * endpoints also put a query map in the URL.
 */
package com.melretia.ifsasampleappandroid.networkUtils;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * All urls are defined here.
 */

public interface VHApiInterface {
    /**
     * Form-encoded POST: each fieldMap entry becomes a name=value pair in the body, and each
     * header map entry is added as a request header.
     */
    @FormUrlEncoded
    @POST("Controllers/mobileV2/device/updateFirmware")
    Call<ResponseBody> callFirmwareUpload(@HeaderMap Map<String, String> timeouts,
                                          @FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("Controllers/mobilev2/association/add")
    Call<ResponseBody> callAddAssociation(@HeaderMap Map<String, String> timeouts,
                                          @FieldMap Map<String, String> fieldMap);


    @FormUrlEncoded
    @POST("Controllers/mobilev2/association/delete")
    Call<ResponseBody> callDeleteAssociation(@HeaderMap Map<String, String> timeouts,
                                             @FieldMap Map<String, String> fieldMap);

    /**
     * Posts the data as a raw request body.
     */
    @POST("Controllers/DataUploader.ashx?")
    Call<ResponseBody> dataUpload(@HeaderMap Map<String, String> headerMap,
                                  @QueryMap Map<String, String> queryMap,
                                  @Body RequestBody requestBody);


    @POST("Controllers/RawLogs.ashx")
    Call<ResponseBody> callGetRawLogs(@HeaderMap Map<String, String> headerMap,
                                           @QueryMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("Controllers/DeviceRawData.ashx")
    Call<ResponseBody> uploadFactorySetupData(@HeaderMap Map<String, String> headerMap,
                                              @FieldMap Map<String, String> fieldMap);

    @Multipart
    @POST("controllers/DataUploadWellington.ashx?")
    Call<ResponseBody> uploadThirdPartyDeviceData(@HeaderMap Map<String, String> timeouts,
                                                  @QueryMap Map<String, String> queryMap,
                                                  @PartMap Map<String, RequestBody> partMap,
                                                  @Part MultipartBody.Part file
    );

    @FormUrlEncoded
    @POST("Controllers/mobilev2/bd/login2")
    Call<ResponseBody> login(@HeaderMap Map<String, String> timeouts,
                             @FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("controllers/mobilev2/info/SollatekFFMB_whiteListDevice")
    Call<ResponseBody> getFFMBWhiteListDevices(@HeaderMap Map<String, String> timeouts,
                                               @FieldMap Map<String, String> fieldMap);

    /**
     * Combines URL query parameters from queryMap with form fields from fieldMap in one request.
     */
    @FormUrlEncoded
    @POST("Controllers/SmartDeviceType.ashx?")
    Call<ResponseBody> getSmartDeviceType(@HeaderMap Map<String, String> timeouts,
                                          @QueryMap Map<String, String> queryMap,
                                          @FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("controllers/mobilev2/info/whiteListDevice")
    Call<ResponseBody> getWhiteListDevice(@HeaderMap Map<String, String> timeouts,
                                          @FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("Controllers/mobilev2/outlet/assets")
    Call<ResponseBody> getOutletAssets(@HeaderMap Map<String, String> timeouts,
                                       @FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("Controllers/mobilev2/info/unassignedDevice2")
    Call<ResponseBody> getUnassignedDevicesResponse(@HeaderMap Map<String, String> timeouts,
                                                    @FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("controllers/mobilev2/infoV2/bd")
    Call<ResponseBody> getInfoBD(@HeaderMap Map<String, String> timeouts,
                                 @FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("controllers/mobileV2/bd/logout")
    Call<ResponseBody> logout(@HeaderMap Map<String, String> timeouts,
                              @FieldMap Map<String, String> fieldMap);

    @Streaming
    @GET
    Call<ResponseBody> downloadFirmware(@HeaderMap Map<String, String> timeouts, @Url String fileUrl);

    /*forgot password*/
    @FormUrlEncoded
    @POST("Controllers/LoginController.ashx")
    Call<ResponseBody> forgotPassword(@HeaderMap Map<String, String> timeouts,
                                      @FieldMap Map<String, String> fieldMap);

    /**
     * Retrofit's string converter turns each Object value in fieldMap into a string when the form
     * is built.
     */
    @FormUrlEncoded
    @POST("irHandler/versionCheck")
    Call<ResponseBody> versionCheck(@HeaderMap Map<String, String> timeouts,
                                    @FieldMap Map<String, Object> fieldMap);

}
