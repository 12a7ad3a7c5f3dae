/*
 * Receives loaded Entity.Menu items as a list, then a callback for the one Menu selected.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Entity.Menu;

import java.util.List;

public interface MenuView extends BaseLoadDataView {
    void loadMenuDataSuccess(List<Menu> data);
    void onMenuSelected(Menu bean);
}
