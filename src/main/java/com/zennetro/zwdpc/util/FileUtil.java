package com.zennetro.zwdpc.util;

import android.os.Environment;

/**
 * The app's folders on external storage.
 */
public class FileUtil {
    /**
     * Where the update file is saved.
     */
    public static final String AppName_PATH = Environment.getExternalStorageDirectory().getPath() + "/zwdpc/";
}
