package honda.logistics.com.honda.request.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import honda.logistics.com.honda.base.BaseRequest;

//上传运单保险图片
public class InsuranceImageRequest extends BaseRequest {
    //运单ID
    @Expose
    @SerializedName("transportOrderId")
    public long transportOrderId;
    //保险图片
    @Expose
    @SerializedName("insuranceImg")
    public String insuranceImg;
    /**
     * 运单车辆id
     */
    @Expose
    @SerializedName("transportCarId")
    public long transportCarId;
}
