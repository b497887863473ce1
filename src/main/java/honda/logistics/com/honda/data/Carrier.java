package honda.logistics.com.honda.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * 承运商信息
 * </p>
 */
public class Carrier {

    /**
     * 承运商id
     */
    @Expose
    @SerializedName("carrierId")
    public long carrierId;

    /**
     * 承运商名称
     */
    @Expose
    @SerializedName("carrierName")
    public String carrierName;
}
