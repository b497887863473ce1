/*
 * Gson request body carrying a single carrier staff id.
 */
package honda.logistics.com.honda.request.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import honda.logistics.com.honda.base.BaseRequest;

public class CarrierStaffRequest extends BaseRequest {
    /**
     * The id is a boxed Long, so it may stay null, and Gson leaves null fields out by default.
     */
    @Expose
    @SerializedName("carrierStaffId")
    public Long carrierStaffId;
}
