/*
 * Wraps another SSLSocketFactory and forwards every socket-creation call to it, then adds TLS 1.2
 * to the socket's enabled protocols before returning it. Cipher suite queries are forwarded
 * unchanged, so only protocol selection differs from the wrapped factory.
 */
package com.zendetra.authy.api.client

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import okhttp3.TlsVersion

/**
 Socket factory that adds TLS 1.2 to the enabled protocols of every socket it creates
 */
class TlsSocketFactory(private val sslSocketFactory: SSLSocketFactory) : SSLSocketFactory() {

    /**
     * Layers TLS over the already-connected socket s, and autoClose decides whether closing the
     * TLS socket also closes s.
     */
    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket {
        val socket = sslSocketFactory.createSocket(s, host, port, autoClose);
        return enableTLS(socket);
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return sslSocketFactory.defaultCipherSuites;
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return sslSocketFactory.supportedCipherSuites;
    }

    override fun createSocket(host: String?, port: Int): Socket {
        val socket = sslSocketFactory.createSocket(host, port);
        return enableTLS(socket);
    }

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket {
        val socket = sslSocketFactory.createSocket(host, port, localHost, localPort);
        return enableTLS(socket);
    }

    override fun createSocket(host: InetAddress?, port: Int): Socket {
        val socket = sslSocketFactory.createSocket(host, port);
        return enableTLS(socket);
    }

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket {
        val socket = sslSocketFactory.createSocket(address, port, localAddress, localPort);
        return enableTLS(socket);
    }

    private fun enableTLS(socket: Socket): Socket {
        // A socket that is not an SSLSocket has no protocol list, so it is returned untouched.
        if (socket is SSLSocket) {
            // Appends to the current list instead of replacing it, so protocols already enabled
            // stay enabled; for example, [TLSv1, TLSv1.1] becomes [TLSv1, TLSv1.1, TLSv1.2].
            socket.enabledProtocols = socket.enabledProtocols.plus(TlsVersion.TLS_1_2.javaName)
        }

        return socket;
    }
}
