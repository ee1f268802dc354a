/*
 * Fixed-path upload request descriptor that holds a File set through a chainable setter.
 */
package com.ixsario.exam.http.api;

import java.io.File;

public class UploadFileApi  extends BaseApi{
    @Override
    public String getApi() {
        return "upload/upload/file";
    }
   private File file;

    public UploadFileApi setFile(File file) {
        this.file = file;
        return this;
    }
}
