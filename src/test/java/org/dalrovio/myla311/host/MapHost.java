package org.dalrovio.myla311.host;

import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The map renderer of Play services, which Robolectric can't run: a GoogleMap whose markers are
 * kept in a list (the app's own code calls the real GoogleMap / Marker classes on top of it), and
 * the camera-update and bitmap factories it needs. Draws nothing.
 */
public final class MapHost {
  /** The markers on the map, in the order they were added; clear() empties it. */
  public final List<Marker> markers = new ArrayList<>();
  public final GoogleMap map;
  /** How many polygons (the city boundary's rings) were drawn. */
  public int polygons;
  private int ids;

  public MapHost() {
    CameraUpdateFactory.zza(any(ICameraUpdateFactoryDelegate.class));
    BitmapDescriptorFactory.zza(any(zze.class));
    map = new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class<?>[] {IGoogleMapDelegate.class}, (p, m, args) -> {
          switch (m.getName()) {
            case "addMarker":
              zzt added = marker((MarkerOptions) args[0], "m" + ids++);
              markers.add(new Marker(added));
              return added;
            case "clear":
              markers.clear();
              return null;
            case "getUiSettings":
              return any(IUiSettingsDelegate.class);
            case "addPolygon":
              polygons++;
              return any(m.getReturnType());
            default:
              return empty(m.getReturnType());
          }
        }));
  }

  /** The marker with this title. */
  public Marker marker(String title) {
    for (Marker m : markers) {
      if (title.equals(m.getTitle())) return m;
    }
    throw new AssertionError("no marker titled " + title);
  }

  public List<String> titles() {
    List<String> out = new ArrayList<>();
    for (Marker m : markers) out.add(m.getTitle());
    return out;
  }

  private zzt marker(MarkerOptions options, String id) {
    return (zzt) Proxy.newProxyInstance(MapHost.class.getClassLoader(), new Class<?>[] {zzt.class}, (p, m, args) -> {
      switch (m.getName()) {
        case "remove":
          markers.removeIf(k -> k.getId().equals(id));
          return null;
        case "getId":
          return id;
        case "getPosition":
          return options.getPosition();
        case "getTitle":
          return options.getTitle();
        case "getSnippet":
          return options.getSnippet();
        case "zzj":
          return args == null ? (Object) id.hashCode() : (Object) (args[0] == p);
        default:
          return empty(m.getReturnType());
      }
    });
  }

  @SuppressWarnings("unchecked")
  private static <T> T any(Class<T> type) {
    return (T) Proxy.newProxyInstance(MapHost.class.getClassLoader(), new Class<?>[] {type},
        (p, m, args) -> m.getReturnType().isInterface() ? any(m.getReturnType()) : empty(m.getReturnType()));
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
