/*
 * Request body carrying one province id, a primitive long that defaults to 0.
 */
package honda.logistics.com.honda.request.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import honda.logistics.com.honda.base.BaseRequest;

public class ProvinceRequest extends BaseRequest {
    //省ID
    @Expose
    @SerializedName("provinceId")
    public long provinceId;
}
