/*
 * Wraps the single pick-up letter image reference that CarInfo carries under the JSON key
 * "pickLetterVO".
 */
package honda.logistics.com.honda.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PickLetterImage {
    @Expose
    @SerializedName("imgPickLetter")
    public String pickLetterImage;
}
