/*
 * Wraps an SSLSocketFactory and passes each created socket through enableTls, which sets the
 * enabled protocols of any SSLSocket to exactly TLSv1.1 and TLSv1.2. Each createSocket overload
 * and both cipher-suite queries forward unchanged to the wrapped factory, so the protocol list is
 * the only difference.
 */
package app.liveness;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/*
    SSLSocketFactory that enables TLSv1.1 and TLSv1.2 on every socket it creates.
*/
public class Tls12SocketFactory extends SSLSocketFactory
{
    private SSLSocketFactory socketFactory;

    public Tls12SocketFactory() throws KeyManagementException, NoSuchAlgorithmException
    {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers, trust managers and random source make the context use the platform
        // defaults.
        sslContext.init(null, null, null);

        socketFactory = sslContext.getSocketFactory();
    }

    public Tls12SocketFactory(SSLSocketFactory socketFactory)
    {
        this.socketFactory = socketFactory;
    }

    private Socket enableTls(Socket socket)
    {
        // Plain sockets and null pass through untouched. setEnabledProtocols replaces the whole
        // list, so protocols such as TLSv1 stay off, and a platform lacking either name throws
        // IllegalArgumentException.
        if (socket != null && (socket instanceof SSLSocket))
        {
            ((SSLSocket)socket).setEnabledProtocols(new String[] { "TLSv1.1", "TLSv1.2" });
        }

        return socket;
    }

    @Override
    public Socket createSocket() throws IOException
    {
        // This socket is not yet connected, so the protocol list is set before any handshake.
        return enableTls(socketFactory.createSocket());
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException
    {
        return enableTls(socketFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException
    {
        return enableTls(socketFactory.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException
    {
        return enableTls(socketFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException
    {
        return enableTls(socketFactory.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException
    {
        // Layers TLS over an already connected socket, such as one opened through a proxy;
        // autoClose decides whether closing the result also closes that socket.
        return enableTls(socketFactory.createSocket(socket, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return socketFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return socketFactory.getSupportedCipherSuites();
    }
}
