/*
 * Runs an Android screen that keeps a TCP link to a device on one Wi-Fi network, reads
 * comma-separated packets of byte values, checks the ROM code and scratchpad of up to four sensor
 * slots by CRC, and shows their temperatures on a summary page or on a per-slot byte table. The
 * lifecycle methods at the top wait for the first layout pass, then create the process and
 * activity globals and raise activity_create and activity_resume, which reach the underscore
 * methods further down. After that a 500 ms Timer_1 drives the rest: each tick checks Wi-Fi and
 * the socket, reconnects when allowed, refreshes the page buttons and redraws the selected page.
 * The socket and stream callbacks share the static state with the timer: _dane holds the last
 * packet's 68 values, the _czujnik_N flags mark slots whose CRCs matched, and _karta selects the
 * page (0 summary, 1 to 4 one slot).
 */
package tcp.client_4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Most state is static, so it outlives any single activity instance; the static handlers reach
 * views only through mostCurrent, the instance currently in the foreground.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; every static handler below dereferences
	 * it for views, so those handlers assume an instance is in the foreground when they run.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout once the layout has a size, so a
	 * second posted WaitForLayout cannot run the setup twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; it gates the creation
	 * of processBA and is passed on as activity_create's firsttime argument.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run its body once per process, however many activity
     * instances are created.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to a paused instance that was not finishing; the next onCreate finishes it,
     * so no two instances of this screen stay alive together.
     */
    public static WeakReference<Activity> previousOne;
    
public static ByteConverter _conv = null;
public static SocketWrapper _socket1 = null;
public static AsyncStreams _astreams = null;
/**
 * Timer_1 fires every 500 ms and drives all polling; Timer_2 (25 s) and Timer_3 (1 s) act as
 * one-shot locks: code enables one to block an action, and that timer's own tick turns it off
 * again.
 */
public static Timer _timer_1 = null;
public static Timer _timer_2 = null;
public static Timer _timer_3 = null;
public static wifi.MLwifi _wifi = null;
/**
 * Per-slot validity flags: 1 when both CRCs of that slot matched in the latest packet, otherwise
 * 0; their sum is also used as the count of visible slots.
 */
public static int _czujnik_1 = 0;
public static int _czujnik_2 = 0;
public static int _czujnik_3 = 0;
public static int _czujnik_4 = 0;
/**
 * Selected page: 0 is the summary page, 1 to 4 the detail page of that slot; _check_buttoms sets
 * it back to 0 when the chosen slot is no longer valid.
 */
public static int _karta = 0;
public static int[] _kolory_gradient_czerwony = null;
public static int[] _kolory_gradient_zielony = null;
public static int _odstep = 0;
public static int _odstep_1 = 0;
public static int _odstep_2 = 0;
public static int _odstep_3 = 0;
public static int _odstep_4 = 0;
public static int _wysokosc = 0;
/**
 * Three row captions for the detail tables, filled in _activity_create and read by _tabela_term
 * for both the ROM and the scratchpad table.
 */
public static String[] _values = null;
/**
 * Computed CRC per slot at indices 1 to 4; index 0 is only ever set to zero.
 */
public static int[] _crc_rom = null;
public static int[] _crc_scr = null;
public static int _t = 0;
public static double _tc = 0;
public static int _znak = 0;
/**
 * Formatted temperature text per slot 1 to 4; it keeps the text of the last packet in which that
 * slot validated, even after the slot's flag drops.
 */
public static String[] _temp = null;
/**
 * The 68 decoded fields of the last complete packet. For slot N (1 to 4) the ROM bytes sit at
 * 8(N−1) to 8(N−1)+6 with the ROM check byte at 8(N−1)+7, and the scratchpad bytes sit at
 * 32+9(N−1) to 32+9(N−1)+7 with its check byte right after; for slot 1 that is 0–6 and 7, then
 * 32–39 and 40.
 */
public static int[] _dane = null;
/**
 * Text of an incomplete packet carried over to the next read; emptied once a packet with at least
 * 68 fields is decoded and whenever a new connection succeeds.
 */
public static String _reszta = "";
/**
 * Loop counter shared by several methods, so a method that counts with _i must not call another
 * that also counts with _i inside its loop. As a byte it holds values up to 127, enough for the
 * loop limits used here (at most 67).
 */
public static byte _i = 0;
public static byte _j = 0;
public static int _inbyte = 0;
public static int _mix = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_start = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_term_1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_term_2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_term_3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_term_4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_stan_polaczenia_z_kts_101 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_wifi_ssid = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_wifi_strength = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_main = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_main = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _brak_polaczenia = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _buttom_off = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _buttom_on = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _buttom_selected = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _polaczono = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _wallpaper = null;
public anywheresoftware.b4a.objects.drawable.GradientDrawable _gradient_czerwony = null;
public anywheresoftware.b4a.objects.drawable.GradientDrawable _gradient_zielony = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_main_4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_temp_1_4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_temp_2_4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_temp_3_4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_temp_4_4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_name_1_4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_name_2_4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_name_3_4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_name_4_4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_term_1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_term_2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_term_3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_term_4 = null;
public tcp.client_4.starter _starter = null;

/**
 * Creates processBA on the first creation in the process, then sets up an empty root layout and
 * waits for it to be measured before any user handler runs.
 */
