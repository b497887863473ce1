/*
 * Request body naming a city by id and name, with its parent province id and a remark, applied to
 * one transport order and a list of its transport car ids. All ids are boxed, so unset ones are
 * null rather than 0.
 */
package honda.logistics.com.honda.request.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import honda.logistics.com.honda.base.BaseRequest;

import java.util.List;

public class CityInfo extends BaseRequest {
    //市ID
    @Expose
    @SerializedName("cityId")
    public Long cityId;
    //市名称
    @Expose
    @SerializedName("cityName")
    public String cityName;
    //省ID
    @Expose
    @SerializedName("provinceId")
    public Long provinceId;
    //备注
    @Expose
    @SerializedName("remark")
    public String remark;
    //运单ID
    @Expose
    @SerializedName("transportOrderId")
    public Long transportOrderId;
    //运单车辆ID
    @Expose
    @SerializedName("transportCarIds")
    public List<Long> transportCarIds;

}
