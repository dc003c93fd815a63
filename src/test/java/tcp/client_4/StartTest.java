/*
 * Checks main's first start: the views of both layouts are placed in percentages of the screen,
 * the start page shows, and the Wi-Fi labels update on its ticks. It also checks that pause,
 * resume and the other lifecycle calls leave the timers, the socket and the page in the expected
 * state. Each test starts the app with Phone.start and moves its clock with Phone.run; stop pauses
 * whatever activity is still current.
 */
package tcp.client_4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start, the Wi-Fi status, pause and resume. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@After
	public void stop() {
		Phone.stop();
	}

	private static BALayout.LayoutParams place(ViewWrapper<?> view) {
		return (BALayout.LayoutParams) view.getObject().getLayoutParams();
	}

	private static String text(anywheresoftware.b4a.objects.LabelWrapper label) {
		return label.getObject().getText().toString();
	}

	@Test
	public void startLoadsBothLayoutsShowsTheStartPageAndTicks() throws Exception {
		main a = Phone.start();
		View root = (View) a._panel_main.getObject().getParent();
		int width = root.getWidth(), height = root.getHeight();
		assertTrue(width > 0 && height > 0);
		// Places are truncated percentages of the root's size: label_term_4 starts at 81% of the
		// width and is 18% wide.
		assertEquals((int) (0.81d * width), place(a._label_term_4).left);
		assertEquals((int) (0.18d * width), place(a._label_term_4).width);
		assertEquals((int) (0.2d * height), place(a._panel_main).top);
		assertSame(a._panel_main.getObject(), a._label_main.getObject().getParent());
		// Both layouts share one root: the start panel, the slot panel and each sensor page are
		// its children.
		assertSame(root, a._panel_main_4.getObject().getParent());
		assertSame(a._panel_main_4.getObject(), a._label_temp_4_4.getObject().getParent());
		assertEquals((int) (0.2d * width), place(a._label_temp_4_4).left);
		assertSame(root, a._panel_term_4.getObject().getParent());
		assertSame(a._panel_main.getObject(), Phone.front(a));
		// The SSID label is empty until the first tick; this test sets no Wi-Fi, so after 500 ms
		// the label shows no network.
		assertEquals("", text(a._label_wifi_ssid));
		Phone.run(500);
		assertEquals("  SSID: Brak Sieci Wifi", text(a._label_wifi_ssid));
		assertSame(a._buttom_selected.getObject(), a._label_start.getObject().getBackground());
	}

	@Test
	public void wifiStatusTellsTheNetworkItsStrengthAndWhatToDo() throws Exception {
		main a = Phone.start();
		Phone.run(500);
		assertEquals("0%", text(a._label_wifi_strength));
		assertTrue(text(a._label_main).contains("Nie jesteś połączony z żadną Siecią Wifi"));
		assertEquals("BRAK POŁĄCZENIA KTS-101", text(a._label_stan_polaczenia_z_kts_101));

		Phone.wifi("HomeNet", -61);
		Phone.run(500);
		assertEquals("  SSID: HomeNet", text(a._label_wifi_ssid));
		// -61 dBm shows as 78%, and no Wi-Fi shows as 0%.
		assertEquals("78%", text(a._label_wifi_strength));
		assertTrue(text(a._label_main).contains("Połączono z Siecią: HomeNet\n\nNależy połączyć się z siecią Wifi:\nDS18B20_Wifi"));

		// "<unknown ssid>" counts as no network even with the network marked connected, and no
		// link is made.
		Phone.wifi("<unknown ssid>", -61);
		Phone.run(500);
		assertEquals("  SSID: Brak Sieci Wifi", text(a._label_wifi_ssid));
		assertFalse(main._socket1.getConnected());
	}

	@Test
	public void pauseStopsTheTimersAndResumeShowsTheStartPage() throws Exception {
		main a = Phone.start();
		Phone.run(500);
		Phone.app.pause();
		// Pausing stops timer_1 and leaves socket1 uninitialized; resume starts both again and
		// resets _karta from 3 to the start page.
		assertFalse(main._timer_1.getEnabled());
		assertFalse(main._socket1.IsInitialized());
		main._karta = 3;
		Phone.app.resume();
		Phone.run(10);
		assertTrue(main._timer_1.getEnabled());
		assertTrue(main._socket1.IsInitialized());
		assertEquals(0, main._karta);
		assertSame(a._panel_main.getObject(), Phone.front(a));

		// The app has no key, menu or hook subs: the other callbacks run as Android's own.
		Phone.app.newIntent(new Intent()).windowFocusChanged(true);
		assertFalse(a.onCreateOptionsMenu(new org.robolectric.fakes.RoboMenu(a)));
		// A back press, down then up, finishes the activity, as Android's own handling does.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
		// The rest of the lifecycle still runs after finishing, and timer_1 stays off.
		Phone.app.pause().stop().destroy();
		assertFalse(main._timer_1.getEnabled());
	}
}
