// Stand-in for the outside design-system icon library (com.salesforce.designsystem): plain
// placeholder glyphs, one solid shape per icon in the size and colour asked; utility icons, which
// the app shows on buttons without text, carry a word under their shape.
package com.salesforce.designsystem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Single-colour glyphs on a transparent background, each icon a shape of its own: a circle or a
 * regular polygon. A utility icon's bitmap also holds its word, in 12sp under the shape.
 */
public class Icons {

    public enum UtilityIcons {
        UtilityClose(Shape.OCTAGON, "Close"),
        UtilitySearch(Shape.CIRCLE, "Search"),
        UtilitySocialshare(Shape.TRIANGLE_UP, "Share"),
        UtilityChevronleft(Shape.TRIANGLE_LEFT, "Prev"),
        UtilityChevronright(Shape.TRIANGLE_RIGHT, "Next"),
        UtilityEvent(Shape.SQUARE, "Date");

        private final Shape mShape;
        private final String mWord;

        UtilityIcons(Shape shape, String word) {
            mShape = shape;
            mWord = word;
        }
    }

    public enum StandardIcons {
        StandardAvatar
    }

    public enum ActionIcons {
        ActionClone(Shape.DIAMOND),
        ActionDelete(Shape.TRIANGLE_DOWN),
        ActionEdit(Shape.PENTAGON);

        private final Shape mShape;

        ActionIcons(Shape shape) {
            mShape = shape;
        }
    }

    public enum CustomIcons {
    }

    /**
     * A regular polygon by its corner count and the angle of its first corner in degrees,
     * clockwise from the right; no corners is a circle.
     */
    private enum Shape {
        CIRCLE(0, 0),
        SQUARE(4, 45),
        DIAMOND(4, 0),
        TRIANGLE_UP(3, -90),
        TRIANGLE_DOWN(3, 90),
        TRIANGLE_LEFT(3, 180),
        TRIANGLE_RIGHT(3, 0),
        PENTAGON(5, -90),
        HEXAGON(6, 0),
        OCTAGON(8, 22.5f);

        private final int mCorners;
        private final float mAngle;

        Shape(int corners, float angle) {
            mCorners = corners;
            mAngle = angle;
        }
    }

    public static Drawable getDrawable(Context context, UtilityIcons icon, int sizePx, int color) {
        return new BitmapDrawable(context.getResources(), getBitmap(context, icon, sizePx, color));
    }

    public static Drawable getDrawable(Context context, StandardIcons icon, int sizePx, int color) {
        return new BitmapDrawable(context.getResources(), draw(context, Shape.HEXAGON, null, sizePx, color));
    }

    public static Drawable getDrawable(Context context, ActionIcons icon, int sizePx, int color) {
        return new BitmapDrawable(context.getResources(), draw(context, icon.mShape, null, sizePx, color));
    }

    public static Bitmap getBitmap(Context context, UtilityIcons icon, int sizePx, int color) {
        return draw(context, icon.mShape, icon.mWord, sizePx, color);
    }

    public static Bitmap getBitmap(Context context, CustomIcons icon, int sizePx, int color) {
        return draw(context, Shape.CIRCLE, null, sizePx, color);
    }

    /**
     * A bitmap, transparent but for the shape filled in color in its top sizePx square and, with a
     * word, the word in color centred under it (the bitmap as wide as the wider of the two).
     */
    private static Bitmap draw(Context context, Shape shape, String word, int sizePx, int color) {
        int size = Math.max(1, sizePx);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
        Paint.FontMetrics font = paint.getFontMetrics();
        int width = word == null ? size : Math.max(size, (int) Math.ceil(paint.measureText(word)));
        int height = word == null ? size : size + (int) Math.ceil(font.descent - font.ascent);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float half = size / 2f;
        if (shape.mCorners == 0) {
            canvas.drawCircle(width / 2f, half, half, paint);
        } else {
            Path path = new Path();
            for (int i = 0; i < shape.mCorners; i++) {
                double angle = Math.toRadians(shape.mAngle + 360.0 * i / shape.mCorners);
                float x = width / 2f + (float) (half * Math.cos(angle)), y = half + (float) (half * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, paint);
        }
        if (word != null) {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(word, width / 2f, size - font.ascent, paint);
        }
        return bitmap;
    }
}
