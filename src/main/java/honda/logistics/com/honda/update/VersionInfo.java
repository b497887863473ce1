/*
 * Gson model of the server's update check reply, mapping its snake-case keys onto fields; @Expose
 * includes each field when Gson is set to require it.
 */
package honda.logistics.com.honda.update;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionInfo {

        @Expose
        @SerializedName("text")
        public String text;
        /**
         * Integer rather than int, so a missing key stays null.
         */
        @Expose
        @SerializedName("need_update")
        public Integer needUpdate;
        @Expose
        @SerializedName("download")
        public String downloadUrl;
        @Expose
        @SerializedName("md5")
        public String md5;
         @Expose
        @SerializedName("force_update")
        public Integer forceUpdate;

         @Expose
        @SerializedName("localApk")
         public boolean localApk;

}
