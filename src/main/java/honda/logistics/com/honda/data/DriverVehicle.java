package honda.logistics.com.honda.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p>
 * 驾驶员信息及车辆信息
 * </p>
 */
public class DriverVehicle implements Serializable {

    /**
     * 车牌颜色
     */
    @Expose
    @SerializedName("vehiclePlateColor")
    public ColorOption vehiclePlateColor;

    /**
     * 车牌号
     */
    @Expose
    @SerializedName("plateNumber")
    public String plateNumber;

    /**
     * 驾驶员姓名
     */
    @Expose
    @SerializedName("driverName")
    public String driverName;

    /**
     * 驾驶员联系方式
     */
    @Expose
    @SerializedName("phoneNumber")
    public String phoneNumber;
}
