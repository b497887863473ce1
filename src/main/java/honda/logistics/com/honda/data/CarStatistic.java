package honda.logistics.com.honda.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p>
 * 车辆统计描述
 * </p>
 */
public class CarStatistic implements Serializable {

    /**
     * 车辆业务状态码
     */
    @Expose
    @SerializedName(value = "bizStatusCode", alternate = "carStatusCode")
    public int bizStatusCode;

    /**
     * 车辆业务状态描述
     */
    @Expose
    @SerializedName(value = "bizStatusDesc", alternate = "statusName")
    public String bizStatusDesc;

    /**
     * 总数
     */
    @Expose
    @SerializedName(value = "total", alternate = "count")
    public int total;
}
