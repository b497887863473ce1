/*
 * Response payload holding the list of received orders under the JSON key result.
 * ReceiveOrderFragment casts BaseResponse.result to this type.
 */
package honda.logistics.com.honda.request.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import honda.logistics.com.honda.data.ReceiveOrderInfo;

import java.io.Serializable;
import java.util.List;

public class ResultListResponse implements Serializable {
    //所有订单
    @Expose
    @SerializedName("result")
    public List<ReceiveOrderInfo> result;
}
