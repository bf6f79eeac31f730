/*
 * Builds a disabled button and centers it in the frame. Its background comes from the first
 * available drawable factory, trying native, then legacy, then fallback. Its size comes from the
 * size code, converted from dp to pixels.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import unnamed.DrawableFactory;
import unnamed.FallbackDrawableFactory;
import unnamed.LegacyDrawableFactory;
import unnamed.NativeDrawableFactory;

public class PlusOneDummyView extends FrameLayout
{
	public PlusOneDummyView(Context context, int size) {
        super(context);

        Button button = new Button(context);
        // Disabled, so the button shows the drawable but does not respond to clicks.
        button.setEnabled(false);

        DrawableFactory factory = new NativeDrawableFactory(getContext());
        if (!factory.isAvailable()) {
            factory = new LegacyDrawableFactory(getContext());
        }
        // The fallback factory is used without checking isAvailable.
        if (!factory.isAvailable()) {
            factory = new FallbackDrawableFactory(getContext());
        }
        button.setBackgroundDrawable(factory.getDrawable(size));

        int widthInDp;
        int heightInDp;
        // Codes 0, 1 and 2 give 24x14, 32x20 and 50x20 dp; any other value gets 38x24.
        switch (size) {
            case 0:
                widthInDp = 24;
                heightInDp = 14;
                break;
            case 1:
                widthInDp = 32;
                heightInDp = 20;
                break;
            case 2:
                widthInDp = 50;
                heightInDp = 20;
                break;
            default:
                widthInDp = 38;
                heightInDp = 24;
                break;
        }

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The dp sizes scale with screen density.
        float widthInPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthInDp, metrics);
        float heightInPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightInDp, metrics);
        Point sizeInPx = new Point();
        // Adding 0.5 before truncating rounds to the nearest pixel, so 31.5 px becomes 32.
        sizeInPx.x = (int) (widthInPx + 0.5);
        sizeInPx.y = (int) (heightInPx + 0.5);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                sizeInPx.x, sizeInPx.y, Gravity.CENTER);
        addView(button, params);
    }

}
