/*
 * Runs the app against a Hub on this machine and checks the link, the pages and the buttons
 * through main's static fields and views. Each test builds a Hub from a temperature list, one
 * entry per slot and empty for a slot with no sensor. It starts the app with Phone.start and
 * advances its clock with Phone.run, or with Phone.until where a socket event needs real time.
 * onTheHubsNetwork runs before the app starts, so the host and the hub's SSID are set at its first
 * tick. stop pauses the app, which closes its link, before the hub stops.
 */
package tcp.client_4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import java.net.ServerSocket;
import java.net.Socket;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import kts101.Hub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The link to the hub stand-in on this machine, the pages and the buttons, and a lost link. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {
	private Hub hub;

	@Before
	public void onTheHubsNetwork() {
		System.setProperty("kts101.host", "127.0.0.1");
		Phone.wifi("DS18B20_Wifi", -61);
	}

	@After
	public void stop() throws Exception {
		Phone.stop();
		if (hub != null)
			hub.stop();
	}

	private main connectTo(String temperatures) throws Exception {
		hub = new Hub(temperatures);
		hub.start();
		main a = Phone.start();
		// The czujnik fields are 0 or 1 per slot, so a sum above 0 means a packet has been read
		// and at least one slot is valid; the extra 500 ms lets the pages redraw.
		assertTrue(Phone.until(() -> main._socket1.getConnected() && main._czujnik_1 + main._czujnik_2 + main._czujnik_3 + main._czujnik_4 > 0));
		Phone.run(500);
		return a;
	}

	private static String text(LabelWrapper label) {
		return label.getObject().getText().toString();
	}

	@Test
	public void connectsAndWaitsForData() throws Exception {
		// Four empty temperatures give a hub with no valid slot: the link comes up, but the app
		// keeps waiting for data.
		hub = new Hub(",,,");
		hub.start();
		main a = Phone.start();
		// Phone.run lets no real time pass, so at 500 ms the link is not yet up and the label is
		// still red.
		Phone.run(500);
		assertEquals("BRAK POŁĄCZENIA KTS-101", text(a._label_stan_polaczenia_z_kts_101));
		assertSame(a._gradient_czerwony.getObject(), a._label_stan_polaczenia_z_kts_101.getObject().getBackground());
		assertTrue(text(a._label_main).endsWith("Łączenie z KTS-101-DS18B20..."));
		assertTrue(Phone.until(() -> text(a._label_stan_polaczenia_z_kts_101).equals("POŁĄCZONO Z KTS-101")));
		assertSame(a._gradient_zielony.getObject(), a._label_stan_polaczenia_z_kts_101.getObject().getBackground());
		assertTrue(Phone.until(() -> text(a._label_main).contains("Czekam na przesłanie danych...")));
	}

	@Test
	public void noNewConnectWhileTimer2Runs() throws Exception {
		main a = Phone.start();
		Phone.run(500);
		Thread.sleep(200); // the connect is refused: no hub listens yet
		Phone.run(10);
		hub = new Hub("21.5,,,");
		hub.start();
		// After 500 + 10 + 24000 + 10 = 24520 ms the hub listens but the app has not tried again;
		// 1500 ms later it has, so the retry comes after that point and by 26020 ms.
		Phone.run(24000);
		Thread.sleep(200);
		Phone.run(10);
		assertFalse(main._socket1.getConnected());
		Phone.run(1500);
		assertTrue(Phone.until(() -> main._socket1.getConnected()));
	}

	@Test
	public void startPageAndButtonsShowTheValidSlots() throws Exception {
		main a = connectTo("21.5,-10.125,,85");
		assertSame(a._panel_main_4.getObject(), Phone.front(a));
		assertEquals("21.5°C", text(a._label_temp_1_4));
		assertEquals("85.0°C", text(a._label_temp_4_4));
		// Rows are 20% of the height with 5% gaps. Slot 3 has no sensor, so its label has height 0
		// and slot 4 takes the third row: at a height of 800 px, a gap of 40 and a row of 160 put
		// it at 440.
		int gap = Common.PerYToCurrent(5, a.activityBA), row = Common.PerYToCurrent(20, a.activityBA);
		assertEquals(gap + row + gap, a._label_name_2_4.getLayoutParams().top);
		assertEquals(0, a._label_temp_3_4.getHeight());
		assertEquals(3 * gap + 2 * row, a._label_temp_4_4.getLayoutParams().top);
		assertEquals(row, a._label_temp_4_4.getHeight());

		assertSame(a._buttom_selected.getObject(), a._label_start.getObject().getBackground());
		// Only slots with a sensor get an enabled, lit button.
		assertTrue(a._label_term_2.getObject().isEnabled());
		assertSame(a._buttom_on.getObject(), a._label_term_2.getObject().getBackground());
		assertFalse(a._label_term_3.getObject().isEnabled());
		assertSame(a._buttom_off.getObject(), a._label_term_3.getObject().getBackground());
	}

	@Test
	public void aSensorsPageShowsItsBytesAndIsRebuiltAtMostOnceASecond() throws Exception {
		main a = connectTo("21.5,-10.125,,85");
		a._label_term_2.getObject().performClick();
		ViewGroup page = a._panel_term_2.getObject();
		assertSame(page, Phone.front(a));
		assertSame(a._buttom_selected.getObject(), a._label_term_2.getObject().getBackground());
		// -10.125 °C in 1/16 °C steps is -162, which as 16 bits is 0xFF5E, the two bytes shown;
		// the decimal line rounds it to one place.
		assertEquals("CZUJNIK DS18B20 NR 2\nTemperatura decymalnie: -10.1°C\nTemperatura binarnie: 11111111 01011110",
				((TextView) page.getChildAt(0)).getText().toString());
		int labels = page.getChildCount();
		assertEquals(1 + 1 + 3 + 8 + 8 + 8 + 1 + 3 + 9 + 9 + 9, labels);
		// Index 21 starts the third group of 8 and shows 0x28, the DS18B20 family code; the last
		// group of 9 starts with 0x5e, the low byte of 0xFF5E.
		assertEquals("28h", ((TextView) page.getChildAt(1 + 1 + 3 + 8 + 8)).getText().toString());
		assertEquals("5eh", ((TextView) page.getChildAt(labels - 9)).getText().toString());
		Object first = page.getChildAt(0);
		// The page's first label is the same object after 500 ms and a new one by 1500 ms, while
		// the label count stays the same.
		Phone.run(500);
		assertSame(first, page.getChildAt(0));
		Phone.run(1000);
		assertNotSame(first, page.getChildAt(0));
		assertEquals(labels, page.getChildCount());

		a._label_start.getObject().performClick();
		assertSame(a._panel_main_4.getObject(), Phone.front(a));
	}

	@Test
	public void aLostLinkIsClosedAndTriedAgain() throws Exception {
		main a = connectTo("21.5,,,");
		// With the hub gone, the app must find the link closed, clear slot 1, show the start panel
		// and run timer_2 again.
		hub.stop();
		assertTrue(Phone.until(() -> !main._socket1.getConnected()));
		Phone.run(500);
		assertEquals("BRAK POŁĄCZENIA KTS-101", text(a._label_stan_polaczenia_z_kts_101));
		assertEquals(0, main._czujnik_1);
		assertSame(a._panel_main.getObject(), Phone.front(a));
		assertTrue(text(a._label_main).endsWith("Łączenie z KTS-101-DS18B20..."));
		assertTrue(main._timer_2.getEnabled());
	}

	@Test
	public void aResetLinkIsClosed() throws Exception {
		// A plain ServerSocket on the hub's port takes the app's connect, so the test holds the
		// other end of the link.
		try (ServerSocket server = new ServerSocket(Hub.PORT)) {
			main a = Phone.start();
			Phone.run(500);
			Socket link = server.accept();
			assertTrue(Phone.until(() -> main._socket1.getConnected()));
			// Linger 0 makes close send a TCP reset instead of an orderly close.
			link.setSoLinger(true, 0);
			link.close();
			assertTrue(Phone.until(() -> !main._socket1.getConnected()));
		}
	}
}
