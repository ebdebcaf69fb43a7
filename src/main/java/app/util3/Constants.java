/*
 * Holds shared values: string keys, request codes, news category slugs and titles, tab names, date
 * patterns, colours, weather condition names and page addresses. Every field is public static but
 * not final, so any code can reassign one at run time. Fields defined from other fields, such as
 * CITY1_UPDATED_KEY or FIRST_DEFAULT_CATEGORY, copy the value once when the class initialises and
 * do not follow later reassignments of their source.
 */
package app.util3;

public class Constants {

    //Request codes
    public static int FIRST_REQUEST_CODE = 1888;
    public static int SECOND_REQUEST_CODE = 1889;

    //Keys
    public static String STATE_NAME_KEY = "state_name";
    public static String CITY_DATA_LIST_KEY = "city_data_list";
    public static String DAYS_DATA_LIST_KEY = "days_data_list";
    public static String HOUR_DATA_LIST_KEY = "hour_data_list";
    public static String LAST_CITY_KEY = "last_city";
    public static String SELECTED_THEME_KEY = "selected_theme";
    public static String INITIAL_NEWS_CATEGORY_KEY = "initial_news_category";
    public static String INITIAL_NEWS_CATEGORY_NEW_KEY = "initial_news_category_new";
    public static String NEARBY_LOCATION_LIST_KEY = "nearby_location_list";

    /**
     * There are seven slot keys, zero_city through six_city; CITY1_UPDATED_KEY to
     * CITY7_UPDATED_KEY below map onto them one to one, with numbering offset by one.
     */
    public static String ZERO_CITY_KEY = "zero_city";
    public static String ONE_CITY_KEY = "one_city";
    public static String TWO_CITY_KEY = "two_city";
    public static String THREE_CITY_KEY = "three_city";
    public static String FOUR_CITY_KEY = "four_city";
    public static String FIVE_CITY_KEY = "five_city";
    public static String SIX_CITY_KEY = "six_city";

    public static String CURR_LOCATION_KEY = "curr_location";
    public static String FAV_LOCATION_KEY = "fav_location";

    public static String MAHAVADH_SEASON_ENC_KEY = "mahavadh_season_enc_key";
    public static String MAHAVADH_LIST_ENC_KEY = "mahavadh_list_enc_key";
    public static String MAHAVADH_LOCATION_ENC_KEY = "mahavadh_location_enc_key";

    /**
     * This differs from LANGUAGE_PREF_KEY further down. AppLocale.getSavedLanguage reads that
     * other key, so the two never share a stored value.
     */
    public static String SELECTED_LANGUAGE_KEY = "selected_language";

    public static String AUTH_KEY = "auth_key";
    public static String IS_APP_STARTED_KEY = "is_app_started";
    public static String FIREBASE_TOKEN_KEY = "firebase_token";

    public static String LATITUDE_KEY = "latitude";
    public static String LONGITUDE_KEY = "longitude";
    public static String LAST_LOCATION_TIME_KEY = "last_location_time";
    public static String LAST_TID_KEY = "last_tid";

    public static String EXITING_LABEL = "Exiting";
    public static String ENTERING_LABEL = "Entering";


    public static String NEWS = "news";
    public static String MAP = "map";

    //Categories
    public static String WEATHER_NEWS_SLUG = "weather-news-and-analysis";
    public static String AGRICULTURE_SLUG = "agriculture-and-economy";
    public static String SPORTS_WEATHER_SLUG = "sports-and-weather";
    public static String EARTH_AND_NATURE_SLUG = "earth-and-nature";
    public static String HEALTH_AND_FOOD_SLUG = "health-and-food";
    public static String CLIMATE_CHANGE_SLUG = "climate-change";
    public static String LIFESTYLE_SLUG = "lifestyle-and-culture";
    public static String GLOBAL_NEWS_SLUG = "global-news";


    /**
     * Holds the same string as ALERT_TAB, so the two cannot be told apart by value alone.
     */
    public static String ALERT_KEY = "alert";
    public static String ALERT_STRING_KEY = "alert_string";
    public static String FORECAST_TIME_STRING_KEY = "forecast_time_string";
    public static String TIME_STRING_KEY = "time_string";
    public static String JSON_STRING_KEY = "json_string";
    public static String NEWS_DETAIL_STRING_KEY = "news_detail_string";
    public static String CROP_ADVISORY_STRING_KEY = "crop_advisory_string";

