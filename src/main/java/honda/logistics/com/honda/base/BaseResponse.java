/*
 * Generic response envelope that Gson reads: a resultCode, an error description from errDesc, and
 * a typed result.
 */
package honda.logistics.com.honda.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {

    @Expose @SerializedName("resultCode") public String resultCode;

    @Expose @SerializedName("errDesc") public String errorDescription;

    @Expose @SerializedName("result") public T result;
}
