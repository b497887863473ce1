/*
 * Request body that applies one delivery image string to several transport cars at once, listed by
 * id in transportCarIds.
 */
package honda.logistics.com.honda.request.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import honda.logistics.com.honda.base.BaseRequest;

import java.util.List;

public class DeliveryImageRequest extends BaseRequest {
    /**
     * 运单车辆id
     */
    @Expose
    @SerializedName("transportCarIds")
    public List<Long> transportCarIds;
    /**
     * 交车图片
     */
    @Expose
    @SerializedName("imgDelivery")
    public String imgDelivery;
}
