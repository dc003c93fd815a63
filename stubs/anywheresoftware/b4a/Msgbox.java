// Stand-in for the runtime's Msgbox (the runtime library is not served by any registry here).
// This app shows no message box, so there is never one to dismiss.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean onlyIfVisible) {
	}
}
