/*
 * Runs a card-matching memory game as the app's only activity, on top of the B4A runtime: the
 * Android lifecycle methods build a BA dispatcher and raise script events such as activity_create,
 * activity_keypress, activity_pause and activity_resume, which the static underscore methods
 * handle. Game state lives in static fields shared by all instances (status letter, the deal in
 * _cardsgame, the two turned cards, timers), while views hang off mostCurrent and are rebuilt per
 * instance. _process_globals runs once per process, _globals once per instance, then
 * _activity_create lays out panels and cards. Choosing a level deals pairs and starts TimerGame1
 * counting seconds; each card click turns a card, and TimerGame2 half a second after the second
 * one either marks the pair matched or turns both back and costs a life. Busy waits that pump
 * events with DoEvents pace the messages and animations, so handlers may run inside other
 * handlers.
 */
package vnic96.com.app01.free;

import ADR.stringdemo.stringfunctions;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Implements B4AActivity so the runtime can register menu items through addMenuItem; every script
 * handler below is static and reaches the live views only through mostCurrent.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; every static handler reads views
	 * through it, so they depend on an instance being current when events arrive.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false by each onCreate and set once WaitForLayout sees a measured layout, so later
	 * polls for the same creation return at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it selects creating
	 * processBA in onCreate and becomes the _firsttime argument of _activity_create.
	 */
	static boolean isFirst = true;
    /**
     * Lets initializeProcessGlobals run _process_globals only once for the loaded class, even
     * though afterFirstLayout calls it for every new instance.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide dispatcher created by the first onCreate; all events are raised and all caught
	 * exceptions recorded through it, and it outlives individual activity instances.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher made in afterFirstLayout; it stays null until then, which onResume
	 * uses to tell that creation has not finished yet.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem during creation; when still null, onCreateOptionsMenu shows no menu at
     * all.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    public Common __c = null;
public static String _applname = "";
public static String _applvers = "";
public static String _applrsa = "";
public static String _languagedef = "";
/**
 * Number of 100 ms steps in the dots animation before a level starts; the default of 10 gives
 * about one second.
 */
public static int _maxlevelwaittime = 0;
public static String _gamestatus = "";
/**
 * Milliseconds the closing message stays on screen before ExitApplication; _waitendgameclose is
 * the matching pause after a won or lost game.
 */
public static int _waitclose = 0;
public static int _waitendgameclose = 0;
public static String _advertising1 = "";
public static String _advertising2 = "";
/**
 * Counts back presses outside a running game; the second one closes the app, and returning from a
 * running game resets it to zero.
 */
public static int _backclick = 0;
/**
 * Finished games in this process, won or lost; above zero it enables the share image, and at
 * _adv2maxpartite or more the level screen opens the full-screen ad panel.
 */
public static int _partitecompletate = 0;
public static int _adv2maxpartite = 0;
/**
 * Number of animal pictures; the images list holds the card back at 0, animals at 1.._maxanimals
 * and the mismatch picture right after them.
 */
public static int _maxanimals = 0;
/**
 * Seconds left in the current game, decremented by each TimerGame1 tick while the status is R.
 */
public static int _game1time = 0;
/**
 * Lives left; each mismatched pair costs one, and TimerGame1 ends the game when it reaches zero.
 */
public static int _game1live = 0;
public static int _gamelevel = 0;
/**
 * Pairs dealt in the current level, 4, 8, 10 or 15, so the board has twice this many cards.
 */
public static int _gamemaxanimals = 0;
/**
 * Read by _playsound before every sound; toggled by the sound icon.
 */
public static boolean _gamesound = false;
/**
 * When true the pairs are scattered over the board after dealing; when false each card i sits with
 * its partner at i plus _gamemaxanimals.
 */
public static boolean _gamemix = false;
public anywheresoftware.b4a.objects.AnalyticsTracker _analytics = null;
/**
 * TimerGame1 ticks every second to count down the game; TimerGame2 runs once, 500 ms after the
 * second card is turned, to compare the two.
 */
public static anywheresoftware.b4a.objects.Timer _timergame1 = null;
public static anywheresoftware.b4a.objects.Timer _timergame2 = null;
/**
 * Guard for the TimerGame1 handler: a tick only does work while this is false, and it stays true
 * while the handler pumps events, so nested ticks are skipped.
 */
public static boolean _timergame1run = false;
/**
 * Localised messages at indexes 1 to 8, filled by _loadmsg; indexes 0 and 9 stay empty.
 */
public static String[] _textmsg = null;
/**
 * Card views at indexes 0..34; play uses 1..2*_gamemaxanimals, and each card's tag holds its
 * position, or -1 once matched.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper[] _cards = null;
/**
 * Animal numbers of the first and second turned card; 0 means not turned, and while both are set
 * further card clicks are ignored.
 */
public static int _card1 = 0;
public static int _card2 = 0;
/**
 * Board positions of the two turned cards, used to flip them back or mark them matched.
 */
public static int _card1pos = 0;
public static int _card2pos = 0;
/**
 * Animal number at each board position, filled by _choicelevel; a matched position becomes -1.
 */
public static int[] _cardsgame = null;
public anywheresoftware.b4a.phone.Phone.PhoneWakeState _awake = null;
/**
 * Bitmaps loaded once by _loadpanels and looked up by index in _image_get.
 */
