package app.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zalvozo.indianweather.api.CropAdvisoryCropDetailResponse;

import java.util.ArrayList;

/**
 * Turns the crop advisory reply text into a CropAdvisoryCropDetailResponse. The result is never
 * null and its data list is never null, so callers can read getData().size() directly.
 */
public class CropAdvisoryParser {

    public static CropAdvisoryCropDetailResponse parse(String response) {
        CropAdvisoryCropDetailResponse result = null;
        try {
            result = new Gson().fromJson(response, CropAdvisoryCropDetailResponse.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        if (result == null) {
            result = new CropAdvisoryCropDetailResponse();
        }
        if (result.getData() == null) {
            result.setData(new ArrayList<>());
        }
        return result;
    }
}
