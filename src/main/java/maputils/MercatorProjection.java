package maputils;

import com.google.android.gms.maps.model.LatLng;

/**
     * An implementation of the Mercator projection.
     */
    public class MercatorProjection {
        /**
         * The width and height of the world in projected coordinates, sometimes called
         * the "projection space".
         */
        final double worldSize;

        public MercatorProjection(final double worldSize) {
            this.worldSize = worldSize;
        }

        /**
         * Converts the given point in pixel space to a {@link LatLng}.
         */
        public LatLng toLatLng(final com.google.maps.android.geometry.Point point) {
            final double xPixels = point.x;
            final double yPixels = point.y;

            final double xPercent = xPixels / worldSize; //x
            final double yPercent = yPixels / worldSize; //y

            final double latitude = 90 - Math.toDegrees(2 * Math.atan(Math.exp(-(0.5 - yPercent) * 2 * Math.PI)));
            final double longitude = 360 * (xPercent - 0.5);

            LatLng lat= new LatLng(latitude, longitude);
            return lat;
        }

        /**
         * Converts the given {@link LatLng} to a point in pixel space.
         */
        public MercatorPoint toPoint(final LatLng latLng) {
            final double latitude = latLng.latitude;
            final double longitude = latLng.longitude;


            final double xPercent = longitude / 360.0 + 0.5;
            final double yPercent = 0.5 * Math.log((1 + Math.sin(Math.toRadians(latitude))) / (1 - Math.sin(Math.toRadians(latitude)))) / (-2 * Math.PI) + 0.5;

            MercatorPoint p = new MercatorPoint(xPercent * worldSize, yPercent * worldSize);

            return p;
        }


    }
