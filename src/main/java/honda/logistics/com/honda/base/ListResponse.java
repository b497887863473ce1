/*
 * Gson model whose result key holds a JSON array, read as a list of T.
 */
package honda.logistics.com.honda.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResponse<T> {

    @Expose @SerializedName("result")
    public List<T> items;
}
