/*
 * Merchant-selection callback; unlike the sibling views it does not extend BaseLoadDataView.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Entity.StudentInfo;

public interface SwitchMerchantView{
    public void onMerchantSelected(StudentInfo.DataBean.StudentMerchantBeanListBean merchant);
}
