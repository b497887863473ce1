/*
 * Request body that Gson serializes to submit one car's images, identified by its transport car id
 * and transport order id. @Expose marks each field for inclusion.
 */
package honda.logistics.com.honda.request.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import honda.logistics.com.honda.base.BaseRequest;
import honda.logistics.com.honda.data.CarImages;

public class CarImageRequest extends BaseRequest {
    /**
     * 运单车辆id
     */
    @Expose
    @SerializedName("transportCarId")
    public long transportCarId;
    //运单ID
    @Expose
    @SerializedName("transportOrderId")
    public long transportOrderId;
    //车辆图片
    @Expose
    @SerializedName("carImgInfo")
    public CarImages carImgInfo;
}
