// Stand-in data for the Google map web services (Places Autocomplete, Geocoding, Directions):
// the small list of cities in cities.tsv (next to this file), with real coordinates.
package com.draroria.poputchik.stubserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The cities the map services know, read from {@code cities.tsv} on the class path next to this class
 * (the build copies it there as a test resource).
 */
public final class Cities {

    public record City(String name, double lat, double lng, String region, String country) {
        /** E.g. "Киев, Киевская область, Украина" (the region is left out when it equals the name). */
        public String description() {
            return region.isEmpty() || region.equals(name)
                    ? name + ", " + country
                    : name + ", " + region + ", " + country;
        }
    }

    private static volatile List<City> all;

    private Cities() {
    }

    /** All cities, in file order. */
    public static List<City> all() {
        List<City> list = all;
        if (list == null) {
            synchronized (Cities.class) {
                if (all == null) {
                    all = Collections.unmodifiableList(load());
                }
                list = all;
            }
        }
        return list;
    }

    /** Cities whose name starts with the given text, case-insensitively (ignoring outer spaces). */
    public static List<City> byPrefix(String prefix) {
        String p = prefix == null ? "" : prefix.trim().toLowerCase(Locale.ROOT);
        List<City> out = new ArrayList<>();
        if (p.isEmpty()) {
            return out;
        }
        for (City c : all()) {
            if (c.name().toLowerCase(Locale.ROOT).startsWith(p)) {
                out.add(c);
            }
        }
        return out;
    }

    /** The city nearest to the point. */
    public static City nearest(double lat, double lng) {
        // The nearest listed city wins at any distance, so every valid point resolves to one of
        // the few cities in cities.tsv, while the real Geocoding service resolves the actual
        // place; the result is null only when the list is empty.
        City best = null;
        double bestKm = Double.MAX_VALUE;
        for (City c : all()) {
            double km = distanceKm(lat, lng, c.lat(), c.lng());
            if (km < bestKm) {
                bestKm = km;
                best = c;
            }
        }
        return best;
    }

    /** Great-circle distance in kilometres. */
    public static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    private static List<City> load() {
        try (InputStream in = Cities.class.getResourceAsStream("cities.tsv")) {
            if (in == null) {
                throw new IllegalStateException("stub server: cities.tsv is not on the class path");
            }
            return parse(in);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot read the city list", e);
        }
    }

    private static List<City> parse(InputStream in) throws IOException {
        List<City> out = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t");
                if (f.length < 5) {
                    throw new IOException("bad line in cities.tsv: " + line);
                }
                out.add(new City(f[0].trim(), Double.parseDouble(f[1].trim()), Double.parseDouble(f[2].trim()),
                        f[3].trim(), f[4].trim()));
            }
        }
        return out;
    }
}
