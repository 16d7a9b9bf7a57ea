/*
 * Carries the settings for one ad request and adds an AdListener to the parameters that
 * AdRequestParams takes. Every constructor argument except the listener goes straight to the
 * superclass, in the same order, and the listener is kept in a final field.
 */
package app.ads;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Parameters count as non-null unless marked otherwise.
 */
@ParametersAreNonnullByDefault
public class AdRequestConfig extends AdRequestParams {
	private final AdListener listener;

	public AdRequestConfig(Context context, String title, Bundle serverParams, Bundle mediationExtras,
						   boolean isTesting, Location location, int gender, int tagForChildDirectedTreatment,
						   String maxAdContentRating, AdListener listener,
						   String participatingTestLabs) {
		super(context, title, serverParams, mediationExtras, isTesting, location, gender, tagForChildDirectedTreatment,
				maxAdContentRating, participatingTestLabs);

		this.listener = listener;
	}
}