public anywheresoftware.b4a.objects.collections.List _cardimages = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _advview1 = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _advview2 = null;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _media1 = null;
public static anywheresoftware.b4a.phone.Phone.PhoneId _phoneid = null;
public static anywheresoftware.b4a.phone.PhoneEvents _pe = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _logomain = null;
public anywheresoftware.b4a.objects.LabelWrapper _labellevel = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progresslevel = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagelevel1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagelevel3 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagewin = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagelevel2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagelevel4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneladvertising1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagesocial = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelgame1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagegame1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeltime1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagesound1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagetime1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneladvend = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _advertising2close = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneladvertising2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelclose = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelclose = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelbottomgame1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _labellive1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagelive1 = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar1 = null;
 
    @Override
	 public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
		// The first creation in the process builds processBA and loads the handler table from this
		// class; later ones only finish a still-living earlier instance so a single one stays
		// active.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "vnic96.com.app01.free", "vnic96.com.app01.free.main");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
			
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The window feature must be requested before setContentView adds content, so this comes
        // first.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // Drops the weak link to the old activity dispatcher so nothing uses it until
        // afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// Creation continues only after the layout has a size, since the script code positions
		// views from the activity's width and height.
		BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Polls every 5 ms on the main handler until the layout has been measured, then hands over to
	 * afterFirstLayout exactly once per creation.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// The instance may have paused, clearing mostCurrent, before the layout was measured;
			// the poll then stops.
			if (mostCurrent == null)
				return;
            
			// A width of 0 means no layout pass has happened yet, so the poll is posted again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params so the root layout keeps these
			// dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; only the
        // current one goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "vnic96.com.app01.free", "vnic96.com.app01.free.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the process and this activity before the script
        // events are raised.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "vnic96.com.app01.free.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals first, then per-instance globals: _globals allocates the views and
        // arrays that activity_create and _loadpanels fill.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // Runs _activity_create with isFirst, which decides whether timers, media player and phone
        // events are set up.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the create event so later onCreate calls reuse processBA and
		// _activity_create takes its later-instance branch.
		isFirst = false;
		// activity_create pumps events through _waitevents, so another instance can have become
		// current; the resume steps are then skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11, so it is called by reflection to rebuild the
        // menu after create has added items; failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
                e.printStackTrace();
			}
        }
    }
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
			            // The int 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, called by reflection
			            // because the method only exists from API 11.
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased so the raised name, e.g. "mnu_click", matches the
			// lowercase handler names the runtime looks up.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        return true;
    }
        @Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raises the focus event only when a handler with that name is registered.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// Raises "<event>_click" with the item title as sender; returning true tells Android
			// the click is handled.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Handler existence is looked up once per instance and cached, as keys arrive often.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and up the back key is handed to the script on a later handler turn and
			// reported as consumed at once; a script answer of false then finishes the activity
			// from runDirectly.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the script inline and are consumed only when it answers true;
				// otherwise Android's default handling runs.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null answer counts the same as true. Example: the menu key in status S makes
			// _activity_keypress return false, so this returns false and onKeyDown falls through
			// to super.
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
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
    	if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: a null or true answer consumes the key-up event.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the one the activity
		// started with.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause before then raises no
        // script event.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The finishing flag becomes the UserClosed argument of _activity_pause.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes pending WaitForLayout and ResumeMessage runs stop and makes
        // isAnyActivityVisible false.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared whichever instance it points to.
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Posted by onResume so activity_resume runs on a later handler turn, and only if the same
     * instance is still current when it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (main.mostCurrent == null || main.mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (main.mostCurrent != null)
                processBA.raiseEvent(main.mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Forwards results to processBA, which routes them to whatever started the activity for
		// result.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
    private static void initializeGlobals() {
		// Raises "globals", which runs _globals for the instance now in mostCurrent.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

/**
 * True only while some instance is current, that is between onCreate or onResume and the next
 * onPause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}
/**
 * Loads the layout, texts and panels. On the first creation in this process it also sets up the
 * timers, media player and phone events. It relies on _globals having allocated the views and
 * arrays first.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("mainlayout",mostCurrent.activityBA);
_languagedef = _getlanguageinstalled();
if (_firsttime) { 
// Phone state changes raise PE events, handled by _pe_phonestatechanged to stop any sound.
_pe.InitializeWithPhoneState(processBA,"PE",_phoneid);
_loadmsg();
// Both timers are created disabled: _choicelevel enables TimerGame1 when a level starts, and the
// second turned card enables TimerGame2.
_timergame1.Initialize(processBA,"TimerGame1",(long) (1000));
_timergame1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timergame2.Initialize(processBA,"TimerGame2",(long) (500));
_timergame2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_media1.Initialize2(processBA,"MP1");
// Analytics events carry the current hour as "HH:00", the app version, an action word and the
// value 1.
_sendtoanalytics(_gettimehour(),_applvers,"start",(long) (1));
// _loadpanels sets label texts from _textmsg, so _loadmsg has to run before it.
_loadpanels();
// On first start the status is still S from _process_globals and _loadpanels has already shown the
// level images, so no _choicelevel call is needed here.
_playsound("soundcard11.wav");
 }else {
// A later instance in this process gets blank texts, new views and an empty deal from _globals, so
// it loads the texts, lays out its panels and cards again and shows the level selection, as a game
// left paused has lost its cards.
_loadmsg();
_loadpanels();
_choicelevel((int) (0));
 };
return "";
}
/**
 * Handles the menu and back keys by game status; the returned boolean tells the Java side whether
 * the key was consumed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// The menu key toggles pause: R goes to P and P back to R; in other statuses it falls through and
// returns false.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
if ((_gamestatus).equals("R")) { 
_setgameinpause();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if((_gamestatus).equals("P")) { 
_setgamefrompause();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 };
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// While the full-screen ad panel is open, back closes it and shows the banner again. While closing
// the panel holds the closing message, and back is ignored below.
if (mostCurrent._paneladvend.getVisible()==anywheresoftware.b4a.keywords.Common.True && !(_gamestatus).equals("C")) { 
mostCurrent._paneladvend.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._paneladvertising1.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if((_gamestatus).equals("C")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if((_gamestatus).equals("W")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if((_gamestatus).equals("E")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
// Outside a running game each back press counts; from a running game back returns to level
// selection and resets the count, so two more presses are then needed to close.
_backclick = (int) (_backclick+1);
if ((_gamestatus).equals("R")) { 
_choicelevel((int) (0));
_backclick = (int) (0);
 };
// a second back press on the level screen closes the app
if (_backclick==2) { 
// Status C is set first so further back presses during the closing wait are swallowed.
_gamestatus = "C";
try { 
mostCurrent._paneladvend.SetLayout((int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
mostCurrent._advertising2close.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._paneladvertising2.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The closing message panel starts halfway down the screen, spans the width minus coordx(20) and
// is coordy(75) high.
mostCurrent._panelclose.SetLayout(_getcoordx((int) (10)),(int) (mostCurrent._activity.getHeight()/(double)2),(int) (mostCurrent._activity.getWidth()-_getcoordx((int) (20))),_getcoordy((int) (75)));
mostCurrent._labelclose.SetLayout(_getcoordx((int) (10)),_getcoordy((int) (10)),(int) (mostCurrent._panelclose.getWidth()-_getcoordx((int) (20))),(int) (mostCurrent._panelclose.getHeight()-_getcoordy((int) (20))));
// Shows message 6, the goodbye text, shrunk from 50 down to at most size 5 to fit.
_settextlabelsize(mostCurrent._labelclose,_textmsg[(int) (6)],(float) (50),(float) (5),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (240),(int) (240),(int) (240)));
mostCurrent._panelclose.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._paneladvend.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._paneladvertising1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._paneladvend.BringToFront();
_sendtoanalytics(_gettimehour(),_applvers,"close",(long) (1));
anywheresoftware.b4a.keywords.Common.DoEvents();
// Pumps events for _waitclose ms, 3000 by default, so the message actually draws before the app
// exits.
_waitevents(_waitclose);
 } 
       catch (Exception e148) {
			// A failure while showing the closing screen is only recorded; the app exits either
			// way.
			processBA.setLastException(e148); };
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 };
// Keys not handled above, such as volume keys, return false so Android processes them.
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * A running game is paused so that returning to the app resumes it through the pause path; the
 * wake lock and analytics session started in _activity_resume are released here.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if ((_gamestatus).equals("R")) { 
_setgameinpause();
_sendtoanalytics(_gettimehour(),_applvers,"pause",(long) (1));
 };
try { 
// Stopping the player may throw, for instance when nothing is loaded; the error is recorded and
// pausing carries on.
_media1.Stop();
 } 
       catch (Exception e7) {
			processBA.setLastException(e7); };
mostCurrent._awake.ReleaseKeepAlive();
mostCurrent._analytics.Stop(mostCurrent.activityBA);
return "";
}
public static String  _activity_resume() throws Exception{
// Holds the device awake while the activity is visible; _activity_pause releases it.
mostCurrent._awake.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
// Any game in P, whether paused by the menu key or by _activity_pause, is continued here with the
// 2-second message from _setgamefrompause.
if ((_gamestatus).equals("P")) { 
_setgamefrompause();
_sendtoanalytics(_gettimehour(),_applvers,"resume",(long) (1));
 };
mostCurrent._analytics.Start(mostCurrent.activityBA);
return "";
}
/**
 * Asks for a new banner right away whenever one fails to load; failures of the retry are recorded.
 */
public static String  _adv1_failedtoreceivead(String _errorreason) throws Exception{
try { 
mostCurrent._advview1.LoadAd();
 } 
       catch (Exception e2) {
			processBA.setLastException(e2); };
return "";
}
public static String  _adv2_failedtoreceivead(String _errorreason) throws Exception{
try { 
mostCurrent._advview2.LoadAd();
 } 
       catch (Exception e2) {
			processBA.setLastException(e2); };
return "";
}
/**
 * Closes the full-screen ad panel and shows the banner again, the same effect as the back key
 * while the panel is open.
 */
public static String  _advertising2close_click() throws Exception{
mostCurrent._paneladvend.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._paneladvertising1.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Handles clicks for every card, since each card view was initialised with the event prefix
 * "cards"; the clicked view's tag gives its board position.
 */
public static String  _cards_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _immagine1 = null;
_immagine1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_immagine1.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// matched cards carry tag -1 and can no longer be turned
if (BA.ObjectToNumber(_immagine1.getTag())>0) { 
// While both cards are set, clicks do nothing until TimerGame2 clears them, so at most two cards
// are face up at once.
if (_card1==0 || _card2==0) { 
if (_card1==0) { 
// Example: clicking the card tagged 5 when _cardsgame[5] is 12 sets _card1 to 12 and _card1pos to
// 5, shows image 12 and plays soundcard12.wav.
_card1 = _cardsgame[(int) (BA.ObjectToNumber(_immagine1.getTag()))];
_card1pos = (int) (BA.ObjectToNumber(_immagine1.getTag()));
_image_get(mostCurrent._cards[(int) (BA.ObjectToNumber(_immagine1.getTag()))],_cardsgame[(int) (BA.ObjectToNumber(_immagine1.getTag()))]);
_playsound("soundcard"+BA.NumberToString(_card1)+".wav");
 }else if(_card2==0) { 
// Clicking the already turned card again is ignored.
if (_card1pos!=BA.ObjectToNumber(_immagine1.getTag())) { 
_card2 = _cardsgame[(int) (BA.ObjectToNumber(_immagine1.getTag()))];
_card2pos = (int) (BA.ObjectToNumber(_immagine1.getTag()));
_image_get(mostCurrent._cards[(int) (BA.ObjectToNumber(_immagine1.getTag()))],_cardsgame[(int) (BA.ObjectToNumber(_immagine1.getTag()))]);
_playsound("soundcard"+BA.NumberToString(_card2)+".wav");
// The comparison happens in TimerGame2 500 ms later, so the player sees the second card first.
_timergame2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
 };
return "";
}
/**
 * Level 0 shows the level selection screen; levels 1 to 4 show a short intro, lay out 8, 16, 20 or
 * 30 cards, deal shuffled pairs and start the countdown.
 */
public static String  _choicelevel(int _level) throws Exception{
int _i = 0;
int _elemlarg = 0;
int _elemalt = 0;
int _s = 0;
String _msglevel = "";
int _j = 0;
int _x1 = 0;
int _x2 = 0;
_gamelevel = _level;
{
final int step9 = 1;
final int limit9 = (int) (30);
_i = (int) (1) ;
// All playing cards are hidden first; card 0 is never shown.
for (;(step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9);_i = ((int)(0 + _i + step9)) ) {
mostCurrent._cards[_i].setVisible(anywheresoftware.b4a.keywords.Common.False);
 }
};
if (_level>0) { 
// Intro for a chosen level: new logo, the chosen level's image highlighted and the other three
// hidden.
_image_set(mostCurrent._logomain,"logobegingame.png",(int) (0));
_msglevel = _textmsg[(int) (8)]+BA.NumberToString(_level)+".";
{
final int step15 = 1;
final int limit15 = (int) (30);
_i = (int) (0) ;
for (;(step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15);_i = ((int)(0 + _i + step15)) ) {
// Tags go back to plain positions because matched cards of the previous game carry -1.
mostCurrent._cards[_i].setTag((Object)(_i));
_cardsgame[_i] = (int) (0);
 }
};
if (_level==1) { 
_playsound("soundcard11.wav");
_image_set(mostCurrent._imagelevel1,"level1b.png",(int) (0));
mostCurrent._imagelevel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imagelevel3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imagelevel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(_level==2) { 
_playsound("soundcard11.wav");
_image_set(mostCurrent._imagelevel2,"level2b.png",(int) (0));
mostCurrent._imagelevel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imagelevel3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imagelevel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(_level==3) { 
_playsound("soundcard11.wav");
_image_set(mostCurrent._imagelevel3,"level3b.png",(int) (0));
mostCurrent._imagelevel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imagelevel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imagelevel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(_level==4) { 
_playsound("soundcard11.wav");
_image_set(mostCurrent._imagelevel4,"level4b.png",(int) (0));
mostCurrent._imagelevel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imagelevel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imagelevel3.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._imagesocial.setVisible(anywheresoftware.b4a.keywords.Common.False);
{
final int step57 = 1;
final int limit57 = _maxlevelwaittime;
_i = (int) (1) ;
// Dots animation: with _maxlevelwaittime of 10 the label shows the message with one to ten
// trailing dots, 100 ms apart, about one second in all.
for (;(step57 > 0 && _i <= limit57) || (step57 < 0 && _i >= limit57);_i = ((int)(0 + _i + step57)) ) {
mostCurrent._labellevel.setText((Object)(_msglevel));
_msglevel = _msglevel+".";
_waitevents((int) (100));
 }
};
_card1 = (int) (0);
_card2 = (int) (0);
 };
if (_level==0) { 
// The share image only appears after at least one finished game.
if (_partitecompletate>0) { 
mostCurrent._imagesocial.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// Stops the countdown so no tick runs while the selection screen is up.
_timergame1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_image_set(mostCurrent._logomain,"logogame.png",(int) (0));
_settextlabelsize(mostCurrent._labellevel,_textmsg[(int) (1)],(float) (50),(float) (5),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (10),(int) (10),(int) (10)));
mostCurrent._imagelevel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imagelevel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imagelevel3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imagelevel4.setVisible(anywheresoftware.b4a.keywords.Common.True);
_image_set(mostCurrent._imagelevel1,"level1a.png",(int) (0));
_image_set(mostCurrent._imagelevel2,"level2a.png",(int) (0));
_image_set(mostCurrent._imagelevel3,"level3a.png",(int) (0));
_image_set(mostCurrent._imagelevel4,"level4a.png",(int) (0));
mostCurrent._panelgame1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelmain.setVisible(anywheresoftware.b4a.keywords.Common.True);
// With the default threshold of 1, every return to the selection screen after a finished game
// opens the full-screen ad panel over it.
if (_partitecompletate>=_adv2maxpartite) { 
mostCurrent._paneladvend.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._paneladvertising1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_gamestatus = "S";
 }else if(_level==1) { 
// Status W while laying out the board: back presses and level clicks are ignored, and timer ticks
// do no work.
_gamestatus = "W";
_waitevents((int) (100));
_game1time = (int) (40);
_game1live = (int) (6);
_gamemaxanimals = (int) (4);
// Level 1 uses two rows of four; each card is 90% of a quarter of the panel width, and each row a
// quarter of the panel height below the header image.
_elemlarg = (int) ((mostCurrent._panelgame1.getWidth()/(double)4)*90/(double)100);
_elemalt = (int) ((mostCurrent._panelgame1.getHeight()-mostCurrent._imagegame1.getHeight())/(double)4);
{
final int step77 = 1;
final int limit77 = (int) ((_gamemaxanimals*2));
_i = (int) (1) ;
for (;(step77 > 0 && _i <= limit77) || (step77 < 0 && _i >= limit77);_i = ((int)(0 + _i + step77)) ) {
if (_i<=_gamemaxanimals) { 
// Worked example for a 1000-pixel-wide activity: coordx(15)=15, coordx(12)=12, card width 225, so
// card 1 starts at 27 and card 2 at 15+24+225=264.
mostCurrent._cards[_i].SetLayout((int) (_getcoordx((int) (15))+((_i-0)*_getcoordx((int) (12)))+((_i-1)*_elemlarg)),(int) (mostCurrent._imagegame1.getTop()+mostCurrent._imagegame1.getHeight()+_getcoordy((int) (100))),_elemlarg,_elemalt);
 }else {
// The second row starts coordy(100) below the bottom of card 1.
mostCurrent._cards[_i].SetLayout((int) (_getcoordx((int) (15))+((_i-_gamemaxanimals)*_getcoordx((int) (12)))+(((_i-_gamemaxanimals)-1)*_elemlarg)),(int) (mostCurrent._cards[1].getTop()+mostCurrent._cards[1].getHeight()+_getcoordy((int) (100))),_elemlarg,_elemalt);
 };
// Every card shows the back image, index 0, until clicked.
_image_get(mostCurrent._cards[_i],(int) (0));
mostCurrent._cards[_i].setVisible(anywheresoftware.b4a.keywords.Common.True);
 }
};
 }else if(_level==2) { 
_gamestatus = "W";
_waitevents((int) (100));
_game1time = (int) (45);
_game1live = (int) (11);
_gamemaxanimals = (int) (8);
// Level 2 has four rows of four with heights of a fifth of the free panel height; each later row's
// top is taken from a card of the row above plus one card height and coordy(10).
_elemlarg = (int) ((mostCurrent._panelgame1.getWidth()/(double)4)*90/(double)100);
_elemalt = (int) ((mostCurrent._panelgame1.getHeight()-mostCurrent._imagegame1.getHeight())/(double)5);
{
final int step90 = 1;
final int limit90 = (int) ((_gamemaxanimals*2));
_i = (int) (1) ;
for (;(step90 > 0 && _i <= limit90) || (step90 < 0 && _i >= limit90);_i = ((int)(0 + _i + step90)) ) {
if (_i<=4) { 
_x1 = (int) (0);
mostCurrent._cards[_i].SetLayout((int) (_getcoordx((int) (10))+((_i-_x1)*_getcoordx((int) (12)))+((_i-1)*_elemlarg)),(int) (mostCurrent._imagegame1.getTop()+mostCurrent._imagegame1.getHeight()+_getcoordy((int) (10))),_elemlarg,_elemalt);
 }else if(_i<=8) { 
_x1 = (int) (4);
mostCurrent._cards[_i].SetLayout((int) (_getcoordx((int) (10))+((_i-_x1)*_getcoordx((int) (12)))+(((_i-_x1)-1)*_elemlarg)),(int) (mostCurrent._cards[1].getTop()+mostCurrent._cards[1].getHeight()+_getcoordy((int) (10))),_elemlarg,_elemalt);
 }else if(_i<=12) { 
_x1 = (int) (8);
mostCurrent._cards[_i].SetLayout((int) (_getcoordx((int) (10))+((_i-_x1)*_getcoordx((int) (12)))+(((_i-_x1)-1)*_elemlarg)),(int) (mostCurrent._cards[8].getTop()+mostCurrent._cards[1].getHeight()+_getcoordy((int) (10))),_elemlarg,_elemalt);
 }else if(_i<=16) { 
_x1 = (int) (12);
mostCurrent._cards[_i].SetLayout((int) (_getcoordx((int) (10))+((_i-_x1)*_getcoordx((int) (12)))+(((_i-_x1)-1)*_elemlarg)),(int) (mostCurrent._cards[12].getTop()+mostCurrent._cards[1].getHeight()+_getcoordy((int) (10))),_elemlarg,_elemalt);
 };
_image_get(mostCurrent._cards[_i],(int) (0));
mostCurrent._cards[_i].setVisible(anywheresoftware.b4a.keywords.Common.True);
 }
};
 }else if(_level==3) { 
_gamestatus = "W";
_waitevents((int) (100));
_game1time = (int) (50);
_game1live = (int) (13);
_gamemaxanimals = (int) (10);
// Level 3 has four rows of five, each card 90% of a fifth of the panel width.
_elemlarg = (int) ((mostCurrent._panelgame1.getWidth()/(double)5)*90/(double)100);
_elemalt = (int) ((mostCurrent._panelgame1.getHeight()-mostCurrent._imagegame1.getHeight())/(double)5);
{
final int step103 = 1;
final int limit103 = (int) ((_gamemaxanimals*2));
_i = (int) (1) ;
for (;(step103 > 0 && _i <= limit103) || (step103 < 0 && _i >= limit103);_i = ((int)(0 + _i + step103)) ) {
if (_i<=5) { 
_x1 = (int) (0);
mostCurrent._cards[_i].SetLayout((int) (_getcoordx((int) (10))+((_i-_x1)*_getcoordx((int) (12)))+((_i-1)*_elemlarg)),(int) (mostCurrent._imagegame1.getTop()+mostCurrent._imagegame1.getHeight()+_getcoordy((int) (10))),_elemlarg,_elemalt);
 }else if(_i<=10) { 
_x1 = (int) (5);
mostCurrent._cards[_i].SetLayout((int) (_getcoordx((int) (10))+((_i-_x1)*_getcoordx((int) (12)))+(((_i-_x1)-1)*_elemlarg)),(int) (mostCurrent._cards[1].getTop()+mostCurrent._cards[1].getHeight()+_getcoordy((int) (10))),_elemlarg,_elemalt);
 }else if(_i<=15) { 
_x1 = (int) (10);
mostCurrent._cards[_i].SetLayout((int) (_getcoordx((int) (10))+((_i-_x1)*_getcoordx((int) (12)))+(((_i-_x1)-1)*_elemlarg)),(int) (mostCurrent._cards[6].getTop()+mostCurrent._cards[1].getHeight()+_getcoordy((int) (10))),_elemlarg,_elemalt);
 }else if(_i<=20) { 
_x1 = (int) (15);
mostCurrent._cards[_i].SetLayout((int) (_getcoordx((int) (10))+((_i-_x1)*_getcoordx((int) (12)))+(((_i-_x1)-1)*_elemlarg)),(int) (mostCurrent._cards[11].getTop()+mostCurrent._cards[1].getHeight()+_getcoordy((int) (10))),_elemlarg,_elemalt);
 };
_image_get(mostCurrent._cards[_i],(int) (0));
mostCurrent._cards[_i].setVisible(anywheresoftware.b4a.keywords.Common.True);
 }
};
 }else if(_level==4) { 
_gamestatus = "W";
_waitevents((int) (10));
_game1time = (int) (60);
_game1live = (int) (18);
_gamemaxanimals = (int) (15);
// Level 4 has five rows of six; rows are 105% of a seventh of the free height, and the pause
// before layout is 10 ms instead of 100.
_elemlarg = (int) ((mostCurrent._panelgame1.getWidth()/(double)6)*90/(double)100);
_elemalt = (int) (((mostCurrent._panelgame1.getHeight()-mostCurrent._imagegame1.getHeight())/(double)7)*105/(double)100);
{
final int step116 = 1;
final int limit116 = (int) ((_gamemaxanimals*2));
_i = (int) (1) ;
for (;(step116 > 0 && _i <= limit116) || (step116 < 0 && _i >= limit116);_i = ((int)(0 + _i + step116)) ) {
if (_i<=6) { 
_x1 = (int) (0);
mostCurrent._cards[_i].SetLayout((int) (_getcoordx((int) (10))+((_i-_x1)*_getcoordx((int) (12)))+((_i-1)*_elemlarg)),(int) (mostCurrent._imagegame1.getTop()+mostCurrent._imagegame1.getHeight()+_getcoordy((int) (10))),_elemlarg,_elemalt);
 }else if(_i<=12) { 
_x1 = (int) (6);
mostCurrent._cards[_i].SetLayout((int) (_getcoordx((int) (10))+((_i-_x1)*_getcoordx((int) (12)))+(((_i-_x1)-1)*_elemlarg)),(int) (mostCurrent._cards[1].getTop()+mostCurrent._cards[1].getHeight()+_getcoordy((int) (10))),_elemlarg,_elemalt);
 }else if(_i<=18) { 
_x1 = (int) (12);
mostCurrent._cards[_i].SetLayout((int) (_getcoordx((int) (10))+((_i-_x1)*_getcoordx((int) (12)))+(((_i-_x1)-1)*_elemlarg)),(int) (mostCurrent._cards[7].getTop()+mostCurrent._cards[1].getHeight()+_getcoordy((int) (10))),_elemlarg,_elemalt);
 }else if(_i<=24) { 
_x1 = (int) (18);
mostCurrent._cards[_i].SetLayout((int) (_getcoordx((int) (10))+((_i-_x1)*_getcoordx((int) (12)))+(((_i-_x1)-1)*_elemlarg)),(int) (mostCurrent._cards[13].getTop()+mostCurrent._cards[1].getHeight()+_getcoordy((int) (10))),_elemlarg,_elemalt);
 }else if(_i<=30) { 
_x1 = (int) (24);
mostCurrent._cards[_i].SetLayout((int) (_getcoordx((int) (10))+((_i-_x1)*_getcoordx((int) (12)))+(((_i-_x1)-1)*_elemlarg)),(int) (mostCurrent._cards[19].getTop()+mostCurrent._cards[1].getHeight()+_getcoordy((int) (10))),_elemlarg,_elemalt);
 };
_image_get(mostCurrent._cards[_i],(int) (0));
mostCurrent._cards[_i].setVisible(anywheresoftware.b4a.keywords.Common.True);
 }
};
 };
if (_level>0) { 
// Dealing: the analytics event reads like "lev2-new".
_sendtoanalytics(_gettimehour(),_applvers,"lev"+BA.NumberToString(_gamelevel)+"-new",(long) (1));
{
final int step127 = 1;
final int limit127 = _maxanimals;
_i = (int) (1) ;
for (;(step127 > 0 && _i <= limit127) || (step127 < 0 && _i >= limit127);_i = ((int)(0 + _i + step127)) ) {
// Starts from the identity list, position i holding animal i, for all 23 animals.
_cardsgame[_i] = _i;
 }
};
// shuffle all animals, then take the first GameMaxAnimals of them
{
final int step129 = 1;
final int limit129 = _maxanimals;
_j = (int) (1) ;
for (;(step129 > 0 && _j <= limit129) || (step129 < 0 && _j >= limit129);_j = ((int)(0 + _j + step129)) ) {
// Rnd excludes its upper bound, so both indexes fall in 1.._maxanimals; 23 random swaps mix the
// list.
_x1 = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),_maxanimals+1);
_x2 = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),_maxanimals+1);
_s = _cardsgame[_x1];
_cardsgame[_x1] = _cardsgame[_x2];
_cardsgame[_x2] = _s;
 }
};
// duplicate the chosen animals to make the pairs
{
final int step135 = 1;
final int limit135 = _gamemaxanimals;
_i = (int) (1) ;
for (;(step135 > 0 && _i <= limit135) || (step135 < 0 && _i >= limit135);_i = ((int)(0 + _i + step135)) ) {
// Example for level 1: after the shuffle positions 1..4 hold the chosen animals, and positions
// 5..8 are set to copies of them.
_cardsgame[(int) (_gamemaxanimals+_i)] = _cardsgame[_i];
 }
};
if (_gamemix) { 
{
final int step139 = 1;
final int limit139 = (int) (400);
_j = (int) (1) ;
for (;(step139 > 0 && _j <= limit139) || (step139 < 0 && _j >= limit139);_j = ((int)(0 + _j + step139)) ) {
// 400 random swaps over the 2*_gamemaxanimals cards scatter each pair so partners are no longer a
// fixed distance apart.
_x1 = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (_gamemaxanimals*2+1));
_x2 = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (_gamemaxanimals*2+1));
_s = _cardsgame[_x1];
_cardsgame[_x1] = _cardsgame[_x2];
_cardsgame[_x2] = _s;
 }
};
 };
_card1 = (int) (0);
_card2 = (int) (0);
// The bottom bar starts with the level's full time and lives.
_settextlabelsize(mostCurrent._labeltime1,BA.NumberToString(_game1time),(float) (50),(float) (5),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (161),(int) (4),(int) (4)));
_settextlabelsize(mostCurrent._labellive1,BA.NumberToString(_game1live),(float) (50),(float) (5),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (161),(int) (4),(int) (4)));
_gamestatus = "R";
mostCurrent._panelmain.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelgame1.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The guard starts false so TimerGame1 ticks do work; it is true from _process_globals until the
// first level starts.
_timergame1run = anywheresoftware.b4a.keywords.Common.False;
_timergame1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Truncates toward zero: on a 720-pixel-wide activity 50 gives 36 and 15 gives 10, as 10.8 is cut.
 */
public static int  _getcoordx(int _x) throws Exception{
// x is given in thousandths of the activity width
if (true) return (int) ((mostCurrent._activity.getWidth()*_x/(double)1000));
return 0;
}
/**
 * On a 1280-pixel-high activity, 100 gives 128 and 65 gives 83, as 83.2 is cut.
 */
public static int  _getcoordy(int _y) throws Exception{
// y is given in thousandths of the activity height
if (true) return (int) ((mostCurrent._activity.getHeight()*_y/(double)1000));
return 0;
}
/**
 * Calls Locale.getDefault().getLanguage() by reflection; the result is a lowercase code such as
 * "it", which _loadmsg uppercases.
 */
public static String  _getdefaultlanguage() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.RunStaticMethod("java.util.Locale","getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
if (true) return BA.ObjectToString(_r.RunMethod("getLanguage"));
return "";
}
/**
 * Same lookup as _getdefaultlanguage. _activity_create then lets _loadmsg replace the value stored
 * from it.
 */
public static String  _getlanguageinstalled() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.RunStaticMethod("java.util.Locale","getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
if (true) return BA.ObjectToString(_r.RunMethod("getLanguage"));
return "";
}
/**
 * Hour of the current time padded to two digits, e.g. 9 becomes "09:00"; it is the first field of
 * every analytics event.
 */
public static String  _gettimehour() throws Exception{
String _shour = "";
_shour = "";
_shour = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
if (_shour.length()==1) { 
_shour = "0"+_shour;};
if (true) return _shour+":00";
return "";
}
/**
 * Any exception from _process_globals is rethrown unchecked, so afterFirstLayout fails instead of
 * continuing with missing defaults.
 */
public static void initializeProcessGlobals() {
    if (!processGlobalsRun) {
        processGlobalsRun = true;
        try {
            _process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
/**
 * Runs for every new instance through the "globals" event: resets the message texts and
 * turned-card state and allocates fresh view wrappers, card array and deal.
 */
public static String  _globals() throws Exception{
mostCurrent._analytics = new anywheresoftware.b4a.objects.AnalyticsTracker();
_textmsg = new String[(int) (10)];
java.util.Arrays.fill(_textmsg,"");
_card1 = (int) (0);
_card2 = (int) (0);
_card1pos = (int) (0);
_card2pos = (int) (0);
// 35 card wrappers, indexes 0..34; _loadpanels initialises all of them, while play uses at most
// indexes 1 to 30.
mostCurrent._cards = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (35)];
{
int d0 = mostCurrent._cards.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._cards[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
// A new zero-filled deal; a game that was in progress is lost with it.
_cardsgame = new int[(int) (35)];
;
mostCurrent._awake = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
mostCurrent._cardimages = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._advview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._advview2 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._panelmain = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._logomain = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._labellevel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._progresslevel = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._imagelevel1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imagelevel3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imagewin = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imagelevel2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imagelevel4 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._paneladvertising1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imagesocial = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panelgame1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imagegame1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._labeltime1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imagesound1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imagetime1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._paneladvend = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._advertising2close = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._paneladvertising2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._labelclose = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelclose = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelbottomgame1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._labellive1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imagelive1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._progressbar1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
return "";
}
/**
 * Shows image number nr from _cardimages on the view. A failed lookup is recorded as the last
 * exception, and the view keeps its previous image.
 */
public static String  _image_get(anywheresoftware.b4a.objects.ImageViewWrapper _iv,int _nr_img) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _image1 = null;
_image1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
try { 
_image1.setObject((android.graphics.Bitmap)(mostCurrent._cardimages.Get(_nr_img)));
_iv.setBitmap(_image1.getObject());
 } 
       catch (Exception e7) {
			processBA.setLastException(e7); };
return "";
}
/**
 * Stores nr in the view's tag, then clears the image before loading the asset, so a failed load
 * leaves the view empty rather than showing the old picture.
 */
public static String  _image_set(anywheresoftware.b4a.objects.ImageViewWrapper _iv,String _filename,int _nr_button) throws Exception{
_iv.setTag((Object)(_nr_button));
try { 
_iv.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_iv.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename).getObject());
 } 
       catch (Exception e7) {
			processBA.setLastException(e7); };
return "";
}
/**
 * Unlike the other three level handlers, this one sets its highlighted image before checking the
 * status, so it changes in every status; P continues the paused game, S starts level 1, other
 * statuses do nothing more.
 */
public static String  _imagelevel1_click() throws Exception{
_image_set(mostCurrent._imagelevel1,"level1b.png",(int) (0));
if ((_gamestatus).equals("P")) { 
_setgamefrompause();
 }else if((_gamestatus).equals("S")) { 
_choicelevel((int) (1));
 };
return "";
}
/**
 * In P the level image visible on the pause screen continues the game; in S it starts level 2;
 * other statuses ignore the click.
 */
public static String  _imagelevel2_click() throws Exception{
if ((_gamestatus).equals("P")) { 
_setgamefrompause();
 }else if((_gamestatus).equals("S")) { 
_choicelevel((int) (2));
 };
return "";
}
public static String  _imagelevel3_click() throws Exception{
if ((_gamestatus).equals("P")) { 
_setgamefrompause();
 }else if((_gamestatus).equals("S")) { 
_choicelevel((int) (3));
 };
return "";
}
public static String  _imagelevel4_click() throws Exception{
if ((_gamestatus).equals("P")) { 
_setgamefrompause();
 }else if((_gamestatus).equals("S")) { 
_choicelevel((int) (4));
 };
return "";
}
/**
 * Shares the screenshot saved when the last game ended; while the share starts, the level images
 * are hidden, the progress bar shows and the button is disabled for 2 seconds of event pumping.
 */
public static String  _imagesocial_click() throws Exception{
if (_partitecompletate>0) { 
_sendtoanalytics(_gettimehour(),_applvers,"social",(long) (1));
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imagesocial.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imagelevel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imagelevel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imagelevel3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imagelevel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
_sendlastgame();
_waitevents((int) (2000));
mostCurrent._imagesocial.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imagelevel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imagelevel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imagelevel3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imagelevel4.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Flips _gamesound and the icon; _playsound checks the flag before every sound.
 */
public static String  _imagesound1_click() throws Exception{
if (_gamesound==anywheresoftware.b4a.keywords.Common.True) { 
_gamesound = anywheresoftware.b4a.keywords.Common.False;
_image_set(mostCurrent._imagesound1,"soundno.png",(int) (0));
 }else {
_gamesound = anywheresoftware.b4a.keywords.Common.True;
_image_set(mostCurrent._imagesound1,"sound.png",(int) (0));
 };
return "";
}
public static boolean  _isconnected() throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _s = null;
_phone = new anywheresoftware.b4a.phone.Phone();
_s = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
try { 
// A server socket on port 0 is created only to query the device addresses through it.
_s.Initialize(processBA,(int) (0),"");
_s.GetMyIP();
if (anywheresoftware.b4a.keywords.Common.Not(_phone.GetDataState().equalsIgnoreCase("CONNECTED")) && (_s.GetMyWifiIP()).equals("127.0.0.1")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e11) {
			processBA.setLastException(e11); };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Picks the message set from the device language after passing it through _strf._vvvvv0: Italian,
 * Spanish, Portuguese, French or German on an exact match or when _vvv1 with the "XX-" form gives
 * 0 or more, and English otherwise.
 */
public static String  _loadmsg() throws Exception{
stringfunctions _strf = null;
_strf = new stringfunctions();
_languagedef = _strf._vvvvv0(_getdefaultlanguage().toUpperCase());
if ((_languagedef).equals("IT") || _strf._vvv1(_languagedef,"IT-")>=0) { 
// Index roles shared by all languages: 1 selection prompt, 2 lost, 3 won, 4 continuing, 5 paused,
// 6 closing, 7 title and 8 level prefix; only 1 and 7 include the app name.
_textmsg[(int) (1)] = "Benvenuto al gioco '"+_applname+"'. Scegli il livello per iniziare a giocare ...";
_textmsg[(int) (2)] = "Peccato, hai perso riprova ...";
_textmsg[(int) (3)] = "Bravo hai vinto ...!!";
_textmsg[(int) (4)] = "... stai per continuare il gioco, buon divertimento ... ";
_textmsg[(int) (5)] = "il gioco è in 'Pausa', premi il tasto menu per poter continuare ... ";
_textmsg[(int) (6)] = "Chiusura dell'app in corso ...arrivederci...";
_textmsg[(int) (7)] = "Benvenuto al gioco '"+_applname+"'";
_textmsg[(int) (8)] = "stai per giocare al livello=";
 }else if(_languagedef.equals("ES") || _strf._vvv1(_languagedef,"ES-")>=0) { 
_textmsg[(int) (1)] = "Bienvenido a '"+_applname+"'. Pulse un nivel para iniciar el juego ...";
_textmsg[(int) (2)] = "Has perdido ...intenta de nuevo...";
_textmsg[(int) (3)] = "Nice've ganado!...";
_textmsg[(int) (4)] = "¿Vas a seguir el juego, divertirse...";
_textmsg[(int) (5)] = "juego en 'Pause', pulse menú para continuar...";
_textmsg[(int) (6)] = "Al cerrar la aplicación ...adiós...";
_textmsg[(int) (7)] = "Bienvenido a '"+_applname+"'";
_textmsg[(int) (8)] = "usted va a jugar en el level=";
 }else if(_languagedef.equals("PT") || _strf._vvv1(_languagedef,"PT-")>=0) { 
_textmsg[(int) (1)] = "Bem-vindo ao '"+_applname+"'. Pressione um nível para iniciar o jogo ...";
_textmsg[(int) (2)] = "Você perdeu ...tente novamente...";
_textmsg[(int) (3)] = "Nice've ganhou! ...";
_textmsg[(int) (4)] = "Você vai continuar o jogo, divirta-se ...";
_textmsg[(int) (5)] = "jogo em 'Pause', pressione menu para continuar...";
_textmsg[(int) (6)] = "Fechando o aplicativo ...adeus...";
_textmsg[(int) (7)] = "Bem-vindo ao '"+_applname+"'";
_textmsg[(int) (8)] = "você vai jogar no level=";
 }else if(_languagedef.equals("FR") || _strf._vvv1(_languagedef,"FR-")>=0) { 
_textmsg[(int) (1)] = "Bienvenue à '"+_applname+"'. Appuyez sur un niveau pour commencer la partie ...";
_textmsg[(int) (2)] = "Vous avez perdu ...essayez à nouveau...";
_textmsg[(int) (3)] = "Nice've gagné ! ...";
_textmsg[(int) (4)] = "Vous allez continuer le jeu, avoir du plaisir...";
_textmsg[(int) (5)] = "jeu en «Pause», appuyez sur le menu pour continuer...";
_textmsg[(int) (6)] = "Fermeture de l'application ...au revoir...";
_textmsg[(int) (7)] = "Bienvenue à '"+_applname+"'";
_textmsg[(int) (8)] = "vous allez jouer au level=";
 }else if(_languagedef.equals("DE") || _strf._vvv1(_languagedef,"DE-")>=0) { 
_textmsg[(int) (1)] = "Willkommen bei '"+_applname+"'. Drücken Sie eine Ebene, um das Spiel zu starten ...";
_textmsg[(int) (2)] = "Sie haben verloren ... versuchen Sie es erneut ...";
_textmsg[(int) (3)] = "Nice've Gewonnen! ...";
_textmsg[(int) (4)] = "Du wirst das Spiel fortzusetzen, Spaß haben ...";
_textmsg[(int) (5)] = "Spiel In der 'Pause', drücken Sie Menü, um fortzufahren ...";
_textmsg[(int) (6)] = "Schließen Sie die App auf Wiedersehen ... ...";
_textmsg[(int) (7)] = "Willkommen bei '"+_applname+"'";
_textmsg[(int) (8)] = "Sie gehen auf dem Niveau spielen level=";
 }else {
_textmsg[(int) (1)] = "Welcome to '"+_applname+"'. Press a level to start the game...";
_textmsg[(int) (2)] = "You've lost ...try again...";
_textmsg[(int) (3)] = "Nice've Won!...";
_textmsg[(int) (4)] = "You're going to continue the game, have fun...";
_textmsg[(int) (5)] = "game in 'Pause', press menu to continue...";
_textmsg[(int) (6)] = "Closing the app ...goodbye...";
_textmsg[(int) (7)] = "Welcome to '"+_applname+"'";
_textmsg[(int) (8)] = "You're going to play at the level=";
 };
return "";
}
/**
 * Lays out the selection screen, the game screen and both ad areas in thousandths of the screen,
 * loads the card images and creates all card views hidden; _choicelevel later sizes and shows the
 * cards of a level.
 */
public static String  _loadpanels() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _singleicon = null;
_i = 0;
_singleicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The main and game panels leave 50 dip at the bottom for the banner panel placed just below them.
mostCurrent._panelmain.SetLayout((int) (0),(int) (0),mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
mostCurrent._paneladvertising1.SetLayout((int) (0),mostCurrent._panelmain.getHeight(),mostCurrent._panelmain.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._logomain.SetLayout((int) (0),(int) (0),mostCurrent._panelmain.getWidth(),(int) (mostCurrent._panelmain.getHeight()/(double)2));
mostCurrent._labellevel.SetLayout(_getcoordx((int) (50)),mostCurrent._logomain.getHeight(),(int) (mostCurrent._logomain.getWidth()-_getcoordx((int) (100))),_getcoordy((int) (80)));
_settextlabelsize(mostCurrent._labellevel,_textmsg[(int) (7)],(float) (50),(float) (5),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (10),(int) (10),(int) (10)));
// Level images form a 2x2 grid with levels 1 and 2 on top. Example for a 720-pixel width: left
// coordx(60)=43, width coordx(420)=302, so the level 2 image starts at 28+43+302=373.
mostCurrent._imagelevel1.SetLayout(_getcoordx((int) (60)),(int) (mostCurrent._labellevel.getTop()+mostCurrent._labellevel.getHeight()+_getcoordy((int) (10))),_getcoordx((int) (420)),_getcoordy((int) (120)));
mostCurrent._imagelevel3.SetLayout(_getcoordx((int) (60)),(int) (mostCurrent._imagelevel1.getTop()+mostCurrent._imagelevel1.getHeight()+_getcoordy((int) (30))),mostCurrent._imagelevel1.getWidth(),mostCurrent._imagelevel1.getHeight());
mostCurrent._imagelevel2.SetLayout((int) (_getcoordx((int) (40))+mostCurrent._imagelevel1.getLeft()+mostCurrent._imagelevel1.getWidth()),(int) (mostCurrent._labellevel.getTop()+mostCurrent._labellevel.getHeight()+_getcoordy((int) (10))),mostCurrent._imagelevel1.getWidth(),mostCurrent._imagelevel1.getHeight());
mostCurrent._imagelevel4.SetLayout((int) (_getcoordx((int) (40))+mostCurrent._imagelevel1.getLeft()+mostCurrent._imagelevel1.getWidth()),(int) (mostCurrent._imagelevel1.getTop()+mostCurrent._imagelevel1.getHeight()+_getcoordy((int) (30))),mostCurrent._imagelevel1.getWidth(),mostCurrent._imagelevel1.getHeight());
// The share image sits below level 3, half as high as a level image (a third times 1.5), with a
// square progress bar to its right.
mostCurrent._imagesocial.SetLayout(_getcoordx((int) (60)),(int) (mostCurrent._imagelevel3.getTop()+mostCurrent._imagelevel3.getHeight()+_getcoordy((int) (20))),mostCurrent._imagelevel1.getWidth(),(int) ((mostCurrent._imagelevel1.getHeight()/(double)3)*1.5));
mostCurrent._progressbar1.SetLayout((int) (mostCurrent._imagesocial.getLeft()+mostCurrent._imagesocial.getWidth()+_getcoordx((int) (20))),mostCurrent._imagesocial.getTop(),mostCurrent._imagesocial.getHeight(),mostCurrent._imagesocial.getHeight());
_image_set(mostCurrent._imagelevel1,"level1a.png",(int) (0));
_image_set(mostCurrent._imagelevel2,"level2a.png",(int) (0));
_image_set(mostCurrent._imagelevel3,"level3a.png",(int) (0));
_image_set(mostCurrent._imagelevel4,"level4a.png",(int) (0));
mostCurrent._panelgame1.SetLayout((int) (0),(int) (0),mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
mostCurrent._imagegame1.SetLayout((int) (0),(int) (0),mostCurrent._panelgame1.getWidth(),_getcoordy((int) (100)));
// The game screen has a header image coordy(100) high and a bottom bar coordy(120) high holding
// the time icon, sound icon and lives icon with their labels.
mostCurrent._panelbottomgame1.SetLayout((int) (0),(int) (mostCurrent._panelgame1.getHeight()-_getcoordy((int) (120))),mostCurrent._panelgame1.getWidth(),_getcoordy((int) (120)));
mostCurrent._imagetime1.SetLayout((int) (_getcoordx((int) (100))+_getcoordx((int) (25))),_getcoordy((int) (25)),(int) (_getcoordx((int) (200))-_getcoordx((int) (25))),(int) (mostCurrent._panelbottomgame1.getHeight()-_getcoordy((int) (25))));
mostCurrent._imagesound1.SetLayout((int) (mostCurrent._panelbottomgame1.getWidth()/(double)2-_getcoordx((int) (120))),_getcoordy((int) (25)),_getcoordx((int) (180)),(int) (mostCurrent._panelbottomgame1.getHeight()-_getcoordy((int) (25))));
mostCurrent._imagelive1.SetLayout((int) (mostCurrent._panelbottomgame1.getWidth()-_getcoordx((int) (300))+_getcoordx((int) (10))),_getcoordy((int) (25)),(int) (_getcoordx((int) (200))-_getcoordx((int) (25))),(int) (mostCurrent._panelbottomgame1.getHeight()-_getcoordy((int) (25))));
mostCurrent._labeltime1.SetLayout(_getcoordx((int) (20)),_getcoordy((int) (20)),(int) (mostCurrent._imagetime1.getWidth()/1.8-_getcoordx((int) (5))),(int) (mostCurrent._imagetime1.getHeight()-_getcoordy((int) (5))));
mostCurrent._labellive1.SetLayout((int) (mostCurrent._panelbottomgame1.getWidth()-(mostCurrent._imagelive1.getWidth()/1.8)),_getcoordy((int) (20)),mostCurrent._labeltime1.getWidth(),mostCurrent._labeltime1.getHeight());
// The full-screen ad panel covers the whole activity, with a close button strip coordy(65) high
// above the large ad.
mostCurrent._paneladvend.SetLayout((int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
mostCurrent._advertising2close.SetLayout((int) (0),(int) (0),_getcoordx((int) (110)),_getcoordy((int) (65)));
mostCurrent._paneladvertising2.SetLayout((int) (0),_getcoordy((int) (65)),mostCurrent._paneladvend.getWidth(),(int) (mostCurrent._paneladvend.getHeight()-_getcoordy((int) (65))));
mostCurrent._advview1.Initialize(mostCurrent.activityBA,"Adv1",_advertising1);
mostCurrent._paneladvertising1.AddView((android.view.View)(mostCurrent._advview1.getObject()),(int) (0),(int) (0),mostCurrent._paneladvertising1.getWidth(),mostCurrent._paneladvertising1.getHeight());
mostCurrent._advview1.LoadAd();
// The second ad view uses the medium-rectangle size in its own panel under the close strip.
mostCurrent._advview2.Initialize2(mostCurrent.activityBA,"Adv2",_advertising2,mostCurrent._advview2.SIZE_IAB_MRECT);
mostCurrent._paneladvertising2.AddView((android.view.View)(mostCurrent._advview2.getObject()),(int) (0),(int) (0),mostCurrent._paneladvertising2.getWidth(),mostCurrent._paneladvertising2.getHeight());
mostCurrent._advview2.LoadAd();
// A one-millisecond event pump lets the newly added views be processed before the images load.
_waitevents((int) (1));
// card images: index 0 is the card back, 1..MaxAnimals the animals, MaxAnimals+1 the mismatch image
mostCurrent._cardimages.Initialize();
// With _maxanimals of 23 the list ends up with 25 bitmaps: card0.png, card1..card23, and
// card24.png as the mismatch picture.
_singleicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"card"+BA.NumberToString((int) (0))+".png");
mostCurrent._cardimages.Add((Object)(_singleicon.getObject()));
{
final int step18 = 1;
final int limit18 = _maxanimals;
_i = (int) (1) ;
for (;(step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18);_i = ((int)(0 + _i + step18)) ) {
_singleicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"card"+BA.NumberToString(_i)+".png");
mostCurrent._cardimages.Add((Object)(_singleicon.getObject()));
 }
};
_singleicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"card"+BA.NumberToString((int) (_maxanimals+1))+".png");
mostCurrent._cardimages.Add((Object)(_singleicon.getObject()));
{
final int step26 = 1;
final int limit26 = (int) (mostCurrent._cards.length-1);
_i = (int) (0) ;
for (;(step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26);_i = ((int)(0 + _i + step26)) ) {
// The shared event prefix "cards" routes every card click to _cards_click; cards start 10x10 at
// the panel origin until _choicelevel sizes them.
mostCurrent._cards[_i].Initialize(mostCurrent.activityBA,"cards");
mostCurrent._panelgame1.AddView((android.view.View)(mostCurrent._cards[_i].getObject()),(int) (0),(int) (0),(int) (10),(int) (10));
mostCurrent._cards[_i].setTag((Object)(_i));
mostCurrent._cards[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_image_get(mostCurrent._cards[_i],_i);
mostCurrent._cards[_i].setVisible(anywheresoftware.b4a.keywords.Common.False);
 }
};
mostCurrent._imagelevel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imagelevel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imagelevel3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imagelevel4.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The label ends on prompt 1, replacing the title 7 that was used earlier in the layout.
_settextlabelsize(mostCurrent._labellevel,_textmsg[(int) (1)],(float) (50),(float) (5),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (10),(int) (10),(int) (10)));
return "";
}
/**
 * Any phone state change, such as an incoming call, stops the current sound.
 */
public static String  _pe_phonestatechanged(String _state,String _incomingnumber,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
try { 
_media1.Stop();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6); };
return "";
}
/**
 * Loads the asset into the single player on every call, so a new sound replaces one still playing;
 * with sound off nothing happens, and load or play errors are recorded.
 */
public static String  _playsound(String _filename) throws Exception{
if (_gamesound==anywheresoftware.b4a.keywords.Common.True) { 
try { 
_media1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename);
_media1.Play();
 } 
       catch (Exception e7) {
			processBA.setLastException(e7); };
 };
return "";
}
/**
 * Defaults set once per process; the static fields keep these values across new activity
 * instances, while _globals resets only the per-instance data.
 */
public static String  _process_globals() throws Exception{
_applname = "Memory Doctor";
_applvers = "01.02";
_applrsa = "YOUR_LICENSE_PUBLIC_KEY";
_languagedef = "IT";
_maxlevelwaittime = (int) (10);
// S = level selection, W = level loading, R = running, P = paused, E = game ended, C = closing
_gamestatus = "S";
_waitclose = (int) (3000);
_waitendgameclose = (int) (3000);
_advertising1 = "YOUR_ADMOB_AD_UNIT_ID_1";
_advertising2 = "YOUR_ADMOB_AD_UNIT_ID_2";
_backclick = (int) (0);
_partitecompletate = (int) (0);
_adv2maxpartite = (int) (1);
// With 23 animals and 15 pairs at most, level 4 uses 15 of the 23 shuffled animals.
_maxanimals = (int) (23);
_game1time = (int) (0);
_game1live = (int) (0);
_gamelevel = (int) (0);
_gamemaxanimals = (int) (0);
_gamesound = anywheresoftware.b4a.keywords.Common.True;
_gamemix = anywheresoftware.b4a.keywords.Common.True;
_timergame1 = new anywheresoftware.b4a.objects.Timer();
_timergame2 = new anywheresoftware.b4a.objects.Timer();
// Starting true keeps TimerGame1 ticks idle until _choicelevel clears it.
_timergame1run = anywheresoftware.b4a.keywords.Common.True;
_media1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_phoneid = new anywheresoftware.b4a.phone.Phone.PhoneId();
_pe = new anywheresoftware.b4a.phone.PhoneEvents();
return "";
}
/**
 * Saves the current screen as game.png in the default external folder, replacing any earlier file;
 * _viewgame1status calls it before switching panels so the final board is captured.
 */
public static String  _savelastgame() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmd = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
try { 
// draws the activity's view group onto a bitmap and saves it as a screenshot
_r.Target = _r.GetActivityBA(processBA);
// The field "vg" of the activity's BA is the root view group, and drawing it onto a canvas over a
// mutable bitmap of the activity's size renders the whole screen.
_r.Target = _r.GetField("vg");
_bmp.InitializeMutable(mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
_c.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_r1.Target = _c;
_r1.Target = _r1.GetField("canvas");
_r.RunMethod4("draw",new Object[]{_r1.Target},new String[]{"android.graphics.Canvas"});
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"game.png",anywheresoftware.b4a.keywords.Common.False);
// For PNG the quality value 80 has no effect, as the format is lossless.
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (80),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
 } 
       catch (Exception e22) {
			processBA.setLastException(e22);
// A failed write still releases the opened file.
if (_out != null && _out.getObject() != null) { 
_out.Close();
 };
 };
return "";
}
/**
 * Shares game.png from the default external folder as image/png through the share library, with
 * the app name as title; errors are recorded.
 */
public static String  _sendlastgame() throws Exception{
com.madelephantstudios.MESShareLibrary.MESShareLibrary _mess = null;
String _sharedir = "";
_mess = new com.madelephantstudios.MESShareLibrary.MESShareLibrary();
_sharedir = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
try { 
_mess.sharebinary(mostCurrent.activityBA,"file://"+_sharedir+"/game.png","image/png",_applname,"...");
 } 
       catch (Exception e8) {
			processBA.setLastException(e8); };
return "";
}
/**
 * Sends one event and dispatches it at once; failures, for example when the tracker is not
 * started, are recorded without stopping the game.
 */
public static String  _sendtoanalytics(String _viewname,String _nome,String _action,long _value) throws Exception{
try { 
mostCurrent._analytics.TrackEvent(_viewname,_nome,_action,_value);
mostCurrent._analytics.Dispatch();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6); };
return "";
}
/**
 * Shows message 4 on the main panel for 2 seconds before returning to the board; the status stays
 * P during the wait, so TimerGame1 ticks do not count down meanwhile.
 */
public static String  _setgamefrompause() throws Exception{
mostCurrent._panelmain.setVisible(anywheresoftware.b4a.keywords.Common.True);
_settextlabelsize(mostCurrent._labellevel,_textmsg[(int) (4)],(float) (50),(float) (5),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (10),(int) (10),(int) (10)));
_waitevents((int) (2000));
mostCurrent._panelmain.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelgame1.setVisible(anywheresoftware.b4a.keywords.Common.True);
_gamestatus = "R";
return "";
}
/**
 * The status changes to P first, so the next TimerGame1 tick already stops counting down; the
 * timer itself keeps running.
 */
public static String  _setgameinpause() throws Exception{
_gamestatus = "P";
_settextlabelsize(mostCurrent._labellevel,_textmsg[(int) (5)],(float) (50),(float) (5),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (10),(int) (10),(int) (10)));
mostCurrent._panelmain.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panelgame1.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Sets size and colour, then measures the text at the label's width. Example: starting at 50 with
 * a minimum of 5, each step lowers the size by one, so at most 45 steps; text still too tall at
 * size 5 is shown anyway.
 */
public static String  _settextlabelsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,String _ptext,float _textsize,float _tmin,int _textcolor) throws Exception{
anywheresoftware.b4a.objects.StringUtils _strutils = null;
int _textH = 0;
_strutils = new anywheresoftware.b4a.objects.StringUtils();
_textH = 0;
_lbl.setTextSize(_textsize);
_lbl.setTextColor(_textcolor);
_textH = _strutils.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),_ptext);
// shrink the text size until the text fits the label height or the minimum size is reached
while (_textH>_lbl.getHeight() && _textsize>_tmin) {
_textsize = (float) (_textsize-1);
_lbl.setTextSize(_textsize);
_textH = _strutils.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),_ptext);
 }
