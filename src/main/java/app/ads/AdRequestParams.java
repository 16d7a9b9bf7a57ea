package app.ads;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

/**
 * The parameters of a mediated ad request, kept as they were received.
 */
public class AdRequestParams {
	private final Context context;
	private final String title;
	private final Bundle serverParams;
	private final Bundle mediationExtras;
	private final boolean isTesting;
	private final Location location;
	private final int gender;
	private final int tagForChildDirectedTreatment;
	private final String maxAdContentRating;
	private final String participatingTestLabs;

	public AdRequestParams(Context context, String title, Bundle serverParams, Bundle mediationExtras,
						   boolean isTesting, Location location, int gender, int tagForChildDirectedTreatment,
						   String maxAdContentRating, String participatingTestLabs) {
		this.context = context;
		this.title = title;
		this.serverParams = serverParams;
		this.mediationExtras = mediationExtras;
		this.isTesting = isTesting;
		this.location = location;
		this.gender = gender;
		this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
		this.maxAdContentRating = maxAdContentRating;
		this.participatingTestLabs = participatingTestLabs;
	}
}
