package honda.logistics.com.honda.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p>
 * 费用计算信息
 * </p>
 */
public class ChargeItem implements Serializable {

    /**
     * 费用类型描述
     */
    @Expose
    @SerializedName("chargeTypeDesc")
    public String chargeTypeDesc;

    /**
     * 费用描述
     */
    @Expose
    @SerializedName("chargeFeeDesc")
    public String chargeFeeDesc;
}
