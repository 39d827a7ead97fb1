// Replaces the toolkit runtime's SocketWrapper: its ServerSocketWrapper opens a server socket and
// gives this device's addresses.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.util.Collections;

import anywheresoftware.b4a.BA;

public class SocketWrapper {
	public static class ServerSocketWrapper {
		private ServerSocket socket;

		/** Port 0 takes a free port. */
		public void Initialize(BA ba, int port, String eventName) throws IOException {
			// ba and eventName are ignored and nothing accepts connections; in B4A, Listen raises
			// eventName_NewConnection.
			socket = new ServerSocket(port);
		}

		/** The first IPv4 address of this device that is not a loopback one, "127.0.0.1" when none. */
		public String GetMyIP() throws IOException {
			for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces()))
				for (InetAddress a : Collections.list(n.getInetAddresses()))
					if (a instanceof Inet4Address && !a.isLoopbackAddress())
						return a.getHostAddress();
			return "127.0.0.1";
		}

		/** The Wi-Fi address, "127.0.0.1" when there is none. */
		@SuppressWarnings("deprecation")
		public String GetMyWifiIP() {
			WifiManager wm = (WifiManager) BA.process.context.getSystemService(Context.WIFI_SERVICE);
			int ip = wm.getConnectionInfo().getIpAddress();
			if (ip == 0)
				return "127.0.0.1";
			return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
		}
	}
}
