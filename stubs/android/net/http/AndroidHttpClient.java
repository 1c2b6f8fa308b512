// Stand-in for the Android platform's org.apache.http.legacy library (not served): AndroidHttpClient,
// the members the app calls, delegating to Apache HttpClient 4.5 (org.apache.httpcomponents:httpclient).
// The host's android-all jar carries the platform's legacy org.apache.http.conn.ssl classes, which shadow 4.5's,
// so https goes through the small TLS factory below over the JDK's default SSL socket factory.
package android.net.http;

import android.content.Context;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

@SuppressWarnings("deprecation")
public final class AndroidHttpClient implements HttpClient {
    private final CloseableHttpClient delegate;

    private AndroidHttpClient(String userAgent) {
        // The 4.5 builder's client follows redirects by default, unlike the platform class, whose
        // newInstance turns redirect following off.
        delegate = HttpClientBuilder.create().setUserAgent(userAgent).setSSLSocketFactory(new TlsSocketFactory()).build();
    }

    private static final class TlsSocketFactory extends PlainConnectionSocketFactory implements LayeredConnectionSocketFactory {
        @Override
        public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
                                    InetSocketAddress localAddress, HttpContext context) throws IOException {
            Socket plain = super.connectSocket(connectTimeout, socket, host, remoteAddress, localAddress, context);
            return createLayeredSocket(plain, host.getHostName(), remoteAddress.getPort(), context);
        }

        @Override
        public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
            SSLSocket tls = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket, target, port, true);
            SSLParameters parameters = tls.getSSLParameters();
            parameters.setEndpointIdentificationAlgorithm("HTTPS");
            tls.setSSLParameters(parameters);
            return tls;
        }
    }

    /**
     * The context is ignored here, whereas the platform class uses a non-null context to set up an
     * SSL session cache.
     */
    public static AndroidHttpClient newInstance(String userAgent, Context context) {
        return new AndroidHttpClient(userAgent);
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        return new AndroidHttpClient(userAgent);
    }

    public void close() {
        try { delegate.close(); } catch (IOException ignored) { }
    }

    @Override public HttpParams getParams() { return delegate.getParams(); }
    @Override public ClientConnectionManager getConnectionManager() { return delegate.getConnectionManager(); }
    @Override public HttpResponse execute(HttpUriRequest request) throws IOException { return delegate.execute(request); }
    @Override public HttpResponse execute(HttpUriRequest request, HttpContext context) throws IOException { return delegate.execute(request, context); }
    @Override public HttpResponse execute(HttpHost target, HttpRequest request) throws IOException { return delegate.execute(target, request); }
    @Override public HttpResponse execute(HttpHost target, HttpRequest request, HttpContext context) throws IOException { return delegate.execute(target, request, context); }
    @Override public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler) throws IOException { return delegate.execute(request, handler); }
    @Override public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler, HttpContext context) throws IOException { return delegate.execute(request, handler, context); }
    @Override public <T> T execute(HttpHost target, HttpRequest request, ResponseHandler<? extends T> handler) throws IOException { return delegate.execute(target, request, handler); }
    @Override public <T> T execute(HttpHost target, HttpRequest request, ResponseHandler<? extends T> handler, HttpContext context) throws IOException { return delegate.execute(target, request, handler, context); }
}