    public static String NOTIFICATION_HEADING_KEY = "notification_heading";
    public static String NOTIFICATION_MESSAGE_KEY = "notification_message";
    public static String NOTIFICATION_LATITUDE_KEY = "notification_latitude";
    public static String NOTIFICATION_LONGITUDE_KEY = "notification_longitude";
    public static String NOTIFICATION_RADIUS_KEY = "notification_radius";
    public static String NOTIFICATION_PAGE_KEY = "notification_page";
    public static String NOTIFICATION_EXDATE_KEY = "notification_exdate";
    public static String NOTIFICATION_IMAGE_KEY = "notification_image";
    public static String NOTIFICATION_PAGE_ALLOWED_KEY = "notification_page_allowed";
    public static String NOTIFICATION_DATE_KEY = "notification_date";


    /**
     * This is a display name, the same form AppLocale.getSavedLanguage returns on its fallback
     * path, not a language code.
     */
    public static String ENGLISH = "English";

    public static String NIGHT_SUFFIX = "_night";

    /**
     * Each title matches a slug above by topic. The slugs are lowercase and hyphenated, while the
     * titles are capitalised words separated by spaces.
     */
    public static String WEATHER_NEWS_TITLE = "Weather News And Analysis";
    public static String AGRICULTURE_TITLE = "Agriculture And Economy";
    public static String SPORTS_WEATHER_TITLE = "Sports And Weather";
    public static String EARTH_AND_NATURE_TITLE = "Earth And Nature";

    public static String HEALTH_AND_FOOD_TITLE = "Health And Food";
    public static String CLIMATE_CHANGE_TITLE = "Climate Change";
    public static String LIFESTYLE_TITLE = "Lifestyle And Culture";

    public static String GLOBAL_NEWS_TITLE = "Global News";

    /**
     * These four titles also seed FIRST_DEFAULT_CATEGORY through FOURTH_DEFAULT_CATEGORY, in the
     * order alerts, radar, lightning, videos.
     */
    public static String VIDEOS_TITLE = "Videos";
    public static String RADAR_TITLE = "Radar";
    public static String WEATHER_ALERTS_TITLE = "Weather Alerts";
    public static String LIGHTNING_TITLE = "Lightning";

    public static String VIDEO_TYPE_KEY = "video_type";


    public static String RADAR_TAB = "radar";
    public static String ALERT_TAB = "alert";
    public static String LIGHTNING_TAB = "lightning";
    public static String VIDEO_TAB = "video";

    /**
     * hh is the 1 to 12 hour field in SimpleDateFormat and the pattern has no am/pm marker, so
     * 13:05 and 01:05 both format as 01:05. The 24H variant below uses HH, which runs from 0 to
     * 23.
     */
    public static String DATE_TIME_FORMAT = "yyyy-MM-dd hh:mm:ss";
    public static String DATE_TIME_24H_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * This is a local time with a literal T and no zone, offset or fraction. DateFormat.parse
     * ignores trailing text such as ".000Z", so such input is read in the device time zone;
     * WeatherUtil.timeAgo uses this pattern for non-news items.
     */
    public static String ISO_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    public static String NEWS_TYPE_KEY = "news_type";

    /**
     * Colours are given in #AARRGGBB or #RRGGBB form. Here the alpha of 0x66 is 102 of 255,
     * roughly 40 percent opacity.
     */
    public static String COLOR_TRANSLUCENT_WHITE = "#66FFFFFF";
    /**
     * The two near-identical names hold different colours: this one is #454951, while
     * COLOR_DARK_GRAY is the lighter #A9A9A9.
     */
    public static String COLOR_DARK_GREY = "#454951";
    public static String COLOR_DARK_GRAY = "#A9A9A9";

    public static String LAYERS_DETAIL_KEY = "layers_detail";
    /**
     * This key uses a hyphen, like ALERT_TYPE_KEY, where most other keys use underscores; the
     * exact string must match wherever it is read.
     */
    public static String MAP_TYPE_KEY = "map-type";

