package unnamed;

import java.util.HashMap;

/**
 * What goes with an uploaded file: its mime type and the extra form fields ("x:..." names).
 */
class UploadParams {
    String mimeType;
    /**
     * Extra form fields, name to value, sent along with the file.
     */
    HashMap<String, String> params;
}
