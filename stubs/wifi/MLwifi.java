// Stand-in for the MLwifi library (not served by any registry here): reads the phone's Wi-Fi
// through WifiManager and ConnectivityManager.
package wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import anywheresoftware.b4a.BA;

public class MLwifi {
	private static WifiManager wifiManager(Context context) {
		return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	/** The name of the network the phone is on, without the quotes Android adds. */
	public String SSID() {
		String ssid = wifiManager(BA.applicationContext).getConnectionInfo().getSSID();
		return ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"") ? ssid.substring(1, ssid.length() - 1) : ssid;
	}

	public boolean isWifiConnected() {
		ConnectivityManager cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnected();
	}

	/** The signal strength in percent: 0 at -100 dBm or less, 100 at -50 dBm or more. */
	public static int WifiStrength(BA ba) {
		int rssi = wifiManager(ba.context).getConnectionInfo().getRssi();
		return Math.max(0, Math.min(100, 2 * (rssi + 100)));
	}
}
