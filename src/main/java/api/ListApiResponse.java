package api;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The list envelope: {IsSuccess, Code, Message, Data: [..], TotalCount}. */
public class ListApiResponse<T> extends ApiResponse<List<T>> {
    @SerializedName("TotalCount") private Integer totalCount;

    public Integer getTotalCount() { return totalCount; }
}
