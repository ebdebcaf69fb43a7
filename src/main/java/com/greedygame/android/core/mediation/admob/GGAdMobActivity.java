/*
 * Shows a mediated AdMob native ad in an activity, choosing between a content-ad layout and an
 * app-install layout from the runtime type of the ad held by mediationAd. onCreate copies the ad
 * from CampaignManager into mediationAd before the base class runs. renderAd then fills AdMob's
 * text assets directly, while images are decoded from local files that the campaign asset manager
 * maps to the UII logo and image URLs. Both layouts wire a close button to closeAd, bind the ad to
 * its AdMob view last, and hand the outer container to registerClick. The event-parameter methods
 * and trackUiiClick tag analytics with the same format split.
 */
package com.greedygame.android.core.mediation.admob;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.greedygame.android.R;
import com.greedygame.android.core.campaign.uii.CloseImageView;
import com.greedygame.android.core.mediation.BaseMediationActivity;
import com.greedygame.android.core.mediation.MediationAd;
import com.greedygame.android.internal.analytics.events.EventParam;
import com.greedygame.android.internal.analytics.events.EventTracker;
import com.greedygame.android.internal.analytics.events.ParamValue;
import com.greedygame.android.internal.campaign.CampaignManager;
import com.greedygame.android.internal.tracking.TrackingConstants;

import java.util.List;

/**
 * Displays An Admob native Ad
 */
public class GGAdMobActivity extends BaseMediationActivity {

    /**
     * Adds an "ad" param of admob_content_ad or admob_app_install_ad after the base params; for
     * any other ad type only the base params are added. It expects mediationAd to be set, while
     * addAdTypeInfoSafe is the variant that tolerates null.
     */
    @Override
    public void addAdTypeInfo(List<EventParam> params) {
        super.addAdTypeInfo(params);
        if (mediationAd.getNativeAd() instanceof NativeContentAd) {
            params.add(new EventParam("ad", ParamValue.of("admob_content_ad")));
        } else if (mediationAd.getNativeAd() instanceof NativeAppInstallAd) {
            params.add(new EventParam("ad", ParamValue.of("admob_app_install_ad")));
        }
    }

    /**
     * Gives the same result as addAdTypeInfo, except that a null mediationAd ends the method right
     * after the base params are added.
     */
    @Override
    public void addAdTypeInfoSafe(List<EventParam> params) {
        super.addAdTypeInfoSafe(params);
        if (mediationAd == null) {
            return;
        }
        if (mediationAd.getNativeAd() != null && this.mediationAd.getNativeAd() instanceof NativeContentAd) {
            params.add(new EventParam("ad", ParamValue.of("admob_content_ad")));
        } else if (mediationAd.getNativeAd() != null && this.mediationAd.getNativeAd() instanceof NativeAppInstallAd) {
            params.add(new EventParam("ad", ParamValue.of("admob_app_install_ad")));
        }
    }

    /**
     * Anything that is not an app-install ad is reported with the content-ad type. The partner
     * value joins name and type with a colon, so name N and type T give "N:T".
     */
    @Override
    public void trackUiiClick() {
        EventParam adType;
        if (mediationAd.getNativeAd() instanceof NativeAppInstallAd) {
            adType = new EventParam(TrackingConstants.AD_TYPE_KEY.toString(), ParamValue.of(MediationAd.AdType.ADMOB_APP_INSTALL_AD.toString()));
        } else {
            adType = new EventParam(TrackingConstants.AD_TYPE_KEY.toString(), ParamValue.of(MediationAd.AdType.ADMOB_CONTENT_AD.toString()));
        }
        EventParam partner = new EventParam("partner", ParamValue.of(mediationAd.getPartner().getName() + ":" + mediationAd.getPartner().getType()));
        EventParam unitIdParam = new EventParam("unit_id", ParamValue.of(unitId));
        EventTracker.getInstance().track(TrackingConstants.UII_CLICK, adType, partner, unitIdParam);
    }

    /**
     * Nothing is drawn when mediationAd is null or its native ad is neither a content ad nor an
     * app-install ad.
     */
    @Override
    public void renderAd() {
        if (mediationAd == null)
            return;
        if (mediationAd.getNativeAd() instanceof NativeContentAd) {
            renderContentAd((NativeContentAd) mediationAd.getNativeAd());
        } else if (mediationAd.getNativeAd() instanceof NativeAppInstallAd) {
            renderAppInstallAd((NativeAppInstallAd) mediationAd.getNativeAd());
        }
    }

