// Stand-in replacement of the outside library com.nmd.utility (no registry serves it), written from the
// app's calls: the error that JsonCallback and ApiCallback hand on (Utils.checkError reads it).
package com.nmd.utility.common;

import retrofit2.Response;

public class ErrorR {
    /**
     * The code of a call that got no HTTP answer (no connection, unreadable body). Utils.checkError
     * treats it as an ordinary error, not as 401 or 500.
     */
    public static final int NO_RESPONSE = 0;

    final int code;
    final String content;

    public ErrorR(int code, String content) {
        this.code = code;
        this.content = content;
    }

    /**
     * The HTTP status, or NO_RESPONSE.
     */
    public int getCode() {
        return code;
    }

    /**
     * The error body's text (the server's JSON), or the failure's message; never null.
     */
    public String getContent() {
        return content;
    }

    /**
     * An error status with its body text ("" when the body cannot be read).
     */
    static ErrorR of(Response<?> response) {
        String content = "";
        try {
            if (response.errorBody() != null) content = response.errorBody().string();
        } catch (Exception e) {
            content = "";
        }
        return new ErrorR(response.code(), content);
    }

    /**
     * A call that failed before or while reading an answer.
     */
    static ErrorR of(Throwable throwable) {
        return new ErrorR(NO_RESPONSE, throwable.getMessage() == null ? "" : throwable.getMessage());
    }
}
