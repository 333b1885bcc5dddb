/*
 * Runs blocking HTTP requests through Apache HttpClient and packs each outcome into an HttpModel
 * instead of throwing: a GET, a URL-encoded form POST with an action field, a raw byte POST,
 * multipart uploads and image downloads. The multipart overloads build an entity with
 * MultipartEntityBuilder from optional text parameters and one file or byte part, then funnel into
 * postFile(uri, httpParams, reqEntity, callBack), which sends it. The four methods that return
 * HttpModel each create their own client from GetHTTPSClient and let an IHttpCredentials add
 * headers. They record URL, status and body, catch exceptions and OutOfMemoryError into the model,
 * and shut the client's connection manager down in finally. Text bodies are decoded by getContent,
 * whose class-level lock lets only one thread decode at a time.
 */
package com.melretia.ifsasampleappandroid.connectivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.model.HttpModel;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

/**
 * Http helper
 * <br/>
 */
public final class HttpHelperSynchronized {

    /**
     * Log tag for the Bugfender entries in this class except the non-200 warning in
     * downloadBitmap, which uses its own tag.
     */
    private static final String TAG = HttpHelperSynchronized.class.getName();

    /**
     * Post file
     *
     * @param url      - Target address
     * @param fileKey  - File parameter name
     * @param filePath - File path
     * @return HttpModel
     */
    public static HttpModel postFile(String url, String fileKey, String filePath) {
        MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
        // Browser-compatible mode keeps each part's headers to what a browser form upload sends;
        // all four builder-based overloads set the same mode.
        multipartEntityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

        File file = new File(filePath);

        // A null key falls back to the part name "file"; the byte[] overloads do not apply this
        // default.
        if (fileKey == null) {
            fileKey = "file";
        }

        // The file is only referenced here and is opened when the entity is written during
        // execute, so an unreadable path ends up as the exception on the returned model rather
        // than being thrown from this method.
        multipartEntityBuilder.addBinaryBody(fileKey, file);

        // No HttpParams and no credentials callback, so the sender uses a fresh BasicHttpParams
        // and adds no auth header.
        return postFile(url, null, multipartEntityBuilder.build(), null);
    }

    /**
     * Post file
     *
     * @param url               - Target address
     * @param requestParameters - Request parameters
     * @return HttpModel
     */
    public static HttpModel postFile(String url, List<NameValuePair> requestParameters, String fileKey, String filePath) {
        return postFile(url, requestParameters, null, fileKey, filePath, null);
    }

    /**
     * Post file
     *
     * @param requestParameters - Request parameters
     * @return HttpModel
     */
    public static HttpModel postFile(String uri, List<NameValuePair> requestParameters, HttpParams httpParams, String fileKey, String filePath, IHttpCredentials callBack) {
        MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
        multipartEntityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

        if (requestParameters != null) {
            // Text parts are added before the file part, so they come first in the multipart body.
            for (NameValuePair param : requestParameters) {
                multipartEntityBuilder.addTextBody(param.getName(), param.getValue());
            }
        }

        File file = new File(filePath);

        if (fileKey == null) {
            fileKey = "file";
        }

        multipartEntityBuilder.addBinaryBody(fileKey, file);

        return postFile(uri, httpParams, multipartEntityBuilder.build(), callBack);
    }

    /**
     * Post file
     *
     * @param url      - Target address
     * @param fileKey  - File parameter name
     * @param fileData - File content
     * @return HttpModel
     */
    public static HttpModel postFile(String url, String fileKey, byte[] fileData) {
        MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
        multipartEntityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        // With only a name and bytes, the part gets the library's default binary content type and
        // no file name; unlike the path overloads, a null fileKey is passed through as is.
        multipartEntityBuilder.addBinaryBody(fileKey, fileData);
        return postFile(url, null, multipartEntityBuilder.build(), null);
    }

