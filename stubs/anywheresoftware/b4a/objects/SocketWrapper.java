// Stand-in for the runtime's SocketWrapper (the runtime library is not served by any registry here):
// a real TCP client socket.
package anywheresoftware.b4a.objects;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import anywheresoftware.b4a.BA;

public class SocketWrapper {
	private String eventName;
	private volatile Socket socket;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
		socket = new Socket();
	}

	/** Closing leaves the wrapper uninitialized; Initialize makes it ready for a new connection. */
	public boolean IsInitialized() {
		return socket != null;
	}

	/**
	 * Connects a new socket on a thread of its own within the timeout, then raises
	 * <name>_connected with the outcome on the main thread, unless it was closed meanwhile.
	 */
	public void Connect(final BA ba, final String host, final int port, final int timeout) {
		final Socket s = new Socket();
		socket = s;
		new Thread(new Runnable() {
			public void run() {
				boolean successful;
				try {
					s.connect(new InetSocketAddress(host, port), timeout);
					successful = true;
				} catch (IOException e) {
					successful = false;
				}
				final boolean result = successful;
				BA.handler.post(new Runnable() {
					public void run() {
						if (socket == s)
							ba.raiseEvent(SocketWrapper.this, eventName + "_connected", result);
					}
				});
			}
		}).start();
	}

	public boolean getConnected() {
		Socket s = socket;
		return s != null && s.isConnected() && !s.isClosed();
	}

	public InputStream getInputStream() throws IOException {
		return socket.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return socket.getOutputStream();
	}

	public void Close() throws IOException {
		Socket s = socket;
		socket = null;
		if (s != null)
			s.close();
	}
}
