// Stand-in for the runtime's ActivityWrapper (the runtime library is not served by any registry
// here): the activity's own BALayout, into which layout files load.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper(BA ba, String name) {
		setObject(ba.vg);
	}

	public void reinitializeForShell(BA ba, String name) {
		setObject(ba.vg);
	}

	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutBuilder.loadLayout(layoutFile, ba, getObject());
	}
}
