/*
 * Holds the image references a carrier records for one vehicle, read and written as JSON by Gson.
 * Each @SerializedName key differs from its Java field name, so a field can be renamed safely but
 * changing a key breaks the JSON format. CarInfo embeds this class as its carrier inspection
 * images.
 */
package honda.logistics.com.honda.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CarImages implements Serializable {
    @Expose
    @SerializedName("carNameplateImgUrl")
    public String nameplateImageUrl;

    @Expose
    @SerializedName("carOdometerImgUrl")
    public String odometerImageUrl;

    @Expose
    @SerializedName("carFrontImgUrl")
    public String frontImageUrl;

    @Expose
    @SerializedName("carInnerImgUrl")
    public String innerImageUrl;

    @Expose
    @SerializedName("carBehindImgUrl")
    public String behindImageUrl;

    /**
     * Each damage photo carries its own remark as a MassLossImage, rather than being a bare URL
     * string like the other image fields.
     */
    @Expose
    @SerializedName("carMassLossImgUrl")
    public List<MassLossImage> massLossImages;

    @Expose
    @SerializedName("imgCustom")
    public String customImage;

    // 左前门前柱
    @Expose
    @SerializedName("imgLfDoorFrtPillar")
    public String leftFrontDoorPillarImage;

    // 左后门中柱
    @Expose
    @SerializedName("imgLrDoorCtrPillar")
    public String leftRearDoorCenterPillarImage;

    // 轮胎
    @Expose
    @SerializedName("imgWheel")
    public String wheelImage;

    // 右前门前柱
    @Expose
    @SerializedName("imgRfDoorFrtPillar")
    public String rightFrontDoorPillarImage;

    // 发动机舱
    @Expose
    @SerializedName("imgEngineCompartment")
    public String engineCompartmentImage;
}
