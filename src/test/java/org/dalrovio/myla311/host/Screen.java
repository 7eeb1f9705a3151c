package org.dalrovio.myla311.host;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;

/** Reads what is on the Robolectric "screen": every visible window, as text or as a PNG. */
public final class Screen {
  private Screen() {}

  /** Visible window root views, bottom to top (started activities' windows, their dialogs and popups...). */
  public static List<View> roots() {
    Set<Object> started = new HashSet<>();
    ActivityLifecycleMonitor monitor = ActivityLifecycleMonitorRegistry.getInstance();
    for (Stage s : new Stage[] {Stage.STARTED, Stage.RESUMED, Stage.PAUSED}) {
      for (Activity a : monitor.getActivitiesInStage(s)) {
        // The set holds window tokens, which filter activity windows, and the activities
        // themselves, which filter dialogs and popups by their owning context.
        started.add(a.getWindow().getDecorView().getApplicationWindowToken());
        started.add(a);
      }
    }
    List<View> out = new ArrayList<>();
    for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
      WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
      // Windows that were never laid out or are not visible are left out, which also keeps
      // capture() from making zero-sized bitmaps.
      if (v.getWidth() <= 0 || v.getHeight() <= 0 || v.getVisibility() != View.VISIBLE) continue;
      if (lp.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION
          && !started.contains(v.getApplicationWindowToken())) continue; // stopped activity
      Context owner = v.getContext();
      while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
      if (owner instanceof Activity && !started.contains(owner)) continue; // a dialog or popup of an activity stopped or gone
      out.add(v);
    }
    // stable sort: window type (activity < dialog/panel < toast...), then order added
    out.sort(Comparator.comparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type));
    return out;
  }

  /** Where a window sits on the display. Robolectric reports 0,0 for every window, so smaller
   * windows (dialogs) are placed the way the window manager would, by their gravity. */
  static Point origin(View root) {
    Point display = new Point();
    ShadowDisplay.getDefaultDisplay().getRealSize(display);
    int[] at = new int[2];
    root.getLocationOnScreen(at);
    // A window Robolectric placed off 0,0, or one as large as the display, is used as reported;
    // only smaller windows at 0,0 get a gravity position. For example, on a 1080x1920 display an
    // 800x400 dialog with CENTER gravity and lp.x = lp.y = 0 lands at 140,760.
    if (at[0] != 0 || at[1] != 0 || (root.getWidth() >= display.x && root.getHeight() >= display.y)) {
      return new Point(at[0], at[1]);
    }
    WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
    Rect out = new Rect();
    Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, display.x, display.y),
        lp.x, lp.y, out);
    return new Point(out.left, out.top);
  }

  /** One line per visible TextView/Button/EditText or described clickable view, window by window. */
  public static String text() {
    StringBuilder sb = new StringBuilder();
    for (View root : roots()) {
      WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
      Point o = origin(root);
      int[] at = new int[2];
      root.getLocationOnScreen(at);
      sb.append(String.format("== window \"%s\" type=%d %dx%d at %d,%d%n",
          lp.getTitle(), lp.type, root.getWidth(), root.getHeight(), o.x, o.y));
      // Child positions are shifted by the origin minus the reported location, so they are in
      // display coordinates; with a reported 0,0 and an origin of 140,760, every child moves by
      // 140,760.
      walk(root, sb, 1, o.x - at[0], o.y - at[1]);
    }
    return sb.toString();
  }

  private static void walk(View v, StringBuilder sb, int depth, int dx, int dy) {
    // A view whose area is clipped away completely is skipped together with its whole subtree.
    if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
    String d = describe(v);
    if (d != null) {
      int[] at = new int[2];
      v.getLocationOnScreen(at);
      for (int i = 0; i < depth; i++) sb.append("  ");
      sb.append(d)
          .append(String.format(" @[%d,%d %dx%d]%n", at[0] + dx, at[1] + dy, v.getWidth(), v.getHeight()));
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      // Depth grows only under described views, so undescribed containers add no indentation.
      for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), sb, depth + (d != null ? 1 : 0), dx, dy);
    }
  }

  private static String describe(View v) {
    StringBuilder d = new StringBuilder(v.getClass().getSimpleName());
    if (v.getId() != View.NO_ID) {
      try {
        d.append(" @id/").append(v.getResources().getResourceEntryName(v.getId()));
      } catch (Resources.NotFoundException ignored) { /* id set in code */ }
    }
    boolean show = false;
    if (v instanceof TextView) {
      CharSequence t = ((TextView) v).getText();
      if (t.length() > 0) { d.append(" \"").append(t).append('"'); show = true; }
      if (v instanceof EditText) {
        CharSequence h = ((EditText) v).getHint();
        if (h != null) d.append(" hint=\"").append(h).append('"');
        // Text fields are always listed, even when empty.
        show = true;
      }
    }
    // A description is shown for clickable views, and for others only when nothing else would show
    // them.
    if (v.getContentDescription() != null && (v.isClickable() || !show)) {
      d.append(" desc=\"").append(v.getContentDescription()).append('"');
      show = true;
    }
    if (v instanceof CompoundButton) d.append(((CompoundButton) v).isChecked() ? " [checked]" : " [unchecked]");
    if (v.isClickable() && show) d.append(v.isEnabled() ? " [clickable]" : " [disabled]");
    return show ? d.toString() : null;
  }

  /** Composites all visible windows into one display-sized bitmap. */
  public static Bitmap capture() {
    Point size = new Point();
    ShadowDisplay.getDefaultDisplay().getRealSize(size);
    Bitmap screen = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(screen);
    canvas.drawColor(Color.BLACK);
    for (View root : roots()) {
      WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
      if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
        // The dim is drawn before this window and after those below it, so it darkens only what
        // lies beneath. A dimAmount of 0.6 gives alpha 153.
        canvas.drawColor(Color.argb(Math.round(255 * lp.dimAmount), 0, 0, 0));
      }
      Point o = origin(root);
      canvas.drawBitmap(drawWindow(root), o.x, o.y, null);
    }
    return screen;
  }

  /** Robolectric's hardware-renderer capture (elevation shadows) if available, else View.draw. */
  private static Bitmap drawWindow(View root) {
    Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    try {
      // The renderer capture is reached by reflection and may be absent; any failure falls back to
      // View.draw on the same bitmap.
      Class<?> hw = Class.forName("org.robolectric.shadows.HardwareRenderingScreenshot");
      Method can = hw.getDeclaredMethod("canTakeScreenshot", View.class);
      Method take = hw.getDeclaredMethod("takeScreenshot", View.class, Bitmap.class);
      can.setAccessible(true);
      take.setAccessible(true);
      if ((Boolean) can.invoke(null, root)) {
        take.invoke(null, root, b);
        return b;
      }
    } catch (ReflectiveOperationException | RuntimeException e) {
      System.err.println("[Screen] hardware capture unavailable (" + e + "), using View.draw");
    }
    root.draw(new Canvas(b));
    return b;
  }

  /** Writes {@link #capture()} as PNG to ${screens.dir:-target/screens}/name.png. */
  public static File png(String name) throws IOException {
    File dir = new File(System.getProperty("screens.dir", "target/screens"));
    dir.mkdirs();
    File f = new File(dir, name + ".png");
    Bitmap b = capture();
    try (FileOutputStream out = new FileOutputStream(f)) {
      if (!b.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new IOException("compress failed");
    }
    return f;
  }

  /**
   * Finds a visible view by "@id/name" or by its exact text or content description, top window
   * first; one that a list or scroller holds out of view is scrolled into view, as a user would.
   */
  public static View find(String spec) {
    List<View> roots = roots();
    for (int i = roots.size() - 1; i >= 0; i--) {
      View hit = find(roots.get(i), spec);
      // A window is scrolled only when it has no direct match, and a lower window is tried only
      // when the upper one has none even after scrolling.
      if (hit == null) hit = scrollTo(roots.get(i), roots.get(i), spec);
      if (hit != null) {
        Rect shown = new Rect();
        // A hit that is clipped, or cut short in height, is brought fully on screen at once, then
        // posted layout work is run.
        if (!hit.getGlobalVisibleRect(shown) || shown.height() < hit.getHeight()) {
          hit.requestRectangleOnScreen(new Rect(0, 0, hit.getWidth(), hit.getHeight()), true);
          AppDriver.idle();
        }
        return hit;
      }
    }
    throw new AssertionError("no visible view matches " + spec + "\n" + text());
  }

  /** Whether a view matching spec (as in find) shows now, without scrolling. */
  public static boolean shows(String spec) {
    for (View root : roots()) {
      if (find(root, spec) != null) return true;
    }
    return false;
  }

  /** Whether a window above the activities' (a progress dialog) shows a progress bar: the app is busy. */
  public static boolean busy() {
    // Progress bars in activity windows don't count; only windows above them do.
    for (View root : roots()) {
      if (((WindowManager.LayoutParams) root.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
          && progress(root)) return true;
    }
    return false;
  }

  private static boolean progress(View v) {
    if (!v.isShown()) return false;
    // Seek bars extend ProgressBar but are inputs, not busy indicators.
    if (v instanceof android.widget.ProgressBar && !(v instanceof android.widget.AbsSeekBar)) return true;
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      if (progress(((ViewGroup) v).getChildAt(i))) return true;
    }
    return false;
  }

  /** Scrolls each list or scroller in the window down, then up, a page at a time, until spec shows. */
  private static View scrollTo(View root, View v, String spec) {
    if (!v.isShown()) return null;
    if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
      for (int direction : new int[] {1, -1}) {
        // At most 100 pages in each direction, so a view that keeps reporting it can scroll can't
        // loop forever.
        for (int page = 0; page < 100 && v.canScrollVertically(direction); page++) {
          // Three quarters of the height per page leaves an overlap, so no row falls between
          // pages; a height of 800 scrolls 600 px.
          int dy = direction * v.getHeight() * 3 / 4;
          // Lists are moved with scrollListBy, which moves their rows, rather than with scrollBy.
          if (v instanceof android.widget.AbsListView) ((android.widget.AbsListView) v).scrollListBy(dy);
          else v.scrollBy(0, dy);
          AppDriver.idle();
          // The whole window is searched again after each page, because scrolling can bring new
          // rows into view anywhere in it.
          View hit = find(root, spec);
          if (hit != null) return hit;
        }
      }
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View hit = scrollTo(root, g.getChildAt(i), spec);
        if (hit != null) return hit;
      }
    }
    return null;
  }

  private static View find(View v, String spec) {
    if (!v.isShown()) return null;
    if (spec.startsWith("@id/")) {
      String pkg = RuntimeEnvironment.getApplication().getPackageName();
      int id = v.getResources().getIdentifier(spec.substring(4), "id", pkg);
      // An unknown name yields 0, so the app package is tried first and then framework ids; 0
      // never matches.
      if (id == 0) id = v.getResources().getIdentifier(spec.substring(4), "id", "android");
      if (id != 0 && v.getId() == id) return v;
    } else if ((v instanceof TextView && spec.contentEquals(((TextView) v).getText()))
        || (v.getContentDescription() != null && spec.contentEquals(v.getContentDescription()))) {
      return v;
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      boolean drawersFirst = v instanceof DrawerLayout;  // an open drawer lies over the screen behind it
      for (int i = 0; i < g.getChildCount(); i++) {
        View hit = find(g.getChildAt(drawersFirst ? g.getChildCount() - 1 - i : i), spec);
        if (hit != null) return hit;
      }
    }
    return null;
  }

  /** Finds the view as find does and checks that a tap (else the keyboard) reaches it (see cover). */
  static View reach(String spec, boolean tap) {
    View v = find(spec);
    String cover = cover(v, tap);
    if (cover != null) throw new AssertionError(spec + " can't be tapped: it is covered by " + cover + "\n" + text());
    return v;
  }

  /**
   * What takes a tap at the view's centre instead of it, as Android dispatches a touch, or null: a
   * window above it that takes every tap (a modal one: a dialog) or holds the point; else, in its
   * own window, what hit() finds there unless that is the view, one in it, or the one holding it
   * that takes its taps (an open drawer's scrim covers the whole screen behind it). Not a tap (the
   * keyboard's text and keys, which go to the focused window): only a modal window above covers it.
   */
  private static String cover(View v, boolean tap) {
    View root = v.getRootView();
    List<View> roots = roots();
    int[] at = new int[2];
    v.getLocationInWindow(at);
    // The centre is in window coordinates; adding the origin below converts it to display
    // coordinates for comparison with other windows.
    int x = at[0] + v.getWidth() / 2;
    int y = at[1] + v.getHeight() / 2;
    Point o = origin(root);
    // Only windows above the view's own window, in roots() order, can cover it.
    for (int i = roots.indexOf(root) + 1; i < roots.size(); i++) {
      View w = roots.get(i);
      WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
      Point wo = origin(w);
      boolean holds = new Rect(wo.x, wo.y, wo.x + w.getWidth(), wo.y + w.getHeight()).contains(o.x + x, o.y + y);
      // A window is modal only when neither flag is set, since a window that can't take focus
      // doesn't hold touches outside itself.
      boolean modal = (lp.flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
      // Windows flagged not touchable never cover. Without a tap, only a modal window blocks the
      // keyboard.
      if ((lp.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && (modal || (tap && holds))) {
        return (modal ? "a modal window (a dialog takes every tap) " : "the window ") + "showing \"" + firstText(w) + "\"";
      }
    }
    View hit = tap ? hit(root, x, y) : null;
    // Covered unless the hit is v, lies inside v, or is a view holding v; an open DrawerLayout
    // holding v still covers it, because its scrim takes the tap.
    if (hit == null || holds(v, hit) || (holds(hit, v) && !(hit instanceof DrawerLayout))) return null;
    return hit instanceof DrawerLayout ? "the open drawer and its scrim"
        : hit.getClass().getSimpleName() + " showing \"" + firstText(hit) + "\"";
  }

  /**
   * The view that takes a tap at x,y (window coordinates) in v, as a ViewGroup dispatches it: the
   * children under the point in reverse drawing order (by Z, then order), the first whose own hit
   * takes it, else v if it takes taps (clickable); a drawer layout with an open drawer takes every
   * tap off the drawer (its scrim). Null when none takes it.
   */
  private static View hit(View v, int x, int y) {
    int[] at = new int[2];
    v.getLocationInWindow(at);
    if (!v.isShown() || !new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight()).contains(x, y)) return null;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      boolean open = v instanceof DrawerLayout
          && (((DrawerLayout) v).isDrawerVisible(Gravity.START) || ((DrawerLayout) v).isDrawerVisible(Gravity.END));
      List<View> children = new ArrayList<>();
      for (int i = 0; i < g.getChildCount(); i++) children.add(g.getChildAt(i));
      // The sort is stable, so among equal Z the child order is kept, and walking from the end
      // visits the topmost child first.
      children.sort(Comparator.comparingDouble(View::getZ));
      for (int i = children.size() - 1; i >= 0; i--) {
        View c = children.get(i);
        // With a drawer open, a tap that reaches the content child (no gravity) before any drawer
        // goes to the scrim, which is the layout itself.
        if (open && ((DrawerLayout.LayoutParams) c.getLayoutParams()).gravity == Gravity.NO_GRAVITY) return v;
        View hit = hit(c, x, y);
        if (hit != null) return hit;
      }
    }
    return v.isClickable() || v.isLongClickable() ? v : null;
  }

  /** The first text that v shows, depth first, or "". */
  private static String firstText(View v) {
    if (!v.isShown()) return "";
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      String t = firstText(((ViewGroup) v).getChildAt(i));
      if (!t.isEmpty()) return t;
    }
    return "";
  }

  /** Whether inner is outer or lies in it. */
  private static boolean holds(View outer, View inner) {
    // The walk ends at the root, whose parent is not a View.
    for (View at = inner; ; at = (View) at.getParent()) {
      if (at == outer) return true;
      if (!(at.getParent() instanceof View)) return false;
    }
  }

  /** Types text into the text field found by spec, replacing what it held. */
  public static void type(String spec, String text) {
    View v = reach(spec, false);
    if (!(v instanceof EditText)) throw new AssertionError(spec + " is not a text field");
    ((EditText) v).setText(text);
    AppDriver.idle();
  }

  /** Presses the keyboard's action key (search, go, done...) for the text field, as the keyboard does. */
  public static void enter(String spec) {
    View v = reach(spec, false);
    if (!(v instanceof EditText)) throw new AssertionError(spec + " is not a text field");
    EditorInfo editor = new EditorInfo();
    // The action is read from the EditorInfo that the field fills in, masked to the action bits.
    v.onCreateInputConnection(editor).performEditorAction(editor.imeOptions & EditorInfo.IME_MASK_ACTION);
    AppDriver.idle();
  }

  /**
   * Taps the view as a finger does: the innermost clickable view under it takes the tap (a switch,
   * radio button or check box toggles), and a row of a list that holds none is clicked as a list
   * item; then runs what the tap posted.
   */
  public static void click(String spec) {
    View v = reach(spec, true);
    for (View at = v; ; at = (View) at.getParent()) {
      if (at.isClickable()) {
        // A CompoundButton toggles before performClick returns, which is false when no click
        // listener is set, so false is accepted there.
        if (!at.performClick() && !(at instanceof CompoundButton)) {
          throw new AssertionError("performClick returned false for " + spec);
        }
        break;
      }
      // A list row with no clickable view on its path is clicked as an item at its adapter
      // position.
      if (at.getParent() instanceof android.widget.AdapterView) {
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) at.getParent();
        int position = list.getPositionForView(at);
        if (!list.performItemClick(at, position, list.getItemIdAtPosition(position))) {
          throw new AssertionError("performItemClick returned false for " + spec);
        }
        break;
      }
      if (!(at.getParent() instanceof View)) throw new AssertionError("nothing clickable at " + spec);
    }
    AppDriver.idle();
  }
}
