package app.media;

public enum MediaErrorCode {

    /**
     * CODE is the numeric form of each error.
     */
    CAMERA_NOT_SUPPORTED(100),
    IMAGE_CREATION_FAILED(101),
    DIR_CREATION_FAILED(102),
    NULL_IMAGE_FILE(103),
    EMPTY_CURSOR(104),
    NULL_CURSOR(105),
    NULL_IMAGE_URI(106),
    NULL_INTENT(107),
    IMAGE_NOT_SELECTED(108),
    GALLERY_APP_NOT_FOUND(109),
    VIDEO_NOT_SELECTED(110),
    /**
     * NONE means there was no error; it uses the largest int so it can't clash with a real code.
     */
    NONE(Integer.MAX_VALUE),
    /**
     * Shares code 110 with VIDEO_NOT_SELECTED, so CODE alone can't tell these two apart.
     */
    INVALID_DOC_FORMAT(110);

    final int CODE;

    /**
     * Constructor to initialize the enum with custom error code.
     * @param errorCode code that specifies the error type.
     */
    MediaErrorCode(int errorCode) {
        CODE = errorCode;
    }

}