;
_lbl.setText((Object)(_ptext));
return "";
}
/**
 * Counts down one second per tick while the status is R and ends the game as lost when time or
 * lives run out; the guard flag is true for the whole body because the waits inside pump events
 * that could deliver further ticks.
 */
public static String  _timergame1_tick() throws Exception{
if (_timergame1run==anywheresoftware.b4a.keywords.Common.False) { 
_timergame1run = anywheresoftware.b4a.keywords.Common.True;
if ((_gamestatus).equals("R")) { 
_game1time = (int) (_game1time-1);
// Example for level 1: time starts at 40 and the label reaches 0; the next tick makes it -1 and
// the game is lost. Lives lost in TimerGame2 are noticed here up to a second later.
if (_game1time<0 || _game1live<=0) { 
_viewgame1status("L");
 };
// _viewgame1status sets E, so after the end screen has been shown for _waitendgameclose ms the
// selection screen returns.
if ((_gamestatus).equals("E")) { 
_waitevents(_waitendgameclose);
_choicelevel((int) (0));
 }else {
_settextlabelsize(mostCurrent._labeltime1,BA.NumberToString(_game1time),(float) (50),(float) (10),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (9),(int) (45),(int) (111)));
_settextlabelsize(mostCurrent._labellive1,BA.NumberToString(_game1live),(float) (50),(float) (5),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (9),(int) (45),(int) (111)));
 };
 };