    /**
     * Post file
     *
     * @param requestParameters - Request parameters
     * @return HttpModel
     */
    public static HttpModel postFile(String uri, List<NameValuePair> requestParameters, HttpParams httpParams, String fileKey, byte[] fileData, IHttpCredentials callBack) {
        MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
        multipartEntityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

        if (requestParameters != null) {
            for (NameValuePair param : requestParameters) {
                multipartEntityBuilder.addTextBody(param.getName(), param.getValue());
            }
        }

        multipartEntityBuilder.addBinaryBody(fileKey, fileData);

        return postFile(uri, httpParams, multipartEntityBuilder.build(), callBack);
    }

    /**
     * Sends postData as the whole request body and keeps the raw response bytes on the model
     * through setPostBinary, with no text decoding; URL, status and any caught exception are
     * recorded as in the other senders.
     */
    public static HttpModel postBinary(String url, byte[] postData, HttpParams httpParams, IHttpCredentials callBack) {
        // 1. Create a new, empty HttpModel.
        final HttpModel httpModel = new HttpModel();
        HttpResponse response = null;
        HttpClient httpClient = null;

        try {
            httpModel.setUrl(url);

            if (httpParams == null) {
                // Without caller params no timeouts are set here; HttpTask passes params that
                // carry its connect and socket timeouts.
                httpParams = new BasicHttpParams();
            }

            httpClient = new GetHTTPSClient().getDefaultHttpClient(httpParams);

            HttpPost postBinary = new HttpPost(url);
            // Credentials are optional here: a null callback just sends the request without an
            // auth header.
            if(callBack != null)
            callBack.setCredentials(postBinary);

            ByteArrayEntity postEntity = new ByteArrayEntity(postData);
            postEntity.setContentType("application/octet-stream");
            postBinary.setEntity(postEntity);

            // 2. Send the request
            response = httpClient.execute(postBinary);

            // 3. Consume resource securely
            if (response != null) {
                if (response.getStatusLine() != null) {
                    httpModel.setStatusCode(response.getStatusLine().getStatusCode());
                }

                if (response.getEntity() != null) {

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The whole response body is buffered in memory; a body too large for the heap
                    // raises OutOfMemoryError, handled below.
                    response.getEntity().writeTo(stream);

                    // 4. Return the complete response
                    httpModel.setPostBinary(stream.toByteArray());
                    try {
                        // Releases the entity after it was fully copied; a failure here is only
                        // logged and the bytes already stored stay on the model.
                        response.getEntity().consumeContent();
                    } catch (Exception ex) {
                        MyBugfender.Log.e(TAG, ex);
                    }

                }
            }

        } catch (OutOfMemoryError error) {
            // OutOfMemoryError is an Error, not an Exception, so its message is wrapped in a new
            // Exception for the model to carry.
            Exception ex = new Exception(error.getMessage());
            httpModel.setException(ex);
            MyBugfender.Log.e(TAG, new Exception(error.getMessage()));

        } catch (Exception ex) {
            httpModel.setException(ex);
            MyBugfender.Log.e(TAG, ex);
        } finally {
            if (httpClient != null && httpClient.getConnectionManager() != null) {
                // Each call builds its own client, so shutting down its connection manager closes
                // the connections on success and failure alike; the body has already been copied
                // out by then.
                httpClient.getConnectionManager().shutdown();
            }
        }

        // Return it
        return httpModel;
    }

