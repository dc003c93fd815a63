// Stand-in for the runtime's LayoutBuilder (the runtime library is not served by any registry
// here): loads a layout file and runs its designer script.
package anywheresoftware.b4a.keywords;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<View> vw;

		public ViewWrapperAndAnchor(ViewWrapper<View> vw) {
			this.vw = vw;
		}
	}

	/**
	 * Inflates res/layout/<layoutFile>.xml into the parent, binds each view with an id to the
	 * module's field _<id>, raises <id>_click on a click, then runs designerscripts.LS_<layoutFile>
	 * with the parent's size.
	 */
	public static void loadLayout(String layoutFile, BA ba, ViewGroup parent) throws Exception {
		int first = parent.getChildCount();
		String packageName = ba.context.getPackageName();
		// This stub inflates an Android XML layout resource named after the layout file, whereas
		// B4A loads the layout file saved by its visual designer from the app's assets.
		LayoutInflater.from(ba.context).inflate(ba.context.getResources().getIdentifier(layoutFile, "layout", packageName), parent, true);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (int i = first; i < parent.getChildCount(); i++)
			bind(ba, parent.getChildAt(i), views);
		width = parent.getWidth();
		height = parent.getHeight();
		Class.forName(packageName + ".designerscripts.LS_" + layoutFile)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, width, height, BALayout.deviceScale);
	}

	@SuppressWarnings("unchecked")
	private static void bind(BA ba, View view, LinkedHashMap<String, ViewWrapperAndAnchor> views) throws Exception {
		String name = ba.context.getResources().getResourceEntryName(view.getId()).toLowerCase(BA.cul);
		ViewWrapper<View> vw = (ViewWrapper<View>) ba.activity.getClass().getField("_" + name).get(ba.activity);
		vw.setObject(view);
		ViewWrapper.setClickEvent(ba, view, name);
		views.put(name, new ViewWrapperAndAnchor(vw));
		if (view instanceof BALayout) {
			ViewGroup panel = (ViewGroup) view;
			for (int i = 0; i < panel.getChildCount(); i++)
				bind(ba, panel.getChildAt(i), views);
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/**
	 * Scales the place, size and text size of each view by 1 + rate * (the activity's size in dip
	 * over that of a 320 x 480 phone - 1), the designer's auto scale.
	 */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double scale = 1 + scaleRate * ((width + height) / BALayout.deviceScale / (320 + 480) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			BALayout.LayoutParams lp = v.vw.getLayoutParams();
			lp.left = (int) (lp.left * scale);
			lp.top = (int) (lp.top * scale);
			lp.width = (int) (lp.width * scale);
			lp.height = (int) (lp.height * scale);
			if (v.vw.getObject() instanceof TextView) {
				TextView tv = (TextView) v.vw.getObject();
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * scale));
			}
			v.vw.getObject().requestLayout();
		}
	}
}