_timergame1run = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * One-shot compare of the two turned cards: the timer disables itself first so it fires once per
 * pair.
 */
public static String  _timergame2_tick() throws Exception{
int _sum = 0;
int _s = 0;
int _i = 0;
_timergame2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Equal animal numbers mean a pair: both positions become -1 in the deal and in the tags, the
// cards stay face up and can no longer be clicked.
if (_card1==_card2) { 
_cardsgame[_card1pos] = (int) (-1);
_cardsgame[_card2pos] = (int) (-1);
mostCurrent._cards[_card1pos].setTag((Object)(-1));
mostCurrent._cards[_card2pos].setTag((Object)(-1));
_card1 = (int) (0);
_card2 = (int) (0);
_sum = (int) (0);
_s = (int) (0);
// _s is the number of cards of the level, 8, 16, 20 or 30, twice _gamemaxanimals.
if (_gamelevel==1) { 
_s = (int) (8);
 }else if(_gamelevel==2) { 
_s = (int) (16);
 }else if(_gamelevel==3) { 
_s = (int) (20);
 }else if(_gamelevel==4) { 
_s = (int) (30);
 };
{
final int step21 = 1;
final int limit21 = _s;
_i = (int) (1) ;
for (;(step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21);_i = ((int)(0 + _i + step21)) ) {
_sum = (int) (_sum+_cardsgame[_i]);
 }
};
// every card of the level is -1 once all pairs have been found
if (_sum==-_s) { 
// Example for level 1: all 8 positions are -1, so the sum is -8 and the game is won. The 250 ms
// wait processes no events, so no click or tick runs before the win screen.
_waitnoevents((int) (250));
_viewgame1status("W");
_waitevents(_waitendgameclose);
_choicelevel((int) (0));
 };
if (true) return "";
 };
// Mismatch: the countdown pauses during the flip-back animation so the animation time is not
// charged.
_timergame1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_waitevents((int) (250));
// Both cards show the mismatch picture for 250 ms, then a life is taken and both turn back to
// index 0.
_image_get(mostCurrent._cards[_card1pos],(int) (_maxanimals+1));
_image_get(mostCurrent._cards[_card2pos],(int) (_maxanimals+1));
_waitevents((int) (250));
_game1live = (int) (_game1live-1);
_settextlabelsize(mostCurrent._labellive1,BA.NumberToString(_game1live),(float) (50),(float) (5),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (9),(int) (45),(int) (111)));
_image_get(mostCurrent._cards[_card1pos],(int) (0));
_image_get(mostCurrent._cards[_card2pos],(int) (0));
_waitevents((int) (150));
// _card1 and _card2 are cleared only after the animation, so clicks pumped during the waits are
// ignored.
_card1 = (int) (0);
_card2 = (int) (0);
_card1pos = (int) (0);
_card2pos = (int) (0);
// Re-enabling restarts TimerGame1's one-second interval.
_timergame1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * "L" records a loss and "W" a win: each saves a screenshot, sends "levN-lost" or "levN-win",
 * marks the level image with its d or c picture, shows message 2 or 3 with its logo and sound, and
 * counts the finished game.
 */
