/*
 * When Google Play services are missing, getMapAsync hands back a GoogleMap over a reflective
 * proxy that records markers and polygons, answers other calls with blanks, and turns GPS fixes
 * into my-location callbacks.
 */
package com.belreto.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Google Maps renderer, which comes with Google Play services. Where those are
 * missing (this machine, Robolectric) the map fragment hands its callers a map that draws nothing
 * but keeps what they add (markers, outlines), says it has loaded, and passes the device's
 * position fixes (GPS provider) to the my-location listener. With Google Play services present it
 * is the library's own fragment.
 */
public class StandInMapFragment extends SupportMapFragment {

    /** The maps handed out here, last one last. */
    public static final List<StandInMap> maps = new ArrayList<>();

    private boolean renderer(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return renderer(inflater.getContext()) ? super.onCreateView(inflater, container, savedInstanceState) : new View(inflater.getContext());
    }

    @Override
    public void getMapAsync(OnMapReadyCallback callback) {
        if (renderer(requireContext())) {
            super.getMapAsync(callback);
            return;
        }
        StandInMap map = new StandInMap(requireContext().getApplicationContext());
        maps.add(map);
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map.map));
    }

    /** One map: what was added to it, and its my-location feed. */
    public static class StandInMap {
        public final List<MarkerOptions> markers = new ArrayList<>();
        public final List<PolygonOptions> polygons = new ArrayList<>();
        public final GoogleMap map;
        private final Context context;
        private boolean myLocation;
        private LocationListener fixes;

        StandInMap(Context context) {
            this.context = context;
            // Without a delegate, CameraUpdateFactory throws as it does before the maps library is
            // initialized; a blank delegate lets callers build camera updates, which move nothing
            // here.
            for (Method m : CameraUpdateFactory.class.getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) && m.getParameterTypes().length == 1
                        && m.getParameterTypes()[0] == ICameraUpdateFactoryDelegate.class) {
                    call(m, null, blank(ICameraUpdateFactoryDelegate.class));
                }
            }
            map = new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{IGoogleMapDelegate.class}, (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "addMarker":
                                markers.add((MarkerOptions) args[0]);
                                break;
                            case "addPolygon":
                                polygons.add((PolygonOptions) args[0]);
                                break;
                            case "clear":
                                markers.clear();
                                polygons.clear();
                                break;
                            case "setMyLocationEnabled":
                                myLocation = (Boolean) args[0];
                                break;
                            case "isMyLocationEnabled":
                                return myLocation;
                            case "setOnMapLoadedCallback":
                                if (args[0] != null) {
                                    // Reports the map as loaded on the next main-loop turn,
                                    // whereas a real map waits until it has been drawn.
                                    new Handler(Looper.getMainLooper()).post(() -> tell(method.getParameterTypes()[0], args[0], null));
                                }
                                return null;
                            case "setOnMyLocationChangeListener":
                                follow(method.getParameterTypes()[0], args[0]);
                                return null;
                        }
                        return answer(method, proxy, args);
                    }));
        }

        private void follow(Class<?> type, Object listener) {
            LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (fixes != null) {
                locations.removeUpdates(fixes);
                fixes = null;
            }
            if (listener != null) {
                fixes = location -> {
                    if (myLocation) {
                        tell(type, listener, location);
                    }
                };
                // Fixes come only from the GPS provider, and a source set through
                // setLocationSource is ignored here, unlike the real map, which takes its fixes
                // from that source.
                locations.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, fixes, Looper.getMainLooper());
            }
        }

        /** Calls the one method of a wrapped map callback, with the fix when it takes one. */
        private static void tell(Class<?> type, Object callback, Location location) {
            for (Method m : type.getDeclaredMethods()) {
                call(m, callback, m.getParameterTypes().length == 0 ? new Object[0] : new Object[]{ObjectWrapper.wrap(location)});
            }
        }
    }

    private static void call(Method m, Object target, Object... args) {
        try {
            m.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An object of the interface that does nothing and answers zero, false or another blank. */
    static Object blank(Class<?> type) {
        return Proxy.newProxyInstance(StandInMapFragment.class.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> answer(method, proxy, args));
    }

    static Object answer(Method method, Object proxy, Object[] args) {
        Class<?> type = method.getReturnType();
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "stand-in " + method.getDeclaringClass().getSimpleName();
        }
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type.isInterface() && type != List.class) return blank(type);
        return null;
    }
}
