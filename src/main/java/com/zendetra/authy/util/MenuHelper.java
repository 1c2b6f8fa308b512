/*
 * Builds the context-menu entries for a token and adds them to an Android Menu. Each
 * getTokenContextMenu overload picks pairs of item id and label from the token's state. The
 * matching addMenuInfo overload hands that list to the list-based addMenuInfo, which adds one menu
 * item per pair in list order and returns the created items.
 */
package com.zendetra.authy.util;

import android.view.Menu;
import android.view.MenuItem;

import com.zendetra.authy.R;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.data.sync.AuthyToken;

import java.util.ArrayList;
import java.util.List;

public final class MenuHelper {

    public static List<MenuItemInfo> getTokenContextMenu(AuthyToken token){
        List<MenuItemInfo> menuItems = new ArrayList<>();
        // A hidden token gets only the show entry, labelled restore, and a visible one gets only
        // hide, so this list always holds exactly one item.
        if (token.isHidden()) {
            menuItems.add(new MenuItemInfo(R.id.show_token, R.string.restore));
        } else {
            menuItems.add(new MenuItemInfo(R.id.hide_token, R.string.hide));
        }
        return menuItems;
    }

    public static List<MenuItemInfo> getTokenContextMenu(AuthenticatorToken token){
        List<MenuItemInfo> menuItems = new ArrayList<>();
        // A token marked for deletion offers only restore; otherwise edit is added before remove,
        // and that order carries through to the menu.
        if (token.isMarkedForDeletion()){
            menuItems.add(new MenuItemInfo(R.id.restore, R.string.restore));
        } else {
            menuItems.add(new MenuItemInfo(R.id.edit, R.string.edit));
            menuItems.add(new MenuItemInfo(R.id.remove, R.string.remove));
        }

        return menuItems;
    }

    public static List<MenuItem> addMenuInfo(final Menu menu, final AuthenticatorToken token) {
        List<MenuItemInfo> menuItemInfos = getTokenContextMenu(token);
        return addMenuInfo(menu, menuItemInfos);
    }
    public static List<MenuItem> addMenuInfo(final Menu menu, final AuthyToken token) {
        List<MenuItemInfo> menuItemInfos = getTokenContextMenu(token);
        return addMenuInfo(menu, menuItemInfos);
    }
    public static List<MenuItem> addMenuInfo(final Menu menu, final List<MenuItemInfo> menuItemInfos) {
        List<MenuItem> items = new ArrayList<>();
        for (MenuItemInfo itemInfo : menuItemInfos){
            // Group and order are both Menu.NONE, so items stay ungrouped and appear in insertion
            // order, and the returned list lines up index for index with menuItemInfos.
            items.add(menu.add(Menu.NONE, itemInfo.getIdRes(), Menu.NONE, itemInfo.getStringRes()));
        }

        return items;
    }

    /**
     * Holds the item id passed to Menu.add and the string resource used as the item's title.
     */
    public static class MenuItemInfo {
        private int idRes;
        private int stringRes;
        public MenuItemInfo (int idRes, int stringRes){
            this.idRes = idRes;
            this.stringRes = stringRes;
        }
        public int getIdRes() { return idRes; }
        public int getStringRes() { return stringRes; }
    }
}