    /**
     * Shared sender behind the multipart overloads: posts reqEntity, decodes the reply as text
     * through getContent and returns the model, with exceptions and OutOfMemoryError recorded on
     * it instead of thrown.
     */
    public static HttpModel postFile(String uri, HttpParams httpParams, HttpEntity reqEntity, IHttpCredentials callBack) {

        // 1. Create a new, empty HttpModel.
        HttpModel httpModel = new HttpModel();
        HttpResponse response = null;
        HttpClient httpClient = null;

        try {
            httpModel.setUrl(uri);

            if (httpParams == null) {
                httpParams = new BasicHttpParams();
            }

            httpClient = new GetHTTPSClient().getDefaultHttpClient(httpParams);

            HttpPost postFileReq = new HttpPost(uri);
            if(callBack != null)
            callBack.setCredentials(postFileReq);

            // Wraps the request entity so that its output passes through a proxy stream
            class ProgressiveEntity implements HttpEntity {

                public ProgressiveEntity() {
                    super();
                }

                /**
                 * Every HttpEntity method delegates to reqEntity, so the length, type, chunking
                 * and repeatability the client sees are those of the wrapped entity; only writeTo
                 * adds a wrapper.
                 */
                public void consumeContent() throws IOException {
                    reqEntity.consumeContent();
                }

                public InputStream getContent() throws IOException, IllegalStateException {
                    return reqEntity.getContent();
                }

                public Header getContentEncoding() {
                    return reqEntity.getContentEncoding();
                }

                public long getContentLength() {
                    return reqEntity.getContentLength();
                }

                public Header getContentType() {
                    return reqEntity.getContentType();
                }

                public boolean isChunked() {
                    return reqEntity.isChunked();
                }

                public boolean isRepeatable() {
                    return reqEntity.isRepeatable();
                }

                public boolean isStreaming() {
                    return reqEntity.isStreaming();
                }

                public void writeTo(OutputStream out) throws IOException {
                    // Forwards each write, flush and close straight to the wrapped stream;
                    // overriding the array writes matters because FilterOutputStream's own
                    // versions would write one byte at a time.
                    class ProxyOutputStream extends FilterOutputStream {

                        public ProxyOutputStream(OutputStream proxy) {
                            super(proxy);
                        }

                        public void write(int oneByte) throws IOException {
                            // Inside this class the name out resolves to FilterOutputStream's
                            // inherited field, which the constructor set to the stream passed in,
                            // here the writeTo argument.
                            out.write(oneByte);
                        }

                        public void write(byte[] buffer) throws IOException {
                            out.write(buffer);
                        }

                        public void write(byte[] buffer, int off, int len) throws IOException {
                            out.write(buffer, off, len);
                        }

                        public void flush() throws IOException {
                            out.flush();
                        }

                        public void close() throws IOException {
                            out.close();
                        }
                    }
                    // Overrides only the ranged write, with the same pass-through, so bytes reach
                    // the request stream unchanged.
                    class ProgressiveOutputStream extends ProxyOutputStream {

                        public ProgressiveOutputStream(OutputStream proxy) {
                            super(proxy);
                        }

                        public void write(byte[] buffer, int off, int len) throws IOException {
                            out.write(buffer, off, len);
                        }
                    }
                    // The wrapped entity writes through the wrapper, so the bytes sent are exactly
                    // those reqEntity produces.
                    reqEntity.writeTo(new ProgressiveOutputStream(out));
                }

            }

            ProgressiveEntity myEntity = new ProgressiveEntity();
            postFileReq.setEntity(myEntity);

            // 2. Send the request
            response = httpClient.execute(postFileReq);

            // 3. Consume resource securely
            if (response != null) {

                if (response.getStatusLine() != null)
                    httpModel.setStatusCode(response.getStatusLine().getStatusCode());

                if (response.getEntity() != null) {
                    // getContent fills in and returns the same model, so the reassignment keeps
                    // the status code set above.
                    httpModel = getContent(response.getEntity().getContent(), httpModel);
                    try {
                        response.getEntity().consumeContent();
                    } catch (Exception ex) {
                        MyBugfender.Log.e(TAG, ex);
                    }
                }
            }

            try {
                // Releases the request entity after the exchange; a failure here is only logged
                // and does not mark the model as failed.
                myEntity.consumeContent();
            } catch (Exception ex) {
                MyBugfender.Log.e(TAG, ex);
            }

        } catch (OutOfMemoryError error) {
            Exception ex = new Exception(error.getMessage());
            httpModel.setException(ex);
            MyBugfender.Log.e(TAG, new Exception(error.getMessage()));

        } catch (Exception ex) {
            httpModel.setException(ex);
            MyBugfender.Log.e(TAG, ex);
        } finally {
            if (httpClient != null && httpClient.getConnectionManager() != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }

        // Return it
        return httpModel;
    }

    /**
     * Reads content as UTF-8 line by line and stores it as the response, ending every line with a
     * newline: "ok\r\ndone" becomes "ok\ndone\n". A null stream returns the model untouched, and a
     * read error is recorded on the model rather than thrown.
     */
    public static final synchronized HttpModel getContent(InputStream content, HttpModel httpModel) {
        if (content == null) {
            return httpModel;
        }

        BufferedReader reader = null;
        InputStreamReader streamReader = null;

        try {
            streamReader = new InputStreamReader(content, Charset.forName("UTF-8"));
            reader = new BufferedReader(streamReader, 8);

            StringBuilder builder = new StringBuilder();

            String line;

            while ((line = reader.readLine()) != null) {
                builder.append(line + "\n");
            }

            // Response
            String responseString = builder.toString();
            httpModel.setResponse(responseString);
            content.close();

        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
            httpModel.setException(ex);
        }

        return httpModel;
    }

    /**
     * Post form request
     *
     * @return HttpModel
     */
    public static HttpModel post(String uri, List<NameValuePair> requestParameters, String action, HttpParams httpParams, IHttpCredentials callBack) {

        // 1. Create a new, empty HttpModel.
        HttpModel httpModel = new HttpModel();
        HttpResponse response = null;
        HttpClient httpClient = null;

        try {
            httpModel.setUrl(uri);

            if (httpParams == null) {
                httpParams = new BasicHttpParams();
            }

            httpClient = new GetHTTPSClient().getDefaultHttpClient(httpParams);

            HttpPost postFileReq = new HttpPost(uri);
            // The callback is required here: a null one throws NullPointerException, which the
            // catch below records on the model.
            callBack.setCredentials(postFileReq);

            // Action parameter
            if (requestParameters == null) {
                // Capacity 1 fits the single action pair added next.
                requestParameters = new ArrayList<NameValuePair>(1);
            }

            // The action pair is appended to the caller's own list, so a list reused for a second
            // call carries two action entries; an unmodifiable list makes add throw, which is
            // recorded on the model.
            requestParameters.add(new BasicNameValuePair("action", action));

            // Form-encodes the pairs in list order: [a=1] with action "save" gives the body
            // a=1&action=save.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(requestParameters);

            postFileReq.setEntity(entity);

            // 2. Send the request
            response = httpClient.execute(postFileReq);

            // 3. Consume resource securely
            if (response != null) {

                if (response.getStatusLine() != null) {
                    httpModel.setStatusCode(response.getStatusLine().getStatusCode());
                }

                if (response.getEntity() != null) {

                    httpModel = getContent(response.getEntity().getContent(), httpModel);

                    try {
                        response.getEntity().consumeContent();
                    } catch (Exception ex) {
                        MyBugfender.Log.e(TAG, ex);
                    }

                }
            }

        } catch (OutOfMemoryError error) {

            Exception ex = new Exception(error.getMessage());
            httpModel.setException(ex);
            MyBugfender.Log.e(TAG, new Exception(error.getMessage()));

        } catch (Exception ex) {

            httpModel.setException(ex);
            MyBugfender.Log.e(TAG, ex);

        } finally {
            if (httpClient != null && httpClient.getConnectionManager() != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }

        // Return it
        return httpModel;
    }

    /**
     * Get url response
     *
     * @return HttpModel
     */
    public static HttpModel getUrlResponse(String uri, HttpParams httpParams, IHttpCredentials callBack) {

        // 1. Create a new, empty HttpModel.
        HttpModel httpModel = new HttpModel();
        HttpResponse response = null;
        HttpClient httpClient = null;

        try {
            httpModel.setUrl(uri);

            // Built inside the try, so a malformed URI is recorded on the model instead of thrown.
            HttpGet postFileReq = new HttpGet(uri);

            if (httpParams == null) {
                httpParams = new BasicHttpParams();
            }

            httpClient = new GetHTTPSClient().getDefaultHttpClient(httpParams);

            // As in post, the callback must be non-null here.
            callBack.setCredentials(postFileReq);

            // 2. Send the request
            response = httpClient.execute(postFileReq);

            // 3. Consume resource securely
            if (response != null) {

                if (response.getStatusLine() != null) {
                    httpModel.setStatusCode(response.getStatusLine().getStatusCode());
                }

                if (response.getEntity() != null) {

                    httpModel = getContent(response.getEntity().getContent(), httpModel);

                    try {
                        response.getEntity().consumeContent();
                    } catch (Exception ex) {
                        MyBugfender.Log.e(TAG, ex);
                    }
                }

            }

        } catch (OutOfMemoryError error) {

            Exception ex = new Exception(error.getMessage());
            httpModel.setException(ex);
            MyBugfender.Log.e(TAG, new Exception(error.getMessage()));

        } catch (Exception ex) {

            httpModel.setException(ex);
            MyBugfender.Log.e(TAG, ex);

        } finally {
            if (httpClient != null && httpClient.getConnectionManager() != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }

        // Return it
        return httpModel;
    }

    /**
     * Get bitmap
     *
     * @param url - Target address
     * @return Bitmap
     */
    public static Bitmap downloadBitmap(String url) {
        // Without options or fullSize the image is decoded at 1/16 scale per side.
        return downloadBitmap(url, false, null);
    }

    /**
     * Get bitmap
     *
     * @param url     - Target address
     * @param options - Bitmap options
     * @return Bitmap
     */
    public static Bitmap downloadBitmap(String url, BitmapFactory.Options options) {
        return downloadBitmap(url, false, options);
    }

    /**
     * Get bitmap
     *
     * @param url      - Target address
     * @param fullSize - Download full size image?
     * @return Bitmap
     */
    public static Bitmap downloadBitmap(String url, boolean fullSize) {
        return downloadBitmap(url, fullSize, null);
    }

    /**
     * Get bitmap
     *
     * @param url      - Target address
     * @param fullSize - Download full size image?
     * @param options  - Bitmap options
     * @return Bitmap
     */
    public static Bitmap downloadBitmap(String url, boolean fullSize, BitmapFactory.Options options) {
        // Client and request are created outside the try, so errors building them, such as an
        // invalid URL, reach the caller instead of returning null.
        final HttpClient client = new GetHTTPSClient().getDefaultHttpClient(null);
        final HttpGet getRequest = new HttpGet(url);

        try {
            HttpResponse response = client.execute(getRequest);
            final int statusCode = response.getStatusLine().getStatusCode();
            // Any status other than 200 yields null; the outer finally still shuts the client
            // down.
            if (statusCode != HttpStatus.SC_OK) {
                MyBugfender.Log.w("ImageDownloader", "Error " + statusCode + " while retrieving bitmap from " + url);
                return null;
            }

            final HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStream inputStream = null;
                try {
                    inputStream = entity.getContent();

                    if (options == null) {
                        // Default options are built only when none are passed; caller options are
                        // used as is and fullSize is then ignored. inSampleSize 16 keeps every
                        // 16th pixel per side, so 1600x1200 becomes 100x75.
                        options = new BitmapFactory.Options();
                        options.inSampleSize = fullSize ? 1 : 16;
                    }

                    // The finally blocks run after decoding. They close the stream and shut the
                    // client down before the bitmap is returned. decodeStream itself returns null
                    // for data it cannot decode.
                    return BitmapFactory.decodeStream(inputStream, null, options);
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // Drains the entity after decoding; an exception here goes to the outer catch,
                    // which drops the decoded bitmap and ends with null.
                    entity.consumeContent();
                }
            }
        } catch (Exception err) {
            final String PROLOG = "Something went wrong while retrieving bitmap from ";
            String logMessage = PROLOG + url + MyBugfender.ExceptionToString(err);
            MyBugfender.Log.e(TAG, logMessage);
        } finally {
            if (client.getConnectionManager() != null) {
                client.getConnectionManager().shutdown();
            }
        }
        // Reached when the response has no entity or when an exception was caught.
        return null;
    }
}
