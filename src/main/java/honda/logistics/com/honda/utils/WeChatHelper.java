/*
 * Gets the app's WeChat API handle and draws 420x336 share images. getWxApi creates the handle on
 * its first call and keeps it in one static field that later calls reuse. createShareImage and
 * createPromoImage both stretch the share_bg drawable over a white canvas and then write text on
 * top. toPngBytes turns such a bitmap into PNG bytes for sharing. isWeChatInstalled stands apart
 * and only scans the installed packages.
 */
package honda.logistics.com.honda.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import honda.logistics.com.honda.HondaApp;
import honda.logistics.com.honda.R;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * 微信辅助类
 */
public class WeChatHelper {

    /**
     * Stays null until the first getWxApi call, then every later caller gets the same instance.
     */
    private static IWXAPI wxApi; //微信api

    /**
     * Creates and registers the API only when the field is still null, so only the first call pays
     * for setup.
     */
    public static IWXAPI getWxApi() {
        if (wxApi == null) {
            registerWxApi();
        }
        return wxApi;
    }

    /**
     * Builds on the application context from HondaApp rather than a caller's context, so the
     * handle outlives any Activity. It then registers the same app id, and the true argument is
     * the SDK's checkSignature flag.
     */
    private static void registerWxApi() {
        wxApi = WXAPIFactory.createWXAPI(HondaApp.getInstance(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * @param serviceID  运单单号
     * @param contact    联系人
     * @param telephone  联系方式
     * @param address    提车地点
     */
    public static Bitmap createShareImage(Context context, String serviceID, String contact, String telephone, String address) {
        // 创建画布
        Bitmap bitmap = Bitmap.createBitmap(420, 336, Bitmap.Config.ARGB_4444);
        // Everything drawn below lands in bitmap, which is what gets returned. The 4444 config
        // keeps only 4 bits per channel, so colours are coarser than in ARGB_8888.
        Canvas canvas = new Canvas(bitmap);
        // 用白色背景填充画布
        canvas.drawColor(Color.WHITE);
        // 创建画笔
        Paint paint = new Paint();
        // Labels use alpha 0x99, so they look fainter than the values drawn later at 0xE6.
        paint.setColor(Color.parseColor("#99000000")); // 画笔颜色-半透明黑色
        paint.setStrokeWidth(2); // 画笔宽度 默认为0，即最细，建议写个大于0的值，看得清楚些
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(22);
        paint.setFakeBoldText(true);
        paint.setAntiAlias(true);
        // 根据原始资源拿到原始位图
        Bitmap srcBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_bg);
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        // Separate x and y factors stretch the background to exactly 420x336 even when its aspect
        // ratio differs. For example, an 840x600 source gets 0.5 across and 0.56 down.
        float scaleWidth = (float) 420 / srcWidth;
        float scaleHeight = (float) 336 / srcHeight;
        // 创建缩放仿射变换对象
        Matrix matrix = new Matrix();
        // 设置缩放参数
        matrix.postScale(scaleWidth, scaleHeight);
        // 生成新位图
        Bitmap newBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcWidth, srcHeight, matrix, true);
        // 将缩放后的位图绘制到画布上
        canvas.drawBitmap(newBitmap, 0, 0, paint);
        // 回收缩放后的位图
        newBitmap.recycle();
        // Labels sit at x=30 on baselines 50, 90, 130 and 170, 40 pixels apart. The values below
        // reuse the same baselines at x=150, so each value lines up with its label.
        canvas.drawText("运单单号", 30, 50, paint);
        canvas.drawText("联系人", 30, 90, paint);
        canvas.drawText("联系方式", 30, 130, paint);
        canvas.drawText("提车地点", 30, 170, paint);

        // Only colour, typeface and size change here; fake bold and anti-aliasing from above stay
        // on this same paint.
        paint.setColor(Color.parseColor("#E6000000"));
        paint.setStrokeWidth(2); // 画笔宽度 默认为0，即最细，建议写个大于0的值，看得清楚些
        paint.setTypeface(Typeface.SERIF);
        paint.setTextSize(24);
        // These three values are each drawn on a single line without wrapping; only the address
        // below is split.
        canvas.drawText(serviceID, 150, 50, paint);
        canvas.drawText(contact, 150, 90, paint);
        canvas.drawText(telephone, 150, 130, paint);
        // 地址每10个字符换一行
        String[] strTmp = new String[(address.length() / 10) + 1];
        for (int i = 0; i < strTmp.length; i++) {
            int start = i * 10;
            int end = i * 10 + 10;
            // Clamps the last slice to the string's end so substring never reads past it.
            if (end > address.length()) {
                end = address.length();
            }
            strTmp[i] = address.substring(start, end);
            // Each slice sits 36 pixels below the previous one, starting on the label's 170
            // baseline, so 3 slices land at 170, 206 and 242.
            canvas.drawText(strTmp[i], 150, (170 + i * (18 * 2)), paint);
        }
        return bitmap;
    }

    /**
     * 获取Bitmap转字节
     */
    public static byte[] toPngBytes(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG ignores the quality argument, so 100 has no effect here. The whole encoded image is
        // held in memory before the byte array is returned.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();

    }

    /**
     * 新建一个活动等的图片
     */
    public static Bitmap createPromoImage(Context context) {
        // 创建画布
        Bitmap bitmap = Bitmap.createBitmap(420, 336, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        // 用白色背景填充画布
        canvas.drawColor(Color.WHITE);
        // 创建画笔
        Paint paint = new Paint();
        // Orange at size 56, much larger than the share image's text, because only one short line
        // is drawn.
        paint.setColor(Color.parseColor("#FFFF8C00")); // 画笔颜色-橘黄色
        paint.setStrokeWidth(2); // 画笔宽度 默认为0，即最细，建议写个大于0的值，看得清楚些
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(56);
        paint.setFakeBoldText(true);
        paint.setAntiAlias(true);
        // 根据原始资源拿到原始位图
        Bitmap srcBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_bg);
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        float scaleWidth = (float) 420 / srcWidth;
        float scaleHeight = (float) 336 / srcHeight;
        // 创建缩放仿射变换对象
        Matrix matrix = new Matrix();
        // 设置缩放参数
        matrix.postScale(scaleWidth, scaleHeight);
        // 生成新位图
        Bitmap newBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcWidth, srcHeight, matrix, true);
        // 将缩放后的位图绘制到画布上
        canvas.drawBitmap(newBitmap, 0, 0, paint);
        // 回收缩放后的位图
        newBitmap.recycle();
        // Uses the same paint the background was drawn with, placing one line at x=38 on baseline
        // 190.
        canvas.drawText("点击立即收车", 38, 190, paint);
        return bitmap;

    }

    /**
     * 判断手机是否已经安装微信
     */
    public static boolean isWeChatInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flag 0 asks for basic package info only. The loop returns at the first name that equals
        // the literal exactly, case included.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }

        }
        // Also reached when the package list comes back null.
        return false;
    }

}
