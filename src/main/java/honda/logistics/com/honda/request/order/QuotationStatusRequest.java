package honda.logistics.com.honda.request.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import honda.logistics.com.honda.base.PageRequest;

//获取报价单列表
public class QuotationStatusRequest extends PageRequest {
    //报价状态
    @Expose
    @SerializedName("quotationStatus")
    public Integer quotationStatus;
}
