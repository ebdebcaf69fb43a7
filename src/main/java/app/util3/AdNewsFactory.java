/*
 * Builds a fresh news list entry titled "Ads" with category, content, date, image and time
 * explicitly set to null; every call returns a new object.
 */
package app.util3;

import com.zalvozo.indianweather.api.GetDashNewsResponse;

public class AdNewsFactory {
    public static GetDashNewsResponse.NewsList createAdNews() {
        GetDashNewsResponse.NewsList adNews = new GetDashNewsResponse.NewsList();
        adNews.setTitle("Ads");
        adNews.setCategory(null);
        adNews.setContent(null);
        adNews.setDate(null);
        adNews.setImage(null);
        adNews.setTime(null);
        return adNews;
    }
}
