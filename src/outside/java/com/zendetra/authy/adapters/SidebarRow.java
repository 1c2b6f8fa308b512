/*
 * A sidebar entry view that inflates the sidebar menu row layout into itself and keeps references
 * to its icon, name and button children. updateUI copies an app's name, menu image, lock state and
 * new flag onto those views. The show and hide methods toggle the delete button and the drag
 * handle separately. Its one constructor takes an AttributeSet, as when the view is created from a
 * layout.
 */
package com.zendetra.authy.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zendetra.authy.R;
import com.zendetra.authy.models.App;
import com.zendetra.authy.ui.textviews.FontFitTextView;

public class SidebarRow extends FrameLayout {

    private ImageView imgNewIcon;
    private ImageView imgMenuIcon;
    private ImageView imgDecryptButton;
    private ImageView imgDeleteButton;
    private ImageView imgDraggingIcon;
    private FontFitTextView txtAppName;

    public SidebarRow(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children to this FrameLayout, so the
        // returned view is this row and the lookups below search its children.
        View view = inflater.inflate(R.layout.sidebar_menu_row, this);

        imgNewIcon = (ImageView) view.findViewById(R.id.newIcon);
        imgMenuIcon = (ImageView) view.findViewById(R.id.menu_row_icon);
        imgDecryptButton = (ImageView) view.findViewById(R.id.decryptButton);
        imgDeleteButton = (ImageView) view.findViewById(R.id.deleteButton);
        imgDraggingIcon = (ImageView) view.findViewById(R.id.draggingIcon);
        txtAppName = (FontFitTextView) view.findViewById(R.id.menu_row_app_name);

        txtAppName.setHorizontallyScrolling(true);
        txtAppName.setMaxLines(1);
        txtAppName.setMinFontSize(12);
    }

    public void updateUI(App app) {

        txtAppName.setText(app.getName());
        imgMenuIcon.setImageBitmap(app.getMenuImage());
        if (app.isEncrypted()) {
            imgDecryptButton.setVisibility(View.VISIBLE);
        } else {
            imgDecryptButton.setVisibility(View.GONE);
        }

        // The new badge image is set each time the badge is shown; when hidden the view is only
        // made GONE.
        if (app.isNew()) {
            imgNewIcon.setImageResource(R.drawable.new_icon);
            imgNewIcon.setVisibility(View.VISIBLE);
        } else {
            imgNewIcon.setVisibility(View.GONE);
        }
    }

    public void showDeleteButton() {
        imgDeleteButton.setVisibility(View.VISIBLE);
    }

    public void hideDeleteButton() {
        imgDeleteButton.setVisibility(View.GONE);
    }

    public void showDraggingButton() {
        imgDraggingIcon.setVisibility(View.VISIBLE);
    }

    public void hideDraggingButton() {
        imgDraggingIcon.setVisibility(View.GONE);
    }
}
