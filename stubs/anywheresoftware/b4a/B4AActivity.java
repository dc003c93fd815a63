// Stand-in for the runtime's B4AActivity (the runtime library is not served by any registry here):
// the type of the app's activities.
package anywheresoftware.b4a;

public interface B4AActivity {
}
