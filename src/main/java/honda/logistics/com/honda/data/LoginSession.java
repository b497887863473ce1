package honda.logistics.com.honda.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p>
 * 登录会话信息
 * </p>
 */
public class LoginSession implements Serializable {

    /**
     * 承运商
     */
    @Expose
    @SerializedName("carrier")
    public Carrier carrier;

    /**
     * 承运端会话标识
     */
    @Expose
    @SerializedName("sessionId")
    public String sessionId;

    /**
     * 承运端员工标识
     */
    @Expose
    @SerializedName("staffId")
    public Long staffId;

    /**
     * 承运端员工名称
     */
    @Expose
    @SerializedName("staffName")
    public String staffName;

    /**
     * 员工联系电话
     */
    @Expose
    @SerializedName("phoneNumber")
    public String phoneNumber;
}
