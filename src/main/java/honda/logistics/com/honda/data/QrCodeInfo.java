package honda.logistics.com.honda.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * 二维码信息
 * </p>
 */
public class QrCodeInfo {

    /**
     * 验车单号
     */
    @Expose
    @SerializedName("inspectNo")
    public String inspectNo;

    /**
     * 联系人姓名
     */
    @Expose
    @SerializedName("contactName")
    public String contactName;

    /**
     * 联系人电话
     */
    @Expose
    @SerializedName("contactPhone")
    public String contactPhone;

    /**
     * 签收地址
     */
    @Expose
    @SerializedName("specificAddress")
    public String specificAddress;

    /**
     * 二维码跳转链接
     */
    @Expose
    @SerializedName("jumpUrlForInspect")
    public String jumpUrlForInspect;

    /**
     * 车辆数量
     */
    @Expose
    @SerializedName("carCount")
    public Integer carCount;
}
