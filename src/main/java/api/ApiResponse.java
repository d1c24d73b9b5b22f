/*
 * Gson fills the four private fields from the envelope's capitalised keys through @SerializedName;
 * each accessor pair returns the same field, so callers may use either spelling.
 */
package api;

import com.google.gson.annotations.SerializedName;

/** The backend's response envelope: {IsSuccess, Code, Message, Data}. */
public class ApiResponse<T> {
    /**
     * A missing IsSuccess key leaves this false, the primitive's default.
     */
    @SerializedName("IsSuccess") private boolean isSuccess;
    @SerializedName("Code") private int code;
    @SerializedName("Message") private String message;
    @SerializedName("Data") private T data;

    public boolean isSuccess() { return isSuccess; }
    public boolean isSuccessful() { return isSuccess; }
    public int getCode() { return code; }
    public int code() { return code; }
    public String getMessage() { return message; }
    public String message() { return message; }
    public T getData() { return data; }
}
