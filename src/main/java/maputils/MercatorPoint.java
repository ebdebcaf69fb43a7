package maputils;

@Deprecated
public class MercatorPoint extends j9.b_2 {

    public MercatorPoint(double x, double y) {
        super(x, y);
    }
}
