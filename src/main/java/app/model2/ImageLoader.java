/*
 * Loads an image file as a Bitmap, scales it so its shorter side is 800 pixels, then turns it
 * upright using the file's EXIF orientation tag.
 */
package app.model2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public class ImageLoader {

    private int maxWidth = 800;
    private int maxHeight = 1920;

    private Bitmap decodeRotated(File file) throws IOException {

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;

        String path = file.getAbsolutePath();

        // A null decode result means the file could not be read as an image, and it becomes an
        // IOException.
        Bitmap temp = BitmapFactory.decodeFile(path);
        if (temp == null) {
            throw new IOException("Unable to decode image: " + path);
        }

        temp = scaleBitmap(temp, maxWidth, true);

        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // A missing tag reads as 1 and leaves the matrix as identity; 6, 3 and 8 map to turns of
        // 90, 180 and 270 degrees.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

        Matrix matrix = new Matrix();
        if (orientation == 6) {
            matrix.postRotate(90);
        } else if (orientation == 3) {
            matrix.postRotate(180);
        } else if (orientation == 8) {
            matrix.postRotate(270);
        }

        temp = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), matrix, true);


        return temp;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float maxSize, boolean filter) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();

        float wScale = maxSize / width;
        float hScale = maxSize / height;

        // Taking the larger ratio fits the shorter side to maxSize; for example, 4000x3000 with
        // 800 gives scale 0.2667 and a 1067x800 result. Smaller images are enlarged the same way.
        float scale = Math.max(wScale, hScale); //keep the ratio

        return Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), filter);
    }


    public Bitmap loadImage(File file) throws IOException {
        return decodeRotated(file);
    }
}
