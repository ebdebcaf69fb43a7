/*
 * Shows an ad whose content comes entirely from the campaign's UII data rather than from a native
 * SDK object, and fires its URL trackers itself. onCreate takes the ad from CampaignManager, lets
 * the base class run, then sends one request per impression tracker; onDestroy sends the close
 * trackers. Clicks on the outer container send the click trackers and open the redirect URL in a
 * browser, while the UII click analytics event is sent once per activity.
 */
package com.greedygame.android.core.mediation.greedygame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.greedygame.android.R;
import com.greedygame.android.commons.utilities.Logger;
import com.greedygame.android.core.campaign.uii.CloseImageView;
import com.greedygame.android.core.mediation.BaseMediationActivity;
import com.greedygame.android.internal.analytics.events.EventParam;
import com.greedygame.android.internal.analytics.events.EventTracker;
import com.greedygame.android.internal.analytics.events.ParamValue;
import com.greedygame.android.internal.campaign.CampaignData.UiiContent;
import com.greedygame.android.internal.campaign.CampaignManager;
import com.greedygame.android.internal.tracking.TrackingConstants;
import com.greedygame.android.internal.tracking.requests.TrackerRequest;
import com.greedygame.android.internal.utils.BrowserUtils;

public class GGS2SActivity extends BaseMediationActivity {

	/**
	 * Unlike the AdMob activity, no ad-type param is sent; only partner, as name:type, and the
	 * unit id are sent.
	 */
	@Override
	public void trackUiiClick() {
		EventParam partner = new EventParam("partner",ParamValue.of(mediationAd.getPartner().getName()+":"+mediationAd.getPartner().getType()));
		EventParam unitIdParam = new EventParam("unit_id",ParamValue.of(unitId));
		EventTracker.getInstance().track(TrackingConstants.UII_CLICK,partner,unitIdParam);
	}

	@Override
	public void renderAd() {
		// Each text or image asset is filled only when its UII value is non-null. Images are
		// decoded from the local files the asset manager maps to the UII URLs, and a failed decode
		// leaves the view as laid out.
		setContentView(R.layout.gg_uii_stos);
		UiiContent uiiContent = mediationAd.getUiiContent();
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

		// Giving click_container a listener that does nothing makes it consume taps that land on
		// it, so those taps start no click handling.
		findViewById(R.id.click_container).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//dont do anything
			}
		});

		if (uiiContent.getLogoUrl() != null) {
			ImageView imageview = (ImageView) findViewById(R.id.ggstos_logo);
			Bitmap bmp;
			BitmapFactory.Options options = new BitmapFactory.Options();
			String imgUrl = CampaignManager.getInstance().getMediationAd().getUiiContent().getLogoUrl();
			bmp = BitmapFactory.decodeFile(CampaignManager.getInstance().getAssetManager().getAssetPath(imgUrl).toString(), options);
			if (bmp != null) {
				imageview.setImageBitmap(bmp);
			}
		}

		if (uiiContent.getImageUrl() != null) {
			ImageView imageview = (ImageView) findViewById(R.id.ggstos_image);
			Bitmap bmp;
			BitmapFactory.Options options = new BitmapFactory.Options();
			String imgUrl = CampaignManager.getInstance().getMediationAd().getUiiContent().getImageUrl();
			bmp = BitmapFactory.decodeFile(CampaignManager.getInstance().getAssetManager().getAssetPath(imgUrl).toString(), options);
			if (bmp != null) {
				imageview.setImageBitmap(bmp);
			}
		}

		if (uiiContent.getCta() != null) {
			TextView cta = (TextView) findViewById(R.id.ggstos_cta);
			cta.setText(uiiContent.getCta());
		}

		if (uiiContent.getDescription() != null) {
			TextView description = (TextView) findViewById(R.id.ggstos_desc);
			if (description != null)
				description.setText(uiiContent.getDescription());
		}

		if (uiiContent.getTitle() != null) {
			TextView headline = (TextView) findViewById(R.id.ggstos_headline);
			if (headline != null)
				headline.setText(uiiContent.getTitle());
		}

        // The advertiser view is filled with the description text as well.
        if (uiiContent.getDescription() != null) {
            TextView advertiser = (TextView) findViewById(R.id.ggstos_advertiser);
            if (advertiser != null)
                advertiser.setText(uiiContent.getDescription());
        }

        CloseImageView ccbtn = (CloseImageView)findViewById(R.id.ggstos_closeBtn);
        ccbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
        registerClick(findViewById(R.id.gg_container));
	}

    /**
     * The impression loop runs only if CampaignManager still has an ad after super.onCreate, and
     * it iterates the trackers of the mediationAd field; each URL gets one request per activity
     * creation.
     */
    @SuppressWarnings("ResourceType")
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		if (CampaignManager.getInstance().getMediationAd() != null) {
			mediationAd = CampaignManager.getInstance().getMediationAd();
		}
		super.onCreate(savedInstanceState);

		if (CampaignManager.getInstance().getMediationAd() != null) {
			for (String url : mediationAd.getUiiContent().getTrackers().getImpressionTrackers()) {
				TrackerRequest t = new TrackerRequest(url, false);
				t.send();
			}
		}
	}

	/**
	 * Close trackers are sent after the base teardown, one request per URL, and only when
	 * mediationAd was set.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediationAd != null) {
			for (String url : mediationAd.getUiiContent().getTrackers().getCloseTrackers()) {
				TrackerRequest t = new TrackerRequest(url, false);
				t.send();
			}
		}
	}

    /**
     * getAndSet limits the UII click event to one per activity; click trackers and the redirect
     * run on every completed click.
     */
    @Override
    public void registerClick(View container) {
        container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.d("S2SActv", "Received Touch");
                if(!clickTracked.getAndSet(true))
                    trackUiiClick();

                Logger.d("S2SActv", "Float Ad GGAdClick external redirect.");
                // Every click tracker URL is requested before the redirect opens, and the redirect
                // uses the application context rather than the activity.
                for (String callback : mediationAd.getUiiContent().getTrackers().getClickTrackers()) {
                    TrackerRequest ggAdClick = new TrackerRequest(callback, false);
                    ggAdClick.send();
                }
                BrowserUtils.openUrl(getApplicationContext(), mediationAd.getUiiContent().getRedirectUrl());
            }
        });
    }
}
