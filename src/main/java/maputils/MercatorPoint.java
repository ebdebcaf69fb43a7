/*
 * A deprecated x, y point, identical to the Point it extends.
 */
package maputils;

@Deprecated
public class MercatorPoint extends com.google.maps.android.geometry.Point {

    public MercatorPoint(double x, double y) {
        super(x, y);
    }
}
