/*
 * Fetches images for Universal Image Loader over Apache HttpClient. The constructor configures one
 * shared client, and getStreamFromNetwork issues a plain GET for each image URI and returns the
 * response body as a stream.
 */
package org.dalrovio.myla311.imageloader;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpImageDownloader extends com.nostra13.universalimageloader.core.download.BaseImageDownloader {

    private HttpClient httpClient;

    public HttpImageDownloader(Context context) {
        super(context);
        httpClient = new DefaultHttpClient();
        ClientConnectionManager mgr = httpClient.getConnectionManager();
        HttpParams params = httpClient.getParams();
        HttpConnectionParams.setConnectionTimeout(params, 5 * 60 * 1000); // five minutes
        HttpConnectionParams.setSoTimeout(params, 5 * 60 * 1000); // five minutes
        // The first client only supplies default parameters, which now carry the five-minute
        // timeouts, and its scheme registry. Rebuilding it on ThreadSafeClientConnManager lets the
        // loader's worker threads share the one client.
        httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, mgr.getSchemeRegistry()), params);
    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        HttpGet httpGet = new HttpGet(imageUri);
        HttpResponse response = httpClient.execute(httpGet);
        HttpEntity entity = response.getEntity();
        // The whole body is read into memory here, so the returned stream no longer depends on the
        // open connection.
        BufferedHttpEntity bufferedEntity = new BufferedHttpEntity(entity);
        return bufferedEntity.getContent();
    }
}
