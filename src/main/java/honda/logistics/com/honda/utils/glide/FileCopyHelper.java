/*
 * Scans a file's name for control characters other than tab and for anything above 0x7E. If one is
 * found, it copies the file into the app cache directory under a random UUID name that keeps the
 * original extension and returns the copy's path. Names that pass are returned unchanged, and no
 * copy is made. A failure during copying surfaces as an IOException with a fixed message.
 */
package honda.logistics.com.honda.utils.glide;

import honda.logistics.com.honda.HondaApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 拷贝文件到到自己应用的Cache目录下
 */
public class FileCopyHelper {
    /**
     * 判断文件名的合法性，如果文件名不合法，则在应用缓存中拷贝一份
     * @param srcPath 源文件
     * @return 拷贝后的文件（若源文件名合法，则返回源文件）
     */
    public static String copyFileToCacheSafely(String srcPath) throws IOException {
        File srcFile=new File(srcPath);
        // A missing file fails here, before the name is checked.
        if(!srcFile.exists()){
            throw new IOException("文件不存在");
        }
        String fileName=srcFile.getName();
        // 不包含'\t'的其他控制字符（编码小于0x20）以及非ascii字符（包括127的DEL）都为非法字符
        boolean illegal=false;
        int len = fileName.length();
        for(int i=0;i<len;i++)
        {
            char c = fileName.charAt(i);
            // For example, a tab inside a name passes, but any accented or CJK character fails
            // because its code is above 0x7E.
            if((c<0x20&&c!='\t')||0x7E<c)
            {
                illegal=true;
                break;
            }
        }
        if(illegal)
        {
            int idx=fileName.lastIndexOf('.');
            // An illegal name with no dot has no extension to keep, so it is rejected instead of
            // copied.
            if(idx<0){
                throw new IOException("错误的文件名");
            }
            // The suffix includes the dot, so a name ending in .png gives a copy named <uuid>.png.
            String suffix = fileName.substring(idx,fileName.length());
            //采用UUID（全局唯一标识符） 生成随机文件名
            String newName= UUID.randomUUID()+suffix;
            File  fcopy=new File(HondaApp.getInstance().getCacheDir(),newName);
            //复制文件
            FileInputStream fis=null;
            FileOutputStream fos = null;
            try {
                fis=new FileInputStream(srcFile);
                fos=new FileOutputStream(fcopy);
                // The loop writes only the count bytes each read returned, so the final partial
                // chunk is copied exactly, with nothing padded.
                byte[] buffer=new byte[1024];
                int count;
                while ((count=fis.read(buffer))!=-1) {
                    fos.write(buffer,0,count);
                }

            }  catch (IOException e) {
                e.printStackTrace();
                // The new exception carries only the fixed message; the underlying error goes to
                // printStackTrace only.
                throw new IOException("包含文法字符，请重命名文件");
            }finally {
                // A failure while closing is only printed, so the copy's path is still returned.
                try {
                    if(fis!=null)fis.close();
                    if(fos!=null)
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return fcopy.getAbsolutePath();
        }else {
            return  srcPath;
        }
    }
}
