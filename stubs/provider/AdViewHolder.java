// Stand-in for the ad mediation SDK's AdMob adapter (not served here; ad services are not rebuilt): a banner's view and the container it sits in.
package provider;

import android.view.View;
import android.view.ViewGroup;

public final class AdViewHolder {
    public ViewGroup container;
    public View adView;
}
