package honda.logistics.com.honda.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p>
 * 提车验车人信息
 * </p>
 */
public class PickCheckInfo implements Serializable {

    /**
     * 提车验车人姓名
     */
    @Expose
    @SerializedName("contactName")
    public String contactName;

    /**
     * 提车验车人联系方式
     */
    @Expose
    @SerializedName("contactPhone")
    public String contactPhone;

    /**
     * 提车验车地址
     */
    @Expose
    @SerializedName("pickCarAddress")
    public String pickCarAddress;
}
