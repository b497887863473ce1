/*
 * Holds one template slot that shows either a bundled resource image or a text or URL value,
 * together with its upload and loading state. The two factories choose the mode through the
 * resource flag, and isUrl tells a web address apart from plain text in url.
 */
package honda.logistics.com.honda.data;

import java.io.Serializable;

/**
 * <p>
 * 模板项目
 * </p>
 */
public class TextOrUrl implements Serializable {

    /**
     * 标签或键
     */
    public String key;

    /**
     * 类型（如 insurance、delivery）
     */
    public String type;

    /**
     * Url地址
     */
    public String url = "";

    /**
     * 资源Id
     */
    public int resourceId;

    /**
     * 上传后的图片地址
     */
    public String uploadedUrl = "";

    /**
     * 标题（名称）
     */
    public String title;

    /**
     * 图片是否正在加载中
     */
    public boolean loading = false;

    /**
     * 图片加载是否失败
     */
    public boolean failed = false;

    /**
     * 是否默认图片
     */
    public boolean resource = true;

    /**
     * Clears the content and state but keeps key, type and resourceId, so the slot goes back to
     * its default image in the same position.
     */
    public void reset() {
        url = "";
        uploadedUrl = "";
        title = "";
        loading = false;
        failed = false;
        resource = true;
    }

    public boolean isUrl() {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public static TextOrUrl createText(String key, String value) {
        TextOrUrl result = new TextOrUrl();
        result.key = key;
        result.url = value;
        result.resource = false;
        return result;
    }

    public static TextOrUrl createResource(String key, int resourceId) {
        TextOrUrl result = new TextOrUrl();
        result.key = key;
        result.resourceId = resourceId;
        result.resource = true;
        return result;
    }
}
