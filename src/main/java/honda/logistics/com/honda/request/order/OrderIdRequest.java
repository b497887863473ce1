/*
 * Request body carrying a single order id, sent as 0 if never set.
 */
package honda.logistics.com.honda.request.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import honda.logistics.com.honda.base.BaseRequest;

public class OrderIdRequest extends BaseRequest {
    //订单id
    @Expose
    @SerializedName("orderId")
    public long orderId;
}
