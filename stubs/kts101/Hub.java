// Stand-in for the KTS-101 sensor hub (a device, not rebuilt): a TCP server on this machine that
// sends what four DS18B20 sensors would report, computed from the temperatures it is given.
package kts101;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Once a second, in one write, each client gets 68 comma-separated decimal fields: for each slot an
 * 8-byte ROM code (family 0x28, a serial, its CRC8), then for each slot a 9-byte scratchpad (the
 * temperature in 1/16 degree, TH, TL, the 12-bit configuration, the reserved bytes, its CRC8).
 * A slot with no temperature sends what an empty 1-Wire bus reads: all 255.
 */
public class Hub {
	public static final int PORT = 8888;
	private final Double[] temperatures = new Double[4];
	private ServerSocket server;

	/** The temperatures of slots 1 to 4, comma-separated; an empty one leaves its slot empty. */
	public Hub(String temperatures) {
		String[] given = temperatures.split(",", -1);
		for (int i = 0; i < 4 && i < given.length; i++)
			this.temperatures[i] = given[i].trim().isEmpty() ? null : Double.valueOf(given[i].trim());
	}

	private static int crc8(int[] data, int from, int count) {
		int crc = 0;
		for (int i = from; i < from + count; i++) {
			int b = data[i];
			for (int bit = 0; bit < 8; bit++) {
				int mix = (crc ^ b) & 1;
				crc >>= 1;
				if (mix != 0)
					crc ^= 0x8C;
				b >>= 1;
			}
		}
		return crc;
	}

	public String packet() {
		int[] fields = new int[68];
		java.util.Arrays.fill(fields, 255);
		for (int slot = 0; slot < 4; slot++) {
			if (temperatures[slot] == null)
				continue;
			int rom = slot * 8;
			// Each slot gets a fixed serial that differs only in its second byte, whereas every
			// real DS18B20 carries a ROM code unique to its chip.
			int[] code = {0x28, 0x10 + slot, 0x32, 0x7A, 0x04, 0x00, 0x00};
			System.arraycopy(code, 0, fields, rom, 7);
			fields[rom + 7] = crc8(fields, rom, 7);
			int scratchpad = 32 + slot * 9;
			// Any given temperature is encoded here, even one outside the -55 to +125 degree range
			// a DS18B20 can measure, and values past 16 bits wrap. For -10.125, round(-162.0) &
			// 0xFFFF gives 65374, which is sent as 94 then 255.
			int raw = (int) Math.round(temperatures[slot] * 16) & 0xFFFF;
			int[] pad = {raw & 0xFF, raw >> 8, 0x4B, 0x46, 0x7F, 0xFF, 0x0C, 0x10};
			System.arraycopy(pad, 0, fields, scratchpad, 8);
			fields[scratchpad + 8] = crc8(fields, scratchpad, 8);
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < fields.length; i++)
			sb.append(i == 0 ? "" : ",").append(fields[i]);
		return sb.toString();
	}

	/** Listens on this machine's port 8888 and serves each client on a thread of its own. */
	public void start() throws IOException {
		server = new ServerSocket(PORT);
		new Thread(new Runnable() {
			public void run() {
				try {
					while (true)
						serve(server.accept());
				} catch (IOException e) {
					// stopped
				}
			}
		}).start();
	}

	private void serve(final Socket client) {
		new Thread(new Runnable() {
			public void run() {
				try {
					OutputStream out = client.getOutputStream();
					while (!server.isClosed()) {
						out.write(packet().getBytes(StandardCharsets.US_ASCII));
						out.flush();
						Thread.sleep(1000);
					}
				} catch (IOException | InterruptedException e) {
					// the client went away
				}
				try {
					client.close();
				} catch (IOException e) {
					// already closed
				}
			}
		}).start();
	}

	public void stop() throws IOException {
		server.close();
	}

	/** Runs the hub on its own: java -cp target/classes kts101.Hub 21.5,-10.125,,85 */
	public static void main(String[] args) throws IOException {
		new Hub(args.length > 0 ? args[0] : "").start();
	}
}