@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation in a process builds processBA and sets the density scale; later
        // creations reuse both.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "tcp.client_4", "tcp.client_4.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A recreated screen finishes the older instance still alive, leaving this one as the
			// only instance.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// The window feature must be requested before setContentView below; Android throws if it
		// is requested after content has been set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		mostCurrent = this;
        // Cleared until afterFirstLayout stores the new activityBA, so nothing reaches the
        // previous instance's one in between.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared on every creation so that WaitForLayout runs the setup again for this instance.
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
        // Only when this call returns true is the wait loop posted here, 5 ms later.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then runs afterFirstLayout
	 * once; the flag and mostCurrent checks drop repeated runs and runs for an instance that has
	 * already been paused.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copying the measured height and width into the layout params fixes the root layout
			// at the size it got on the first pass.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates the per-activity context and raises the events in the order the handlers rely on:
	 * process globals, then activity globals, then activity_create, then activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout pass was pending; the outdated
        // one then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "tcp.client_4", "tcp.client_4.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "tcp.client_4.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must exist before _globals and _activity_create run, because
        // _activity_create initializes the timers and the socket that _process_globals creates; in
        // the other order those calls would hit null fields.
        initializeProcessGlobals();		
        // Raises the "globals" event, which allocates the view wrappers and arrays that
        // _activity_create then fills.
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has seen it, so firsttime is true for exactly one
		// create per process.
		isFirst = false;
		// If this instance stopped being current while activity_create ran, no resume is raised
		// for it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection and only on API 11 and above;
        // failures are printed and ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects menu items before the menu exists; onCreateOptionsMenu later turns each stored item
	 * into a platform menu item.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button only when a handler for its click exists, lets the hook
	 * take over the menu if it returns true, and returns false when no items were added so no menu
	 * is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bi : menuItems) {
			android.view.MenuItem mi = menu.add(bi.title);
			if (bi.drawable != null)
				mi.setIcon(bi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased before the listener appends "_click" to it.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 /**
  * The home button raises activity_actionbarhomeclick and is reported handled; any other item
  * falls through to the platform default.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * The focus event is raised only when a handler for it exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click with the item's title as sender and always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Lazily cached handler lookups: null means not yet checked, so each existence test runs once
	 * per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above the back key is handled on a later handler turn instead of
			// inside onKeyDown and is reported consumed at once; the handler's answer then decides
			// whether finish runs.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key; false on the back key
		 * finishes the activity and still consumes it; false on any other key lets the default
		 * handling run.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
                return true;
            }
            return false;
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Same lookup-and-consume rule as onKeyDown, but for key release and without a special
		// case for back.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent makes later getIntent calls return it instead of the launching
		// one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing more when pause arrives before afterFirstLayout built _activity. Otherwise
     * raises activity_pause with whether the activity is finishing, then clears mostCurrent so
     * that the static handlers and ResumeMessage see no foreground instance.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, since only such an instance can
        // linger and must be finished by the next onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * On the first creation activityBA is still null and afterFirstLayout raises the resume
     * itself; later resumes are posted as a ResumeMessage.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will skip on first activity creation
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later on the handler, but drops it when the instance it was created
     * for is no longer current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Forwards the result to processBA first, then runs the hook with the request and result codes
	 * only.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which lands in _globals below.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Only this screen is counted, so the result is whether an instance of it is in the
     * foreground.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}

/**
 * Runs _process_globals of this screen and of the starter once per process; the flag is set before
 * the calls, so a failure is not retried, and it surfaces as a RuntimeException wrapping the
 * checked exception.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
	    processGlobalsRun = true;
		try {
		        main._process_globals();
		        starter._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}

/**
 * Builds the screen after _globals has allocated empty wrappers: loads the two layouts, adds the
 * four detail panels in code, prepares timers, bitmaps, gradients and table captions, and ends on
 * the start page.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// LoadLayout fills the declared view wrappers whose names match views in each layout file; the
// four panel_term panels are not taken from a layout and are built in code below.
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
mostCurrent._activity.LoadLayout("main_4",mostCurrent.activityBA);
mostCurrent._panel_term_1.Initialize(mostCurrent.activityBA,"");
// Each detail panel spans the full width and the lower 80% of the height, starting 20% down; all
// four overlap, and BringToFront decides which one is visible.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panel_term_1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._panel_term_2.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panel_term_2.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._panel_term_3.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panel_term_3.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._panel_term_4.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panel_term_4.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
// Interval in milliseconds and event prefix per timer: the prefix routes each tick to the matching
// _timer_N_tick method.
_timer_1.Initialize(processBA,"Timer_1",(long) (500));
_timer_2.Initialize(processBA,"Timer_2",(long) (25000));
_timer_3.Initialize(processBA,"Timer_3",(long) (1000));
// Only Timer_1 starts here; Timer_2 and Timer_3 stay off until code enables them as locks.
_timer_1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Bitmaps from the assets folder: button states for off, on and selected, plus the wallpaper used
// as the panel background.
mostCurrent._brak_polaczenia.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"brak_polaczenia.png").getObject()));
mostCurrent._buttom_off.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"buttom_off.png").getObject()));
mostCurrent._buttom_on.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"buttom_on.png").getObject()));
mostCurrent._buttom_selected.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"buttom_selected.png").getObject()));
mostCurrent._polaczono.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"polaczono.png").getObject()));
mostCurrent._wallpaper.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wallpaper.jpg").getObject()));
// Two-stop top-to-bottom gradients, red from (255,74,74) to (153,39,39) and green from (36,237,0)
// to (19,128,0), used as the background of the connection status label.
_kolory_gradient_czerwony[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (74),(int) (74));
_kolory_gradient_czerwony[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (39),(int) (39));
mostCurrent._gradient_czerwony.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_kolory_gradient_czerwony);
_kolory_gradient_zielony[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (36),(int) (237),(int) (0));
_kolory_gradient_zielony[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (19),(int) (128),(int) (0));
mostCurrent._gradient_zielony.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_kolory_gradient_zielony);
// The "Socket1" prefix routes the result of Connect to _socket1_connected; the check avoids
// replacing a socket that already exists.
if (_socket1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_socket1.Initialize("Socket1");
 };
mostCurrent._panel_main.setBackground(mostCurrent._wallpaper.getObject());
mostCurrent._panel_main_4.setBackground(mostCurrent._wallpaper.getObject());
mostCurrent._panel_term_1.setBackground(mostCurrent._wallpaper.getObject());
mostCurrent._panel_term_2.setBackground(mostCurrent._wallpaper.getObject());
mostCurrent._panel_term_3.setBackground(mostCurrent._wallpaper.getObject());
mostCurrent._panel_term_4.setBackground(mostCurrent._wallpaper.getObject());
// Row captions for the index, decimal and hex rows of both detail tables.
mostCurrent._values[(int) (0)] = "Bajt";
mostCurrent._values[(int) (1)] = "Dec";
mostCurrent._values[(int) (2)] = "Hex";
{
// Clears CRC slots 0 to 4, the whole of both arrays.
final int step24 = 1;
final int limit24 = (int) (4);
_i = (byte) (0) ;
for (;_i <= limit24 ;_i = (byte) (_i + step24 )) {
_crc_rom[_i] = (int) (0);
_crc_scr[_i] = (int) (0);
}
};
// Starts on the summary page with every slot flag cleared and the main status panel in front.
_brak_sieci_esp8266();
return "";
}
/**
 * Stops all timers, closes the stream and the socket, then ends the process with ExitApplication,
 * so the link never runs in the background and coming back starts a fresh process.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_timer_1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timer_2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timer_3.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_astreams.Close();
_socket1.Close();
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
/**
 * Clears the slot state, restarts the polling timer and makes sure a socket object exists; the
 * first Timer_1 tick then runs the connection logic.
 */
public static String  _activity_resume() throws Exception{
_brak_sieci_esp8266();
_timer_1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (_socket1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_socket1.Initialize("Socket1");
 };
return "";
}
/**
 * On a stream error the stream and the socket are closed; the next ticks of _check_connection see
 * no link, reset the pages and try to connect again once Timer_2 is off.
 */
public static String  _astreams_error() throws Exception{
_astreams.Close();
_socket1.Close();
return "";
}
/**
 * Decodes one packet into _dane, recomputes all eight CRCs, and sets a slot's flag and temperature
 * only when both its ROM CRC and its scratchpad CRC match the received check bytes. The flags are
 * cleared first, so a slot that fails either check vanishes from the pages on the next tick while
 * its old _temp text stays.
 */
public static String  _astreams_newdata(byte[] _buffer) throws Exception{
String _l = "";
String[] _pola = null;
byte[] _tab = null;
_l = "";
_pola = new String[(int) (68)];
java.util.Arrays.fill(_pola,"");
// A packet may arrive split across reads: text of fewer than 68 fields waits in _reszta and the
// next read is appended to it. Fields past index 67 are ignored.
_l = _reszta+anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF-8");
_pola = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_l);
if (_pola.length<68) { 
_reszta = _l;
return "";};
_reszta = "";
{
final int step10 = 1;
final int limit10 = (int) (67);
_i = (byte) (0) ;
for (;_i <= limit10 ;_i = (byte) (_i + step10 )) {
// A field that is empty or longer than three bytes matches none of the branches below and leaves
// _dane[_i] at its value from the previous packet.
_tab = _conv.StringToBytes(_pola[_i],"UTF-8");
// each field is sent as 1 to 3 ASCII decimal digits
if (_tab.length==1) { 
// Each byte counts as a digit by subtracting 48, the code of '0'; for example "255" gives 2·100 +
// 5·10 + 5 = 255 and "7" gives 7.
_dane[_i] = (int) (_tab[(int) (0)]-48);};
if (_tab.length==2) { 
_dane[_i] = (int) (((_tab[(int) (0)]-48))*10+(_tab[(int) (1)]-48));};
if (_tab.length==3) { 
_dane[_i] = (int) (((_tab[(int) (0)]-48))*100+((_tab[(int) (1)]-48))*10+(_tab[(int) (2)]-48));};
 }
};
// The CRCs are recomputed for all four slots on every complete packet, whether or not a sensor
// sits in a slot.
_oblicz_crc_rom((int) (1));
_oblicz_crc_rom((int) (2));
_oblicz_crc_rom((int) (3));
_oblicz_crc_rom((int) (4));
_oblicz_crc_scr((int) (1));
_oblicz_crc_scr((int) (2));
_oblicz_crc_scr((int) (3));
_oblicz_crc_scr((int) (4));
// Flags are cleared before the checks so that each packet decides afresh which slots are shown.
_czujnik_1 = (int) (0);
_czujnik_2 = (int) (0);
_czujnik_3 = (int) (0);
_czujnik_4 = (int) (0);
// For slot N the ROM check byte is at 8N−1 and the scratchpad check byte at 31+9N; the temperature
// uses the scratchpad's second byte as the high byte and its first as the low byte, here 33 and
// 32.
if (_dane[(int) (7)]==_crc_rom[(int) (1)] && _dane[(int) (40)]==_crc_scr[(int) (1)]) { 
_czujnik_1 = (int) (1);
_oblicz_temp((int) (1),(int) (33),(int) (32));
 };
if (_dane[(int) (15)]==_crc_rom[(int) (2)] && _dane[(int) (49)]==_crc_scr[(int) (2)]) { 
_czujnik_2 = (int) (1);
_oblicz_temp((int) (2),(int) (42),(int) (41));
 };
if (_dane[(int) (23)]==_crc_rom[(int) (3)] && _dane[(int) (58)]==_crc_scr[(int) (3)]) { 
_czujnik_3 = (int) (1);
_oblicz_temp((int) (3),(int) (51),(int) (50));
 };
if (_dane[(int) (31)]==_crc_rom[(int) (4)] && _dane[(int) (67)]==_crc_scr[(int) (4)]) { 
_czujnik_4 = (int) (1);
_oblicz_temp((int) (4),(int) (60),(int) (59));
 };
return "";
}
/**
 * Same cleanup as _astreams_error, for when the stream reports that the connection has ended.
 */
public static String  _astreams_terminated() throws Exception{
_astreams.Close();
_socket1.Close();
return "";
}
/**
 * Resets to the start state: summary page selected, every slot flag cleared, main panel raised
 * above the others. _check_connection calls it on every tick without a live link or without a
 * valid slot, which keeps the status panel in front in those states.
 */
public static String  _brak_sieci_esp8266() throws Exception{
_karta = (int) (0);
_czujnik_1 = (int) (0);
_czujnik_2 = (int) (0);
_czujnik_3 = (int) (0);
_czujnik_4 = (int) (0);
mostCurrent._panel_main.BringToFront();
return "";
}
/**
 * Sets each page button's image from the current state: selected for the shown page, on for a page
 * that can be opened, and off and disabled for a slot without a valid sensor or when there is no
 * connection.
 */
public static String  _check_buttoms() throws Exception{
if (_karta==0) { 
mostCurrent._label_start.setBackground(mostCurrent._buttom_selected.getObject());
 }else {
mostCurrent._label_start.setBackground(mostCurrent._buttom_on.getObject());
 };
// A detail page whose slot stopped validating falls back to the summary page, so the tick that
// follows never draws a detail page for a missing slot.
if (_karta==1 && _czujnik_1==0) { 
_karta = (int) (0);};
if (_karta==2 && _czujnik_2==0) { 
_karta = (int) (0);};
if (_karta==3 && _czujnik_3==0) { 
_karta = (int) (0);};
if (_karta==4 && _czujnik_4==0) { 
_karta = (int) (0);};
// A slot button is usable only while the socket is connected and the slot passed both CRCs in the
// latest packet.
if (_socket1.getConnected() && _czujnik_1==1) { 
mostCurrent._label_term_1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (_karta==1) { 
mostCurrent._label_term_1.setBackground(mostCurrent._buttom_selected.getObject());
 }else {
mostCurrent._label_term_1.setBackground(mostCurrent._buttom_on.getObject());
 };
 }else {
mostCurrent._label_term_1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label_term_1.setBackground(mostCurrent._buttom_off.getObject());
 };
if (_socket1.getConnected() && _czujnik_2==1) { 
mostCurrent._label_term_2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (_karta==2) { 
mostCurrent._label_term_2.setBackground(mostCurrent._buttom_selected.getObject());
 }else {
mostCurrent._label_term_2.setBackground(mostCurrent._buttom_on.getObject());
 };
 }else {
mostCurrent._label_term_2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label_term_2.setBackground(mostCurrent._buttom_off.getObject());
 };
if (_socket1.getConnected() && _czujnik_3==1) { 
mostCurrent._label_term_3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (_karta==3) { 
mostCurrent._label_term_3.setBackground(mostCurrent._buttom_selected.getObject());
 }else {
mostCurrent._label_term_3.setBackground(mostCurrent._buttom_on.getObject());
 };
 }else {
mostCurrent._label_term_3.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label_term_3.setBackground(mostCurrent._buttom_off.getObject());
 };
if (_socket1.getConnected() && _czujnik_4==1) { 
mostCurrent._label_term_4.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (_karta==4) { 
mostCurrent._label_term_4.setBackground(mostCurrent._buttom_selected.getObject());
 }else {
mostCurrent._label_term_4.setBackground(mostCurrent._buttom_on.getObject());
 };
 }else {
mostCurrent._label_term_4.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label_term_4.setBackground(mostCurrent._buttom_off.getObject());
 };
return "";
}
/**
 * Updates the Wi-Fi and link status labels and decides whether to connect. On the expected network
 * it starts a connect when there is no link and Timer_2 is off, and shows a waiting text when
 * connected without a valid slot; on any other network or without Wi-Fi it shows instructions.
 * Every state other than a live link with at least one valid slot ends up in _brak_sieci_esp8266.
 */
public static String  _check_connection() throws Exception{
// Both placeholder SSID values are treated as having no network to show.
if (!(_wifi.SSID()).equals("<unknown ssid>") && !(_wifi.SSID()).equals("0x")) { 
mostCurrent._label_wifi_ssid.setText(BA.ObjectToCharSequence("  SSID: "+_wifi.SSID()));
 }else {
mostCurrent._label_wifi_ssid.setText(BA.ObjectToCharSequence("  SSID: Brak Sieci Wifi"));
 };
// Signal strength as a percentage from the wifi library, refreshed on every tick.
mostCurrent._label_wifi_strength.setText(BA.ObjectToCharSequence(BA.NumberToString(wifi.MLwifi.WifiStrength(processBA))+"%"));
if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._label_stan_polaczenia_z_kts_101.setText(BA.ObjectToCharSequence("BRAK POŁĄCZENIA KTS-101"));
mostCurrent._label_stan_polaczenia_z_kts_101.setBackground(mostCurrent._gradient_czerwony.getObject());
_brak_sieci_esp8266();
 }else {
// A live link means the connect attempt has finished, so the Timer_2 lock is released now; after a
// later drop a reconnect can start on the next tick instead of waiting out the 25 s.
_timer_2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label_stan_polaczenia_z_kts_101.setText(BA.ObjectToCharSequence("POŁĄCZONO Z KTS-101"));
mostCurrent._label_stan_polaczenia_z_kts_101.setBackground(mostCurrent._gradient_zielony.getObject());
 };
// The connection branch runs only while Wi-Fi is connected, and only on the network whose SSID
// equals the literal below.
if (_wifi.isWifiConnected()==anywheresoftware.b4a.keywords.Common.True) { 
// Only on that network does the screen try to reach the device; any other SSID falls to the
// instructions text.
if ((_wifi.SSID()).equals("DS18B20_Wifi")) { 
if (_socket1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_socket1.Initialize("Socket1");
 };
// Timer_2 blocks a new connection attempt until the previous one has had time to finish
if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.False && _timer_2.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_timer_2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The connect timeout is 20 s and Timer_2 lasts 25 s, so a timed-out attempt has ended before the
// guard allows the next one. The system property kts101.host points the hub's host elsewhere.
_socket1.Connect(processBA,System.getProperty("kts101.host","192.168.4.1"),(int) (8888),(int) (20000));
mostCurrent._label_main.setText(BA.ObjectToCharSequence("Status Wifi: "+anywheresoftware.b4a.keywords.Common.CRLF+"Połączono z Siecią: "+_wifi.SSID()+anywheresoftware.b4a.keywords.Common.CRLF+"Łączenie z KTS-101-DS18B20..."));
// Until data arrives after connecting, the slots are cleared and the status panel stays in front.
_brak_sieci_esp8266();
 }else 
{if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.True && _czujnik_1+_czujnik_2+_czujnik_3+_czujnik_4==0) { 
_brak_sieci_esp8266();
mostCurrent._label_main.setText(BA.ObjectToCharSequence("Połączono z KTS-101-DS18B20"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"  Czekam na przesłanie danych..."+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"  lub nie podłączono czujników..."));
 };};
 }else {
// On another network the slot state is reset and the instructions for joining the expected network
// are shown.
_brak_sieci_esp8266();
mostCurrent._label_main.setText(BA.ObjectToCharSequence("Status Wifi: "+anywheresoftware.b4a.keywords.Common.CRLF+"Połączono z Siecią: "+_wifi.SSID()+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Należy połączyć się z siecią Wifi:"+anywheresoftware.b4a.keywords.Common.CRLF+"DS18B20_Wifi"+anywheresoftware.b4a.keywords.Common.CRLF+"-> Ustawienia"+anywheresoftware.b4a.keywords.Common.CRLF+"  -> wifi"+anywheresoftware.b4a.keywords.Common.CRLF+"    -> wybierz DS18B20_Wifi"));
 };
 }else {
// Same reset and instructions when Wi-Fi is not connected at all.
_brak_sieci_esp8266();
mostCurrent._label_main.setText(BA.ObjectToCharSequence("Status Wifi: "+anywheresoftware.b4a.keywords.Common.CRLF+"Nie jesteś połączony z żadną Siecią Wifi"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Należy połączyć się z siecią Wifi:"+anywheresoftware.b4a.keywords.Common.CRLF+"DS18B20_Wifi"+anywheresoftware.b4a.keywords.Common.CRLF+"-> Ustawienia"+anywheresoftware.b4a.keywords.Common.CRLF+"  -> wifi"+anywheresoftware.b4a.keywords.Common.CRLF+"    -> wybierz DS18B20_Wifi"));
 };
return "";
}
/**
 * Allocates the per-activity view wrappers and arrays and zeroes the counters; it runs on each
 * activity creation, before _activity_create.
 */
public static String  _globals() throws Exception{
_czujnik_1 = 0;
_czujnik_2 = 0;
_czujnik_3 = 0;
_czujnik_4 = 0;
_karta = 0;
mostCurrent._label_start = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_term_1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_term_2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_term_3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_term_4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_stan_polaczenia_z_kts_101 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_wifi_ssid = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_wifi_strength = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel_main = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._label_main = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._brak_polaczenia = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._buttom_off = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._buttom_on = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._buttom_selected = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._polaczono = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._wallpaper = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._gradient_czerwony = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
mostCurrent._gradient_zielony = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_kolory_gradient_czerwony = new int[(int) (2)];
;
_kolory_gradient_zielony = new int[(int) (2)];
;
mostCurrent._panel_main_4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._label_temp_1_4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_temp_2_4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_temp_3_4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_temp_4_4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_name_1_4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_name_2_4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_name_3_4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_name_4_4 = new anywheresoftware.b4a.objects.LabelWrapper();
_odstep = 0;
_odstep_1 = 0;
_odstep_2 = 0;
_odstep_3 = 0;
_odstep_4 = 0;
_wysokosc = 0;
_values = new String[(int) (3)];
java.util.Arrays.fill(_values,"");
mostCurrent._panel_term_1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel_term_2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel_term_3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel_term_4 = new anywheresoftware.b4a.objects.PanelWrapper();
// Five entries so that slots 1 to 4 index the CRC and text arrays directly; entry 0 stays unused.
_crc_rom = new int[(int) (5)];
_crc_scr = new int[(int) (5)];
_t = 0;
_tc = 0;
_znak = 0;
_temp = new String[(int) (5)];
java.util.Arrays.fill(_temp,"");
// One entry per packet field, indices 0 to 67.
_dane = new int[(int) (68)];
_i = 0;
_j = 0;
_inbyte = 0;
_mix = 0;
return "";
}
/**
 * Shows the summary page with one temperature row per valid slot, stacking present rows from the
 * top and collapsing absent ones to zero height and zero gap. Row height and gap depend on how
 * many slots are valid: 4 gives 16.25% and 3% (4·19.25 = 77% of the height), 3 gives 20% and 5%
 * (75%), 2 gives 32.5% and 5% (75%), 1 gives 70% and 5% (75%).
 */
public static String  _karta_main_4() throws Exception{
mostCurrent._panel_main_4.BringToFront();
// With no valid slot none of these branches runs and the previous height and gap stay, but Timer_1
// only calls this method when at least one slot is valid.
if (_czujnik_1+_czujnik_2+_czujnik_3+_czujnik_4==4) { 
_wysokosc = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (16.25),mostCurrent.activityBA);
_odstep = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA);
 };
if (_czujnik_1+_czujnik_2+_czujnik_3+_czujnik_4==3) { 
_wysokosc = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA);
_odstep = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA);
 };
