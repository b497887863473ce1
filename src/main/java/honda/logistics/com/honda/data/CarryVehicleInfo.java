/*
 * Pairs the driver and vehicle entries with the selectable plate-colour options, so a
 * DriverVehicle's plate colour and the option list share the ColorOption type.
 */
package honda.logistics.com.honda.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CarryVehicleInfo implements Serializable {

    /**
     * 驾驶员车辆信息（车牌颜色，车牌号）及驾驶员信息（驾驶员姓名，手机号）
     */
    @Expose
    @SerializedName("carryVehicleInfos")
    public List<DriverVehicle> carryVehicleInfos;

    /**
     * 车牌选项
     */
    @Expose
    @SerializedName("vehiclePlateColors")
    public List<ColorOption> vehiclePlateColors;
}
