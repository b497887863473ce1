/*
 * Models an order waiting to be accepted, as Gson decodes it: its route, a per-model car breakdown
 * in CarDescItem, and the quote outcome. Most numeric fields are boxed so missing keys stay null,
 * but quoteResult is a primitive and defaults to 0 when absent. The helper methods turn the raw
 * codes into the checks callers need: whether the quote succeeded, whether the order is a normal
 * type, and a compact quotation status.
 */
package honda.logistics.com.honda.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 待接单信息
 * </p>
 */
public class ReceiveOrderInfo implements Serializable {

    /**
     * 订单号
     */
    @Expose
    @SerializedName("transportOrderNo")
    public String transportOrderNo;

    /**
     * 运输订单Id
     */
    @Expose
    @SerializedName("transportOrderId")
    public Long transportOrderId;

    /**
     * 报价单Id
     */
    @Expose
    @SerializedName("quotationId")
    public Long quotationId;

    /**
     * 业务订单类型
     */
    @Expose
    @SerializedName("bizOrderType")
    public Integer bizOrderType;

    /**
     * 业务订单类型名称
     */
    @Expose
    @SerializedName("bizOrderTypeName")
    public String bizOrderTypeName;

    /**
     * 始发地
     */
    @Expose
    @SerializedName("origin")
    public String origin;

    /**
     * 目的地
     */
    @Expose
    @SerializedName("destination")
    public String destination;

    /**
     * 车辆数量
     */
    @Expose
    @SerializedName("carCount")
    public Integer carCount;

    /**
     * 运输车信息
     */
    @Expose
    @SerializedName("carDescList")
    public List<CarDescItem> carDescList;

    /**
     * 合计运费
     */
    @Expose
    @SerializedName("totalPrice")
    public String totalPrice;

    /**
     * 报价结果
     * 1:成功
     */
    @Expose
    @SerializedName("quoteResult")
    public int quoteResult;

    /**
     * 报价失败描述
     */
    @Expose
    @SerializedName("failureDesc")
    public String failureDesc;

    /**
     * 报价单状态
     */
    @Expose
    @SerializedName("quotationStatus")
    public Integer quotationStatus;

    /**
     * 剩余接单时间
     */
    @Expose
    @SerializedName("remainTime")
    public Long remainTime;

    /**
     * 是否报价成功
     */
    public boolean isQuoteSuccess() {
        // Only 1 means success, so a missing quoteResult reads as 0 and counts as a failure;
        // failureDesc carries the reason.
        return quoteResult == 1;
    }

    public boolean isNormalOrder() {
        // A missing bizOrderType counts as a normal order, so only a value that is present and not
        // 1, for example 2, returns false.
        return bizOrderType == null || bizOrderType == 1;
    }

    public int getQuotationStatusCode() {
        // quotationStatus must be non-null here, because switching on a null Integer unboxes it
        // and throws NullPointerException. Codes 10, 20 and 30 map to 1, 2 and 3; for example 20
        // gives 2 and 40 gives -1.
        switch (quotationStatus) {
            case 10: return 1;
            case 20: return 2;
            case 30: return 3;
            default: return -1;
        }
    }

    @Override
    public String toString() {
        // The labels originCity, destinationCity and mCarInfoList print origin, destination and
        // carDescList. The list entries print with Object's default toString, because CarDescItem
        // defines none.
        return "ReceiveOrderInfo{" +
                "transportOrderNo='" + transportOrderNo + '\'' +
                ", transportOrderId=" + transportOrderId +
                ", quotationId=" + quotationId +
                ", bizOrderType=" + bizOrderType +
                ", bizOrderTypeName='" + bizOrderTypeName + '\'' +
                ", originCity='" + origin + '\'' +
                ", destinationCity='" + destination + '\'' +
                ", carCount=" + carCount +
                ", mCarInfoList=" + carDescList +
                ", totalPrice='" + totalPrice + '\'' +
                ", quoteResult=" + quoteResult +
                ", failureDesc='" + failureDesc + '\'' +
                ", quotationStatus=" + quotationStatus +
                ", remainTime=" + remainTime +
                '}';
    }

    /**
     * <p>
     * 运输车信息
     * </p>
     */
    public class CarDescItem implements Serializable {

        /**
         * 车型描述
         */
        @Expose
        @SerializedName("carDesc")
        public String carDesc;

        /**
         * 车辆数量
         */
        @Expose
        @SerializedName("count")
        public Integer count;
    }
}