if (_czujnik_1+_czujnik_2+_czujnik_3+_czujnik_4==2) { 
_wysokosc = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (32.5),mostCurrent.activityBA);
_odstep = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA);
 };
if (_czujnik_1+_czujnik_2+_czujnik_3+_czujnik_4==1) { 
_wysokosc = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70),mostCurrent.activityBA);
_odstep = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA);
 };
// All four texts are set on every call; rows for absent slots are hidden by their zero height
// rather than by clearing the text.
mostCurrent._label_temp_1_4.setText(BA.ObjectToCharSequence(_temp[(int) (1)]));
mostCurrent._label_temp_2_4.setText(BA.ObjectToCharSequence(_temp[(int) (2)]));
mostCurrent._label_temp_3_4.setText(BA.ObjectToCharSequence(_temp[(int) (3)]));
mostCurrent._label_temp_4_4.setText(BA.ObjectToCharSequence(_temp[(int) (4)]));
// The name label of each row gets the same top and height as its temperature label, so the two
// stay side by side.
if (_czujnik_1==1) { 
_odstep_1 = _odstep;
mostCurrent._label_temp_1_4.setTop(_odstep_1);
mostCurrent._label_temp_1_4.setHeight(_wysokosc);
mostCurrent._label_name_1_4.setTop(_odstep_1);
mostCurrent._label_name_1_4.setHeight(_wysokosc);
 }else {
_odstep_1 = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA);
mostCurrent._label_temp_1_4.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._label_temp_1_4.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._label_name_1_4.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._label_name_1_4.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
 };
