package honda.logistics.com.honda.request.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//验证码校验
public class VerifyCodeRequest {
    //电话
    @Expose
    @SerializedName("mobile")
    public String mobile;
    //验证码
    @Expose
    @SerializedName("code")
    public String code;
}
