/*
 * Request body attaching a list of image URL strings to one order, identified by its primitive
 * long order id.
 */
package honda.logistics.com.honda.request.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import honda.logistics.com.honda.base.BaseRequest;

import java.util.List;

public class OrderUrlsRequest extends BaseRequest {
    /**
     * 订单id
     */
    @Expose
    @SerializedName("orderId")
    public long orderId;
    /**
     * 图片Url
     */
    @Expose
    @SerializedName("urls")
    public List<String> urls;
}
