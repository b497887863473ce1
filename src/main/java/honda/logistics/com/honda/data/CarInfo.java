package honda.logistics.com.honda.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p>
 * 车辆信息
 * </p>
 */
public class CarInfo implements Serializable {

    /**
     * 品牌名称
     */
    @Expose
    @SerializedName("brandName")
    public String brandName;

    /**
     * 车系名称
     */
    @Expose
    @SerializedName("seriesName")
    public String seriesName;

    /**
     * 车系型号
     */
    @Expose
    @SerializedName("modelName")
    public String modelName;

    /**
     * 车辆配置
     */
    @Expose
    @SerializedName("specName")
    public String specName;

    /**
     * 外观颜色
     */
    @Expose
    @SerializedName("outerColorName")
    public String outerColorName;

    /**
     * 内饰颜色
     */
    @Expose
    @SerializedName("innerColorName")
    public String innerColorName;

    /**
     * 位置
     */
    @Expose
    @SerializedName("location")
    public String location;

    /**
     * 历史里程
     */
    @Expose
    @SerializedName("odometer")
    public String odometer;

    /**
     * 车辆唯一码
     */
    @Expose
    @SerializedName("carUnique")
    public String uniqueCode;

    /**
     * 收货地址
     */
    @Expose
    @SerializedName("consigneeAddress")
    public String consigneeAddress;

    /**
     * 仓库名称
     */
    @Expose
    @SerializedName("warehouseFullname")
    public String warehouseName;

    /**
     * 生产日期
     */
    @Expose
    @SerializedName("productionDate")
    public String productionDate;

    /**
     * 是否进行过车况验车
     */
    @Expose
    @SerializedName("carInspection")
    public boolean carInspected;

    /**
     * 提车函图片
     */
    @Expose
    @SerializedName("pickLetterVO")
    public PickLetterImage pickLetter;

    /**
     * 承运商验车图片
     */
    @Expose
    @SerializedName("carrierCarImgVO")
    public CarImages carrierCarImages;

    /**
     * 交付图片
     */
    @Expose
    @SerializedName("imgDelivery")
    public String deliveryImage;

    /**
     * 保单图片
     */
    @Expose
    @SerializedName("insuranceImg")
    public String insuranceImage;

    /**
     * 签收码信息
     */
    @Expose
    @SerializedName("qrCodeVO")
    public QrCodeInfo qrCode;
}
