// Stand-in for the runtime's ServiceHelper (the runtime library is not served by any registry here).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/**
		 * The app's starter is a plain module with no service to start, so the activity goes on at
		 * once: true tells the caller to run its runnable itself.
		 */
		public static boolean startFromActivity(BA processBA, Runnable afterStart, boolean fromService) {
			return true;
		}
	}
}
