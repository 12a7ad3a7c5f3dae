/*
 * Callbacks for the can-change-class query: success delivers an
 * AcitvityZhuanHuanBanJi.ShuaiXuanData, and an error delivers a code and message.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Interactiveteaching.AcitvityZhuanHuanBanJi;

public interface QueryCanChangeClassDtoView extends BaseLoadDataView {
    void loadQueryCanChangeClassDtoSuccess(AcitvityZhuanHuanBanJi.ShuaiXuanData data);
	void showQueryCanChangeClassDtoError(String code, String message);

}
