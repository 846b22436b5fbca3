// Stand-in for the outside design-system icon library (com.salesforce.designsystem): plain
// placeholder glyphs, one solid shape per icon family in the size and colour asked.
package com.salesforce.designsystem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Square single-colour glyphs on a transparent background: utility icons are filled circles,
 * standard icons filled squares, action icons rounded squares and custom icons diamonds.
 */
public class Icons {

    public enum UtilityIcons {
        UtilityClose,
        UtilitySearch,
        UtilitySocialshare,
        UtilityChevronleft,
        UtilityChevronright,
        UtilityEvent
    }

    public enum StandardIcons {
        StandardAvatar
    }

    public enum ActionIcons {
        ActionClone,
        ActionDelete,
        ActionEdit
    }

    public enum CustomIcons {
    }

    private enum Shape {
        CIRCLE,
        SQUARE,
        ROUNDED_SQUARE,
        DIAMOND
    }

    public static Drawable getDrawable(Context context, UtilityIcons icon, int sizePx, int color) {
        return new BitmapDrawable(context.getResources(), getBitmap(context, icon, sizePx, color));
    }

    public static Drawable getDrawable(Context context, StandardIcons icon, int sizePx, int color) {
        return new BitmapDrawable(context.getResources(), draw(Shape.SQUARE, sizePx, color));
    }

    public static Drawable getDrawable(Context context, ActionIcons icon, int sizePx, int color) {
        return new BitmapDrawable(context.getResources(), draw(Shape.ROUNDED_SQUARE, sizePx, color));
    }

    public static Bitmap getBitmap(Context context, UtilityIcons icon, int sizePx, int color) {
        return draw(Shape.CIRCLE, sizePx, color);
    }

    public static Bitmap getBitmap(Context context, CustomIcons icon, int sizePx, int color) {
        return draw(Shape.DIAMOND, sizePx, color);
    }

    /**
     * A sizePx square bitmap, transparent but for the shape filled in color.
     */
    private static Bitmap draw(Shape shape, int sizePx, int color) {
        int size = Math.max(1, sizePx);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        float half = size / 2f;
        RectF bounds = new RectF(0, 0, size, size);
        switch (shape) {
            case CIRCLE:
                canvas.drawCircle(half, half, half, paint);
                break;
            case SQUARE:
                canvas.drawRect(bounds, paint);
                break;
            case ROUNDED_SQUARE:
                canvas.drawRoundRect(bounds, size / 5f, size / 5f, paint);
                break;
            default:
                Path path = new Path();
                path.moveTo(half, 0);
                path.lineTo(size, half);
                path.lineTo(half, size);
                path.lineTo(0, half);
                path.close();
                canvas.drawPath(path, paint);
                break;
        }
        return bitmap;
    }
}