public static String  _viewgame1status(String _par) throws Exception{
if ((_par).equals("L")) { 
_savelastgame();
_sendtoanalytics(_gettimehour(),_applvers,"lev"+BA.NumberToString(_gamelevel)+"-lost",(long) (1));
if (_gamelevel==1) { 
_image_set(mostCurrent._imagelevel1,"level1d.png",(int) (0));
 }else if(_gamelevel==2) { 
_image_set(mostCurrent._imagelevel2,"level2d.png",(int) (0));
 }else if(_gamelevel==3) { 
_image_set(mostCurrent._imagelevel3,"level3d.png",(int) (0));
 }else if(_gamelevel==4) { 
_image_set(mostCurrent._imagelevel4,"level4d.png",(int) (0));
 };
_settextlabelsize(mostCurrent._labellevel,_textmsg[(int) (2)],(float) (50),(float) (5),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (10),(int) (10),(int) (10)));
_image_set(mostCurrent._logomain,"logogamelost.png",(int) (0));
_playsound("soundlost.mp3");
_partitecompletate = (int) (_partitecompletate+1);
 };
if ((_par).equals("W")) { 
_savelastgame();
_sendtoanalytics(_gettimehour(),_applvers,"lev"+BA.NumberToString(_gamelevel)+"-win",(long) (1));
if (_gamelevel==1) { 
_image_set(mostCurrent._imagelevel1,"level1c.png",(int) (0));
 }else if(_gamelevel==2) { 
_image_set(mostCurrent._imagelevel2,"level2c.png",(int) (0));
 }else if(_gamelevel==3) { 
_image_set(mostCurrent._imagelevel3,"level3c.png",(int) (0));
 }else if(_gamelevel==4) { 
_image_set(mostCurrent._imagelevel4,"level4c.png",(int) (0));
 };
_settextlabelsize(mostCurrent._labellevel,_textmsg[(int) (3)],(float) (50),(float) (5),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (10),(int) (10),(int) (10)));
_image_set(mostCurrent._logomain,"logogamewin.png",(int) (0));
_playsound("soundwin.mp3");
_partitecompletate = (int) (_partitecompletate+1);
 };
// Any argument ends in status E with the main panel in front, which TimerGame1 and TimerGame2 use
// to return to level selection after the wait.
_gamestatus = "E";
mostCurrent._panelmain.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panelgame1.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Example: _waitevents(3000) spins for about 3 seconds calling DoEvents, so clicks, key presses
 * and timer ticks can run inside it; the status checks and guard flags elsewhere exist for these
 * nested calls.
 */
public static String  _waitevents(int _millisec) throws Exception{
long _endtime = 0L;
// busy wait that keeps processing UI events
_endtime = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_millisec);
while (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_endtime) {
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
;
return "";
}
/**
 * Spins on the calling thread for the given milliseconds without processing any events, so the
 * screen neither redraws nor reacts during the wait.
 */
public static String  _waitnoevents(int _millisec) throws Exception{
long _endtime = 0L;
// busy wait without processing UI events
_endtime = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_millisec);
while (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_endtime) {
}
;
return "";
}
}
