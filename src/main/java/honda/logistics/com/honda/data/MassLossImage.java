/*
 * Holds one damage photo URL with its remark, mapped by Gson; the constructor lets callers build
 * entries for CarImages.massLossImages directly.
 */
package honda.logistics.com.honda.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MassLossImage {
    public MassLossImage(String massLossImage, String remark) {
        this.massLossImage = massLossImage;
        this.remark = remark;
    }

    @Expose
    @SerializedName("massLossImg")
    public String massLossImage;

    @Expose
    @SerializedName("remark")
    public String remark;
}
