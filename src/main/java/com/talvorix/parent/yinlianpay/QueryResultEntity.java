/*
 * Parcelable holder for the 34 string fields of a payment query result, so the result can be
 * passed between Android components. The constructor reads the fields from a Parcel in exactly the
 * order writeToParcel writes them. Both lists must change together, at the same position, whenever
 * a field is added or moved. Because every field is a String, a mismatch raises no error; it just
 * shifts values into neighbouring fields. The only constructor takes a Parcel, so instances are
 * built by CREATOR.
 */
package com.talvorix.parent.yinlianpay;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryResultEntity implements Parcelable {

    /**
     * Android requires this public static final CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<QueryResultEntity> CREATOR = new Creator<QueryResultEntity>() {
        @Override
        public QueryResultEntity createFromParcel(Parcel in) {
            return new QueryResultEntity(in);
        }

        @Override
        public QueryResultEntity[] newArray(int size) {
            // Returns an array of the requested size, with every slot null.
            return new QueryResultEntity[size];
        }
    };

    /**
     * Reads in writeToParcel's order. If errCode and errMsg were swapped on one side only, each
     * would come back holding the other's value.
     */
    protected QueryResultEntity(Parcel in) {
        errCode = in.readString();
        errMsg = in.readString();
        msgId = in.readString();
        msgType = in.readString();
        msgSrc = in.readString();
        srcReserve = in.readString();
        responseTimestamp = in.readString();
        mid = in.readString();
        tid = in.readString();
        instMid = in.readString();
        seqId = in.readString();
        settleRefId = in.readString();
        refId = in.readString();
        status = in.readString();
        totalAmount = in.readString();
        merName = in.readString();
        merOrderId = in.readString();
        targetOrderId = in.readString();
        targetSys = in.readString();
        targetStatus = in.readString();
        buyerId = in.readString();
        targetMid = in.readString();
        bankCardNo = in.readString();
        bankInfo = in.readString();
        billFunds = in.readString();
        billFundsDesc = in.readString();
        buyerPayAmount = in.readString();
        buyerUsername = in.readString();
        couponAmount = in.readString();
        invoiceAmount = in.readString();
        payTime = in.readString();
        receiptAmount = in.readString();
        settleDate = in.readString();
        subBuyerId = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because the object carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeString accepts null and the matching readString returns null, so unset fields
        // round-trip as null.
        parcel.writeString(errCode);
        parcel.writeString(errMsg);
        parcel.writeString(msgId);
        parcel.writeString(msgType);
        parcel.writeString(msgSrc);
        parcel.writeString(srcReserve);
        parcel.writeString(responseTimestamp);
        parcel.writeString(mid);
        parcel.writeString(tid);
        parcel.writeString(instMid);
        parcel.writeString(seqId);
        parcel.writeString(settleRefId);
        parcel.writeString(refId);
        parcel.writeString(status);
        parcel.writeString(totalAmount);
        parcel.writeString(merName);
        parcel.writeString(merOrderId);
        parcel.writeString(targetOrderId);
        parcel.writeString(targetSys);
        parcel.writeString(targetStatus);
        parcel.writeString(buyerId);
        parcel.writeString(targetMid);
        parcel.writeString(bankCardNo);
        parcel.writeString(bankInfo);
        parcel.writeString(billFunds);
        parcel.writeString(billFundsDesc);
        parcel.writeString(buyerPayAmount);
        parcel.writeString(buyerUsername);
        parcel.writeString(couponAmount);
        parcel.writeString(invoiceAmount);
        parcel.writeString(payTime);
        parcel.writeString(receiptAmount);
        parcel.writeString(settleDate);
        parcel.writeString(subBuyerId);
    }

    /**
     * The parcel layout comes from the read and write sequences above, not from this declaration
     * order, although the three match here.
     */
    private String errCode;
    private String errMsg;
    private String msgId;
    private String msgType;
    private String msgSrc;
    private String srcReserve;
    private String responseTimestamp;
    private String mid;
    private String tid;
    private String instMid;
    private String seqId;
    private String settleRefId;
    private String refId;
    private String status;
    private String totalAmount;
    private String merName;
    private String merOrderId;
    private String targetOrderId;
    private String targetSys;
    private String targetStatus;
    private String buyerId;
    private String targetMid;
    private String bankCardNo;
    private String bankInfo;
    private String billFunds;
    private String billFundsDesc;
    private String buyerPayAmount;
    private String buyerUsername;
    private String couponAmount;
    private String invoiceAmount;
    private String payTime;
    private String receiptAmount;
    private String settleDate;
    private String subBuyerId;
}
