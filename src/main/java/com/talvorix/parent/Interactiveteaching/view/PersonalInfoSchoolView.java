/*
 * Click callback that hands back the chosen AMap PoiItem search result.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.amap.api.services.core.PoiItem;

public interface PersonalInfoSchoolView {
     void onItemClick(PoiItem pi);
}
