/*
 * Holds a carrier transport order detail decoded by Gson, with display-ready origin, destination
 * and contact strings. Per-status car counts come as CarStatistic entries, which accept either
 * their primary or their alternate JSON keys. Only locationChangeType is boxed, so a missing key
 * stays null.
 */
package honda.logistics.com.honda.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 承运端运输订单详情
 * </p>
 */
public class TransportOrderDetail implements Serializable {

    /**
     * 运输订单id
     */
    @Expose
    @SerializedName("transportOrderId")
    public int transportOrderId;

    /**
     * 承运端订单号
     */
    @Expose
    @SerializedName("orderNo")
    public String orderNo;

    /**
     * 始发地名称（展示名称）
     */
    @Expose
    @SerializedName("pickCarLocation")
    public String pickCarLocation;

    /**
     * 目的地名称（显示名称）
     */
    @Expose
    @SerializedName("destination")
    public String destination;

    /**
     * 联系人名称 & 联系信息
     */
    @Expose
    @SerializedName("consigneeAndPhone")
    public String consigneeAndPhone;

    /**
     * 订车时间
     */
    @Expose
    @SerializedName("createTime")
    public String createTime;

    /**
     * 车辆业务状态统计信息
     */
    @Expose
    @SerializedName("carVOList")
    public List<CarStatistic> carInfos;

    /**
     * 位置变更类型：1,变更,0或null,不变
     */
    @Expose
    @SerializedName("locationChangeType")
    public Integer locationChangeType;

    /**
     * Uses the same rule as CarTransportInfo: only 1 means the location changed, while null or 0
     * means unchanged. The null check comes first so that unboxing never hits a null.
     */
    public boolean isLocationChanged() {
        return locationChangeType != null && locationChangeType == 1;
    }
}
