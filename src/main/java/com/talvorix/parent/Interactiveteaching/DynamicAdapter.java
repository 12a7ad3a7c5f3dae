/*
 * Fills a RecyclerView with dynamic message entries and turns each entry's type and jump
 * parameters into a click action on its row. onBindViewHolder first lets DynamicViewHolder render
 * the entry. It then picks one branch by substring match on the dynamic type, rebuilds a typed
 * message object from the Gson-parsed jumpParam map, and calls the matching navigation method on
 * the DynamicView given to the constructor. In every listener, an entry whose getLevelIncCode() is
 * non-empty and whose getLevel() is "1" opens its child dynamic list instead of the type's own
 * target. setData replaces the list and addData extends it, and both redraw every row.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.talvorix.parent.Interactiveteaching.view.DynamicView;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.DynamicOperationTypeUtil;
import com.talvorix.parent.Utils.EDynamicOperationType;
import com.talvorix.parent.model.DynamicMessageChat;
import com.talvorix.parent.model.DynamicMessageHomework;
import com.talvorix.parent.model.DynamicMessageInfo;
import com.talvorix.parent.model.DynamicMessageInteractclass;
import com.talvorix.parent.model.DynamicMessageTextbook;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends RecyclerView.Adapter<DynamicViewHolder> {

    /**
     * Used to inflate row layouts and handed to each new holder.
     */
    public Context context;


    /**
     * Receives every navigation and pop-up request made from row clicks.
     */
    DynamicView dynamicView;

    /**
     * Starts as an empty list, so getItemCount and addData work before any data arrives.
     */
    List<DynamicMessageInfo> mModuleList = new ArrayList<>();

    public List<DynamicMessageInfo> getModuleList() {
        return this.mModuleList;
    }

    /**
     * Unlike setData, this swaps the list without notifying the RecyclerView, so the caller must
     * trigger a refresh itself.
     */
    public void setModuleList(List<DynamicMessageInfo> moduleList) {
        this.mModuleList = moduleList;
    }

    public DynamicAdapter(Context context, DynamicView dynamicView) {
        this.context = context;
        this.dynamicView = dynamicView;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later addData calls append into that
     * same list. A null list gives zero rows in getItemCount.
     */
    public void setData(List<DynamicMessageInfo> moduleList) {
        mModuleList = moduleList;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of entries. notifyDataSetChanged rebinds all rows, which also reattaches
     * their click listeners with current positions.
     */
    public void addData(List<DynamicMessageInfo> moduleList) {
        mModuleList.addAll(moduleList);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(DynamicViewHolder holder, int position) {
        try {
            holder.bindData(mModuleList.get(position));

            // Final so the anonymous listeners can capture it; they read its fields when tapped,
            // not at bind time.
            final DynamicMessageInfo info = mModuleList.get(position);

            String type = info.getDynamicType();
            Object jumpParam = info.getJumpParam();

            // The reward area gets a listener only for entries that report a reward.
            if (info.hasReward()){
                holder.layoutReward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The bits are read at tap time. When DynamicOperationTypeUtil reports
                        // GIVE_A_REWARD among them, the tap does nothing.
                        int bit = info.getOperationBit();
                        if (!DynamicOperationTypeUtil.contains(bit,  EDynamicOperationType.GIVE_A_REWARD)){
                            if (!TextUtils.isEmpty(info.getLevelIncCode()) && info.getLevel().equals("1")) {
                                dynamicView.gotoChildDynamic(info.getLevelIncCode(), info.getId(), info.getSimpleModuleName());
                            } else {
                                // position is the value captured at bind time. setData and addData
                                // both rebind every row, so it stays in step with mModuleList for
                                // changes made through them.
                                dynamicView.showRewardPop(position, info);
                            }
                        }
                    }
                });

                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int bit = info.getOperationBit();
                        if (!DynamicOperationTypeUtil.contains(bit,  EDynamicOperationType.GIVE_A_REWARD) &&
                                !TextUtils.isEmpty(info.getLevelIncCode()) && info.getLevel().equals("1")) {
                            dynamicView.gotoChildDynamic(info.getLevelIncCode(), info.getId(), info.getSimpleModuleName());
                        }
                    }
                });
            }

            // This branch ends the chain for every entry without jump parameters except the weekly
            // statistics type, whose branch never reads jumpParam. That keeps the branches below
            // from calling get on a null map. The later checks use contains, so order matters: a
            // type string holding both CLASS_MESSAGE and PRACTICE_END takes the chat branch.
            if (jumpParam == null && !type.equals("TEXTBOOK_A_WEEK_STATISTICS")) {
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (!TextUtils.isEmpty(info.getLevelIncCode()) && info.getLevel().equals("1")) {
                            dynamicView.gotoChildDynamic(info.getLevelIncCode(), info.getId(), info.getSimpleModuleName());
                        }

                    }
                });
            }

            else if (type.contains("CLASS_MESSAGE")) {
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Gson parses untyped JSON objects into LinkedTreeMap, so the jump
                        // parameters are read by key. Each key is copied only when present,
                        // leaving the rest of the message object at its defaults. A jumpParam of
                        // another class throws ClassCastException inside this handler.
                        LinkedTreeMap linkedTreeMap = (LinkedTreeMap) jumpParam;
                        DynamicMessageChat dynamicMessageChat = new DynamicMessageChat();
                        if (linkedTreeMap.get("conversationId") != null) {
                            dynamicMessageChat.setConversationId((String) linkedTreeMap.get("conversationId"));
                        }

                        if (linkedTreeMap.get("ownerName") != null) {
                            dynamicMessageChat.setOwnerName((String) linkedTreeMap.get("ownerName"));
                        }

                        if (!TextUtils.isEmpty(info.getLevelIncCode()) && info.getLevel().equals("1")) {
                            dynamicView.gotoChildDynamic(info.getLevelIncCode(), info.getId(), info.getSimpleModuleName());
                        } else {
                            // Only a conversation id and owner name are passed to the chat screen;
                            // any other keys in the map are ignored.
                            dynamicView.gotoChat(dynamicMessageChat);
                        }
                    }
                });

            }
            else if (type.contains("PRACTICE_END")) {
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LinkedTreeMap linkedTreeMap = (LinkedTreeMap) jumpParam;
                        // A class report needs className, classId, merchantId and lessonNum, each
                        // filled only if its key exists.
                        DynamicMessageInteractclass dynamicMessageInteractclass = new DynamicMessageInteractclass();
                        if (linkedTreeMap.get("className") != null) {
                            dynamicMessageInteractclass.setClassName((String) linkedTreeMap.get("className"));
                        }

                        if (linkedTreeMap.get("classId") != null) {
                            dynamicMessageInteractclass.setClassId((String) linkedTreeMap.get("classId"));
                        }

                        if (linkedTreeMap.get("merchantId") != null) {
                            dynamicMessageInteractclass.setMerchantId((String) linkedTreeMap.get("merchantId"));
                        }

                        if (linkedTreeMap.get("lessonNum") != null) {
                            // Gson reads JSON numbers held as Object into Double, so lessonNum
                            // arrives as, for example, 12.0. intValue truncates it to 12, and the
                            // message stores the text "12".
                            Double lesson_num = (Double) linkedTreeMap.get("lessonNum");
                            int i = lesson_num.intValue();
                            dynamicMessageInteractclass.setLessonNum(String.valueOf(i));
                        }

                        if (!TextUtils.isEmpty(info.getLevelIncCode()) && info.getLevel().equals("1")) {
                            dynamicView.gotoChildDynamic(info.getLevelIncCode(), info.getId(), info.getSimpleModuleName());
                        } else {
                            dynamicView.gotoInteractclassReport(dynamicMessageInteractclass);
                        }

                    }
                });
            }
            else if (type.contains("TEXTBOOK_BUY")) {
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LinkedTreeMap linkedTreeMap = (LinkedTreeMap) jumpParam;
                        // Purchase entries need only the textbook id from the map.
                        DynamicMessageTextbook dynamicMessageTextbook = new DynamicMessageTextbook();

                        if (linkedTreeMap.get("textbookId") != null) {
                            dynamicMessageTextbook.setTextbookId((String) linkedTreeMap.get("textbookId"));
                        }

                        if (!TextUtils.isEmpty(info.getLevelIncCode()) && info.getLevel().equals("1")) {
                            dynamicView.gotoChildDynamic(info.getLevelIncCode(), info.getId(), info.getSimpleModuleName());
                        } else {
                            dynamicView.gotoTeachingDetail(dynamicMessageTextbook, false);
                        }
                    }
                });
            }
            else if (type.contains("TEXTBOOK_FINISH")) {

                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LinkedTreeMap linkedTreeMap = (LinkedTreeMap) jumpParam;
                        DynamicMessageTextbook dynamicMessageTextbook = new DynamicMessageTextbook();

                        if (linkedTreeMap.get("textbookId") != null) {
                            dynamicMessageTextbook.setTextbookId((String) linkedTreeMap.get("textbookId"));
                        }

                        if (!TextUtils.isEmpty(info.getLevelIncCode()) && info.getLevel().equals("1")) {
                            dynamicView.gotoChildDynamic(info.getLevelIncCode(), info.getId(), info.getSimpleModuleName());
                        } else {
                            // The finished-textbook branch differs from the purchase branch only
                            // in passing true instead of false to gotoTeachingDetail.
                            dynamicView.gotoTeachingDetail(dynamicMessageTextbook, true);
                        }
                    }
                });

            }
            else if (type.contains("PRACTICE_BEGIN")) {

                // Practice-start entries have no target of their own; a tap does something only
                // when the child-list check passes.
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(info.getLevelIncCode()) && info.getLevel().equals("1")) {
                            dynamicView.gotoChildDynamic(info.getLevelIncCode(), info.getId(), info.getSimpleModuleName());
                        }
                    }
                });

            }
            else if (type.contains("TEXTBOOK_TAG")) {

                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Tag entries open the same detail page as purchases, with false as the
                        // second argument.
                        LinkedTreeMap linkedTreeMap = (LinkedTreeMap) jumpParam;
                        DynamicMessageTextbook dynamicMessageTextbook = new DynamicMessageTextbook();
                        if (linkedTreeMap.get("textbookId") != null) {
                            dynamicMessageTextbook.setTextbookId((String) linkedTreeMap.get("textbookId"));
                        }

                        if (!TextUtils.isEmpty(info.getLevelIncCode()) && info.getLevel().equals("1")) {
                            dynamicView.gotoChildDynamic(info.getLevelIncCode(), info.getId(), info.getSimpleModuleName());
                        } else {
                            dynamicView.gotoTeachingDetail(dynamicMessageTextbook,false);
                        }
                    }
                });
            }
            else if (type.contains("TEXTBOOK_BOUNTY")) {

                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        LinkedTreeMap linkedTreeMap = (LinkedTreeMap) jumpParam;
                        DynamicMessageTextbook dynamicMessageTextbook = new DynamicMessageTextbook();
                        if (linkedTreeMap.get("textbookId") != null) {
                            dynamicMessageTextbook.setTextbookId((String) linkedTreeMap.get("textbookId"));
                        }

                        if (!TextUtils.isEmpty(info.getLevelIncCode()) && info.getLevel().equals("1")) {
                            dynamicView.gotoChildDynamic(info.getLevelIncCode(), info.getId(), info.getSimpleModuleName());
                        } else {
                            // Bounty entries go to gotoTeachingOnLineIsBuy rather than the detail
                            // page used by the other textbook branches.
                            dynamicView.gotoTeachingOnLineIsBuy(dynamicMessageTextbook);
                        }
                    }
                });
            }
            else if (type.contains("TEXTBOOK_A_WEEK_STATISTICS")) {

                // Weekly statistics never read jumpParam, which is why a null jumpParam is let
                // through for this type.
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (!TextUtils.isEmpty(info.getLevelIncCode()) && info.getLevel().equals("1")) {
                            dynamicView.gotoChildDynamic(info.getLevelIncCode(), info.getId(), info.getSimpleModuleName());
                        } else {
                            dynamicView.gotoMyTextbook();
                        }
                    }
                });
            }
            else if (type.contains("COMPLETE_ASSIGNMENT")) {
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        LinkedTreeMap linkedTreeMap = (LinkedTreeMap) jumpParam;
                        // A study report is built from classId, lessonNum, className and lessonId,
                        // each copied only when present.
                        DynamicMessageHomework dynamicMessageHomework = new DynamicMessageHomework();
                        if (linkedTreeMap.get("classId") != null) {
                            dynamicMessageHomework.setClassId((String) linkedTreeMap.get("classId"));
                        }

                        if (linkedTreeMap.get("lessonNum") != null) {
                            // Same Double-to-integer-text conversion as in the class report
                            // branch.
                            Double lesson_num = (Double) linkedTreeMap.get("lessonNum");
                            int i = lesson_num.intValue();
                            dynamicMessageHomework.setLessonNum(String.valueOf(i));
                        }

                        if (linkedTreeMap.get("className") != null) {
                            dynamicMessageHomework.setClassName((String) linkedTreeMap.get("className"));
                        }

                        if (linkedTreeMap.get("lessonId") != null) {
                            dynamicMessageHomework.setLessonId((String) linkedTreeMap.get("lessonId"));
                        }

                        if (!TextUtils.isEmpty(info.getLevelIncCode()) && info.getLevel().equals("1")) {
                            dynamicView.gotoChildDynamic(info.getLevelIncCode(), info.getId(), info.getSimpleModuleName());
                        } else {
                            dynamicView.gotoStudyReport(dynamicMessageHomework);
                        }
                    }
                });
            }
            else {
                // Unrecognised types fall back to child-list navigation only.
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (!TextUtils.isEmpty(info.getLevelIncCode()) && info.getLevel().equals("1")) {
                            dynamicView.gotoChildDynamic(info.getLevelIncCode(), info.getId(), info.getSimpleModuleName());
                        }
                    }
                });

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to setData or setModuleList.
        return mModuleList == null ? 0 : mModuleList.size();
    }

    @Override
    public DynamicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout. attachToRoot is false because RecyclerView attaches the view
        // itself. The holder receives the adapter's context rather than the parent's.
        return new DynamicViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_dynamic, parent, false));
    }


}
