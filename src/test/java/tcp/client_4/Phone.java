/*
 * Test helpers around one app. Wi-Fi is set through Robolectric's shadows, and start rebuilds main
 * as in a new process. The main looper's clock moves either in one jump (run) or step by step in
 * real time (until), for events that need real time to arrive. app holds the last controller, so
 * stop can pause it after each test.
 */
package tcp.client_4;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The phone the tests hold: its Wi-Fi, the app's start in a new process, and its clock. */
class Phone {
	static ActivityController<main> app;

	/** On the network ssid with the signal rssi, or on no Wi-Fi when ssid is null. */
	static void wifi(String ssid, int rssi) {
		Context context = RuntimeEnvironment.getApplication();
		WifiInfo info = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
		// With no network the SSID is "<unknown ssid>", the value Android reports when it knows
		// none, and the network is disconnected; the last argument marks it connected only when an
		// SSID is given.
		shadowOf(info).setSSID(ssid == null ? "<unknown ssid>" : ssid);
		shadowOf(info).setRssi(rssi);
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(ssid == null ? NetworkInfo.DetailedState.DISCONNECTED : NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, ssid != null));
	}

	/** Starts the app as Android starts it in a new process, and lets its first layout pass. */
	static main start() throws Exception {
		main.isFirst = true;
		// main keeps static flags across activities. Clearing isFirst and processGlobalsRun makes
		// the next build run the first-start path and the process globals again; processGlobalsRun
		// is private, so it is set by reflection.
		Field globalsRun = main.class.getDeclaredField("processGlobalsRun");
		globalsRun.setAccessible(true);
		globalsRun.set(null, false);
		app = Robolectric.buildActivity(main.class).setup();
		run(10);
		return app.get();
	}

	/** Pauses the app, which closes its link; Android does the same when the test leaves it. */
	static void stop() {
		// With no controller, or no current main activity, there is nothing to pause.
		if (app != null && main.mostCurrent != null)
			app.pause();
	}

	/** Lets ms of the app's time pass at once. */
	static void run(long ms) {
		// idleFor moves the paused main looper's clock and runs every task due by then; no real
		// time passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Lets time pass in real time, in steps of 10 ms, until the condition holds (5 s at most). */
	static boolean until(BooleanSupplier condition) throws InterruptedException {
		// Each step sleeps 10 ms of real time for 10 ms of app time, so the app's clock never runs
		// ahead of the wall clock.
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
			run(10);
			if (condition.getAsBoolean())
				return true;
		}
		return false;
	}

	/** The panel in front of the activity's layout. */
	static View front(main a) {
		// The last ViewGroup child of the root draws over the others, so it is the one in front.
		ViewGroup root = (ViewGroup) a._panel_main.getObject().getParent();
		View front = null;
		for (int i = 0; i < root.getChildCount(); i++)
			if (root.getChildAt(i) instanceof ViewGroup)
				front = root.getChildAt(i);
		return front;
	}
}
