package honda.logistics.com.honda.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p>
 * 键值对
 * </p>
 */
public class NameValue implements Serializable {

    /**
     * 标识
     */
    @Expose
    @SerializedName("name")
    public String name;

    /**
     * 值
     */
    @Expose
    @SerializedName("value")
    public String value;
}
