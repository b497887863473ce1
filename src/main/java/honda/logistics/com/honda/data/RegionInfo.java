package honda.logistics.com.honda.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p>
 * 省市信息
 * </p>
 */
public class RegionInfo implements Serializable {

    /**
     * 省份标识
     */
    @Expose
    @SerializedName("provinceId")
    public long provinceId;

    /**
     * 省份名称
     */
    @Expose
    @SerializedName("provinceName")
    public String provinceName;

    /**
     * 省份索引
     */
    @Expose
    @SerializedName("provinceIndex")
    public String provinceIndex;

    /**
     * 城市标识
     */
    @Expose
    @SerializedName("cityId")
    public long cityId;

    /**
     * 城市名称
     */
    @Expose
    @SerializedName("cityName")
    public String cityName;

    /**
     * 城市索引
     */
    @Expose
    @SerializedName("cityIndex")
    public String cityIndex;
}
