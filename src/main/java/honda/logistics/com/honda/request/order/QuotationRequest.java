package honda.logistics.com.honda.request.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import honda.logistics.com.honda.base.BaseRequest;

import java.io.Serializable;

//提交报价
public class QuotationRequest extends BaseRequest implements Serializable{
    /**
     * 报价id
     */
    @Expose
    @SerializedName("quotationId")
    public Long quotationId;
    /**
     * 运单id
     */
    @Expose
    @SerializedName("transportOrderId")
    public Long transportOrderId;
    /**
     * 报价金额
     */
    @Expose
    @SerializedName("totalPrice")
    public Integer totalPrice;
}
