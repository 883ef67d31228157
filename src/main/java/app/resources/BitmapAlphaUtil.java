/*
 * Recolours a drawable resource to one mask colour while keeping each pixel's coverage.
 * Non-transparent pixels take the mask's RGB and an alpha scaled by the mask's alpha, and the
 * result is a new mutable ARGB_8888 bitmap.
 */
package app.resources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

public final class BitmapAlphaUtil {
    public static Bitmap applyAlphaToBitmap(Context context, int resID, int maskColor) {
        Bitmap bp = BitmapFactory.decodeResource(context.getResources(), resID);

        // 获取蒙板颜色的alpha
        int maskAlpha = Color.alpha(maskColor);
        int r = Color.red(maskColor);
        int g = Color.green(maskColor);
        int b = Color.blue(maskColor);

        final int bitmapSize = bp.getWidth() * bp.getHeight();//图像像素总数
        int[] pixels = new int[bitmapSize];    //图像像素

        bp.getPixels(pixels, 0, bp.getWidth(), 0, 0, bp.getWidth(), bp.getHeight());
        for (int i = 0; i < bitmapSize; i++) {
            int pixel = pixels[i];
            int alpha = Color.alpha(pixel);   //获取像素alpha大小0-255
            if (alpha != 0) {
                //alpha大小做比例
                float scale = (alpha * maskAlpha) / 256.0f;
                pixels[i] = Color.argb((int) scale, r, g, b);
            }
        }

        // setPixels needs a mutable bitmap, so the pixels go into a copy. Pixels with alpha 0 keep
        // their original values.
        Bitmap copyBp = bp.copy(Bitmap.Config.ARGB_8888, true);
        copyBp.setPixels(pixels, 0, bp.getWidth(), 0, 0, bp.getWidth(), bp.getHeight());
        return copyBp;
    }
}