    public static String LIGHT_THEME = "Light";


    public static String ALERT_TYPE_KEY = "alert-type";

    public static String DECRYPT_KEY = "decrypt_key";

    /**
     * AppLocale.getSavedLanguage reads this key from AppPreferences. LocaleHelper stores its own
     * copy of the code under a separate key in the default shared preferences.
     */
    public static String LANGUAGE_PREF_KEY = "selected_language_key";
    public static String FAQ_HELP_KEY = "faq_help";
    public static String ABOUT_TERMS_PRIVACY_KEY = "about_terms_privacy";

    /**
     * Condition names are lowercase with no spaces, the same shape WeatherUtil's icon maps produce
     * by stripping whitespace from string array entries and lowercasing them.
     */
    public static String PARTLY_CLOUDY = "partlycloudy";
    public static String SUNNY = "sunny";
    public static String CLEAR_SKY = "clearsky";
    public static String OVERCAST = "overcast";
    public static String HAZY = "hazy";
    public static String FOGGY = "foggy";
    public static String HAIL = "hail";
    public static String CLOUDY = "cloudy";
    public static String CLEAR_SKY_LIGHT_RAIN = "clearskylightrain";
    public static String PARTLY_CLOUDY_HAIL = "partlycloudyhail";
    public static String SUNNY_LIGHT_RAIN = "sunnylightrain";

    public static String FOGGY_LIGHT_RAIN = "foggylightrain";
    public static String SUNNY_HEAVY_RAIN = "sunnyheavyrain";
    public static String SUNNY_MODERATE_RAIN = "sunnymoderaterain";
    public static String DUST_STORM = "duststorm";
    public static String PARTLY_CLOUDY_DUST_STORM = "partlycloudyduststorm";
    public static String CLEAR_SKY_RAIN = "clearskyrain";


    public static String SKYSAT = "skysat";
    public static String INSAT = "insat";
    public static String HIMAWARI = "himawari";
    public static String METEOSAT = "meteosat";

    /**
     * These are satellite image pages on one site, and each address ends in a slash.
     */
    public static String INSAT_IMAGES_URL = "https://www.portal.example/insat/weather-satellite-images-of-india/";
    public static String HIMAWARI_IMAGES_URL = "https://www.portal.example/himawari-latest-satellite-images-of-india/";
    public static String METEOSAT_IMAGES_URL = "https://www.portal.example/meteosat/weather-satellite-images-of-india/";
    public static String HIGH_RES_IMAGES_URL = "https://www.portal.example/high-resolution-satellite-images/";

    public static String MAHARASHTRA = "maharashtra";

    /**
     * These are copies taken at class initialisation, so CITY1 holds zero_city and CITY7 holds
     * six_city.
     */
    public static String CITY1_UPDATED_KEY = ZERO_CITY_KEY;
    public static String CITY2_UPDATED_KEY = ONE_CITY_KEY;
    public static String CITY3_UPDATED_KEY = TWO_CITY_KEY;
    public static String CITY4_UPDATED_KEY = THREE_CITY_KEY;
    public static String CITY5_UPDATED_KEY = FOUR_CITY_KEY;
    public static String CITY6_UPDATED_KEY = FIVE_CITY_KEY;
    public static String CITY7_UPDATED_KEY = SIX_CITY_KEY;
    public static String LAST_UPDATE_TIME_KEY = "last_update_time";
    public static String LOCATION_NAME_KEY = "location_name";
    public static String CATEGORY_PREF_KEY = "category_pref";
    public static String DEFAULT_CATEGORY_VALUE = "default";
    /**
     * The default category order is alerts, radar, lightning, videos. DEFAULT_CATEGORY_VALUE above
     * is a separate marker string, not one of these titles.
     */
    public static String FIRST_DEFAULT_CATEGORY = WEATHER_ALERTS_TITLE;
    public static String SECOND_DEFAULT_CATEGORY = RADAR_TITLE;
    public static String THIRD_DEFAULT_CATEGORY = LIGHTNING_TITLE;
    public static String FOURTH_DEFAULT_CATEGORY = VIDEOS_TITLE;
}
