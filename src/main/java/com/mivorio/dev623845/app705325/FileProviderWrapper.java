/*
 * Subclasses the support FileProvider unchanged, adding only a public no-argument constructor.
 */
package com.mivorio.dev623845.app705325;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper  extends FileProvider {

    public FileProviderWrapper() {
    }
}
