package hr.telleza.android.virtualbranch.http;

/**
 * Result of a chat file upload: the key under which the file can be downloaded.
 */
public class FileUploadResponse {

    private String downloadKey;

    public String getDownloadKey() {
        return downloadKey;
    }

    public void setDownloadKey(final String downloadKey) {
        this.downloadKey = downloadKey;
    }
}
