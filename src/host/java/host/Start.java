// The start: Robolectric, the app's host here, launches activity main as Android would and runs its
// main looper in real time. Run through the README's start command (mvn test -Pstart ...).
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import anywheresoftware.b4a.BALayout;
import kts101.Hub;
import tcp.client_4.main;

/**
 * Options (system properties): seconds (how long to run, 10), wifi (none, or the SSID the phone is
 * on), temps (start the hub stand-in with these temperatures, e.g. 21.5,-10.125,,85), taps (views
 * to tap, e.g. label_term_2@3,label_start@6), png (where the last screen goes, target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	/**
	 * The Wi-Fi shadows, the hub and the tap list are set up before the activity is built, so they
	 * are already in place at its first tick.
	 */
	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String wifi = System.getProperty("wifi", "none");
		if (!wifi.equals("none")) {
			// Robolectric's shadows give the phone this SSID, a signal of -61 dBm and a connected
			// Wi-Fi network; with wifi=none nothing is set and Robolectric's defaults stay.
			WifiInfo info = ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
			shadowOf(info).setSSID(wifi);
			shadowOf(info).setRssi(-61);
			shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
					ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		}
		Hub hub = null;
		// An empty or missing temps property leaves hub null, so no hub runs and none is stopped
		// at the end.
		if (!System.getProperty("temps", "").isEmpty()) {
			hub = new Hub(System.getProperty("temps"));
			hub.start();
			// Points kts101.host at this machine, where the hub just started is listening.
			System.setProperty("kts101.host", "127.0.0.1");
		}
		// Each entry "name@seconds" becomes {name, seconds}; empty entries are skipped, including
		// the single one that splitting an empty property gives.
		List<String[]> taps = new ArrayList<String[]>();
		for (String tap : System.getProperty("taps", "").split(","))
			if (!tap.isEmpty())
				taps.add(tap.split("@"));
		// setup takes the activity through create, start, resume and its first layout, as Android
		// does at launch.
		main activity = Robolectric.buildActivity(main.class).setup().get();

		long seconds = Long.parseLong(System.getProperty("seconds", "10"));
		long started = System.nanoTime(), run = 0;
		String shown = "";
		while (run < seconds * 1000) {
			// Each pass sleeps 10 ms, then moves the paused main looper forward by exactly the
			// real time spent since the last pass, so the app's timers fire at wall-clock pace: a
			// pass that took 13 ms advances the looper 13 ms.
			Thread.sleep(10);
			long now = (System.nanoTime() - started) / 1000000;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - run));
			run = now;
			// Loops over a copy because due taps are removed from taps inside the loop, which
			// would otherwise throw ConcurrentModificationException.
			for (String[] tap : new ArrayList<String[]>(taps)) {
				// The time is in seconds and may be fractional: label_start@6 fires on the first
				// pass at or after 6000 ms.
				if (run >= Double.parseDouble(tap[1]) * 1000) {
					taps.remove(tap);
					View view = activity.findViewById(activity.getResources().getIdentifier(tap[0], "id", activity.getPackageName()));
					System.out.println("[" + run / 1000.0 + " s] tap " + tap[0] + (view.isEnabled() ? "" : " (disabled, nothing happens)"));
					// A disabled view gets no click, only the note in the log.
					if (view.isEnabled())
						view.performClick();
					// Runs what the click posted at once, without moving the clock.
					shadowOf(Looper.getMainLooper()).idle();
				}
			}
			String screen = screen(activity);
			// The screen text is printed only when it differs from the last one, so the log shows
			// each change once.
			if (!screen.equals(shown))
				System.out.println("[" + run / 1000.0 + " s]\n" + screen);
			shown = screen;
		}
		View decor = activity.getWindow().getDecorView();
		// Real pixels in this bitmap need the NATIVE graphics mode set on the class.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		String png = System.getProperty("png", "target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved to " + png);
		if (hub != null)
			hub.stop();
	}

	/** The top rows, then the panel in front, a line per row of labels. */
	private static String screen(main a) {
		StringBuilder sb = new StringBuilder();
		for (TextView button : new TextView[] {a._label_start.getObject(), a._label_term_1.getObject(), a._label_term_2.getObject(),
				a._label_term_3.getObject(), a._label_term_4.getObject()}) {
			Object background = button.getBackground();
			// Backgrounds are compared by identity with the app's own button drawables.
			String state = background == a._buttom_selected.getObject() ? "*" : background == a._buttom_on.getObject() ? "+" : " ";
			sb.append("[").append(button.getText()).append(state).append("] ");
		}
		sb.append("   (* selected, + lit)\n").append(a._label_stan_polaczenia_z_kts_101.getObject().getText()).append("\n")
				.append(a._label_wifi_ssid.getObject().getText()).append("   ").append(a._label_wifi_strength.getObject().getText()).append("\n");
		ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup front = null;
		// The last ViewGroup child draws over the earlier ones, so it is the panel in front.
		for (int i = 0; i < root.getChildCount(); i++)
			if (root.getChildAt(i) instanceof ViewGroup)
				front = (ViewGroup) root.getChildAt(i);
		// Rows by top, labels in a row by left; a label rebuilt at the same place shows once.
		TreeMap<Integer, TreeMap<Integer, CharSequence>> rows = new TreeMap<Integer, TreeMap<Integer, CharSequence>>();
		for (int i = 0; i < front.getChildCount(); i++) {
			BALayout.LayoutParams lp = (BALayout.LayoutParams) front.getChildAt(i).getLayoutParams();
			// Labels with no width or height, such as the slot of a missing sensor, are left out.
			if (lp.height > 0 && lp.width > 0 && front.getChildAt(i) instanceof TextView) {
				// Tops a rounding apart make one row.
				Integer top = rows.floorKey(lp.top + 2);
				// floorKey gives the highest row top at or above top + 2; the label joins that row
				// when its top is within 2 px. With a row at 100, a label at 101 finds 100 and
				// joins it, while one at 103 finds 100, which is below 101, and starts row 103.
				if (top == null || top < lp.top - 2)
					rows.put(top = lp.top, new TreeMap<Integer, CharSequence>());
				rows.get(top).put(lp.left, ((TextView) front.getChildAt(i)).getText());
			}
		}
		for (TreeMap<Integer, CharSequence> row : rows.values())
			sb.append("  ").append(String.join(" | ", row.values())).append("\n");
		return sb.toString();
	}
}
