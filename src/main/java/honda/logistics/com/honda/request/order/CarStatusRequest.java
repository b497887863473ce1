/*
 * Gson request body pairing a transport order id with a car status code. Both fields are primitive
 * longs, so an unset one is sent as 0.
 */
package honda.logistics.com.honda.request.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import honda.logistics.com.honda.base.BaseRequest;

public class CarStatusRequest extends BaseRequest {
    //运单id
    @Expose
    @SerializedName("transportOrderId")
    public long transportOrderId;
    //车辆状态码
    @Expose
    @SerializedName("carStatusCode")
    public long carStatusCode;
}
