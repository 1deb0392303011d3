package com.caldatro.haylou.utils.global;

import com.caldatro.haylou.utils.ContextHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /**
     * @return the path of the named folder in the app's external files folder, created when missing
     */
    public static String getExternalDirByName(String name) {
        File dir = ContextHolder.getContext().getExternalFilesDir(name);
        if (dir == null) dir = new File(ContextHolder.getContext().getFilesDir(), name);
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * @return the length in bytes, -1 when there is no such file
     */
    public static long getFileLength(String path) {
        File file = new File(path);
        return file.isFile() ? file.length() : -1;
    }

    public static byte[] readFile2Bytes(String path) {
        File file = new File(path);
        if (!file.isFile()) return null;
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0, n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) off += n;
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * @return the files (not folders) directly in the folder, empty when there is no such folder
     */
    public static List<File> listFilesInDir(String dirPath) {
        List<File> list = new ArrayList<>();
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) list.add(file);
            }
        }
        return list;
    }

    public static boolean deleteFile(File file) {
        return file != null && (!file.exists() || file.delete());
    }
}
