/*
 * Gson maps these fields from the JSON keys id, name and key. @Expose matters only when Gson is
 * built to require it. Serializable lets an option travel in an Intent or Bundle.
 */
package honda.logistics.com.honda.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p>
 * 车牌颜色选项
 * </p>
 */
public class ColorOption implements Serializable {

    /**
     * 颜色编码
     */
    @Expose
    @SerializedName("id")
    public int id;

    /**
     * 颜色名称
     */
    @Expose
    @SerializedName("name")
    public String name;

    /**
     * 颜色标识
     */
    @Expose
    @SerializedName("key")
    public String key;

    public ColorOption(int id, String name, String key) {
        this.id = id;
        this.name = name;
        this.key = key;
    }
}