if (_czujnik_2==1) { 
_odstep_2 = _odstep;
// A present row's top is the sum of all earlier gaps and label heights, read back from the labels
// just placed; absent rows add 0 for both.
mostCurrent._label_temp_2_4.setTop((int) (_odstep_1+mostCurrent._label_temp_1_4.getHeight()+_odstep_2));
mostCurrent._label_temp_2_4.setHeight(_wysokosc);
mostCurrent._label_name_2_4.setTop((int) (_odstep_1+mostCurrent._label_temp_1_4.getHeight()+_odstep_2));
mostCurrent._label_name_2_4.setHeight(_wysokosc);
 }else {
_odstep_2 = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA);
mostCurrent._label_temp_2_4.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._label_temp_2_4.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._label_name_2_4.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._label_name_2_4.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
 };
if (_czujnik_3==1) { 
_odstep_3 = _odstep;
// Example with slots 1 and 3 valid (32.5% rows, 5% gaps): row 1 sits at 5%, row 2 collapses to 0,
// and row 3 starts at 5 + 32.5 + 0 + 0 + 5 = 42.5%.
mostCurrent._label_temp_3_4.setTop((int) (_odstep_1+mostCurrent._label_temp_1_4.getHeight()+_odstep_2+mostCurrent._label_temp_2_4.getHeight()+_odstep_3));
mostCurrent._label_temp_3_4.setHeight(_wysokosc);
mostCurrent._label_name_3_4.setTop((int) (_odstep_1+mostCurrent._label_temp_1_4.getHeight()+_odstep_2+mostCurrent._label_temp_2_4.getHeight()+_odstep_3));
mostCurrent._label_name_3_4.setHeight(_wysokosc);
 }else {
_odstep_3 = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA);
mostCurrent._label_temp_3_4.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._label_temp_3_4.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._label_name_3_4.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._label_name_3_4.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
 };
