package com.zendetra.authy.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.zendetra.authy.R;
import com.zendetra.authy.models.Token;
import com.zendetra.authy.models.TokenType;
import com.zendetra.authy.ui.textviews.FontFitTextView;
import com.zendetra.authy.util.FontHelper;

/**
 * List adapter to manage the apps (tokens) in the sidebar menu. It also
 * contains logic to do drag and drop in the list view.
 */
public class DragAndDropAppMenuAdapter extends DraggableAdapter<Token> {

    private final Context context;

    private int selectedTokenIndex;
    /**
     * Rows keyed by the list position they were last bound to in getView.
     */
    protected SparseArray<ListRow> cellViews;
    /**
     * -1 marks "no row"; isShowingDeleteButton relies on every real position being 0 or more.
     */
    private static final int NOTHING_SELECTED	= -1;
    private int showingDeleteButtonAt = NOTHING_SELECTED;
    private LayoutInflater inflater;

    public DragAndDropAppMenuAdapter(Context context) {
        super(context);
        this.context = context;
        selectedTokenIndex	= NOTHING_SELECTED;
        cellViews			= new SparseArray<ListRow>();
        showingDeleteButtonAt = NOTHING_SELECTED;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Toggle the visibility of the delete button at a certain position
     *
     * @param idx   - Index of the item we want to toggle
     * @param show  - true will show the delete button, false will hide it
     * @param swipeDetected - true shows a toast when the item can't be deleted
     */
    public void toggleDeleteButtonAt(int idx, boolean show, boolean swipeDetected) {
        View cellView = cellViews.get(idx);
        Token app = (Token)getItem(idx);

        if (cellView == null || app == null) {
            showingDeleteButtonAt	= NOTHING_SELECTED;
        } else {

            if (app.getType().equals(TokenType.authy)) {

                // A toast is shown only when a swipe was detected.
                if (swipeDetected) {
                    Toast.makeText(context, R.string.sidebar_accounts_cant_be_deleted, Toast.LENGTH_SHORT).show();
                }

            } else {

                if (show) {
                    showingDeleteButtonAt	= idx;
                } else {
                    showingDeleteButtonAt	= NOTHING_SELECTED;
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Visits keys 0 to size-1 of cellViews, so it reaches every bound row only while those keys
     * run without gaps.
     */
    public void hideDeleteButton() {
        for (int idx = 0; idx < cellViews.size(); idx++) {
            toggleDeleteButtonAt(idx, false, false);
        }
    }

    public Token getApp(int idx) {
        return (Token) getItem(idx);
    }

    public boolean isShowingDeleteButton() {
        return showingDeleteButtonAt >= 0;
    }

    @Override
    public long getItemId(int position) {
        return -1;
    }

    @Override
    public View getView(int position, View cellView, ViewGroup parent) {

        if (cellView == null) {
            cellView = inflater.inflate(R.layout.sidebar_menu_row, null);
        }

        // Selected tokens
        if(position == selectedTokenIndex) {
            cellView.setSelected(true);
        } else {
            cellView.setSelected(false);
        }

        // Forces the views to take all the available width
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(parent.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        cellView.setLayoutParams(lp);

        // Get the app for the current position
        Token currentApp = getApp(position);

        // Show the lock icon if the token is encrypted
        ImageView decrypt = (ImageView) cellView.findViewById(R.id.decryptButton);
        if (currentApp.isEncrypted()) {
            decrypt.setVisibility(View.VISIBLE);
        } else {
            decrypt.setVisibility(View.GONE);
        }

        // Show/Hide delete button and assign tag to identify on click
        ImageView deleteButton = (ImageView) cellView.findViewById(R.id.deleteButton);
        deleteButton.setTag(currentApp);

        // The delete button takes the lock icon's place, so this must run after the lock icon's
        // visibility is set.
        if (position == showingDeleteButtonAt) {
            deleteButton.setVisibility(View.VISIBLE);
            decrypt.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }

        // Setup name
        FontFitTextView textViewAppName = (FontFitTextView) cellView.findViewById(R.id.menu_row_app_name);

        // Set font
        AssetManager am = context.getAssets();
        FontHelper.setFont(FontHelper.Font.DROID_SANS_BOLD, 0, textViewAppName, am);

        // Ellipsize when the name is too long
        String name = currentApp.getName();
        int length	= name.length();
        // Names of 35 or more characters become 30 characters plus "...". A 40-character name
        // shows as 33 characters, while a 34-character name is kept whole.
        if (length >= 35) {
            name = name.substring(0, Math.min(30, length)) + "...";
        }

        textViewAppName.setText(name);
        textViewAppName.setMinFontSize(12);

        // Setup image
        ImageView imageViewAppIcon = (ImageView) cellView.findViewById(R.id.menu_row_icon);
        imageViewAppIcon.setImageBitmap(currentApp.getAssetData().getMenuImage(context));
        imageViewAppIcon.setScaleType(ImageView.ScaleType.CENTER);

        // Hide dragging icon
        ImageView draggingIcon = (ImageView) cellView.findViewById(R.id.draggingIcon);
        draggingIcon.setVisibility(View.GONE);


        ImageView newIcon = (ImageView) cellView.findViewById(R.id.newIcon);

        newIcon.setVisibility(currentApp.isNew() ? View.VISIBLE : View.GONE);
        newIcon.bringToFront();

        // The cast requires the root of sidebar_menu_row to be a ListRow.
        cellViews.put(position, (ListRow) cellView);


        return cellView;
    }

    /**
     * @return the first visible token, or null if there is none
     */
    public Token first() {
        for (int i = 0; i < this.size(); i++) {
            Token token = getApp(i);
            if (token.isVisible()) {
                return token;
            }
        }
        return null;
    }

    @Override
    public void drop(int from, int to) {
        if (selectedTokenIndex == from) {
            selectedTokenIndex = to;
        } else if (from < selectedTokenIndex && selectedTokenIndex <= to) {
            selectedTokenIndex -=1;
        } else if (to <= selectedTokenIndex && selectedTokenIndex < from) {
            selectedTokenIndex +=1;
        }
        super.drop(from, to);
    }

    public void setSelected(int idx) {
        selectedTokenIndex	= idx;
        this.notifyDataSetChanged();
    }

    /**
     * Only clears the flag on rows already bound. selectedTokenIndex is kept, so the next getView
     * marks that row selected again.
     */
    public void unselectTokens() {
        for(int idx = 0; idx < cellViews.size(); idx++) {
            cellViews.get(idx).setSelected(false);
        }
    }
}
