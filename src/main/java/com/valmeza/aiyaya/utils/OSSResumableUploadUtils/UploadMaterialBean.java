/*
 * Holds one uploaded file's name, URL, size text and duration text; toString writes them as a JSON
 * object whose four values are all quoted strings.
 */
package com.valmeza.aiyaya.utils.OSSResumableUploadUtils;

public class UploadMaterialBean {
    private String filename;
    private String fileurl;
    private String filesize;
    private String time;

    public UploadMaterialBean(String filename, String fileurl, String filesize, String time) {
        this.filename = filename;
        this.fileurl = fileurl;
        this.filesize = filesize;
        this.time = time;
    }

    // 转义JSON字符串中的反斜杠和双引号
    private static String escape(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @Override
    public String toString() {
        // A null field is written as the quoted text "null", since escape returns null and
        // concatenation prints it.
        return "{" +
                "\"filename\":" + "\""+escape(filename)+"\"" +
                ", \"fileurl\":" + "\"" +escape(fileurl) + "\"" +
                ",\"filesize\":" + "\"" +escape(filesize) + "\"" +
                ", \"time\":" + "\"" +escape(time) + "\"" +
                '}';
    }
}
