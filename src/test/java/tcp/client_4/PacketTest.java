/*
 * Feeds packets built by Hub.packet() straight to main._astreams_newdata, with no socket, and
 * checks which slots main counts as valid and what it stores. A packet is 68 comma-separated
 * fields. Each test changes single fields by index to break one slot's check or one field's form.
 * Phone.start gives main a fresh start before each test, and Phone.stop pauses it after.
 */
package tcp.client_4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import kts101.Hub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One packet of 68 fields, read by _astreams_newdata, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class PacketTest {
	@Before
	public void start() throws Exception {
		Phone.start();
	}

	@After
	public void stop() {
		Phone.stop();
	}

	private static String[] fields(String temperatures) {
		return new Hub(temperatures).packet().split(",");
	}

	private static void read(String[] fields) throws Exception {
		main._astreams_newdata(String.join(",", fields).getBytes(StandardCharsets.UTF_8));
	}

	private static int[] valid() {
		return new int[] {main._czujnik_1, main._czujnik_2, main._czujnik_3, main._czujnik_4};
	}

	@Test
	public void aPacketGivesEachValidSlotItsTemperature() throws Exception {
		// Slot 3 is empty, so only slots 1, 2 and 4 are valid; _temp is indexed from 1.
		read(fields("25,-10.125,,0.5"));
		assertArrayEquals(new int[] {1, 1, 0, 1}, valid());
		assertEquals("25.0°C", main._temp[1]);
		assertEquals("-10.1°C", main._temp[2]);
		assertEquals("0.5°C", main._temp[4]);
		assertEquals(0x28, main._dane[24]);

		String packet = new Hub("22,,,").packet(); // split inside a field, across two reads
		// The first 101 characters end inside a field, yet the slot is still read, so the part
		// left over is kept until the next read.
		main._astreams_newdata(packet.substring(0, 101).getBytes(StandardCharsets.UTF_8));
		main._astreams_newdata(packet.substring(101).getBytes(StandardCharsets.UTF_8));
		assertArrayEquals(new int[] {1, 0, 0, 0}, valid());
		assertEquals("22.0°C", main._temp[1]);
	}

	@Test
	public void aRomOrScratchpadCrcMismatchDropsItsSlot() throws Exception {
		String[] packet = fields("21.5,22.5,23.5,24.5");
		packet[3] = "1"; // a ROM byte of slot 1
		packet[52] = "1"; // TH of slot 3's scratchpad
		read(packet);
		assertArrayEquals(new int[] {0, 1, 0, 1}, valid());
		packet[15] = "0"; // slot 2's ROM CRC
		packet[67] = "0"; // slot 4's scratchpad CRC
		read(packet);
		assertArrayEquals(new int[] {0, 0, 0, 0}, valid());
	}

	@Test
	public void anEmptyOrTooLongFieldKeepsTheValueBefore() throws Exception {
		String[] packet = fields("21.5,,,");
		read(packet);
		// The empty field and the four-digit one leave _dane[0] and _dane[1] as they were, while 7
		// is taken; the changed bytes then fail their checks and no slot stays valid.
		packet[0] = "";
		packet[1] = "1234";
		packet[2] = "7";
		read(packet);
		assertEquals(0x28, main._dane[0]);
		assertEquals(0x10, main._dane[1]);
		assertEquals(7, main._dane[2]);
		assertArrayEquals(new int[] {0, 0, 0, 0}, valid());
	}

	@Test
	public void aPageWhoseSlotFailsGoesBackToTheStartPage() throws Exception {
		read(fields("21.5,22.5,,"));
		// _karta is the page shown: _check_buttoms keeps page 2 while slot 2 is valid and returns
		// to 0 once it is not.
		main._karta = 2;
		main._check_buttoms();
		assertEquals(2, main._karta);
		read(fields("21.5,,,"));
		main._check_buttoms();
		assertEquals(0, main._karta);
	}
}
