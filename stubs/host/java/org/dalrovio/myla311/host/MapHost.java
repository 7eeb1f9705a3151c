// Stand-in for the map renderer of Play services (its maps module), which Robolectric can't run:
// install() puts Play services on the host as a device has it, and makes this the maps module that
// hands each MapView its map. A map keeps its markers, camera and the listeners the app set; the
// driver's steps tap a marker or its info window, drag a marker and pan the map by calling those
// listeners, as the renderer does on a user's touch. It draws a plain ground with the markers.
package org.dalrovio.myla311.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IMapViewDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzap;
import com.google.android.gms.maps.internal.zzbz;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** One map of a MapView, drawn by the Play services map renderer's stand-in. */
public final class MapHost {
  /** How many polygons (the city boundary's rings) were drawn. */
  public int polygons;
  private final List<zzt> markers = new ArrayList<>();
  /** The listeners the app set, by the name of the method that set them. */
  private final Map<String, Object> listeners = new HashMap<>();
  private final IGoogleMapDelegate map;
  private final View view;
  private CameraPosition camera;
  private zzt infoWindow;
  private int ids;

  /**
   * Puts Play services on the host: its package and the Play Store's, signed with the first
   * certificate that the client library accepts, and this renderer as the maps module.
   */
  public static void install() {
    Object google = ((Object[]) ReflectionHelpers.getStaticField(
        ReflectionHelpers.loadClass(MapHost.class.getClassLoader(), "com.google.android.gms.common.zzh"), "zzx"))[0];
    Signature signature = new Signature((byte[]) call(google, "getBytes"));
    for (String name : new String[] {"com.google.android.gms", "com.android.vending"}) {
      PackageInfo info = new PackageInfo();
      info.packageName = name;
      info.versionCode = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
      info.signatures = new Signature[] {signature};
      info.applicationInfo = new ApplicationInfo();
      info.applicationInfo.packageName = name;
      info.applicationInfo.enabled = true;
      shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
    ReflectionHelpers.setStaticField(zzbz.class, "zzcl", proxy(com.google.android.gms.maps.internal.zze.class, (m, args) -> {
      switch (m.getName()) {
        case "zza": // a MapView's map; the other zza hands the module its resources
          return args.length == 2 && args[1] instanceof GoogleMapOptions
              ? new MapHost((Context) ObjectWrapper.unwrap((com.google.android.gms.dynamic.IObjectWrapper) args[0]),
                  (GoogleMapOptions) args[1]).mapView() : null;
        case "zze":
          return cameraUpdates();
        case "zzf":
          return any(zze.class);
        default:
          return empty(m.getReturnType());
      }
    }));
  }

  /** The map the top window shows (of the last MapView laid out in it). */
  public static MapHost shown() {
    MapHost map = onScreen();
    if (map == null) throw new AssertionError("no map is shown\n" + Screen.text());
    return map;
  }

  /** The map the top window shows, or null. */
  public static MapHost onScreen() {
    List<View> roots = Screen.roots();
    for (int i = roots.size() - 1; i >= 0; i--) {
      MapHost found = find(roots.get(i));
      if (found != null) return found;
    }
    return null;
  }

  private static MapHost find(View v) {
    if (!v.isShown()) return null;
    if (v instanceof Ground) return ((Ground) v).host;
    MapHost found = null;
    if (v instanceof android.view.ViewGroup) {
      android.view.ViewGroup g = (android.view.ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        MapHost in = find(g.getChildAt(i));
        if (in != null) found = in;
      }
    }
    return found;
  }

  private MapHost(Context context, GoogleMapOptions options) {
    camera = options.getCamera() != null ? options.getCamera() : CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
    view = new Ground(context, this);
    map = proxy(IGoogleMapDelegate.class, (m, args) -> {
      switch (m.getName()) {
        case "addMarker":
          zzt added = marker((MarkerOptions) args[0], "m" + ids++);
          markers.add(added);
          view.invalidate();
          return added;
        case "clear":
          markers.clear();
          infoWindow = null;
          return null;
        // Settings are not kept: the real UiSettings getters answer what was set, but these give
        // false or 0.
        case "getUiSettings":
          return any(IUiSettingsDelegate.class);
        // The polygon is counted but neither kept nor drawn, unlike on the real map.
        case "addPolygon":
          polygons++;
          return any(m.getReturnType());
        case "getCameraPosition":
          return camera;
        case "moveCamera":
        case "animateCamera":
        case "animateCameraWithCallback":
        case "animateCameraWithDurationAndCallback":
          @SuppressWarnings("unchecked")
          UnaryOperator<CameraPosition> update = (UnaryOperator<CameraPosition>) ObjectWrapper.unwrap(
              (com.google.android.gms.dynamic.IObjectWrapper) args[0]);
          Object done = args[args.length - 1];
          moveTo(update.apply(camera), done instanceof com.google.android.gms.maps.internal.zzc ? done : null);
          return null;
        default:
          if (m.getName().startsWith("setOn")) {
            listeners.put(m.getName(), args[0]);
            return null;
          }
          // Any other map call does nothing and gives false, 0 or null, where the real map acts
          // and answers.
          return empty(m.getReturnType());
      }
    });
  }

  /** The renderer's side of a MapView: its ground view and its map, handed over once shown. */
  private IMapViewDelegate mapView() {
    return proxy(IMapViewDelegate.class, (m, args) -> {
      switch (m.getName()) {
        case "getView":
          return ObjectWrapper.wrap(view);
        case "getMap":
          return map;
        case "getMapAsync":
          zzap ready = (zzap) args[0];
          new Handler(Looper.getMainLooper()).post(() -> call(ready, "zza", map));
          return null;
        default:
          return empty(m.getReturnType());
      }
    });
  }

  /** The titles of the markers on the map, in the order they were added. */
  public List<String> titles() {
    List<String> out = new ArrayList<>();
    for (zzt m : markers) out.add((String) call(m, "getTitle"));
    return out;
  }

  /** A tap on the marker: the app's marker-click listener, else the map's default (info window, camera). */
  public void tapMarker(String title) {
    zzt marker = marker(title);
    Object listener = listeners.get("setOnMarkerClickListener");
    if (listener != null && (Boolean) call(listener, "zza", marker)) return;
    infoWindow = marker;
    moveTo(new CameraPosition((LatLng) call(marker, "getPosition"), camera.zoom, camera.tilt, camera.bearing), null);
  }

  /** A tap on the open info window of the marker: the app's info-window-click listener. */
  public void tapInfoWindow(String title) {
    zzt marker = marker(title);
    if (infoWindow != marker) throw new AssertionError("the info window of " + title + " is not open");
    Object listener = listeners.get("setOnInfoWindowClickListener");
    if (listener != null) call(listener, "zze", marker);
  }

  /** A long press on a draggable marker, moved to the point and let go: the drag listener's calls. */
  public void drag(String title, LatLng to) {
    zzt marker = marker(title);
    if (!(Boolean) call(marker, "isDraggable")) throw new AssertionError(title + " can't be dragged");
    Object listener = listeners.get("setOnMarkerDragListener");
    if (listener != null) call(listener, "zzb", marker);
    call(marker, "setPosition", to);
    if (listener != null) call(listener, "zzd", marker);
    if (listener != null) call(listener, "zzc", marker);
  }

  /** A finger that drags the map until the point is at its centre and lifts: the camera moves there. */
  public void pan(LatLng to) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    float x = at[0] + view.getWidth() / 2f;
    float y = at[1] + view.getHeight() / 2f;
    long down = SystemClock.uptimeMillis();
    View root = view.getRootView();
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
      MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + (action == MotionEvent.ACTION_DOWN ? 0 : 100), 0);
      root.dispatchTouchEvent(e);
      e.recycle();
    }
    moveTo(new CameraPosition(to, camera.zoom, camera.tilt, camera.bearing), null);
  }

  /** Moves the camera; once drawn there, the app's camera listeners hear of it. */
  private void moveTo(CameraPosition to, Object done) {
    camera = to;
    view.invalidate();
    // Only the change and idle listeners hear of the move; move-started and move listeners are
    // kept but never called, unlike on the real map. An animation ends at once, on the next
    // main-loop turn.
    new Handler(Looper.getMainLooper()).post(() -> {
      Object change = listeners.get("setOnCameraChangeListener");
      if (change != null) call(change, "onCameraChange", camera);
      Object idle = listeners.get("setOnCameraIdleListener");
      if (idle != null) call(idle, "onCameraIdle");
      if (done != null) call(done, "onFinish");
    });
  }

  private zzt marker(String title) {
    for (zzt m : markers) {
      if (title.equals(call(m, "getTitle"))) return m;
    }
    throw new AssertionError("no marker titled " + title + " on the map: " + titles());
  }

  /** A marker: what the app set on it is kept by property (setTitle/getTitle, setDraggable/isDraggable...). */
  private zzt marker(MarkerOptions options, String id) {
    Map<String, Object> state = new HashMap<>();
    state.put("Position", options.getPosition());
    state.put("Title", options.getTitle());
    state.put("Snippet", options.getSnippet());
    state.put("Draggable", options.isDraggable());
    state.put("Visible", options.isVisible());
    zzt[] self = new zzt[1];
    self[0] = proxy(zzt.class, (m, args) -> {
      String name = m.getName();
      switch (name) {
        case "remove":
          markers.removeIf(k -> call(k, "getId").equals(id));
          return null;
        case "getId":
          return id;
        case "showInfoWindow":
          infoWindow = self[0];
          return null;
        case "hideInfoWindow":
          if (infoWindow == self[0]) infoWindow = null;
          return null;
        case "isInfoWindowShown":
          return infoWindow == self[0];
        case "zzj": // hashCode(), equals(other)
          return args == null ? (Object) id.hashCode() : (Object) id.equals(call(args[0], "getId"));
        default:
          if (name.startsWith("set") && args != null && args.length == 1) {
            state.put(name.substring(3), args[0]);
            view.invalidate();
            return null;
          }
          String key = name.startsWith("get") ? name.substring(3) : name.startsWith("is") ? name.substring(2) : null;
          if (key != null && state.containsKey(key)) return state.get(key);
          return empty(m.getReturnType());
      }
    });
    return self[0];
  }

  /** Camera updates are functions from the camera to the camera. */
  private static ICameraUpdateFactoryDelegate cameraUpdates() {
    return proxy(ICameraUpdateFactoryDelegate.class, (m, args) -> {
      UnaryOperator<CameraPosition> update;
      switch (m.getName()) {
        case "newCameraPosition":
          update = c -> (CameraPosition) args[0];
          break;
        case "newLatLng":
          update = c -> new CameraPosition((LatLng) args[0], c.zoom, c.tilt, c.bearing);
          break;
        case "newLatLngZoom":
          update = c -> new CameraPosition((LatLng) args[0], (Float) args[1], c.tilt, c.bearing);
          break;
        case "zoomTo":
          update = c -> new CameraPosition(c.target, (Float) args[0], c.tilt, c.bearing);
          break;
        case "zoomBy":
        // The focus point is ignored; the real update zooms about it.
        case "zoomByWithFocus":
          update = c -> new CameraPosition(c.target, c.zoom + (Float) args[0], c.tilt, c.bearing);
          break;
        case "zoomIn":
        case "zoomOut":
          update = c -> new CameraPosition(c.target, c.zoom + (m.getName().equals("zoomIn") ? 1 : -1), c.tilt, c.bearing);
          break;
        // This only centres on the bounds; the real update also zooms to fit them.
        case "newLatLngBounds":
        case "newLatLngBoundsWithSize":
          update = c -> new CameraPosition(((com.google.android.gms.maps.model.LatLngBounds) args[0]).getCenter(),
              c.zoom, c.tilt, c.bearing);
          break;
        default: // scrollBy: pixels, which this renderer doesn't draw to scale
          update = c -> c;
      }
      return ObjectWrapper.wrap(update);
    });
  }

  /** The map's ground: a plain colour, each marker a dot with its title where the camera puts it. */
  private static final class Ground extends View {
    final MapHost host;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Ground(Context context, MapHost host) {
      super(context);
      this.host = host;
      setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xDA));
      paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
      float scale = 256 * (float) Math.pow(2, host.camera.zoom) * getResources().getDisplayMetrics().density;
      for (zzt m : host.markers) {
        LatLng p = (LatLng) call(m, "getPosition");
        if (p == null || !(Boolean) call(m, "isVisible")) continue;
        float x = getWidth() / 2f + (float) (mercatorX(p) - mercatorX(host.camera.target)) * scale;
        float y = getHeight() / 2f + (float) (mercatorY(p) - mercatorY(host.camera.target)) * scale;
        paint.setColor(Color.rgb(0xD0, 0x30, 0x30));
        canvas.drawCircle(x, y, paint.getTextSize() / 2, paint);
        paint.setColor(Color.DKGRAY);
        Object title = call(m, "getTitle");
        if (title != null) canvas.drawText(title.toString(), x + paint.getTextSize(), y + paint.getTextSize() / 3, paint);
      }
    }

    private static double mercatorX(LatLng p) {
      return p.longitude / 360;
    }

    private static double mercatorY(LatLng p) {
      return -Math.log(Math.tan(Math.PI / 4 + Math.toRadians(p.latitude) / 2)) / (2 * Math.PI);
    }

    /**
     * Touches are swallowed but never move the camera, unlike the real map; only pan() moves it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
      return true; // the renderer takes the map's gestures
    }
  }

  private interface Handling {
    Object handle(Method m, Object[] args) throws Throwable;
  }

  @SuppressWarnings("unchecked")
  private static <T> T proxy(Class<T> type, Handling handling) {
    return (T) Proxy.newProxyInstance(MapHost.class.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
      if (m.getDeclaringClass() == Object.class) {
        return m.getName().equals("equals") ? p == args[0] : m.getName().equals("hashCode") ? System.identityHashCode(p) : type.getName();
      }
      if (m.getName().equals("asBinder")) return null;
      return handling.handle(m, args);
    });
  }

  /** Calls a method of an object of the library (a listener the app set, a marker) by name. */
  private static Object call(Object target, String name, Object... args) {
    for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
      for (Method m : c.getDeclaredMethods()) {
        if (m.getName().equals(name) && m.getParameterCount() == args.length) {
          try {
            m.setAccessible(true);
            return m.invoke(target, args);
          } catch (ReflectiveOperationException e) {
            throw new AssertionError(e.getCause() != null ? e.getCause() : e);
          }
        }
      }
    }
    throw new AssertionError("no " + name + " on " + target.getClass().getName());
  }

  @SuppressWarnings("unchecked")
  private static <T> T any(Class<T> type) {
    return proxy(type, (m, args) -> m.getReturnType().isInterface() ? any(m.getReturnType()) : empty(m.getReturnType()));
  }

  private static Object empty(Class<?> type) {
    if (type == boolean.class) return false;
    if (type == int.class) return 0;
    if (type == float.class) return 0f;
    if (type == double.class) return 0d;
    if (type == long.class) return 0L;
    return null;
  }
}
