/*
 * Builds a multipart/form-data body from parts kept in the order they were added, and reads the
 * reply as a JSON object. Each part is stored as name, file name and content. Text fields have no
 * file name, and file contents are read only when getBody runs.
 */
package com.bugtags.library.obfuscated;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A multipart/form-data request of text fields, data and files; the reply is read as JSON.
 */
public class MultipartRequest extends Request<JsonData> {

    /**
     * Random for each request; getBody and getBodyContentType both read this one field, so the
     * body's delimiters match the header.
     */
    private final String boundary = UUID.randomUUID().toString();
    // name, file name (null for a text field), content
    private final List<Object[]> parts = new ArrayList<>();

    public MultipartRequest(int method, String url, Response.Listener<JsonData> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public void addParam(String name, String value) {
        // Stored as UTF-8 bytes; a null value throws here rather than when the body is built.
        parts.add(new Object[]{name, null, value.getBytes(StandardCharsets.UTF_8)});
    }

    public void addData(String name, byte[] data) {
        // The field name doubles as the file name, so raw data goes out as a file part.
        parts.add(new Object[]{name, name, data});
    }

    /**
     * The file is read when the body is built.
     */
    public void addFile(String name, File file) {
        parts.add(new Object[]{name, file.getName(), file});
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Object[] part : parts) {
                // With a file name the head declares a file part with an octet-stream type;
                // without one it ends right after the name and a blank line.
                String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part[0] + "\""
                        + (part[1] == null ? "\r\n\r\n"
                        : "; filename=\"" + part[1] + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                out.write(head.getBytes(StandardCharsets.UTF_8));
                // A File part is read now, so a file deleted after addFile makes getBody throw
                // IllegalStateException.
                out.write(part[2] instanceof File ? Files.readAllBytes(((File) part[2]).toPath()) : (byte[]) part[2]);
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read a file part", e);
        }
        return out.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    protected Response<JsonData> parseResponse(String response) throws Exception {
        // A reply that is not a JSON object throws here; RequestSender counts that as a failed
        // attempt and may retry.
        return Response.success(new JsonData(new JSONObject(response)));
    }
}
