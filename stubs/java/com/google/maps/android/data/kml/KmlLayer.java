// Stand-in for android-maps-utils' KmlLayer (it draws on the Play services map): reads the KML it is
// given, and addLayerToMap puts each LineString as a polyline and each Point as a marker (titled
// with its Placemark's name and description) onto the stand-in GoogleMap. Styles are not read.
package com.google.maps.android.data.kml;

import android.content.Context;
import android.util.Xml;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Polygons and every geometry except Point and LineString are dropped, because a coordinates
 * element counts only while inside one of those two, and the Context argument is never used; the
 * real KmlLayer also draws polygons.
 */
public class KmlLayer {
    private final GoogleMap map;
    private final List<MarkerOptions> points = new ArrayList<>();
    private final List<PolylineOptions> lines = new ArrayList<>();

    public KmlLayer(GoogleMap map, InputStream stream, Context context) throws XmlPullParserException, IOException {
        this.map = map;
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(stream, null);
        String geometry = null;
        int placemarkStart = -1;
        String name = null, description = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            String tag = parser.getName();
            if (event == XmlPullParser.START_TAG) {
                if (tag.equals("Placemark")) {
                    placemarkStart = points.size();
                    name = description = null;
                } else if (tag.equals("Point") || tag.equals("LineString")) {
                    geometry = tag;
                } else if (placemarkStart >= 0 && tag.equals("name")) {
                    name = parser.nextText().trim();
                } else if (placemarkStart >= 0 && tag.equals("description")) {
                    description = parser.nextText().trim();
                } else if (tag.equals("coordinates")) {
                    List<LatLng> coords = parseCoordinates(parser.nextText());
                    if ("Point".equals(geometry) && !coords.isEmpty()) {
                        points.add(new MarkerOptions().position(coords.get(0)));
                    } else if ("LineString".equals(geometry)) {
                        lines.add(new PolylineOptions().add(coords.toArray(new LatLng[0])));
                    }
                }
            } else if (event == XmlPullParser.END_TAG) {
                if (tag.equals("Point") || tag.equals("LineString")) {
                    geometry = null;
                } else if (tag.equals("Placemark")) {
                    for (MarkerOptions point : points.subList(placemarkStart, points.size())) {
                        point.title(name).snippet(description);
                    }
                    placemarkStart = -1;
                }
            }
        }
    }

    /** KML tuples are "longitude,latitude[,altitude]", separated by white space. */
    private static List<LatLng> parseCoordinates(String text) {
        List<LatLng> coords = new ArrayList<>();
        for (String tuple : text.trim().split("\\s+")) {
            if (tuple.isEmpty()) continue;
            String[] parts = tuple.split(",");
            coords.add(new LatLng(Double.parseDouble(parts[1]), Double.parseDouble(parts[0])));
        }
        return coords;
    }

    public void addLayerToMap() {
        for (PolylineOptions line : lines) map.addPolyline(line);
        for (MarkerOptions point : points) map.addMarker(point);
    }
}
