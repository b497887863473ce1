/*
 * Request body assigning a driver and vehicle to a transport order: driver name and phone, plate
 * number and plate colour code, the transport car ids covered, and a nowShip flag. The primitive
 * fields default to false or 0 when left unset.
 */
package honda.logistics.com.honda.request.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import honda.logistics.com.honda.base.BaseRequest;

import java.util.List;

public class DriverCarInfo extends BaseRequest {
    //司机姓名
    @Expose
    @SerializedName("driverName")
    public String driverName;
    //立即调车标记
    @Expose
    @SerializedName("nowShip")
    public boolean nowShip;
    //司机电话
    @Expose
    @SerializedName("phoneNumber")
    public String phoneNumber;
    //车牌号
    @Expose
    @SerializedName("plateNumber")
    public String plateNumber;
    //运单车辆id
    @Expose
    @SerializedName("transportCarIds")
    public List<Long> transportCarIds;
    //车牌颜色
    @Expose
    @SerializedName("vehiclePlateColorCode")
    public int vehiclePlateColorCode;
    //运单id
    @Expose
    @SerializedName("transportOrderId")
    public long transportOrderId;
}
