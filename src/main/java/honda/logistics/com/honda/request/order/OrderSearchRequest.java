package honda.logistics.com.honda.request.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import honda.logistics.com.honda.base.PageRequest;

//运单搜索
public class OrderSearchRequest extends PageRequest {
    //订单状态
    @Expose
    @SerializedName("orderHomePageStatus")
    public int orderHomePageStatus;
    //搜索关键字
    @Expose
    @SerializedName("keyword")
    public String keyword;
}
