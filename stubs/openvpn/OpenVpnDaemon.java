// Stand-in for the native OpenVPN daemon and its TUN device: connects over TCP to the remote and reports the daemon's states.
package openvpn;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;

public class OpenVpnDaemon {

    public interface Host {
        void onState(String state, String message);

        /** Called once the server answered: the host sets up and establishes the TUN interface. */
        Tun openTun();
    }

    /** The TUN interface, set up as with VpnService.Builder; no device is opened here. */
    public static class Tun {
        public Tun(String session) {
        }

        public void addRoute(String prefix) {
        }

        public void excludeRoute(String prefix) {
        }

        public void addDisallowedApplication(String packageName) {
        }

        public void establish() {
        }
    }

    private final String remoteHost;
    private final int remotePort;
    private final Host host;
    private final Socket socket = new Socket();
    private final CountDownLatch stopped = new CountDownLatch(1);

    public OpenVpnDaemon(String remoteHost, int remotePort, Host host) {
        this.remoteHost = remoteHost;
        this.remotePort = remotePort;
        this.host = host;
    }

    /** Connects and keeps the session until stop(); a failed connect is reported, then it waits for stop() too. */
    public void run() {
        host.onState("TCP_CONNECT", remoteHost + ":" + remotePort);
        try {
            socket.connect(new InetSocketAddress(remoteHost, remotePort), 10000);
            host.onState("WAIT", "");
            host.onState("ASSIGN_IP", "");
            host.openTun();
            host.onState("CONNECTED", socket.getRemoteSocketAddress().toString());
        } catch (IOException e) {
            if (stopped.getCount() > 0)
                host.onState("CONNECT_FAILED", String.valueOf(e.getMessage()));
        }
        try {
            stopped.await();
        } catch (InterruptedException ignored) {
        }
        host.onState("DISCONNECTED", "");
    }

    public void stop() {
        stopped.countDown();
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
