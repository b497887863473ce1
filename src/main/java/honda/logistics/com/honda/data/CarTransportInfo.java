/*
 * Describes one vehicle inside a carrier transport order as Gson reads it from the carrier
 * capacity response. It keeps the numeric transport status and its display name side by side, and
 * holds per-image presence flags as name/value pairs. Only locationChangeType is boxed, so a
 * missing key stays null instead of becoming 0.
 */
package honda.logistics.com.honda.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 承运端运力接口响应信息
 * </p>
 */
public class CarTransportInfo implements Serializable {

    /**
     * 承运端运力id
     */
    @Expose
    @SerializedName("transportCarId")
    public long transportCarId;

    /**
     * 运输订单id
     */
    @Expose
    @SerializedName("transportOrderId")
    public long transportOrderId;

    /**
     * 车辆唯一码
     */
    @Expose
    @SerializedName("carUnique")
    public String uniqueCode;

    /**
     * 车辆配置名称
     */
    @Expose
    @SerializedName("specName")
    public String specName;

    /**
     * 车辆外观颜色名称
     */
    @Expose
    @SerializedName("outerColorName")
    public String outerColorName;

    /**
     * 车辆内饰颜色名称
     */
    @Expose
    @SerializedName("innerColorName")
    public String innerColorName;

    /**
     * 指导价
     */
    @Expose
    @SerializedName("guidePrice")
    public String guidePrice;

    /**
     * 车型别名
     */
    @Expose
    @SerializedName("fakeModelName")
    public String fakeModelName;

    /**
     * 车辆运输状态
     */
    @Expose
    @SerializedName("carTransportStatus")
    public int transportStatus;

    /**
     * 车辆运输状态描述
     */
    @Expose
    @SerializedName("carTransportStatusName")
    public String transportStatusName;

    /**
     * 加密车辆id
     */
    @Expose
    @SerializedName("encryptCarId")
    public String encryptCarId;

    /**
     * 验车图片是否存在
     */
    @Expose
    @SerializedName("imgExistsOrNot")
    public List<NameValue> imageExistence;

    /**
     * 位置变更类型：1,变更,0或null,不变
     */
    @Expose
    @SerializedName("locationChangeType")
    public Integer locationChangeType;

    /**
     * Only the exact value 1 counts as a change, and both null (key missing) and 0 count as
     * unchanged. The null check runs first, so the comparison never unboxes a null.
     */
    public boolean isLocationChanged() {
        return locationChangeType != null && locationChangeType == 1;
    }
}
