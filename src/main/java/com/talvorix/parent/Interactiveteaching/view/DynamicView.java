/*
 * Callbacks for the main dynamic-message feed. It mirrors DynamicChildView and adds two navigation
 * targets: one for an online textbook and one that jumps to a child by student id, name and child
 * id.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.model.DynamicMessageChat;
import com.talvorix.parent.model.DynamicMessageHomework;
import com.talvorix.parent.model.DynamicMessageInfo;
import com.talvorix.parent.model.DynamicMessageInteractclass;
import com.talvorix.parent.model.DynamicMessageTextbook;

import java.util.List;

public interface DynamicView extends BaseLoadDataView {
	void loadDataSuccess(List<DynamicMessageInfo> data);
	void gotoStudyReport(DynamicMessageHomework student);
	void gotoInteractclassReport(DynamicMessageInteractclass data);
	void gotoMyTextbook();
	void gotoTeachingDetail(DynamicMessageTextbook product, boolean isBuy);
	/**
	 * Separate from gotoTeachingDetail, which takes an isBuy flag; this callback takes only the
	 * product and has no flag.
	 */
	void gotoTeachingOnLineIsBuy(DynamicMessageTextbook product);
	void gotoChat(DynamicMessageChat chatData);
	void gotoMessage(DynamicMessageInfo bean);
	/**
	 * Both ids are Strings, so the compiler will not catch a swapped studentId and childId; keep
	 * the argument order exactly.
	 */
	void gotoChildDynamic(String studentId, String childName, String childId);
	void showRewardPop(int which , DynamicMessageInfo bean);
	void showProgressDialog();
	void dismissProgressDialog();
}
