// Stand-in for the fused location provider of Play services (its location service), which
// Robolectric can't run: install() makes this the service that the client library binds to. It
// answers each request for location updates with the device's fix, which the step gps:LAT,LNG
// gives the device (its GPS, as the platform's location manager also reports it); a request made
// while the device has no fix waits for one, as on a device indoors.
package org.dalrovio.myla311.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.IInterface;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.IGmsServiceBroker;
import com.google.android.gms.internal.location.zzad;
import com.google.android.gms.internal.location.zzaj;
import com.google.android.gms.internal.location.zzao;
import com.google.android.gms.internal.location.zzbf;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.zzu;
import com.google.android.gms.maps.model.LatLng;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The device's fused location provider: the updates each app callback still waits for. */
public final class LocationHost {
  private static final String ACTION = "com.google.android.location.internal.GoogleLocationManagerService.START";
  /** Each callback that asked for updates, with how many it still takes. */
  private static final Map<zzu, Integer> waiting = new LinkedHashMap<>();
  private static Location fix;

  private LocationHost() {}

  /** Binds the client library's location service to this provider; the device has no fix yet. */
  public static void install() {
    synchronized (waiting) {
      waiting.clear();
      fix = null;
    }
    Binder service = binder(zzao.class, "com.google.android.gms.location.internal.IGoogleLocationManagerService", args -> {
      if (args != null && args.length == 1 && args[0] instanceof zzbf) update((zzbf) args[0]);
      return null;
    });
    Binder broker = binder(IGmsServiceBroker.class, "com.google.android.gms.common.internal.IGmsServiceBroker", args -> {
      ((IGmsCallbacks) args[0]).onPostInitComplete(0, service, null);  // getService: the location service
      return null;
    });
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
        new Intent(ACTION).setPackage("com.google.android.gms"),
        new ComponentName("com.google.android.gms", "com.google.android.location.internal.GoogleLocationManagerService"), broker);
  }

  /** The device gets a fix at the point: its GPS reports it, and every waiting request gets it. */
  public static void at(LatLng point) {
    Location location = new Location(LocationManager.GPS_PROVIDER);
    location.setLatitude(point.latitude);
    location.setLongitude(point.longitude);
    location.setAccuracy(5);
    location.setTime(System.currentTimeMillis());
    LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    shadowOf(manager).simulateLocation(location);
    synchronized (waiting) {
      fix = location;
      // Updates come only when at() gives a new fix, not at the request's interval as they do from
      // the fused provider.
      for (zzu callback : new ArrayList<>(waiting.keySet())) deliver(callback);
    }
  }

  /** A request (operation 1) or removal (2) of location updates for an app callback. */
  private static void update(zzbf data) throws Exception {
    int operation = ReflectionHelpers.getField(data, "zzcg");
    zzu callback = ReflectionHelpers.getField(data, "zzdn");
    synchronized (waiting) {
      if (operation == 1 && callback != null) {
        LocationRequest request = ReflectionHelpers.getField(ReflectionHelpers.getField(data, "zzdl"), "zzdg");
        waiting.put(callback, request.getNumUpdates());
        if (fix != null) deliver(callback);
      } else if (operation == 2) {
        waiting.remove(callback);
      }
    }
    zzaj result = ReflectionHelpers.getField(data, "zzcj");
    if (result != null) result.zza(new zzad(Status.RESULT_SUCCESS));
  }

  private static void deliver(zzu callback) {
    try {
      callback.onLocationResult(LocationResult.create(Collections.singletonList(new Location(fix))));
    } catch (Exception e) {
      throw new AssertionError(e);
    }
    int left = waiting.get(callback) - 1;
    if (left <= 0) waiting.remove(callback);
    else waiting.put(callback, left);
  }

  private interface Handling {
    Object handle(Object[] args) throws Exception;
  }

  /** A binder in this process whose interface (the descriptor's) answers through handling. */
  private static Binder binder(Class<? extends IInterface> type, String descriptor, Handling handling) {
    Binder binder = new Binder();
    IInterface local = (IInterface) Proxy.newProxyInstance(LocationHost.class.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
      if (m.getDeclaringClass() == Object.class) {
        return m.getName().equals("equals") ? p == args[0] : m.getName().equals("hashCode") ? System.identityHashCode(p) : type.getName();
      }
      if (m.getName().equals("asBinder")) return binder;
      return handling.handle(args);
    });
    binder.attachInterface(local, descriptor);
    return binder;
  }
}
