package honda.logistics.com.honda.request.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//版本检查
public class VersionCheckRequest {
    //电话
    @Expose
    @SerializedName("mobile")
    public String mobile;
    //版本
    @Expose
    @SerializedName("version")
    public String version;
}
