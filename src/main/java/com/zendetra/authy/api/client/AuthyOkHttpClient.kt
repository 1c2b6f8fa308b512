/*
 * Builds the OkHttp client builder for API calls, trusting and pinning only the certificates in a
 * bundled key store. setupOkHttpClient loads the key store first and derives one X509 trust
 * manager from it. Both feed the TLS setup and the certificate pinner, so the same certificate set
 * decides trust and pins. It then limits the client to HTTP/1.1 and adds the user-agent, logging
 * and error-handling interceptors, which run in the order they are added. Any key store failure is
 * logged and rethrown unchecked, so setup fails instead of returning a builder.
 */
package com.zendetra.authy.api.client

import android.content.Context
import com.zendetra.authy.R
import com.zendetra.authy.api.requestInterceptors.AuthyErrorHandler
import com.zendetra.authy.api.requestInterceptors.UserAgentInterceptor
import com.zendetra.authy.util.DeviceHelper
import com.zendetra.authy.util.Log
import java.io.InputStream
import java.net.URL
import java.security.KeyStore
import java.security.cert.Certificate
import java.util.Collections
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.io.use
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor

fun setupOkHttpClient(context: Context): OkHttpClient.Builder {
    // The trust manager and the pinner below both read this same key store, which is loaded once
    // per call.
    val keyStore: KeyStore = loadCertificates(context)
    val trustManager: X509TrustManager = trustManagerForCertificates(keyStore)

    // Returned unbuilt, so callers can still add settings before calling build().
    return OkHttpClient.Builder()
        .enableTls(trustManager = trustManager)
        .certificatePinner(setupCertificatePinner(keyStore))
        .protocols(listOf(Protocol.HTTP_1_1))
        .addInterceptor(UserAgentInterceptor(
            DeviceHelper.getUserAgent(context))
        )
        .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
        .addInterceptor(AuthyErrorHandler(context))
}

/**
 Setup certificate pinning using the certificates retrieved to do the TLS setup
 */
private fun setupCertificatePinner(keyStore: KeyStore): CertificatePinner {
    try {
        //Get the aliases of the certificate entries to pin
        val list = ArrayList<String>()
        // Keeps only trusted-certificate entries and skips key entries, so every pin comes from a
        // certificate entry.
        Collections.list(keyStore.aliases()).stream()
            .filter { t -> keyStore.isCertificateEntry(t) }
            .forEach { s -> list.add(s) }

        val listWithPinedKeys = ArrayList<String>()
        list.forEach { alias ->
            val creatificate: Certificate = keyStore.getCertificate(alias)
            // CertificatePinner.pin hashes the certificate's public key into a "sha256/<base64>"
            // string, giving one pin per alias.
            listWithPinedKeys.add(CertificatePinner.pin(creatificate))
        }

        // All pins are bound to one host. OkHttp accepts a connection to it when any certificate
        // in the chain matches any pin, and it leaves other hosts unpinned.
        return CertificatePinner.Builder()
            .add(URL("https://api.service.example").host, *listWithPinedKeys.toTypedArray())
            .build()
    } catch (keyStoreException: Exception) {
        Log.logException(keyStoreException)
        // Wrapping the exception unchecked keeps the non-null return type, so the caller never
        // receives a partial pinner.
        throw RuntimeException(keyStoreException)
    }
}

/**
 * Load the bundled Debian CA certificates into a BKS key store
 */
private fun loadCertificates(context: Context): KeyStore {
    try {
        // BKS is a key store format Android supports, and the raw resource must be in it or load
        // throws.
        val trustStore = KeyStore.getInstance("BKS")
        val inputStream: InputStream = context.getResources().openRawResource(R.raw.debiancacerts)

        // use closes the resource stream even when load throws.
        inputStream.use { inStream ->
            trustStore.load(inStream, "changeit".toCharArray())
        }
        return trustStore
    } catch (exception: java.lang.Exception) {
        Log.logException(exception)
        throw RuntimeException(exception)
    }
}

/**
 * Builds the single X509 trust manager backed by the given key store
 */
private fun trustManagerForCertificates(trustStore: KeyStore): X509TrustManager {
    val factory =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    // With the bundled store as its only input, the factory's trust managers accept only chains
    // that end in those certificates, not in the system ones.
    factory.init(trustStore)
    val trustManagers: Array<TrustManager> = factory.trustManagers
    // The TLS setup below needs exactly one X509 manager, so any other result stops client
    // creation.
    if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
        throw IllegalStateException("Unexpected default trust managers:" + trustManagers.contentToString())
    }
    return trustManagers[0] as X509TrustManager
}

/**
 * Uses a TLS context that trusts only the given trust manager
 */
private fun OkHttpClient.Builder.enableTls(trustManager: X509TrustManager): OkHttpClient.Builder = apply {
    val SSL_TLS = "TLS"
    val sslContext: SSLContext = SSLContext.getInstance(SSL_TLS)
    // Null key managers mean no client certificate is offered, and a null SecureRandom uses the
    // default source.
    sslContext.init(null, arrayOf<TrustManager>(trustManager), null)

    val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory

    // OkHttp needs this trust manager alongside the factory to build the certificate chain it
    // checks pins against, so both must come from the same manager.
    sslSocketFactory(sslSocketFactory, trustManager)
}
