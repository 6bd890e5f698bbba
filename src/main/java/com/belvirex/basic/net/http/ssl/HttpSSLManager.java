/*
 * Lazily builds one SSLSocketFactory together with the X509TrustManager it uses, and caches both.
 * The trust manager comes from the platform's default TrustManagerFactory initialised with a null
 * KeyStore, which selects the system's installed CA certificates. Because the getter is
 * synchronized, concurrent first callers build the pair only once, and later calls return the same
 * holder.
 */
package com.belvirex.basic.net.http.ssl;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS set-up for the API clients that use the built-in certificate setting. The app ships no
 * certificate file, so the holder trusts the platform's certificate store.
 */
public class HttpSSLManager {

    /**
     * Pairs the socket factory with the trust manager it was built from, so callers can pass both
     * to the same client.
     */
    public static class SSLHolder {
        public final SSLSocketFactory delegate;
        public final X509TrustManager trustManager;

        SSLHolder(SSLSocketFactory delegate, X509TrustManager trustManager) {
            this.delegate = delegate;
            this.trustManager = trustManager;
        }
    }

    private static SSLHolder sHolder;

    public static synchronized SSLHolder getSSLHolder() {
        if (sHolder == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                X509TrustManager trustManager = null;
                // If the factory returns several X509TrustManager instances, the last one found is
                // kept.
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) manager;
                    }
                }
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, new TrustManager[]{trustManager}, null);
                sHolder = new SSLHolder(context.getSocketFactory(), trustManager);
            } catch (Exception e) {
                // Setup errors surface as an unchecked exception, so callers need no try/catch.
                // sHolder stays null, and the next call tries again.
                throw new IllegalStateException("TLS set-up failed", e);
            }
        }
        return sHolder;
    }
}
