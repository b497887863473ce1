/*
 * Describes a selectable network environment by title, name and address, and getNetType turns the
 * title into a numeric type code.
 */
package honda.logistics.com.honda.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NetEnvironment implements Serializable {

    /**
     * 环境
     */
    @Expose
    @SerializedName("title")
    public String title;

    /**
     * 网络名称
     */
    @Expose
    @SerializedName("netName")
    public String netName;

    /**
     * 网络地址
     */
    @Expose
    @SerializedName("netUrl")
    public String netUrl;

    /**
     * 获取网络环境类型
     */
    public long getNetType() {
        // title must be non-null, because switching on a null String throws NullPointerException.
        // Any unrecognised title falls back to 1, the same code as "onLine".
        switch (title) {
            case "onLine":
                return 1;
            case "Daily-IP":
                return 2;
            case "Daily-域名":
                return 3;
            case "自定义":
                return 4;
            default:
                return 1;
        }
    }
}
