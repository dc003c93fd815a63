// Stand-in for the runtime's AsyncStreams (the runtime library is not served by any registry here):
// reads a stream on a thread of its own and hands what it reads to the main thread.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import anywheresoftware.b4a.BA;

public class AsyncStreams {
	private volatile Thread reader;
	private InputStream in;
	private OutputStream out;

	/**
	 * Raises <name>_newdata with the bytes of each read, <name>_terminated when the peer closes
	 * the stream and <name>_error when reading fails, each on the main thread. After Close, no
	 * event of this stream is raised.
	 */
	public void Initialize(final BA ba, InputStream in, OutputStream out, String eventName) {
		this.in = in;
		this.out = out;
		final String event = eventName.toLowerCase(BA.cul);
		final InputStream input = in;
		reader = new Thread() {
			public void run() {
				byte[] buffer = new byte[8192];
				try {
					while (true) {
						int count = input.read(buffer);
						if (count < 0) {
							raise(ba, this, event + "_terminated");
							return;
						}
						raise(ba, this, event + "_newdata", (Object) Arrays.copyOf(buffer, count));
					}
				} catch (IOException e) {
					raise(ba, this, event + "_error");
				}
			}
		};
		reader.start();
	}

	private void raise(final BA ba, final Thread from, final String event, final Object... params) {
		BA.handler.post(new Runnable() {
			public void run() {
				if (reader == from)
					ba.raiseEvent(AsyncStreams.this, event, params);
			}
		});
	}

	public void Close() throws IOException {
		reader = null;
		if (in != null)
			in.close();
		if (out != null)
			out.close();
	}
}
