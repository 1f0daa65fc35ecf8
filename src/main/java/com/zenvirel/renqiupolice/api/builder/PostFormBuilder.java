/*
 * Builds an OkHttp POST from the builder's params and any added files. With no file, the params go
 * as a url-encoded form. Otherwise they go as a multipart form: first one part per param, then one
 * part per file, each file part typed from its file name's extension. Files must be added with
 * addFile before buildRequest runs to be included.
 */
package com.zenvirel.renqiupolice.api.builder;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST of a form: application/x-www-form-urlencoded, or multipart/form-data when files are added.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    /**
     * Files queued by addFile, kept in call order; a non-empty list switches the body from
     * url-encoded to multipart.
     */
    private final List<FileInput> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null param value is sent as an empty string, so its key still appears in the
                // body.
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            for (FileInput input : files) {
                // The part carries the filename given to addFile rather than the File's own name,
                // and its content type is derived from that filename.
                multipart.addFormDataPart(input.key, input.filename,
                        RequestBody.create(MediaType.parse(mimeType(input.filename)), input.file));
            }
            body = multipart.build();
        }
        return builder.url(url).post(body).build();
    }

    private static String mimeType(String filename) {
        // Example: "photo.JPG" gives "JPG", lowercased to "jpg" and mapped to "image/jpeg"; a name
        // whose extension is unknown falls back to application/octet-stream.
        String extension = MimeTypeMap.getFileExtensionFromUrl(filename);
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type == null ? "application/octet-stream" : type;
    }

    private static class FileInput {
        final String key;
        final String filename;
        final File file;

        FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}
