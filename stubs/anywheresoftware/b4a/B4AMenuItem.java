// Stand-in for the runtime's B4AMenuItem (the runtime library is not served by any registry here):
// one options menu item that the activity adds in onCreateOptionsMenu.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

public class B4AMenuItem {
	public CharSequence title;
	public Drawable drawable;
	public boolean addToBar;
	public String eventName;
}
