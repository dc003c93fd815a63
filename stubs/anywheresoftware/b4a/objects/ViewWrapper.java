// Stand-in for the runtime's ViewWrapper (the runtime library is not served by any registry here):
// a view placed by its BALayout.LayoutParams.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** A click on the view raises <eventName>_click, when the module has that sub. */
	public static void setClickEvent(final BA ba, View view, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_click";
		if (ba.subExists(event)) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, event);
				}
			});
		}
	}

	public BALayout.LayoutParams getLayoutParams() {
		return (BALayout.LayoutParams) getObject().getLayoutParams();
	}

	public void setLeft(int left) {
		getLayoutParams().left = left;
		getObject().requestLayout();
	}

	public void setTop(int top) {
		getLayoutParams().top = top;
		getObject().requestLayout();
	}

	public void setWidth(int width) {
		getLayoutParams().width = width;
		getObject().requestLayout();
	}

	public void setHeight(int height) {
		getLayoutParams().height = height;
		getObject().requestLayout();
	}

	public int getHeight() {
		return getLayoutParams().height;
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void BringToFront() {
		getObject().bringToFront();
	}
}
