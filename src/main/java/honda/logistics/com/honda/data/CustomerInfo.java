package honda.logistics.com.honda.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p>
 * 客户信息
 * </p>
 */
public class CustomerInfo implements Serializable {

    /**
     * 客户名称
     */
    @Expose
    @SerializedName("customerName")
    public String customerName;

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
}
