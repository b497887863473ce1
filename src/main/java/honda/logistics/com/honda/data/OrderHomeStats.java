package honda.logistics.com.honda.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p>
 * 首页订单统计数据
 * </p>
 */
public class OrderHomeStats implements Serializable {

    /**
     * 订单筛选状态
     */
    @Expose
    @SerializedName("orderHomePageStatus")
    public int orderHomePageStatus;

    /**
     * 对应的订单数
     */
    @Expose
    @SerializedName("orderNum")
    public int orderNum;
}
