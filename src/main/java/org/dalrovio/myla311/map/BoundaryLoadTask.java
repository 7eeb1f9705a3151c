/*
 * Draws the city boundary outlines on a Google map. In the background it reads two JSON assets,
 * parses them with Gson, converts each LatLng2 point to a Maps LatLng, and passes both polygon
 * lists to a single progress update. That update runs on the UI thread, where each list entry
 * becomes one outlined polygon, with the outer list drawn before the inner list. The context is
 * used on both threads, while the map is touched only in the progress update.
 */
package org.dalrovio.myla311.map;

import android.content.Context;
import android.os.AsyncTask;

import androidx.core.content.ContextCompat;

import com.LA.MyLA311.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.model.LatLng2;
import org.dalrovio.myla311.model.PolygonBoundary;
import org.dalrovio.myla311.model.PolygonWithHoles;

public class BoundaryLoadTask extends AsyncTask<Void, Object, Void> {
	private static final String SQL_MAP_INNER_BOUNDARY = "boundaries/la_inner_boundary.json";
	private static final String SQL_MAP_OUTER_BOUNDARY = "boundaries/la_outer_boundary.json";

	private Context context;
	private GoogleMap googleMap;

	public BoundaryLoadTask(Context context, GoogleMap googleMap) {
		this.context = context;
		this.googleMap = googleMap;
	}

	/**
	 * The inner asset holds one object whose inner-boundary list yields several rings. Each ring
	 * becomes its own point list, so a file with three rings returns three lists, and these are
	 * drawn as separate polygons rather than as holes.
	 */
	private ArrayList<List<LatLng>> loadInnerBoundary() {
		ArrayList<List<LatLng>> polygonsOut = new ArrayList<>();
 		String innerBoundaryJson = readAsset(SQL_MAP_INNER_BOUNDARY);
		List<PolygonBoundary> polygons = new GsonBuilder().create().fromJson(innerBoundaryJson, PolygonWithHoles.class).getInnerBoundary();

		for (int i = 0; i < polygons.size(); i++) {
			List<LatLng> polygon = new ArrayList<>();
			PolygonBoundary boundary = polygons.get(i);
			List<LatLng2> coordinates = boundary.getBoundary();
			for (int j = 0; j < coordinates.size(); j++) {
				LatLng2 p = coordinates.get(j);
				LatLng l = new LatLng(p.getLatitude(), p.getLongitude());
				polygon.add(l);
			}
			polygonsOut.add(polygon);
		}

		return polygonsOut;
	}

	/**
	 * The outer asset is a single ring. It is wrapped in a one-element list so the drawing code
	 * can treat both results the same way.
	 */
	private ArrayList<List<LatLng>> loadOuterBoundary() {
		List<LatLng> polygon = new ArrayList<>();
		ArrayList<List<LatLng>> polygons = new ArrayList<>();
		String outerBoundaryJson = readAsset(SQL_MAP_OUTER_BOUNDARY);
		List<LatLng2> coordinates = new GsonBuilder().create().fromJson(outerBoundaryJson, PolygonBoundary.class).getBoundary();
		for (int i = 0; i < coordinates.size(); i++) {
			LatLng2 p = coordinates.get(i);
			LatLng l = new LatLng(p.getLatitude(), p.getLongitude());
			polygon.add(l);
		}
		polygons.add(polygon);

		return polygons;
	}

	/**
	 * Copies the whole asset into memory in 1024-byte chunks until read returns -1, then decodes
	 * the bytes with the platform default charset. On an IOException the stack trace is printed
	 * and an empty string is returned instead.
	 */
	private String readAsset(String filename) {
		BufferedInputStream inputStream;
		try {
			inputStream = new BufferedInputStream(context.getAssets().open(filename));
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = inputStream.read(buf)) >= 0) {
				byteArrayOutputStream.write(buf, 0, len);
			}

			return byteArrayOutputStream.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return "";
	}

	@Override
	protected Void doInBackground(Void... voids) {
		// Both lists go out in one publishProgress call, outer first, because onProgressUpdate
		// reads them by position as values[0] and values[1].
		publishProgress(loadOuterBoundary(), loadInnerBoundary());

		return null;
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// The colour is resolved once per update and shared by every polygon. Each polygon gets a
		// 5-pixel stroke, and only the stroke is set, not a fill.
		int mapBoundaryStrokeColor = ContextCompat.getColor(context, R.color.sr_location_map_boundary_stroke_color);
		ArrayList<List<LatLng>> polygons = (ArrayList<List<LatLng>>) values[0];
		for (int i = 0; i < polygons.size(); i++) {
			com.google.android.gms.maps.model.PolygonOptions polygonOptions = new com.google.android.gms.maps.model.PolygonOptions();
			polygonOptions.strokeWidth(5);
			polygonOptions.addAll(polygons.get(i));
			polygonOptions.strokeColor(mapBoundaryStrokeColor);

			googleMap.addPolygon(polygonOptions);
		}

		polygons = (ArrayList<List<LatLng>>) values[1];
		for (int i = 0; i < polygons.size(); i++) {
			com.google.android.gms.maps.model.PolygonOptions polygonOptions = new com.google.android.gms.maps.model.PolygonOptions();
			polygonOptions.strokeWidth(5);
			polygonOptions.addAll(polygons.get(i));
			polygonOptions.strokeColor(mapBoundaryStrokeColor);

			googleMap.addPolygon(polygonOptions);
		}
	}
}