    /**
     * mediationAd is assigned before super.onCreate so the base class sees it; if CampaignManager
     * has no ad, the field is left as it was.
     */
    @SuppressWarnings("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (CampaignManager.getInstance().getMediationAd() != null) {
            mediationAd = CampaignManager.getInstance().getMediationAd();
        }
        super.onCreate(savedInstanceState);
    }

    private void renderContentAd(NativeContentAd nativeContentAd) {
        setContentView(R.layout.gg_admob_contentad);
        // Runs after setContentView and stretches the window to fill the screen in both
        // directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        NativeContentAdView adView = (NativeContentAdView) findViewById(R.id.admob_contentad);

        /**
         * Set the assets from Admob
         */
        if (nativeContentAd.getHeadline() != null) {
            TextView headLine = (TextView) findViewById(R.id.contentad_headline);
            headLine.setText(nativeContentAd.getHeadline());
            adView.setHeadlineView(headLine);
        }

        // A non-null AdMob logo only decides whether this branch runs; the bitmap itself is
        // decoded from the local file for the UII logo URL. If decoding yields null, the view
        // keeps its layout content but is still registered as the logo view.
        if (nativeContentAd.getLogo() != null) {
            ImageView imageview = (ImageView) findViewById(R.id.contentad_logo);
            Bitmap bmp;
            BitmapFactory.Options options = new BitmapFactory.Options();
            String imgUrl = mediationAd.getUiiContent().getLogoUrl();
            bmp = BitmapFactory.decodeFile(CampaignManager.getInstance().getAssetManager().getAssetPath(imgUrl).toString(), options);
            if (bmp != null) {
                imageview.setImageBitmap(bmp);
            }
            adView.setLogoView(imageview);
        }

        // If Media view available ... Use that or fall back to Image view
        if (nativeContentAd.getVideoController().hasVideoContent()) {
            MediaView MediaView = (com.google.android.gms.ads.formats.MediaView) findViewById(R.id.appContentMedia);
            MediaView.setVisibility(View.VISIBLE);
            adView.setMediaView(MediaView);
        } else if (nativeContentAd.getImages() != null && nativeContentAd.getImages().get(0) != null) {
            ImageView contentImage = (ImageView) findViewById(R.id.contentad_image);
            contentImage.setVisibility(View.VISIBLE);
            Bitmap bmp;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads the UII image URL through CampaignManager rather than the mediationAd field,
            // then decodes the cached file for it.
            String imgUrl = CampaignManager.getInstance().getMediationAd().getUiiContent().getImageUrl();
            bmp = BitmapFactory.decodeFile(CampaignManager.getInstance().getAssetManager().getAssetPath(imgUrl).toString(), options);
            if (bmp != null) {
                contentImage.setImageBitmap(bmp);
            }
            adView.setImageView(contentImage);
        }

        if (nativeContentAd.getCallToAction() != null) {
            TextView cta = (TextView) findViewById(R.id.contentad_cta);
            cta.setText(nativeContentAd.getCallToAction());
            adView.setCallToActionView(cta);
        }

        if (nativeContentAd.getAdvertiser() != null) {
            TextView advertiser = (TextView) findViewById(R.id.contentad_advertiser);
            advertiser.setText(nativeContentAd.getAdvertiser());
            adView.setAdvertiserView(advertiser);
        }

        // The description shows the body, or the headline when there is no body; the view is
        // null-checked and, in this layout, never registered with adView.
        if (nativeContentAd.getBody() != null) {
            TextView description = (TextView) findViewById(R.id.contentad_desc);
            if (description != null)
                description.setText(nativeContentAd.getBody());
        } else if (nativeContentAd.getHeadline() != null) {
            TextView description = (TextView) findViewById(R.id.contentad_desc);
            if (description != null)
                description.setText(nativeContentAd.getHeadline());
        }

        CloseImageView ccbtn = (CloseImageView)findViewById(R.id.content_closeBtn);
        ccbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });

        // Bound last, after every available asset view has been set on adView, so the ad is
        // attached with its complete set of asset views.
        adView.setNativeAd(nativeContentAd);
        registerClick(findViewById(R.id.gg_container));
    }

    /**
     * Follows the same steps as renderContentAd for the app-install layout, with the icon branch
     * loading the UII logo file and extra rating, price and store assets.
     */
    private void renderAppInstallAd(NativeAppInstallAd nativeAppInstallAd) {

        setContentView(R.layout.gg_admob_appinstall);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        NativeAppInstallAdView adView = (NativeAppInstallAdView) findViewById(R.id.admob_appinstall);

        if (nativeAppInstallAd.getHeadline() != null) {
            TextView headline = (TextView) findViewById(R.id.appinstall_headline);
            headline.setText(nativeAppInstallAd.getHeadline());
            adView.setHeadlineView(headline);
        }

        if (nativeAppInstallAd.getIcon() != null) {
            ImageView imageview = (ImageView) findViewById(R.id.appinstall_icon);
            Bitmap bmp;
            BitmapFactory.Options options = new BitmapFactory.Options();
            String imgUrl = mediationAd.getUiiContent().getLogoUrl();
            bmp = BitmapFactory.decodeFile(CampaignManager.getInstance().getAssetManager().getAssetPath(imgUrl).toString(), options);
            if (bmp != null) {
                imageview.setImageBitmap(bmp);
            }
            adView.setIconView(imageview);
        }

        if (nativeAppInstallAd.getVideoController().hasVideoContent()) {
            com.google.android.gms.ads.formats.MediaView MediaView = (com.google.android.gms.ads.formats.MediaView) findViewById(R.id.appInstallMedia);
            MediaView.setVisibility(View.VISIBLE);
            adView.setMediaView(MediaView);
        } else if (nativeAppInstallAd.getImages() != null && nativeAppInstallAd.getImages().get(0) != null) {
            ImageView image = (ImageView) findViewById(R.id.appinstall_image);
            image.setVisibility(View.VISIBLE);
            Bitmap bmp;
            BitmapFactory.Options options = new BitmapFactory.Options();
            String imgUrl = CampaignManager.getInstance().getMediationAd().getUiiContent().getImageUrl();
            bmp = BitmapFactory.decodeFile(CampaignManager.getInstance().getAssetManager().getAssetPath(imgUrl).toString(), options);
            if (bmp != null) {
                image.setImageBitmap(bmp);
            }
            adView.setImageView(image);
        }

        if (nativeAppInstallAd.getCallToAction() != null) {
            TextView cta = (TextView) findViewById(R.id.appinstall_cta);
            cta.setText(nativeAppInstallAd.getCallToAction());
            adView.setCallToActionView(cta);
        }

        // The rating view is used only for a non-null rating whose integer part is not 0, so 0.5
        // is skipped. A rating of 4.5 goes through its string form "4.5" to 4.5f on a five-star
        // bar.
        if (nativeAppInstallAd.getStarRating() != null && nativeAppInstallAd.getStarRating().intValue() != 0) {
            RatingBar rating = (RatingBar) findViewById(R.id.appinstall_rating);
            rating.setNumStars(5);
            rating.setRating(Float.parseFloat(nativeAppInstallAd.getStarRating().toString()));
            adView.setStarRatingView(rating);
        }

        // Price is set and registered only if the layout has the price view.
        if (nativeAppInstallAd.getPrice() != null) {
            TextView price = (TextView) findViewById(R.id.appinstall_price);
            if (price != null) {
                price.setText(nativeAppInstallAd.getPrice());
                adView.setPriceView(price);
            }
        }

        // Body text falls back to the headline, and unlike the content layout the description view
        // is registered as the body view. Both branches skip it when the layout lacks
        // appinstall_desc.
        if (nativeAppInstallAd.getBody() != null) {
            TextView desc;
            if (findViewById(R.id.appinstall_desc) != null) {
                desc = (TextView) findViewById(R.id.appinstall_desc);
                desc.setText(nativeAppInstallAd.getBody());
                adView.setBodyView(desc);
            }
        } else if (nativeAppInstallAd.getHeadline() != null && findViewById(R.id.appinstall_desc) != null) {
            TextView desc = (TextView) findViewById(R.id.appinstall_desc);
            desc.setText(nativeAppInstallAd.getHeadline());
            adView.setBodyView(desc);
        }

        if (nativeAppInstallAd.getStore() != null) {
            TextView store = (TextView) findViewById(R.id.appinstall_store);
            store.setText(nativeAppInstallAd.getStore());
            adView.setStoreView(store);
        }

        // The close button and the container click registration mirror the content-ad layout.
        CloseImageView ccbtn = (CloseImageView)findViewById(R.id.appinstall_close);
        ccbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
        adView.setNativeAd(nativeAppInstallAd);
        registerClick(findViewById(R.id.gg_container));
    }
}
