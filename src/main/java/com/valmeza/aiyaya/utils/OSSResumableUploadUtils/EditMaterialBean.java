/*
 * Holds a material file id and name and writes them as a small JSON object by hand.
 */
package com.valmeza.aiyaya.utils.OSSResumableUploadUtils;

public class EditMaterialBean {

    private String materialfileid;
    private String filename;

    public EditMaterialBean(String materialfileid, String filename) {
        this.materialfileid = materialfileid;
        this.filename = filename;
    }

    // 转义JSON字符串中的反斜杠和双引号
    private static String escape(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are escaped before quotes, so the backslashes added for quotes are not
        // doubled. Example: a"b becomes a\"b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @Override
    public String toString() {
        // A null field comes out as the quoted text null, because string concatenation writes null
        // that way.
        return "{" +
                "\"materialfileid\":" + "\"" + escape(materialfileid) + "\"" +
                ", \"filename\":" + "\"" + escape(filename) + "\"" +
                '}';
    }
}
