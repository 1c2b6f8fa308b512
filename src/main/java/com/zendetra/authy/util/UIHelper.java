package com.zendetra.authy.util;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;

public class UIHelper {

    /**
     * Side margin, in dp, of the inputs placed in dialogs.
     */
    public static final int DIALOG_LEFT_RIGHT_PADDING = 20;

    public static float getPixelsFromDp(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Full width, wrapped height, with the given dp as left and right margins.
     */
    public static LinearLayout.LayoutParams getinearLayoutParamsWithLeftAndRightForDp(int dp, Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = (int) getPixelsFromDp(context, dp);
        params.setMargins(margin, 0, margin, 0);
        return params;
    }

    /**
     * How many columns of the given width dimension fit across the screen; at least one.
     */
    public static int calculateColumnsByScreenSize(Context context, int columnWidthDimenRes) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int columnWidth = context.getResources().getDimensionPixelSize(columnWidthDimenRes);
        return Math.max(1, screenWidth / columnWidth);
    }
}
