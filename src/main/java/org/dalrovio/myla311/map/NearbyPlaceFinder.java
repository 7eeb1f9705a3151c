/*
 * Finds places of a category or department near a point. Each public method loads candidates from
 * PlaceInfoDao. filterByDistance then tags every place with its distance in miles and drops those
 * beyond the radius, and sortByDistance orders the rest nearest first. The latest result is kept
 * in a shared field that each call overwrites.
 */
package org.dalrovio.myla311.map;

import android.location.Location;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.dalrovio.myla311.dao.PlaceInfoDao;
import org.dalrovio.myla311.model2.ParkLocation;

public class NearbyPlaceFinder {

    private List<ParkLocation> listNearByPlaces;
    private PlaceInfoDao placeInfoDao = new PlaceInfoDao();

    /**
     * Walks the list backwards so that removing index i never shifts an entry not yet visited.
     * Location.distanceBetween yields metres, and dividing by 1609.34 gives miles: 3218.68 m
     * becomes 2.0, which is dropped when radius is 1 but kept when radius is -1, since -1 turns
     * the filter off.
     */
    private void filterByDistance(List<ParkLocation> places, double latitude, double longitude, int radius) {
        float[] targetResults = new float[1];
        for (int i = places.size() - 1; i > -1; i--) {
            ParkLocation park = places.get(i);
            Location.distanceBetween(latitude, longitude, park.latitude, park.longitude, targetResults);
            targetResults[0] /= 1609.34F;
            // Stores the same miles value that is compared against radius.
            park.setDistance((double) targetResults[0]);

            if (radius != -1 && targetResults[0] > radius) {
                places.remove(i);
            }
        }
    }

    private void sortByDistance(List<ParkLocation> places) {
        // Sorts ascending by distance, and ties compare as 0. Because Collections.sort is stable,
        // tied places keep the DAO's order.
        Collections.sort(places, new Comparator<ParkLocation>() {
            @Override
            public int compare(ParkLocation park1, ParkLocation park2) {
                if (park1.getDistance() < park2.getDistance())
                    return (-1);
                if (park1.getDistance() > park2.getDistance())
                    return 1;

                return 0;
            }
        });
    }

    public List<ParkLocation> getNearbyPlaces(Integer categoryId, double latitude,
                                              double longitude, int radius) {

        listNearByPlaces = placeInfoDao.findByCategoryId(categoryId);
        filterByDistance(listNearByPlaces, latitude, longitude, radius);
        // When nothing falls inside the radius, a fresh, unfiltered and unsorted DAO list is
        // returned instead of an empty one.
        if (listNearByPlaces.size() > 0) {
            sortByDistance(listNearByPlaces);
        } else {
            listNearByPlaces = null;

            //BY PASS RAIDUS
            return placeInfoDao.findByCategoryId(categoryId);
        }

        return listNearByPlaces;
    }

    public List<ParkLocation> getNearbyPlacesLimited(Integer categoryId, double latitude,
                                                     double longitude, int limit, int radius) {

        listNearByPlaces = placeInfoDao.findByCategoryId(categoryId);
        filterByDistance(listNearByPlaces, latitude, longitude, radius);
        if (listNearByPlaces.size() > 0) {
            sortByDistance(listNearByPlaces);

            /*LIMIT RESULTS*/
            if (listNearByPlaces.size() < limit)
                return listNearByPlaces;

            // Cutting the sorted list's tail in place leaves the nearest limit entries: 12 places
            // with limit 5 clear indices 5 to 11. When size equals limit, the sublist is empty and
            // nothing changes.
            listNearByPlaces.subList(limit, listNearByPlaces.size()).clear();

        } else {
            listNearByPlaces = null;

            //BY PASS RAIDUS
            return placeInfoDao.findByCategoryId(categoryId);
        }

        return listNearByPlaces;
    }

    public List<ParkLocation> getNearbyPlacesByKeyword(String keyword, double latitude,
                                                       double longitude, int radius) {

        listNearByPlaces = placeInfoDao.findByDepartment(keyword);
        filterByDistance(listNearByPlaces, latitude, longitude, radius);
        // Unlike the category methods, an empty result here yields null rather than a fallback
        // list.
        if (listNearByPlaces.size() > 0) {
            sortByDistance(listNearByPlaces);
        } else
            return null;

        return listNearByPlaces;
    }
}
