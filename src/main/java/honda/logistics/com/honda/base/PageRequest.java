/*
 * BaseRequest plus paging fields, which default to page 0 with a page size of 20.
 */
package honda.logistics.com.honda.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageRequest extends BaseRequest {
    @Expose @SerializedName("pageNo")
    public Integer pageNo = 0;

    @Expose @SerializedName("pageSize")
    public Integer pageSize = 20;
}
