/*
 * Immutable point in Cartesian coordinates that can also be built from a longitude, a latitude in
 * radians and a radius. Its longitude is computed lazily and cached in an inner object that also
 * serves as the lock, and fromSpherical seeds that cache with the longitude it was given. The
 * cache takes no part in equals or hashCode.
 */
package app.astro;

import androidx.annotation.Nullable;

public final class Point3D {
    public final double x;
    public final double y;
    public final double z;

    public Point3D(final double x, final double y, final double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Point3D fromSpherical(double longitude, final double latitude,
        final double radius) {
        double latitudeCosine = Math.cos(latitude);
        Point3D point = new Point3D(Math.cos(longitude) * radius * latitudeCosine,
            Math.sin(longitude) * radius * latitudeCosine,
            Math.sin(latitude) * radius);

        // getLongitude returns this seeded value as given, without the wrap into [0, 2π).
        synchronized (point.cache) {
            point.cache.value = longitude;
        }
        return point;
    }

    public final double getLongitude() {
        synchronized (cache) {
            // Computed once per point; later calls return the cached value under the same lock.
            if (cache.value == null) {
                double x = this.x;
                int zero = AngleConstants.zero;
                // At the origin the direction is undefined, so report 0.
                if (!Double.isNaN(x) && Math.round(Math.signum(x)) == 0L
                        && !Double.isNaN(this.y) && Math.round(Math.signum(this.y)) == 0L) {
                    cache.value = 0.0;
                } else {
                    cache.value = Math.atan2(this.y, this.x);
                }

                // atan2 yields (-π, π]; adding 2π maps negatives into [0, 2π), so (0, -1, 0) gives
                // 3π/2.
                if (cache.value < 0.0) {
                    cache.value += 2.0 * Math.PI;
                }
            }
            return cache.value;
        }
    }


    @Override
    public final boolean equals(final Object that) {
        boolean isEqual = false;
        if (that != null && that instanceof Point3D) {
            Point3D thatPoint = (Point3D) that;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // matches the Double hash codes below.
            isEqual =
                Double.compare(this.x, thatPoint.x) == 0 &&
                    Double.compare(this.y, thatPoint.y) == 0 &&
                    Double.compare(this.z, thatPoint.z) == 0;
        }
        return isEqual;
    }

    @Override
    public final int hashCode() {
        return Double.valueOf(x).hashCode() ^ Double.valueOf(y).hashCode() ^ Double.valueOf(z).hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("(x=").append(x)
            .append(", y=").append(y)
            .append(", z=").append(z).append(")")
            .toString();
    }

    public final LongitudeCache cache = new LongitudeCache();
    public final class LongitudeCache {
        @Nullable // Because it's not initialized unless requested.
        public Double value = null;
    }
}
