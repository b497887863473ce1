package honda.logistics.com.honda.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 验车订单信息
 * </p>
 */
public class CarInspectionOrder implements Serializable {

    /**
     * 订单编号
     */
    @Expose
    @SerializedName("orderNo")
    public String orderNo;

    /**
     * 创建时间
     */
    @Expose
    @SerializedName("createTime")
    public String createTime;

    /**
     * 运输费用描述
     */
    @Expose
    @SerializedName("freightDesc")
    public String freightDesc;

    /**
     * 计费信息
     */
    @Expose
    @SerializedName("extraCharges")
    public List<ChargeItem> extraCharges;

    /**
     * 合计费用描述
     */
    @Expose
    @SerializedName("totalChargeDesc")
    public String totalChargeDesc;

    /**
     * 验车费用描述
     */
    @Expose
    @SerializedName("checkCarChargeDesc")
    public String checkCarChargeDesc;

    /**
     * 保险费用描述
     */
    @Expose
    @SerializedName("insuranceChargeDesc")
    public String insuranceChargeDesc;

    /**
     * 业务运输类型
     */
    @Expose
    @SerializedName("transportType")
    public int transportType;

    /**
     * 运输车辆状态统计
     */
    @Expose
    @SerializedName("carStatisticsInfo")
    public List<CarStatistic> carStatisticsInfo;

    /**
     * 业务操作码
     */
    @Expose
    @SerializedName("operationCode")
    public String operationCode;

    /**
     * 收货地址
     */
    @Expose
    @SerializedName("deliveryAddress")
    public String deliveryAddress;

    /**
     * 客户信息
     */
    @Expose
    @SerializedName("customInfo")
    public CustomerInfo customInfo;

    /**
     * 提车验车人信息
     */
    @Expose
    @SerializedName("pickCheckCarInfo")
    public PickCheckInfo pickCheckCarInfo;

    /**
     * 二维码信息
     */
    @Expose
    @SerializedName("qrCodeVO")
    public QrCodeInfo qrCode;

    /**
     * 运输合同图片地址
     */
    @Expose
    @SerializedName("carriageContractImgUrl")
    public String carriageContractImgUrl;

    /**
     * 验车状态（不参与序列化）
     */
    public int inspectionStatus;
}
