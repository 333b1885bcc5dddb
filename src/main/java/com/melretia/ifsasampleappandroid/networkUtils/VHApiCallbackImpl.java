/*
 * Wraps each backend call declared in VHApiInterface in a blocking method that returns an
 * HttpModel instead of throwing. Each request method builds the service from the shared ApiClient
 * and attaches a header map from getTimeoutHeader. It then runs the call synchronously with
 * execute() and copies the status code and the body (text, or bytes for dataUpload) into the
 * model; a caught exception is stored on the model. The constructor must run first, because it
 * sets the base URL that every relative interface path resolves against. For most methods, bdUrl
 * only sets the URL recorded on the model. downloadFile differs: it takes a full URL, streams the
 * reply to disk through createRootDir and writeResponseBodyToDisk, and returns a boolean.
 */
package com.melretia.ifsasampleappandroid.networkUtils;

import android.content.Context;
import android.util.Log;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.model.HttpModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class VHApiCallbackImpl {


    /**
     * Log tag used by downloadFile's 404 message and by the per-chunk progress lines in
     * writeResponseBodyToDisk.
     */
    private static final String TAG = "VHApiCallbackImpl";
    /**
     * Assigned once in the constructor; every request method creates its service from this client.
     */
    private ApiClient apiClient = null;

    /**
     * getInstance and then create(baseUrl) configure the client before any call, so baseUrl here,
     * not the bdUrl arguments, decides where the relative interface paths are sent.
     */
    public VHApiCallbackImpl(String baseUrl, Context mContext) {
        apiClient = ApiClient.getInstance(mContext);
        apiClient.create(baseUrl);
    }

    /**
     * Delegates to ApiClient; the returned RequestBody has the type that
     * uploadThirdPartyDeviceData expects as a partMap value.
     */
    public RequestBody createStringPart(String value) {
        return apiClient.createStringPart(value);
    }

    /**
     * Delegates to ApiClient with the form name, media type and file; the result has the type
     * uploadThirdPartyDeviceData takes as its file argument.
     */
    public MultipartBody.Part createFilePart(String valueName, MediaType mediaType, File fileName) {
        return apiClient.createFilePart(valueName, mediaType, fileName);
    }

    /**
     * This will fetch raw log data from the BD url.
     */
    public HttpModel getRawLogs(String bdUrl, Map<String, String> queryMap) {
        HttpModel httpModel = new HttpModel();
        // Only the recorded URL uses bdUrl: a bdUrl of "base/" records
        // "base/Controllers/RawLogs.ashx", while the request goes to the constructor's base URL
        // plus the same interface path.
        String url = bdUrl + "Controllers/RawLogs.ashx";
        httpModel.setUrl(url);
        try {
            // execute() blocks the calling thread until a reply or a failure; queryMap becomes URL
            // query parameters of a POST that has no form fields.
            Response<ResponseBody> response = apiClient.createService(VHApiInterface.class).
                    callGetRawLogs(apiClient.getTimeoutHeader(120000L,
                            120000L, 120000L), queryMap).execute();
            // The status is recorded for every reply, but Retrofit leaves body() null for a
            // non-2xx status, so only successful replies store response text.
            httpModel.setStatusCode(response.code());
            if (response.body() != null) {
                // string() reads the whole body into memory and closes it, so the body can be read
                // only once.
                httpModel.setResponse(response.body().string());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Network, timeout and read failures end here; the status code is then left unset, and
            // the exception is returned on the model rather than thrown.
            httpModel.setException(e);
        }
        return httpModel;
    }

    /**
     * This will upload a file part with its form parts to the BD server.
     */
    public HttpModel uploadThirdPartyDeviceData(String bdUrl, Map<String, String> queryMap, Map<String, RequestBody> partMap, MultipartBody.Part file) {
        HttpModel httpModel = new HttpModel();
        httpModel.setUrl(bdUrl);
        try {
            // A null file part skips the network entirely, and the model is marked with status 0
            // and a text message instead of an exception.
            if (file == null) {
                httpModel.setStatusCode(0);
                httpModel.setResponse("File missing for upload");
            } else {
                // Uses the 200000 values, like the other upload and bulk calls; queryMap goes into
                // the URL, and partMap and file are sent as multipart parts.
                Response<ResponseBody> response = apiClient.createService(VHApiInterface.class).
                        uploadThirdPartyDeviceData(apiClient.getTimeoutHeader(200000L,
                                200000L, 200000L), queryMap, partMap, file).execute();
                if (response != null) {
                    httpModel.setStatusCode(response.code());
                    if (response.body() != null) {
                        httpModel.setResponse(response.body().string());
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            httpModel.setException(e);
        }
        return httpModel;
    }

    /**
     * Upload factory setup data.
     */
    public HttpModel uploadFactorySetupData(String bdUrl, Map<String, String> queryMap) {
        HttpModel httpModel = new HttpModel();
        String url = bdUrl + "Controllers/mobilev2/association/add";
        httpModel.setUrl(url);
        try {
            Response<ResponseBody> response = apiClient.createService(VHApiInterface.class).
                    uploadFactorySetupData(apiClient.getTimeoutHeader(120000L,
                            120000L,
                            120000L), queryMap).execute();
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

    /**
     * Posts the data to the data uploader; the response is kept as binary.
     */
    public HttpModel dataUpload(String bdUrl, Map<String, String> queryMap, RequestBody requestBody) {
        HttpModel response = new HttpModel();
        response.setUrl(bdUrl);
        try {
            // requestBody is sent unchanged as the POST body, with queryMap as URL parameters and
            // the 200000 header values.
            Response<ResponseBody> result = apiClient.createService(VHApiInterface.class).
                    dataUpload(apiClient.getTimeoutHeader(200000L,
                            200000L, 200000L), queryMap, requestBody).execute();
            if (result != null) {
                response.setStatusCode(result.code());
                if (result.body() != null) {
                    // The reply is kept as raw bytes through setPostBinary; the model's response
                    // text is not set by this method.
                    response.setPostBinary(result.body().bytes());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            response.setException(e);
        }
        return response;
    }

    /**
     * Call the AddAssociation api.
     */
    public HttpModel callAddAssociation(String bdUrl, Map<String, String> fieldMap) {
        HttpModel httpModel = new HttpModel();
        httpModel.setUrl(bdUrl + "Controllers/mobilev2/association/add");
        try {

            // fieldMap is posted form-encoded, and the recorded URL is the same add path the
            // interface uses.
            Response<ResponseBody> response = apiClient.createService(VHApiInterface.class).
                    callAddAssociation(apiClient.getTimeoutHeader(120000L,
                            120000L,
                            120000L), fieldMap).execute();
            httpModel.setStatusCode(response.code());
            if (response.body() != null) {
                httpModel.setResponse(response.body().string());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            httpModel.setException(ex);
        }
        return httpModel;
    }

    /**
     * For deleting the associated device.
     */
    public HttpModel callDeleteAssociation(String bdUrl, Map<String, String> queryMap) {
        HttpModel httpModel = new HttpModel();
        httpModel.setUrl(bdUrl + "Controllers/mobilev2/association/delete");
        try {

            // queryMap is sent as form fields in the body, not in the URL, because the interface
            // declares this parameter @FieldMap.
            Response<ResponseBody> response = apiClient.createService(VHApiInterface.class).
                    callDeleteAssociation(apiClient.getTimeoutHeader(120000L,
                            120000L,
                            120000L), queryMap).execute();
            httpModel.setStatusCode(response.code());
            if (response.body() != null) {
                httpModel.setResponse(response.body().string());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            httpModel.setException(ex);
        }
        return httpModel;
    }

    /**
     * Login call; the response body is kept only on success.
     */
    public HttpModel callLogin(String bdUrl, final Map<String, String> queryMap) {
        HttpModel httpModel = new HttpModel();
        httpModel.setUrl(bdUrl + "Controllers/mobilev2/bd/login2");
        try {

            Response<ResponseBody> response = apiClient.createService(VHApiInterface.class).
                    login(apiClient.getTimeoutHeader(120000L,
                            120000L,
                            120000L), queryMap).execute();
            httpModel.setStatusCode(response.code());
            // Only a 2xx reply stores body text; any other status leaves just the status code on
            // the model.
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    httpModel.setResponse(response.body().string());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            httpModel.setException(ex);
        }
        return httpModel;
    }

    /**
     * get Whitelist devices.
     */
    public HttpModel callFFMBWhiteListDevices(String bdUrl, Map<String, String> whitelistMap) {
        HttpModel httpModel = new HttpModel();
        httpModel.setUrl(bdUrl);

        try {
            Response<ResponseBody> response = apiClient.createService(VHApiInterface.class).
                    getFFMBWhiteListDevices(apiClient.getTimeoutHeader(120000L,
                            120000L,
                            120000L), whitelistMap).execute();
            httpModel.setStatusCode(response.code());
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    httpModel.setResponse(response.body().string());
                }
            }
        } catch (Exception e) {
            // This method stores the exception without printing a stack trace, so a failure here
            // leaves no trace in the log output.
            httpModel.setException(e);
        }
        return httpModel;
    }

    /**
     * For fetching the device type.
     */
    public HttpModel callSmartDeviceType(String bdUrl, Map<String, String> queryMap,
                                         Map<String, String> fieldMap) {
        HttpModel httpModel = new HttpModel();
        httpModel.setUrl(bdUrl);
        try {

            // One POST carries queryMap as URL parameters and fieldMap as form-encoded body
            // fields, with the 200000 header values.
            Response<ResponseBody> response = apiClient.createService(VHApiInterface.class).
                    getSmartDeviceType(apiClient.getTimeoutHeader(200000L,
                            200000L,
                            200000L), queryMap, fieldMap).execute();
            if (response != null) {
                httpModel.setStatusCode(response.code());

                if (response.body() != null) {
                    httpModel.setResponse(response.body().string());
                }


            }
        } catch (Exception ex) {
            ex.printStackTrace();
            httpModel.setException(ex);
        }
        return httpModel;
    }

    /**
     * Call whiteListDevices api.
     */
    public HttpModel callWhileListDevices(String bdUrl, Map<String, String> fieldMap) {
        HttpModel httpModel = new HttpModel();
        httpModel.setUrl(bdUrl);

        try {
            Response<ResponseBody> response = apiClient.createService(VHApiInterface.class).
                    getWhiteListDevice(apiClient.getTimeoutHeader(120000L,
                            120000L,
                            120000L), fieldMap).execute();
            if (response != null) {
                httpModel.setStatusCode(response.code());
                if (response.body() != null) {
                    httpModel.setResponse(response.body().string());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpModel.setException(e);
        }
        return httpModel;
    }

    /**
     * Posts fieldMap form-encoded to the outlet assets path using the 200000 header values; bdUrl
     * is recorded unchanged.
     */
    public HttpModel callOutletAssets(String bdUrl, Map<String, String> fieldMap) {
        HttpModel httpModel = new HttpModel();
        httpModel.setUrl(bdUrl);

        try {
            Response<ResponseBody> response = apiClient.createService(VHApiInterface.class).
                    getOutletAssets(apiClient.getTimeoutHeader(200000L,
                            200000L,
                            200000L), fieldMap).execute();
            if (response != null) {
                httpModel.setStatusCode(response.code());
                if (response.body() != null) {
                    httpModel.setResponse(response.body().string());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpModel.setException(e);
        }
        return httpModel;
    }

    /**
     * Call the unassigned device API to fetch unassigned devices.
     */
    public HttpModel callUnassignedDevices(String bdUrl, Map<String, String> fieldMap) {
        HttpModel httpModel = new HttpModel();
        httpModel.setUrl(bdUrl);

        try {

            Response<ResponseBody> response = apiClient.createService(VHApiInterface.class).
                    getUnassignedDevicesResponse(apiClient.getTimeoutHeader(120000L,
                            120000L,
                            120000L), fieldMap).execute();
            if (response != null) {
                httpModel.setStatusCode(response.code());
                if (response.body() != null) {
                    httpModel.setResponse(response.body().string());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpModel.setException(e);
        }
        return httpModel;
    }

    public HttpModel callGetInfoBD(String bdUrl, Map<String, String> queryMap) {
        HttpModel httpModel = new HttpModel();
        httpModel.setUrl(bdUrl);
        try {
            Response<ResponseBody> response = apiClient.createService(VHApiInterface.class).
                    getInfoBD(apiClient.getTimeoutHeader(200000L,
                            200000L,
                            200000L), queryMap).execute();
            if (response != null) {
                httpModel.setStatusCode(response.code());
                if (response.body() != null) {
                    httpModel.setResponse(response.body().string());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpModel.setException(e);
        }
        return httpModel;
    }

    /**
     * Logout call.
     */
    public HttpModel callLogout(String bdUrl, Map<String, String> queryMap) {
        HttpModel httpModel = new HttpModel();
        httpModel.setUrl(bdUrl);
        try {
            // Same pattern as callGetInfoBD: queryMap goes out as form fields with the 200000
            // header values.
            Response<ResponseBody> response = apiClient.createService(VHApiInterface.class).
                    logout(apiClient.getTimeoutHeader(200000L,
                            200000L,
                            200000L), queryMap).execute();
            if (response != null) {
                httpModel.setStatusCode(response.code());
                if (response.body() != null) {
                    httpModel.setResponse(response.body().string());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpModel.setException(e);
        }
        return httpModel;
    }

    /**
     * Download Firmware update
     *
     * @param bdUrl           url of the file to download
     * @param destinationPath path the file is written to
     * @return true if the file exists after the download
     */
    public boolean downloadFile(String bdUrl, String destinationPath) {
        // file stays null unless a 200 reply with a body is written in full, so every other outcome
        // returns false.
        File file = null;
        // Only IOException is caught here, so any other exception raised by the call reaches the
        // caller instead of producing false.
        try {
            // bdUrl is passed through @Url as the full address and replaces the base path;
            // @Streaming lets the body be copied to disk without being held in memory first.
            Response<ResponseBody> response = apiClient.createService(VHApiInterface.class).
                    downloadFirmware(apiClient.getTimeoutHeader(120000L,
                            120000L, 120000L), bdUrl).execute();

            // Only status 200 with a body leads to a write; other 2xx codes and all error codes
            // leave file null.
            if (response.code() == 200 && response.body() != null) {
                // The parent directories are created first; if that fails, the IOException thrown
                // below is caught by this method's own catch, and the method returns false.
                boolean isDir = createRootDir(destinationPath);
                if (isDir) {
                    file = new File(destinationPath);
                    // A failed write deletes the partial file and clears the reference, so the
                    // final check returns false.
                    if (!writeResponseBodyToDisk(response.body(), file)) { // File Downloading Operation
                        file.delete();
                        file = null;
                    }
                } else {
                    //Directory not created
                    throw new IOException("Unable to create root directory");
                }
            } else if(response.code()==404){
                // A 404 is only logged; like any other status besides 200, it ends with a false
                // result.
                Log.e(TAG, "downloadFile: 404 File Not Found Url => "+bdUrl );
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The result reflects whether the write succeeded and a file exists at destinationPath
        // afterwards; a failed write deletes the partial file.
        return file != null && (file.exists());
    }

    /**
     * Returns true if the parent directory of filePath already exists, otherwise the mkdirs
     * result, which is true only when the whole chain was created. filePath must name a file,
     * because only its parent is created.
     */
    public boolean createRootDir(String filePath) {
        File file = new File(filePath);
        if (!file.getParentFile().exists()) {
            return file.getParentFile().mkdirs();
        }
        return true;
    }

    /**
     * Copies the body into file in 4096-byte chunks and returns true once every byte is written
     * and flushed; a read or write IOException gives false.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, File file) {

        InputStream inputStream = null;
        OutputStream outputStream = null;


        try {
            byte[] fileReader = new byte[4096];

            // OkHttp reports -1 when the length is unknown, so the progress line can read "n of
            // -1".
            long fileSize = body.contentLength();
            long fileSizeDownloaded = 0;

            inputStream = body.byteStream();
            // FileOutputStream truncates any existing file at this path before writing.
            outputStream = new FileOutputStream(file);

            while (true) {
                int read = inputStream.read(fileReader);

                if (read == -1) {
                    break;
                }

                outputStream.write(fileReader, 0, read);

                fileSizeDownloaded += read;

                // Logs the running total after each chunk; for a 10000-byte body read in full
                // buffers, the totals are 4096, 8192 and 10000.
                MyBugfender.Log.d(TAG, "file download: " + fileSizeDownloaded + " of " + fileSize, 2);
            }

            outputStream.flush();

            // Both streams are closed in the finally block, and because that block can return
            // false, a failure while closing replaces this true with false.
            return true;
        } catch (IOException e) {
            e.printStackTrace();

            return false;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();

                return false;
            }

        }

    }

    /**
     * Records the login controller path and posts queryMap form-encoded; as in callLogin, body
     * text is kept only for a 2xx reply.
     */
    public HttpModel callForgotPassword(String bdUrl, Map<String, String> queryMap) {
        HttpModel httpModel = new HttpModel();
        httpModel.setUrl(bdUrl + "Controllers/LoginController.ashx");
        try {

            Response<ResponseBody> response = apiClient.createService(VHApiInterface.class).
                    forgotPassword(apiClient.getTimeoutHeader(120000L,
                            120000L,
                            120000L), queryMap).execute();
            httpModel.setStatusCode(response.code());
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    httpModel.setResponse(response.body().string());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            httpModel.setException(e);
        }
        return httpModel;
    }

    /**
     * Records bdUrl plus "irHandler/versionCheck"; the map's values are Objects rather than
     * Strings, and only a 2xx reply stores body text.
     */
    public HttpModel callVersionCheck(String bdUrl, Map<String, Object> queryMap) {
        HttpModel httpModel = new HttpModel();
        httpModel.setUrl(bdUrl + "irHandler/versionCheck");
        try {
            Response<ResponseBody> response = apiClient.createService(VHApiInterface.class).
                    versionCheck(apiClient.getTimeoutHeader(120000L,
                            120000L,
                            120000L), queryMap).execute();
            httpModel.setStatusCode(response.code());
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    httpModel.setResponse(response.body().string());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            httpModel.setException(e);
        }
        return httpModel;
    }
}
