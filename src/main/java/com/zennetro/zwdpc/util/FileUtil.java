package com.zennetro.zwdpc.util;

import com.zennetro.zwdpc.AnjuApplication;

/**
 * The app's folders.
 */
public class FileUtil {
    /**
     * Where the update file is saved: the app's own folder on external storage, which needs no
     * permission.
     */
    public static final String AppName_PATH = AnjuApplication.getInstance().getExternalFilesDir(null).getPath() + "/";
}