if (_czujnik_4==1) { 
_odstep_4 = _odstep;
mostCurrent._label_temp_4_4.setTop((int) (_odstep_1+mostCurrent._label_temp_1_4.getHeight()+_odstep_2+mostCurrent._label_temp_2_4.getHeight()+_odstep_3+mostCurrent._label_temp_3_4.getHeight()+_odstep_4));
mostCurrent._label_temp_4_4.setHeight(_wysokosc);
mostCurrent._label_name_4_4.setTop((int) (_odstep_1+mostCurrent._label_temp_1_4.getHeight()+_odstep_2+mostCurrent._label_temp_2_4.getHeight()+_odstep_3+mostCurrent._label_temp_3_4.getHeight()+_odstep_4));
mostCurrent._label_name_4_4.setHeight(_wysokosc);
 }else {
_odstep_4 = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA);
mostCurrent._label_temp_4_4.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._label_temp_4_4.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._label_name_4_4.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._label_name_4_4.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
 };
return "";
}
/**
 * Rebuilds and raises slot 1's detail panel only while Timer_3 is off, then turns Timer_3 on; its
 * tick turns it off after a second, so with 500 ms ticks the table is rebuilt about once per
 * second rather than on every tick.
 */
public static String  _karta_term_1() throws Exception{
if (_timer_3.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_tabela_term((int) (1),(int) (33),(int) (32),mostCurrent._panel_term_1);
mostCurrent._panel_term_1.BringToFront();
_timer_3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Same as _karta_term_1 for slot 2, whose temperature comes from scratchpad bytes 42 (high) and 41
 * (low).
 */
public static String  _karta_term_2() throws Exception{
if (_timer_3.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_tabela_term((int) (2),(int) (42),(int) (41),mostCurrent._panel_term_2);
mostCurrent._panel_term_2.BringToFront();
_timer_3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Same as _karta_term_1 for slot 3, with temperature bytes 51 (high) and 50 (low).
 */
public static String  _karta_term_3() throws Exception{
if (_timer_3.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_tabela_term((int) (3),(int) (51),(int) (50),mostCurrent._panel_term_3);
mostCurrent._panel_term_3.BringToFront();
_timer_3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Same as _karta_term_1 for slot 4, with temperature bytes 60 (high) and 59 (low).
 */
public static String  _karta_term_4() throws Exception{
if (_timer_3.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_tabela_term((int) (4),(int) (60),(int) (59),mostCurrent._panel_term_4);
mostCurrent._panel_term_4.BringToFront();
_timer_3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * A page click sets _karta and runs a tick at once, so the page changes immediately. A detail
 * page's click clears Timer_3 first, so the one-second rebuild pause of the page before does not
 * hold the new page back.
 */
public static String  _label_start_click() throws Exception{
// Here the tick runs before Timer_3 is cleared; the order does not matter because the summary page
// does not look at Timer_3.
_karta = (int) (0);
_timer_1_tick();
if (_timer_3.getEnabled()) { 
_timer_3.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
return "";
}
public static String  _label_term_1_click() throws Exception{
_karta = (int) (1);
if (_timer_3.getEnabled()) { 
_timer_3.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
_timer_1_tick();
return "";
}
public static String  _label_term_2_click() throws Exception{
_karta = (int) (2);
if (_timer_3.getEnabled()) { 
_timer_3.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
_timer_1_tick();
return "";
}
public static String  _label_term_3_click() throws Exception{
_karta = (int) (3);
if (_timer_3.getEnabled()) { 
_timer_3.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
_timer_1_tick();
return "";
}
public static String  _label_term_4_click() throws Exception{
_karta = (int) (4);
if (_timer_3.getEnabled()) { 
_timer_3.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
_timer_1_tick();
return "";
}
// Dallas/Maxim 1-Wire CRC8 (reflected polynomial 0x8C) over the 7 ROM code bytes
public static String  _oblicz_crc_rom(int _numberrom) throws Exception{
// Slot N reads its 7 ROM bytes from 8(N−1) to 8(N−1)+6; a slot number outside 1 to 4 reads no new
// byte and runs the loop on the previous _inbyte.
_crc_rom[_numberrom] = (int) (0);
{
final int step2 = 1;
final int limit2 = (int) (6);
_i = (byte) (0) ;
for (;_i <= limit2 ;_i = (byte) (_i + step2 )) {
if (_numberrom==1) { 
_inbyte = _dane[_i];};
if (_numberrom==2) { 
_inbyte = _dane[(int) (_i+8)];};
if (_numberrom==3) { 
_inbyte = _dane[(int) (_i+16)];};
if (_numberrom==4) { 
_inbyte = _dane[(int) (_i+24)];};
{
final int step14 = 1;
final int limit14 = (int) (7);
_j = (byte) (0) ;
for (;_j <= limit14 ;_j = (byte) (_j + step14 )) {
// Bits are fed least significant first: the low bit of crc XOR input decides, crc shifts right,
// and 0x8C is XORed in when that bit was 1. Trace for the single byte 0x01 from crc 0: 0x8C, 0x46,
// 0x23, 0x9D, 0xC2, 0x61, 0xBC, 0x5E.
_mix = anywheresoftware.b4a.keywords.Common.Bit.And(anywheresoftware.b4a.keywords.Common.Bit.Xor(_crc_rom[_numberrom],_inbyte),(int) (1));
_crc_rom[_numberrom] = anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_crc_rom[_numberrom],(int) (1));
if (_mix>0) { 
_crc_rom[_numberrom] = anywheresoftware.b4a.keywords.Common.Bit.Xor(_crc_rom[_numberrom],(int) (0x8c));};
_inbyte = anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_inbyte,(int) (1));
 }
};
 }
};
return "";
}
// Dallas/Maxim 1-Wire CRC8 (reflected polynomial 0x8C) over the 8 scratchpad bytes
public static String  _oblicz_crc_scr(int _numberscr) throws Exception{
// Slot N reads its 8 scratchpad bytes from 32+9(N−1) to 32+9(N−1)+7, for example 41 to 48 for slot
// 2; the byte after them is the one compared in _astreams_newdata.
_crc_scr[_numberscr] = (int) (0);
{
final int step2 = 1;
final int limit2 = (int) (7);
_i = (byte) (0) ;
for (;_i <= limit2 ;_i = (byte) (_i + step2 )) {
if (_numberscr==1) { 
_inbyte = _dane[(int) (_i+32)];};
if (_numberscr==2) { 
_inbyte = _dane[(int) (_i+41)];};
if (_numberscr==3) { 
_inbyte = _dane[(int) (_i+50)];};
if (_numberscr==4) { 
_inbyte = _dane[(int) (_i+59)];};
{
final int step15 = 1;
final int limit15 = (int) (7);
_j = (byte) (0) ;
for (;_j <= limit15 ;_j = (byte) (_j + step15 )) {
_mix = anywheresoftware.b4a.keywords.Common.Bit.And(anywheresoftware.b4a.keywords.Common.Bit.Xor(_crc_scr[_numberscr],_inbyte),(int) (1));
_crc_scr[_numberscr] = anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_crc_scr[_numberscr],(int) (1));
if (_mix>0) { 
_crc_scr[_numberscr] = anywheresoftware.b4a.keywords.Common.Bit.Xor(_crc_scr[_numberscr],(int) (0x8c));};
_inbyte = anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_inbyte,(int) (1));
 }
};
 }
};
return "";
}
// DS18B20 raw value: 16-bit two's complement, 1/16 degree per step
public static String  _oblicz_temp(int _numertemp,int _starszybajttemp,int _mlodszybajttemp) throws Exception{
// The two indices pick the high and the low byte from _dane; the result lands in _temp at the slot
// index.
_t = _dane[_starszybajttemp];
// Example with high 0x01 and low 0x91: 0x0191 = 401, and 401·0.0625 = 25.0625, formatted as
// 25.1°C.
_t = (int) (anywheresoftware.b4a.keywords.Common.Bit.ShiftLeft(_t,(int) (8))+_dane[_mlodszybajttemp]);
// With bit 15 set, the magnitude is taken as (t XOR 65535) + 1; for example 0xFF5E = 65374 gives
// 161 + 1 = 162, so 10.125, shown with a leading minus as -10.1°C.
_znak = anywheresoftware.b4a.keywords.Common.Bit.And(_t,(int) (0x8000));
if (_znak>0) { 
_t = (int) (anywheresoftware.b4a.keywords.Common.Bit.Xor(_t,(int) (65535))+1);};
_tc = _t*0.0625;
// Formatted with at least one integer digit, exactly one decimal and no grouping; the minus sign
// is added separately because _tc holds only the magnitude.
_temp[_numertemp] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_tc,(int) (1),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False);
if (_znak>0) { 
_temp[_numertemp] = "-"+_temp[_numertemp]+"°C";}
else {
_temp[_numertemp] = _temp[_numertemp]+"°C";};
return "";
}
/**
 * Creates the process-wide objects once per process through initializeProcessGlobals;
 * _activity_create then initializes the timers and the socket on them.
 */
public static String  _process_globals() throws Exception{
_conv = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_socket1 = new anywheresoftware.b4a.objects.SocketWrapper();
_astreams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_timer_1 = new anywheresoftware.b4a.objects.Timer();
_timer_2 = new anywheresoftware.b4a.objects.Timer();
_timer_3 = new anywheresoftware.b4a.objects.Timer();
_wifi = new wifi.MLwifi();
return "";
}
/**
 * On success, drops any partial text from an earlier link and wraps the socket's streams, whose
 * events reach _astreams_newdata, _astreams_error and _astreams_terminated through the "Astreams"
 * prefix. A failed attempt does nothing here; _check_connection retries once Timer_2 turns itself
 * off.
 */
public static String  _socket1_connected(boolean _successful) throws Exception{
if (_successful==anywheresoftware.b4a.keywords.Common.True) { 
_reszta = "";
_astreams.Initialize(processBA,_socket1.getInputStream(),_socket1.getOutputStream(),"Astreams");
 };
return "";
}
/**
 * Refills the detail panel for one slot. It adds a summary line with the decimal and binary
 * temperature, then a ROM table of 8 columns and a scratchpad table of 9 columns, each with rows
 * for decimal and hex values. The two byte indices mean the same as in _oblicz_temp.
 */
public static String  _tabela_term(int _numertemp,int _starszybajttemp,int _mlodszybajttemp,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
// Removing all views first stops repeated rebuilds, about one per second, from piling labels on
// top of each other.
_panel.RemoveAllViews();
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"");
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// _tobinarystring also counts with _i, which works here because no loop over _i is open yet; the
// two bytes appear as two 8-digit groups, high byte first.
_l.setText(BA.ObjectToCharSequence("CZUJNIK DS18B20 NR "+BA.NumberToString(_numertemp)+anywheresoftware.b4a.keywords.Common.CRLF+"Temperatura decymalnie: "+_temp[_numertemp]+anywheresoftware.b4a.keywords.Common.CRLF+"Temperatura binarnie: "+_tobinarystring(_dane[_starszybajttemp])+" "+_tobinarystring(_dane[_mlodszybajttemp])));
_panel.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"");
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_l.setText(BA.ObjectToCharSequence("64-BITOWY KOD ROM"));
_panel.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
{
final int step17 = 1;
final int limit17 = (int) (2);
_i = (byte) (0) ;
for (;_i <= limit17 ;_i = (byte) (_i + step17 )) {
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"header");
_l.setText(BA.ObjectToCharSequence(mostCurrent._values[_i]));
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_l.setTextSize((float) (14));
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Caption rows: row r sits at 25% + 5%·r down, in the leftmost 10% of the width; the captions come
// from _values.
_panel.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)*_i+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
 }
};
{
final int step26 = 1;
final int limit26 = (int) (7);
_i = (byte) (0) ;
for (;_i <= limit26 ;_i = (byte) (_i + step26 )) {
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"header");
_l.setText(BA.ObjectToCharSequence(_i));
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_l.setTextSize((float) (14));
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// ROM column k starts at 10% + 11.3%·k across, so column 7 starts at 89.1%; row 25% holds the byte
// index, 30% the decimal value and 35% the hex value.
_panel.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11.3),mostCurrent.activityBA)*_i+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11.3),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
 }
};
{
final int step35 = 1;
final int limit35 = (int) (7);
_i = (byte) (0) ;
for (;_i <= limit35 ;_i = (byte) (_i + step35 )) {
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"header");
// Slot N's ROM bytes start at 8(N−1); the eighth column, index 7, shows the ROM check byte that
// _astreams_newdata compared.
if (_numertemp==1) { 
_l.setText(BA.ObjectToCharSequence(_dane[_i]));};
if (_numertemp==2) { 
_l.setText(BA.ObjectToCharSequence(_dane[(int) (_i+8)]));};
if (_numertemp==3) { 
_l.setText(BA.ObjectToCharSequence(_dane[(int) (_i+16)]));};
if (_numertemp==4) { 
_l.setText(BA.ObjectToCharSequence(_dane[(int) (_i+24)]));};
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_l.setTextSize((float) (14));
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_panel.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11.3),mostCurrent.activityBA)*_i+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11.3),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
 }
};
{
final int step44 = 1;
final int limit44 = (int) (7);
_i = (byte) (0) ;
for (;_i <= limit44 ;_i = (byte) (_i + step44 )) {
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"header");
if (_numertemp==1) { 
// Hex text is the value followed by "h", for example 40 becomes "28h".
_l.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Bit.ToHexString(_dane[_i])+"h"));};
if (_numertemp==2) { 
_l.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Bit.ToHexString(_dane[(int) (_i+8)])+"h"));};
if (_numertemp==3) { 
_l.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Bit.ToHexString(_dane[(int) (_i+16)])+"h"));};
if (_numertemp==4) { 
_l.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Bit.ToHexString(_dane[(int) (_i+24)])+"h"));};
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_l.setTextSize((float) (14));
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_panel.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11.3),mostCurrent.activityBA)*_i+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11.3),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
 }
};
// The scratchpad section starts at 45% of the height, below the three ROM rows that end at 40%.
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"header");
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_l.setText(BA.ObjectToCharSequence("SCRATCHPAD"));
_panel.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (45),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
{
final int step53 = 1;
final int limit53 = (int) (2);
_i = (byte) (0) ;
for (;_i <= limit53 ;_i = (byte) (_i + step53 )) {
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"header");
_l.setText(BA.ObjectToCharSequence(mostCurrent._values[_i]));
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_l.setTextSize((float) (14));
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_panel.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)*_i+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
 }
};
{
final int step62 = 1;
final int limit62 = (int) (8);
_i = (byte) (0) ;
for (;_i <= limit62 ;_i = (byte) (_i + step62 )) {
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"header");
_l.setText(BA.ObjectToCharSequence(_i));
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_l.setTextSize((float) (14));
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Scratchpad columns are 10% wide and start at 10%, so the nine columns end exactly at 100% of the
// width; the rows sit at 50%, 55% and 60%.
_panel.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA)*_i+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
 }
};
{
final int step71 = 1;
final int limit71 = (int) (8);
_i = (byte) (0) ;
for (;_i <= limit71 ;_i = (byte) (_i + step71 )) {
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"header");
if (_numertemp==1) { 
// Slot N's scratchpad starts at 32+9(N−1); the ninth column, index 8, shows its check byte.
_l.setText(BA.ObjectToCharSequence(_dane[(int) (_i+32)]));};
if (_numertemp==2) { 
_l.setText(BA.ObjectToCharSequence(_dane[(int) (_i+41)]));};
if (_numertemp==3) { 
_l.setText(BA.ObjectToCharSequence(_dane[(int) (_i+50)]));};
if (_numertemp==4) { 
_l.setText(BA.ObjectToCharSequence(_dane[(int) (_i+59)]));};
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_l.setTextSize((float) (14));
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_panel.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA)*_i+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (55),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
 }
};
{
final int step80 = 1;
final int limit80 = (int) (8);
_i = (byte) (0) ;
for (;_i <= limit80 ;_i = (byte) (_i + step80 )) {
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"header");
if (_numertemp==1) { 
_l.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Bit.ToHexString(_dane[(int) (_i+32)])+"h"));};
if (_numertemp==2) { 
_l.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Bit.ToHexString(_dane[(int) (_i+41)])+"h"));};
if (_numertemp==3) { 
_l.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Bit.ToHexString(_dane[(int) (_i+50)])+"h"));};
if (_numertemp==4) { 
_l.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Bit.ToHexString(_dane[(int) (_i+59)])+"h"));};
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_l.setTextSize((float) (14));
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_panel.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA)*_i+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
 }
};
return "";
}
/**
 * Each 500 ms tick first settles connection state, flags and _karta, then draws at most one page.
 * No page method runs when no slot is valid, which leaves the main panel raised by
 * _brak_sieci_esp8266 in front.
 */
