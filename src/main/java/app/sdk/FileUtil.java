/*
 * File helpers that build paths by plain string concatenation (root + name), so directory
 * arguments must end with a separator, as the one from getFilesDirPath does. saveText calls
 * ensureFile to create the directory and file and then writeBytes to overwrite the file. readFile
 * loads a whole file into a String. Errors are printed or logged and never propagate to callers.
 */
package app.sdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具类<br>
 */
public class FileUtil {

    public static final String tag = FileUtil.class.getSimpleName();

    /**
     * 保证存在性
     *
     * @param path path
     * @param name name
     * @return true : 文件原本不存在（已尝试创建）
     */
    public static boolean ensureFile(String path, String name) {
        // If the directory is missing, mkdirs is tried and then a single mkdir after System.gc().
        // If it exists but cannot be written, it is deleted and recreated; File.delete fails on a
        // non-empty directory.
        File file = new File(path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                System.gc();
                new File(path).mkdir();
            }
        } else {
            if (!file.canWrite()) {
                file.delete();
                new File(path).mkdirs();
            }
        }

        File file2 = new File(path + name);
        // Returns true whenever the file did not exist beforehand, even if createNewFile then
        // failed.
        if (!file2.exists() && !file2.isFile()) {
            try {
                file2.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return true;
        }

        return false;
    }

    /**
     * 取得应用私有目录<br>
     */
    public static String getFilesDirPath() {
        // The trailing separator lets callers append a file name directly.
        return AppUtil.getContext().getFilesDir().getAbsolutePath().concat(File.separator);
    }

    /**
     * 读取文件内容
     *
     * @param file 文件dir
     * @return string
     */
    public static String readFile(String file) {
        String res = "";

        try {
            File f = new File(file);

            if (f.exists() || f.isFile() || f.canRead()) {
                //输入流
                FileInputStream fis = new FileInputStream(f);

                //创建输入流大小的容器
                byte[] buffer = new byte[fis.available()];

                // The whole file is read in one call into a buffer sized by available().
                fis.read(buffer);
                // Bytes are decoded with the platform default charset.
                res = new String(buffer);
                fis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return res;
    }


    /**
     * 写入String数据
     *
     * @param content 被写入的数据
     * @param root    目录
     * @param path    文件
     * @return 文件
     */
    public static String saveText(String content, String root, String path) {
        // The boolean from ensureFile is ignored; the content is written either way.
        ensureFile(root, path);

        // getBytes uses the default charset, the same one readFile decodes with.
        writeBytes(content.getBytes(), new File(root + path));

        return root + path;
    }

    /**
     * 写入Byte数据
     *
     * @param bytes 被写入的数据
     * @param file  被写入的文件
     */
    public static void writeBytes(byte[] bytes, File file) {


        // isNotEmpty on a byte[] only rejects null, because an array's toString is never "". An
        // empty array therefore still opens the file and truncates it.
        if (CommonUtil.isNotEmpty(bytes)) {
            FileOutputStream fos = null;
            try {
                // Opening a FileOutputStream without append truncates any existing content.
                fos = new FileOutputStream(file);
                fos.write(bytes);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Logger.logError(tag, "FileNotFoundException:" + e.getMessage());
            } catch (IOException e) {
                e.printStackTrace();
                Logger.logError(tag, "IOException:" + e.getMessage());
            }

            // The stream is closed even after a write error, provided it was opened.
            if (CommonUtil.isNotNull(fos)) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.logError(tag, "写入文件出错" + e.getMessage());
                }
            }
        }
    }
}
