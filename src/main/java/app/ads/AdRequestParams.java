package app.ads;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

/**
 * The parameters of a mediated ad request; nothing reads them back, so none is stored.
 */
public class AdRequestParams {
	public AdRequestParams(Context context, String title, Bundle serverParams, Bundle mediationExtras,
						   boolean isTesting, Location location, int gender, int tagForChildDirectedTreatment,
						   String maxAdContentRating, String participatingTestLabs) {
	}
}
