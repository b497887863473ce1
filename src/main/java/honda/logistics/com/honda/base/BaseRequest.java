/*
 * Fields shared by requests, serialized by Gson under the keys sessionId, carrierId and ttid.
 */
package honda.logistics.com.honda.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseRequest {

    @Expose
    @SerializedName("sessionId")
    public String sessionId;

    @Expose
    @SerializedName("carrierId")
    public long carrierId;

    @Expose
    @SerializedName("ttid")
    public String ttId;

}