public static String  _timer_1_tick() throws Exception{
_check_connection();
_check_buttoms();
if (_karta==0 && _czujnik_1+_czujnik_2+_czujnik_3+_czujnik_4>0) { 
_karta_main_4();};
if (_karta==1 && _czujnik_1==1) { 
_karta_term_1();};
if (_karta==2 && _czujnik_2==1) { 
_karta_term_2();};
if (_karta==3 && _czujnik_3==1) { 
_karta_term_3();};
if (_karta==4 && _czujnik_4==1) { 
_karta_term_4();};
return "";
}
/**
 * Turning itself off is the whole job: Timer_2 serves only as the 25 s lock that _check_connection
 * reads before connecting.
 */
public static String  _timer_2_tick() throws Exception{
_timer_2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Likewise, Timer_3 only serves as the one-second lock that throttles the detail table rebuilds.
 */
public static String  _timer_3_tick() throws Exception{
_timer_3.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Returns the low 8 bits of the number as text, most significant first; higher bits are ignored,
 * for example 25 gives 00011001 and 300 gives 00101100.
 */
public static String  _tobinarystring(int _number) throws Exception{
int _mask = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _s = null;
// The mask starts at 128 and moves right one bit per step, so eight steps test bits 7 down to 0.
_mask = anywheresoftware.b4a.keywords.Common.Bit.ShiftLeft((int) (1),(int) (7));
_s = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_s.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (7);
_i = (byte) (0) ;
for (;_i <= limit3 ;_i = (byte) (_i + step3 )) {
if ((anywheresoftware.b4a.keywords.Common.Bit.And(_number,_mask)!=0)) { 
_s.Append("1");
 }else {
_s.Append("0");
 };
_mask = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(_mask,(int) (1));
 }
};
return _s.ToString();
}
}
