/*
 * Builds Google Maps tile providers for named weather overlay layers by turning each requested
 * tile into an image URL. The Maps library calls getTileUrl with x, y and zoom for each tile. That
 * method rereads the layer-details JSON from app preferences, gets the tile's Web Mercator extent
 * from the inherited getBoundingBox, and chooses a URL form by layer name. Most layers send a WMS
 * GetMap request carrying the tile's bounding box and a 256-pixel size. Lightening and Pulses with
 * a nonzero time use an x/y/z tile endpoint instead, and Cloud uses one fixed image. Returning
 * null tells the library the tile has no image.
 */
package app.layers;

import android.util.Log;

import com.zalvozo.indianweather.api.LayersDetailResponse;

import app.data.AppPreferences;

import java.net.MalformedURLException;
import java.net.URL;

import com.google.android.gms.maps.model.TileProvider;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import app.util3.Constants;

public class LayerTileSources {

    /**
     * Layer names are compared exactly and case-sensitively. A name matching no branch, or Pulses
     * with time 0, leaves baseUrl empty, and the tile URL is then null (no tile).
     */
    public static TileProvider create(final String layerName, final int time) {

        // Tiles are 256 by 256 pixels, matching the WIDTH and HEIGHT sent in each WMS request
        // below. The layerName and time captured here decide which URL form every tile of this
        // provider gets.
        return new MercatorTileSource(256, 256, layerName) {
            // The Maps library calls this once per tile. Because it is synchronized, calls on this
            // provider run one at a time, and a null return means no tile is drawn.
            @Override
            public synchronized URL getTileUrl(final int x, final int y, final int zoom) {

                // Layer details are reread and parsed from the stored JSON on every tile, so
                // details saved to preferences apply to the next tiles requested. Any exception
                // while reading or parsing leaves this null, and the branches below then fall back
                // to fixed hosts or give no tile.
                LayersDetailResponse tileProvider = null;
                try {
                    AppPreferences appPreferences = AppPreferences.getInstance();

                    tileProvider = new Gson().fromJson(appPreferences.getString(Constants.LAYERS_DETAIL_KEY), new TypeToken<LayersDetailResponse>() {
                    }.getType());
                } catch (Exception e) {
                }


                // Branches that set nothing leave this empty. URL parsing at the end turns the
                // empty string into a null return.
                String baseUrl = "";
                // The extent comes back ordered as {minx, maxx, miny, maxy}.
                double[] bbox = getBoundingBox(x, y, zoom);

                // The values are reordered to minx,miny,maxx,maxy for BBOX. The doubles use Java's
                // default formatting, so zoom 1, x=0, y=0 gives
                // "-2.003750834789244E7,0.0,0.0,2.003750834789244E7".
                final String bboxString = bbox[0] + "," + bbox[2] + "," + bbox[1] + "," + bbox[3];
                if (layerName.equals("Lightening")) {
                    // Name and time print with no separator, for example "url: Lightening0".
                    System.out.println("url: " + layerName + time);


                    // A nonzero time addresses the tile by x, y, zoom and time, so the bounding
                    // box is not used on this path.
                    if (time != 0) {


                        baseUrl = "https://earthnetworks.azure-api.net/maps/overlays/tile?x=" + x + "&y=" + y + "&z=" + zoom + "&t=" + time + "&lid=lxflash-consumer" + "&epsg=3857&subscription-key=YOUR_SUBSCRIPTION_KEY";
                    } else {


                        try {
                            // The entry at index 1 supplies the base URL, which must already
                            // contain its query start because every parameter is appended with a
                            // leading '&'. If the details are null, or hold fewer than two layer
                            // entries, the method returns no tile.
                            baseUrl = tileProvider.getData().getLayers().get(1).getUrl() + "&REQUEST=GetMap";
                        } catch (NullPointerException | IndexOutOfBoundsException e) {
                            return null;
                        }

                        baseUrl = baseUrl + "&SERVICE=WMS";
                        baseUrl = baseUrl + "&VERSION=1.1.0";
                        baseUrl = baseUrl + "&LAYERS=" + "cite:view_lightning";
                        baseUrl = baseUrl + "&FORMAT=image/png";
                        baseUrl = baseUrl + "&BGCOLOR=0xFFFFFF";
                        baseUrl = baseUrl + "&TRANSPARENT=TRUE";
                        baseUrl = baseUrl + "&SRS=EPSG:3857";
                        baseUrl = baseUrl + "&BBOX=" + bboxString;
                        baseUrl = baseUrl + "&WIDTH=256";
                        baseUrl = baseUrl + "&HEIGHT=256";

                        // The pane value is sent to the server as an ordinary query parameter, the
                        // same as the WMS parameters before it.
                        baseUrl = baseUrl + "&pane=awslayerPane";
                    }


                } else if (layerName.equals("AWS")) {
                    // AWS uses a fixed host and layer, so its tiles do not depend on the stored
                    // layer details.
                    try {


                        baseUrl = "https://geo.tiles.example/geoserver/cite/wms?";

                        baseUrl = baseUrl + "&REQUEST=GetMap";
                        baseUrl = baseUrl + "&SERVICE=WMS";
                        baseUrl = baseUrl + "&VERSION=1.1.0";
                        baseUrl = baseUrl + "&LAYERS=" + "cite:winds_stations";
                        baseUrl = baseUrl + "&FORMAT=image/png";
                        baseUrl = baseUrl + "&BGCOLOR=0xFFFFFF";
                        baseUrl = baseUrl + "&TRANSPARENT=TRUE";
                        baseUrl = baseUrl + "&SRS=EPSG:3857";
                        baseUrl = baseUrl + "&BBOX=" + bboxString;
                        baseUrl = baseUrl + "&WIDTH=256";
                        baseUrl = baseUrl + "&HEIGHT=256";

                        baseUrl = baseUrl + "&pane=awslayerPane";
                    } catch (IndexOutOfBoundsException e) {
                        baseUrl = "https://geo.tiles.example/geoserver/cite/wms?";

                        baseUrl = baseUrl + "&REQUEST=GetMap";
                        baseUrl = baseUrl + "&SERVICE=WMS";
                        baseUrl = baseUrl + "&VERSION=1.1.0";
                        baseUrl = baseUrl + "&LAYERS=" + "cite:winds_stations";
                        baseUrl = baseUrl + "&FORMAT=image/png";
                        baseUrl = baseUrl + "&BGCOLOR=0xFFFFFF";
                        baseUrl = baseUrl + "&TRANSPARENT=TRUE";
                        baseUrl = baseUrl + "&SRS=EPSG:3857";
                        baseUrl = baseUrl + "&BBOX=" + bboxString;
                        baseUrl = baseUrl + "&WIDTH=256";
                        baseUrl = baseUrl + "&HEIGHT=256";

                        baseUrl = baseUrl + "&pane=awslayerPane";
                    }

                    System.out.println("AWS LAYER: " + baseUrl);
                } else if (layerName.equals("DTA")) {

                    // DTA uses a fixed host and layer with WMS version 1.1.1. The Lightening and
                    // AWS requests send 1.1.0 instead.
                    baseUrl = "https://maps.tiles.example/geoserver/cite/wms?";


                    baseUrl = baseUrl + "&REQUEST=GetMap";
                    baseUrl = baseUrl + "&SERVICE=WMS";
                    baseUrl = baseUrl + "&VERSION=1.1.1";
                    baseUrl = baseUrl + "&LAYERS=" + "India_DTA";
                    baseUrl = baseUrl + "&FORMAT=image/png";
                    baseUrl = baseUrl + "&BGCOLOR=0xFFFFFF";
                    baseUrl = baseUrl + "&TRANSPARENT=TRUE";
                    baseUrl = baseUrl + "&SRS=EPSG:3857";
                    baseUrl = baseUrl + "&BBOX=" + bboxString;
                    baseUrl = baseUrl + "&WIDTH=256";
                    baseUrl = baseUrl + "&HEIGHT=256";

                    baseUrl = baseUrl + "&serverType=geoserver";
                    System.out.println("DTA LAYER: " + baseUrl);
                } else if (layerName.equals("Pulses")) {

                    if (time != 0) {


                        // This is the same time-keyed x/y/z endpoint as Lightening, but with a
                        // different lid value.
                        baseUrl = "https://earthnetworks.azure-api.net/maps/overlays/tile?x=" + x + "&y=" + y + "&z=" + zoom + "&t=" + time + "&lid=pulserad" + "&epsg=3857&subscription-key=YOUR_SUBSCRIPTION_KEY";
                        // Log without the subscription key
                        Log.i("Pulses", baseUrl.substring(0, baseUrl.indexOf("&subscription-key=")));
                    }
                } else if (layerName.equals("Radar")) {
                    // Radar prefers the URL and layer name of the second entry in the stored
                    // details. If there are fewer than two entries, it falls back to a fixed host
                    // on port 8081. If no details loaded, it uses a fixed https host. Both
                    // fallbacks use India_DopplerRadar.
                    if (tileProvider != null) {
                        try {

                            baseUrl = tileProvider.getData().getLayers().get(1).getUrl() + "&REQUEST=GetMap";

                            baseUrl = baseUrl + "&SERVICE=WMS";
                            baseUrl = baseUrl + "&VERSION=1.1.1";
                            // The layer name is read from the same entry as the base URL, so the
                            // host and the layer it is asked for stay paired.
                            baseUrl = baseUrl + "&layers=" + tileProvider.getData().getLayers().get(1).getName();
                            baseUrl = baseUrl + "&FORMAT=image/png";
                            baseUrl = baseUrl + "&BGCOLOR=0xFFFFFF";
                            baseUrl = baseUrl + "&TRANSPARENT=TRUE";
                            baseUrl = baseUrl + "&SRS=EPSG:3857";
                            baseUrl = baseUrl + "&BBOX=" + bboxString;
                            baseUrl = baseUrl + "&WIDTH=256";
                            baseUrl = baseUrl + "&HEIGHT=256";

                            baseUrl = baseUrl + "&pane=radarPane";
                        } catch (IndexOutOfBoundsException e) {
                            // This is reached when the stored details hold fewer than two layer
                            // entries.
                            baseUrl = "http://maps.tiles.example:8081/geoserver/cite/wms?";


                            baseUrl = baseUrl + "&REQUEST=GetMap";
                            baseUrl = baseUrl + "&SERVICE=WMS";
                            baseUrl = baseUrl + "&VERSION=1.1.1";
                            baseUrl = baseUrl + "&LAYERS=" + "India_DopplerRadar";
                            baseUrl = baseUrl + "&FORMAT=image/png";
                            baseUrl = baseUrl + "&BGCOLOR=0xFFFFFF";
                            baseUrl = baseUrl + "&TRANSPARENT=TRUE";
                            baseUrl = baseUrl + "&SRS=EPSG:3857";
                            baseUrl = baseUrl + "&BBOX=" + bboxString;
                            baseUrl = baseUrl + "&WIDTH=256";
                            baseUrl = baseUrl + "&HEIGHT=256";

                            baseUrl = baseUrl + "&pane=radarPane";
                        }
                    } else {
                        baseUrl = "https://maps.tiles.example/geoserver/cite/wms?";

                        baseUrl = baseUrl + "&REQUEST=GetMap";
                        baseUrl = baseUrl + "&SERVICE=WMS";
                        baseUrl = baseUrl + "&VERSION=1.1.1";
                        baseUrl = baseUrl + "&LAYERS=" + "India_DopplerRadar";
                        baseUrl = baseUrl + "&FORMAT=image/png";
                        baseUrl = baseUrl + "&BGCOLOR=0xFFFFFF";
                        baseUrl = baseUrl + "&TRANSPARENT=TRUE";
                        baseUrl = baseUrl + "&SRS=EPSG:3857";
                        baseUrl = baseUrl + "&BBOX=" + bboxString;
                        baseUrl = baseUrl + "&WIDTH=256";
                        baseUrl = baseUrl + "&HEIGHT=256";

                        baseUrl = baseUrl + "&pane=radarPane";
                    }


                    // The full URL, bounding box included, is printed to standard output for every
                    // Radar tile.
                    System.out.println("Radar Layout: " + baseUrl);


                } else if (layerName.equals("Cloud")) {

                    // This URL has no x, y, zoom or bounding box, so every tile of this layer
                    // requests the same single image.
                    baseUrl = "https://tiles.example/lightning-and-thunderstorm-across-india-live-status/map_layers/cloud/actual/cloud_out_2019072410.png";

                } else if (layerName.equals("rain")) {
                    // Every path here requests the same host and the cite:rain_winds_village_24
                    // layer. The stored details only decide which path is taken.
                    if (tileProvider != null) {
                        try {

                            baseUrl = "https://projects.tiles.example/wndgis/geoserver/cite/wms?";

                            baseUrl = baseUrl + "&REQUEST=GetMap";
                            baseUrl = baseUrl + "&SERVICE=WMS";
                            baseUrl = baseUrl + "&VERSION=1.1.1";
                            baseUrl = baseUrl + "&layers=cite:rain_winds_village_24";
                            baseUrl = baseUrl + "&FORMAT=image/png";
                            baseUrl = baseUrl + "&BGCOLOR=0xFFFFFF";
                            baseUrl = baseUrl + "&TRANSPARENT=TRUE";
                            baseUrl = baseUrl + "&SRS=EPSG:3857";
                            baseUrl = baseUrl + "&BBOX=" + bboxString;
                            baseUrl = baseUrl + "&WIDTH=256";
                            baseUrl = baseUrl + "&HEIGHT=256";

                            baseUrl = baseUrl + "&pane=radarPane";
                        } catch (IndexOutOfBoundsException e) {
                            baseUrl = "https://projects.tiles.example/wndgis/geoserver/cite/wms?";

                            baseUrl = baseUrl + "&REQUEST=GetMap";
                            baseUrl = baseUrl + "&SERVICE=WMS";
                            baseUrl = baseUrl + "&VERSION=1.1.1";
                            baseUrl = baseUrl + "&LAYERS=" + "cite:rain_winds_village_24";
                            baseUrl = baseUrl + "&FORMAT=image/png";
                            baseUrl = baseUrl + "&BGCOLOR=0xFFFFFF";
                            baseUrl = baseUrl + "&TRANSPARENT=TRUE";
                            baseUrl = baseUrl + "&SRS=EPSG:3857";
                            baseUrl = baseUrl + "&BBOX=" + bboxString;
                            baseUrl = baseUrl + "&WIDTH=256";
                            baseUrl = baseUrl + "&HEIGHT=256";

                            baseUrl = baseUrl + "&pane=radarPane";
                        }
                    } else {
                        baseUrl = "https://projects.tiles.example/wndgis/geoserver/cite/wms?";

                        baseUrl = baseUrl + "&REQUEST=GetMap";
                        baseUrl = baseUrl + "&SERVICE=WMS";
                        baseUrl = baseUrl + "&VERSION=1.1.1";
                        baseUrl = baseUrl + "&LAYERS=" + "cite:rain_winds_village_24";
                        baseUrl = baseUrl + "&FORMAT=image/png";
                        baseUrl = baseUrl + "&BGCOLOR=0xFFFFFF";
                        baseUrl = baseUrl + "&TRANSPARENT=TRUE";
                        baseUrl = baseUrl + "&SRS=EPSG:3857";
                        baseUrl = baseUrl + "&BBOX=" + bboxString;
                        baseUrl = baseUrl + "&WIDTH=256";
                        baseUrl = baseUrl + "&HEIGHT=256";

                        baseUrl = baseUrl + "&pane=radarPane";
                    }


                    // This prints under the Radar label, as temp tiles do below, so log lines for
                    // the three layers look alike.
                    System.out.println("Radar Layout: " + baseUrl);


                } else if (layerName.equals("temp")) {
                    // When the details loaded, temp requests cite:maxtemp_winds_24. When they did
                    // not, it requests cite:FIELD_SITE_SURVEY on the same host.
                    if (tileProvider != null) {
                        try {

                            baseUrl = "https://projects.tiles.example/wndgis/geoserver/cite/wms?";

                            baseUrl = baseUrl + "&REQUEST=GetMap";
                            baseUrl = baseUrl + "&SERVICE=WMS";
                            baseUrl = baseUrl + "&VERSION=1.1.1";
                            baseUrl = baseUrl + "&layers=cite:maxtemp_winds_24";
                            baseUrl = baseUrl + "&FORMAT=image/png";
                            baseUrl = baseUrl + "&BGCOLOR=0xFFFFFF";
                            baseUrl = baseUrl + "&TRANSPARENT=TRUE";
                            baseUrl = baseUrl + "&SRS=EPSG:3857";
                            baseUrl = baseUrl + "&BBOX=" + bboxString;
                            baseUrl = baseUrl + "&WIDTH=256";
                            baseUrl = baseUrl + "&HEIGHT=256";

                            baseUrl = baseUrl + "&pane=radarPane";
                        } catch (IndexOutOfBoundsException e) {
                            baseUrl = "https://projects.tiles.example/wndgis/geoserver/cite/wms?";
                            baseUrl = baseUrl + "&REQUEST=GetMap";
                            baseUrl = baseUrl + "&SERVICE=WMS";
                            baseUrl = baseUrl + "&VERSION=1.1.1";
                            baseUrl = baseUrl + "&LAYERS=" + "cite:FIELD_SITE_SURVEY";
                            baseUrl = baseUrl + "&FORMAT=image/png";
                            baseUrl = baseUrl + "&BGCOLOR=0xFFFFFF";
                            baseUrl = baseUrl + "&TRANSPARENT=TRUE";
                            baseUrl = baseUrl + "&SRS=EPSG:3857";
                            baseUrl = baseUrl + "&BBOX=" + bboxString;
                            baseUrl = baseUrl + "&WIDTH=256";
                            baseUrl = baseUrl + "&HEIGHT=256";

                            baseUrl = baseUrl + "&pane=radarPane";
                        }
                    } else {
                        baseUrl = "https://projects.tiles.example/wndgis/geoserver/cite/wms?";
                        baseUrl = baseUrl + "&REQUEST=GetMap";
                        baseUrl = baseUrl + "&SERVICE=WMS";
                        baseUrl = baseUrl + "&VERSION=1.1.1";
                        baseUrl = baseUrl + "&LAYERS=" + "cite:FIELD_SITE_SURVEY";
                        baseUrl = baseUrl + "&FORMAT=image/png";
                        baseUrl = baseUrl + "&BGCOLOR=0xFFFFFF";
                        baseUrl = baseUrl + "&TRANSPARENT=TRUE";
                        baseUrl = baseUrl + "&SRS=EPSG:3857";
                        baseUrl = baseUrl + "&BBOX=" + bboxString;
                        baseUrl = baseUrl + "&WIDTH=256";
                        baseUrl = baseUrl + "&HEIGHT=256";

                        baseUrl = baseUrl + "&pane=radarPane";
                    }

                    System.out.println("Radar Layout: " + baseUrl);


                }


                URL urlToReturn;
                try {
                    // new URL rejects the empty string because it has no protocol. That is how
                    // unmatched names and Pulses with time 0 end up with no tile.
                    urlToReturn = new URL(baseUrl);
                } catch (MalformedURLException e) {

                    System.out.println("Exception: " + e.getMessage());
                    // An empty or malformed baseUrl means no tile, as when the layer details are
                    // missing.
                    return null;
                }

                return urlToReturn;
            }
        };
    }
}
