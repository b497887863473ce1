package honda.logistics.com.honda.request.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import honda.logistics.com.honda.base.BaseRequest;
import honda.logistics.com.honda.data.MassLossImage;

import java.util.List;

//提交质损图片
public class CarMassLossImageRequest extends BaseRequest {
    //运单车辆id
    @Expose
    @SerializedName("transportCarId")
    public long transportCarId;
    //运单ID
    @Expose
    @SerializedName("transportOrderId")
    public long transportOrderId;
    //质损图片URL
    @Expose
    @SerializedName("carMassLossImgUrl")
    public List<MassLossImage> carMassLossImgUrl;
}
