package honda.logistics.com.honda.upload;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传数据-列表数据
 */

public class UploadRecord {
    /**
     * 显示的Label
     */
    public String label;

    /**
     * 文字信息
     */

    public String text = "";

    /**
     * 数量
     */
    public int count;

    /**
     * 图片地址
     */
    public List<String> urls = new ArrayList<>();

}
