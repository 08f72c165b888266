/*
 * Crops an image to its centered square and paints it as an anti-aliased circle on a new ARGB_8888
 * bitmap, leaving the corners outside the circle undrawn. It works as a Picasso transformation,
 * and a null source is passed straight through as null.
 */
package com.calbedor.community.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        if(source == null){
            return null;
        }else{
            int diameter = Math.min(source.getWidth(), source.getHeight());
            // For a 300x200 source the diameter is 200, so deltaWidth is 50 and deltaHeight is 0,
            // and the shader is shifted left by 50 to draw the middle square.
            int deltaWidth = (source.getWidth() - diameter) / 2;
            int deltaHeight = (source.getHeight() - diameter) / 2;
            Bitmap result = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            if (deltaWidth != 0 || deltaHeight != 0) {
                Matrix matrix = new Matrix();
                matrix.setTranslate(-deltaWidth, -deltaHeight);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            paint.setAntiAlias(true);
            float radius = diameter / 2f;

            canvas.drawCircle(radius, radius, radius, paint);
            // Picasso requires the source to be recycled when a different bitmap is returned.
            source.recycle();
            return result;
        }

    }

    @Override
    public String key() {
        return getClass().getName();
    }

}
