/*
 * Performs one HTTP GET or form POST with HttpURLConnection and wraps the open response stream in
 * an Apache BasicHttpEntity. encode URL-encodes the parameters, which are then either appended to
 * the URL or written as the request body. A non-2xx status disconnects and throws. On success the
 * connection is not disconnected here, and the caller owns the returned content stream.
 */
package com.belvirex.basic.net.http.apache;

import org.apache.http.HttpEntity;
import org.apache.http.entity.BasicHttpEntity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Opens a download as an HttpEntity (content stream + length) over HttpURLConnection.
 */
public class HttpUtil {
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    /**
     * 30 × 1000 = 30 000 ms, used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT = 30 * 1000;

    /**
     * @param method METHOD_GET (parameters in the query) or METHOD_POST (form body)
     * @param params may be null
     * @throws IOException when the server can't be reached or answers other than 2xx
     */
    public static HttpEntity getEntity(int method, String url, Map<String, String> params) throws IOException {
        String query = encode(params);
        if (method == METHOD_GET && !query.isEmpty()) {
            url = url + (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        if (method == METHOD_POST) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The body must be written before getResponseCode, which sends the request and waits
            // for the answer. A POST with null params sends an empty body.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(query.getBytes("UTF-8"));
            }
        }
        int code = connection.getResponseCode();
        if (code < 200 || code >= 300) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        BasicHttpEntity entity = new BasicHttpEntity();
        entity.setContent(connection.getInputStream());
        // getContentLengthLong returns -1 when the server sends no Content-Length, for example
        // with a chunked answer.
        entity.setContentLength(connection.getContentLengthLong());
        entity.setContentType(connection.getContentType());
        return entity;
    }

    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The separator goes only between pairs: {a=1, b=x y} becomes a=1&b=x+y, in the
                // map's iteration order.
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        return builder.toString();
    }
}
