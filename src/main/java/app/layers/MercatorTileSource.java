/*
 * Abstract base for Google Maps URL tile providers that converts a tile's x, y and zoom into its
 * Web Mercator extent, so subclasses can build bounding-box requests in their own getTileUrl.
 */
package app.layers;

import com.google.android.gms.maps.model.UrlTileProvider;

public abstract class MercatorTileSource extends UrlTileProvider {

    private static final double[] MERCATOR_BOUNDS = {-20037508.34789244, 20037508.34789244};

    public MercatorTileSource(int width, int height, String url) {
        super(width, height);
    }

    // Web Mercator (EPSG:3857) extent of a tile, as {minx, maxx, miny, maxy}.
    protected double[] getBoundingBox(int x, int y, int zoom) {
        // The constant is the full map width, twice MERCATOR_BOUNDS[1]. Because y counts down from
        // the top, zoom 1 with x=0, y=0 gives {-20037508.35, 0, 0, 20037508.35}.
        double tile_size = 40075016.69578488 / Math.pow(2.0, zoom);
        System.out.println("getBoundingBox tileSize " + tile_size);

        double minx = MERCATOR_BOUNDS[0] + x * tile_size;
        double maxx = MERCATOR_BOUNDS[0] + (x + 1) * tile_size;
        double miny = MERCATOR_BOUNDS[1] - (y + 1) * tile_size;
        double maxy = MERCATOR_BOUNDS[1] - (y) * tile_size;

        return new double[]{minx, maxx, miny, maxy};
    }
}
