/*
 * Text view used as a color swatch: super.onDraw is never called, so the text itself is not drawn.
 */
package com.draroria.poputchik.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

public class ColorTextView extends TextView {

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorTextView(Context context) {
        super(context);
    }

    /**
     * Used as both corner radii, in pixels.
     */
    private static final float MAX_WIDTH = 5;

    // Draws a rounded rectangle filled with the color named by the view's text
    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        // The text must be a color string that Color.parseColor accepts, such as #FF0000; anything
        // else throws IllegalArgumentException.
        paint.setColor(Color.parseColor(getText().toString()));
        canvas.drawRoundRect(new RectF(0,0,getWidth(),getHeight()), MAX_WIDTH, MAX_WIDTH, paint);
    }
}
